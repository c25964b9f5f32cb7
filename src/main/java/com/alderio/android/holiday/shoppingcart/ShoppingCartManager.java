/*
 * Holds the app's shared shopping cart and its listener lists in one lazily created instance, and
 * builds and posts the holiday package booking request. Screens add and remove cart items, read
 * totals, emails and the masked card number, and register listeners that the broadcast methods
 * call in registration order. sendBookingPackageRequest reads the package selection, room,
 * passenger and login singletons and the preferences, assembles one nested JSON payload and posts
 * it through NetworkManager. The parsed reply reaches the single save listener through
 * onNetworkResponseReceived, which needs registerShoppingCartListener to have been called first. A
 * separate path signs a set of card form fields with a SHA-1 hex digest and posts them to the
 * alias payment URL.
 */
package com.alderio.android.holiday.shoppingcart;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.checkoutpackage.model.ModelPassangerDetailHoliday;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.holiday.HolidayManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.alderio.android.holiday.payloadSetter.ModelRoomData;
import com.alderio.android.visamodule.visalisteners.ActivityCheckoutFinishListener;
import com.alderio.android.visamodule.visalisteners.ActivityClearShoppingCartListener;
import com.alderio.android.visamodule.visalisteners.ActivityFinishListener;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.network.NetworkResponseListener;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetworkResponseListener so the shared NetworkManager can hand back the outcome of the
 * save-cart requests. That only happens while this manager is registered through
 * registerShoppingCartListener.
 */
public class ShoppingCartManager implements NetworkResponseListener {

    /**
     * Created on the first getInstance call and never replaced. The cart list and every listener
     * list below therefore live for the whole process and are seen by all screens.
     */
    private static ShoppingCartManager mInstance;
    /**
     * Cart items in insertion order; duplicates are allowed. clearShoppingCartList swaps this for
     * a new list, so callers should re-read it through getShoppingCartList instead of caching the
     * reference.
     */
    private ArrayList<ShoppingCartObject> mShoppingCartObjects = new ArrayList<>();
    private ArrayList<ActivityFinishListener> mActivityFinishListeners = new ArrayList<>();
    private ArrayList<ActivityClearShoppingCartListener> mClearShoppingCartListener = new ArrayList<>();
    private ArrayList<ShoppingCartCountListener> mShoppingCartCountListener = new ArrayList<>();

    private ArrayList<ActivityCheckoutFinishListener> mActivityCheckoutFinishListener = new ArrayList<>();
    private ArrayList<ClearPreviousActivities> mClearPreviousActivities = new ArrayList<>();

    /**
     * A single slot, not a list. Registering a second save listener replaces the first, and the
     * same listener receives both the plain cart and the package save results.
     */
    private SaveShoppingCartResponseListener mSaveShoppingCartResponseListener;

    /**
     * Last parsed save replies, one per request type. Each new reply of that type overwrites the
     * previous one.
     */
    private ShoppingCartResponseObject mShoppingCartResponseObject;
    private ShoppingCartResponsePackageObject mShoppingCartResponsePackageObject;

    /**
     * Card details set by a payment screen. getPaymentInfoDetail reads only its card number.
     */
    private PaymentInfoObject mPaymentInfoObject;

    private static final String TAG = ShoppingCartManager.class.getSimpleName();

    /**
     * Payment form parameter names. getToken and sendAliasRequest pair them with the values
     * declared below.
     */
    private static final String PSPID = "PSPID";
    private static final String ORDERID = "ORDERID";
    private static final String CURRENCY = "CURRENCY";
    private static final String AMOUNT = "AMOUNT";
    private static final String CN = "CN";
    private static final String CARDNO = "CARDNO";
    private static final String ED = "ED";
    private static final String CVC = "CVC";
    private static final String OPERATION = "OPERATION";
    private static final String ECOM_CARDINFO_EXPDATE_MONTH = "ECOM_CARDINFO_EXPDATE_MONTH";
    private static final String ECOM_CARDINFO_EXPDATE_YEAR = "ECOM_CARDINFO_EXPDATE_YEAR";
    private static final String ACCEPTURL = "ACCEPTURL";
    private static final String EXCEPTIONURL = "EXCEPTIONURL";
    /**
     * Separators for the form body. The signature input in getToken uses EQUAL but no AMPERSAND,
     * because there the passphrase sits between fields.
     */
    private static final String EQUAL = "=";
    private static final String AMPERSAND = "&";
    private static final String SHASIGN = "SHASIGN";

    /**
     * Values sent with the matching names above. Changing any value used in getToken changes the
     * SHASIGN digest as well as the request body.
     */
    private static final String PSPID_VALUE = "PSPID_PLACEHOLDER";
    private static final String ORDERID_VALUE = "RTTM_";
    private static final String CURRENCY_VALUE = "AED";
    private static final String CN_VALUE = "TEST";
    private static final String CARDNO_VALUE = "4111111111111111";
    private static final String CVC_VALUE = "123";
    private static final String OPERATION_VALUE = "SAL";
    private static final String ECOM_CARDINFO_EXPDATE_MONTH_VALUE = "05";
    private static final String ECOM_CARDINFO_EXPDATE_YEAR_VALUE = "2017";
    private static final String ACCEPTURL_VALUE = "www.travel-site.example";
    private static final String EXCEPTIONURL_VALUE = "www.travel-site.example";
    private static final String SHA_KEY = "SHA_PASSPHRASE_PLACEHOLDER";

    /**
     * Read by the PackagePref and Pref calls in the booking request and in the passenger builders.
     * Nothing in the methods here assigns it.
     */
    private Context context;

    public static boolean isUserApplied = false;
    public static int isUserAllowd;
    public static boolean  isUserAllowedToAll;
    public int appliedIndex;
    int value = -1;
    /**
     * Whichever cart item was last passed to setCurrentShoppinCartObject. It is not tied to the
     * cart list and stays set after the list is cleared.
     */
    private ShoppingCartObject currentShoppinCartObject;


    /**
     * Private so the only way to get an instance is getInstance.
     */
    private ShoppingCartManager() {
    }

    /**
     * Lazy singleton: the instance is built on first use, and later calls return that same object.
     */
    public static ShoppingCartManager getInstance() {
        if (mInstance == null) {
            mInstance = new ShoppingCartManager();
        }
        return mInstance;
    }

    /**
     * The contains check keeps a listener from being added twice, so one broadcast calls it once.
     * Matching uses equals.
     */
    public void registerListener(ActivityFinishListener listener) {
        if (!mActivityFinishListeners.contains(listener)) {
            mActivityFinishListeners.add(listener);
        }
    }

    /**
     * Removes the listener if present and does nothing otherwise.
     */
    public void deRegisterListener(ActivityFinishListener listener) {
        mActivityFinishListeners.remove(listener);
    }

    /**
     * Same duplicate guard as the finish listeners. ShoppingCartCountCallBack notifies these,
     * typically after the cart size changes.
     */
    public void registerShoppingCartCountListener(ShoppingCartCountListener listener) {
        if (!mShoppingCartCountListener.contains(listener)) {
            mShoppingCartCountListener.add(listener);
        }
    }

    public void deRegisterShoppingCartCountListener(ShoppingCartCountListener listener) {
        mShoppingCartCountListener.remove(listener);
    }

    /**
     * Duplicate guard. sendClearShoppingCartCallBack notifies these.
     */
    public void registerClearShoppingCartListener(ActivityClearShoppingCartListener listener) {
        if (!mClearShoppingCartListener.contains(listener)) {
            mClearShoppingCartListener.add(listener);
        }
    }

    /**
     * Duplicate guard. sendCheckoutClearShoppingCartCallBack notifies these.
     */
    public void registerCheckoutClearShoppingCartListener(ActivityCheckoutFinishListener listener) {
        if (!mActivityCheckoutFinishListener.contains(listener)) {
            mActivityCheckoutFinishListener.add(listener);
        }
    }

    public void deRegisterListener(ActivityClearShoppingCartListener listener) {
        mClearShoppingCartListener.remove(listener);
    }

    public void deRegisterCheckoutListener(ActivityCheckoutFinishListener listener) {
        mActivityCheckoutFinishListener.remove(listener);
    }

    /**
     * Duplicate guard. clearActivity notifies these.
     */
    public void registerClearActivitiesListener(ClearPreviousActivities listener) {
        if (!mClearPreviousActivities.contains(listener)) {
            mClearPreviousActivities.add(listener);
        }
    }

    public void deRegisterClearActivityListenerListener(ClearPreviousActivities listener) {
        mClearPreviousActivities.remove(listener);
    }

    /**
     * Calls each registered ClearPreviousActivities listener in registration order. A listener
     * must not register or deregister on this list from inside the callback, or the ArrayList
     * iterator throws ConcurrentModificationException.
     */
    public void clearActivity(){
        for (ClearPreviousActivities listener : mClearPreviousActivities) {
            listener.onClearListener();
        }
    }

    /**
     * Subscribes this manager to NetworkManager and stores the one listener for save results. Call
     * this before sendBookingPackageRequest, or the reply is dropped.
     */
    public void registerShoppingCartListener(SaveShoppingCartResponseListener listener) {
        NetworkManager.getInstance().registerListener(this);
        mSaveShoppingCartResponseListener = listener;
    }

    /**
     * Unsubscribes from NetworkManager and clears the listener. Any reply that still arrives is
     * ignored by the null check in onNetworkResponseReceived.
     */
    public void deregisterShoppingCartListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mSaveShoppingCartResponseListener = null;
    }

    /**
     * Notifies finish listeners in registration order. The same rule applies here: a listener must
     * not change this list inside the callback, or the iterator fails.
     */
    public void sendCallBack() {
        for (ActivityFinishListener listener : mActivityFinishListeners) {
            listener.onActivityFinish();
        }
    }

    /**
     * Notifies count listeners. It does not pass the count; listeners read it from
     * getShoppingCartList.
     */
    public void ShoppingCartCountCallBack() {
        for (ShoppingCartCountListener listener : mShoppingCartCountListener) {
            listener.onShoppingCartCountListener();
        }
    }

    public void sendClearShoppingCartCallBack() {
        for (ActivityClearShoppingCartListener listener : mClearShoppingCartListener) {
            listener.onClearShoppingCartListener();
        }
    }

    public void sendCheckoutClearShoppingCartCallBack() {
        for (ActivityCheckoutFinishListener listener : mActivityCheckoutFinishListener) {
            listener.onActivityCheckoutFinishListener();
        }
    }


    /**
     * Recreates the list if it is null, then appends. The same object can be added more than once.
     */
    public void addShoppingCartObject(ShoppingCartObject object) {
        if(mShoppingCartObjects == null){
            mShoppingCartObjects = new ArrayList<>();
        }
        mShoppingCartObjects.add(object);
    }

    /**
     * Removes the first element equal to object. Nothing is removed if no element matches.
     */
    public void removeShoppingCart(ShoppingCartObject object) {
        mShoppingCartObjects.remove(object);
    }

    /**
     * Never returns null. It returns the live list, so changes made by callers change the cart
     * directly.
     */
    public ArrayList<ShoppingCartObject> getShoppingCartList() {
        if(mShoppingCartObjects == null){
            mShoppingCartObjects = new ArrayList<>();
        }
        return mShoppingCartObjects;
    }

    /**
     * Sums getVisaPrice over every item regardless of item type. For example, visa prices 100 and
     * 50.5 give "150.5", and an empty cart gives "0.0".
     */
    public String calculateVisaPrice() {
        double visaTotal = 0;
        for (int i = 0; i < mShoppingCartObjects.size(); i++) {
            visaTotal += Double.valueOf(mShoppingCartObjects.get(i).getVisaPrice());
        }
        return Double.toString(visaTotal);

    }

    /**
     * Sums getTotalPrice over every item regardless of item type, formatted with Double.toString.
     * An empty cart gives "0.0".
     */
    public String calculateTourPriceTotal() {
        double totalPrice = 0;
        for (int i = 0; i < mShoppingCartObjects.size(); i++) {
            totalPrice += Double.valueOf(mShoppingCartObjects.get(i).getTotalPrice());
        }
        return Double.toString(totalPrice);
    }

    /**
     * Takes the email from the person object of the first cart item. It returns an empty string
     * when the cart is empty.
     */
    public String getPrimaryEmail(){

        if(mShoppingCartObjects.size() != 0){
            return mShoppingCartObjects.get(0).getPersonObject().getEmail().toString();
        }else{
            return "";
        }


    }


    /**
     * Same as getPrimaryEmail, but reads the first item's person details instead of its person
     * object.
     */
    public String getEmail(){
        if(mShoppingCartObjects.size() != 0){
            return mShoppingCartObjects.get(0).getPersonDetails().getEmail().toString();
        }else{
            return "";
        }
    }

    /**
     * number must be digits only: spaces or dashes make every pattern fail, and the method returns
     * "invalid". A null number throws from Pattern.matches.
     */
    public String getCardType(String number) {
        // Full-string patterns: Visa is a 4 followed by 12 or 15 more digits; MasterCard is 51 to
        // 55 and 16 digits in all; Amex is 34 or 37 and 15 digits; Diners is 300 to 305, 36 or 38
        // and 14 digits; Discover is 6011 or 65 and 16 digits; JCB is 2131 or 1800 and 15 digits,
        // or 35 and 16 digits.
        String visaPatten = "^4[0-9]{12}(?:[0-9]{3})?$";
        String masterCardPatten = "^5[1-5][0-9]{14}$";
        String AmerExpPatten = "^3[47][0-9]{13}$";
        String DinersPatten = "^3(?:0[0-5]|[68][0-9])[0-9]{11}$";
        String DiscovPatten = "^6(?:011|5[0-9]{2})[0-9]{12}$";
        String JcbPatten = "^(?:2131|1800|35\\d{3})\\d{11}$";

        // Checked in this order, and the first match wins. For example, a 15-digit number starting
        // with 37 fails the Visa and MasterCard patterns and returns "american express".
        if (Pattern.matches(visaPatten, number)) {
            return "visa";
        } else if (Pattern.matches(masterCardPatten, number)) {
            return "mastercard";
        } else if (Pattern.matches(AmerExpPatten, number)) {
            return "american express";
        } else if (Pattern.matches(DinersPatten, number)) {
            return "diners";
        } else if (Pattern.matches(DiscovPatten, number)) {
            return "discovers";
        } else if (Pattern.matches(JcbPatten, number)) {
            return "jcb";
        } else {
            return "invalid";
        }
    }


    /**
     * Reads the package, room, tour, passenger and login singletons, which must already be filled
     * by the checkout flow. An empty list in any of them throws IndexOutOfBoundsException here.
     * The result arrives later through onNetworkResponseReceived as SAVE_SHOPPING_CART_PACKAGE.
     */
    public void sendBookingPackageRequest(String payId, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The token comes from the context parameter, while the PackagePref reads below use
            // the context field.
            jsonObject.put("Token", Pref.getInstance(context).getToken());
            jsonObject.put("APIName", "SavePackageShopCartItem");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("PackageId", PackagePref.getInstance(this.context).getPACKAGE_ID());
            jsonObject1.put("LocalCurrency", RaynaCurrencyManager.currentCurrency);
            jsonObject1.put("LocalCurrencyFactor", String.valueOf(RaynaCurrencyManager.currentCurrencyExchangeValue));
            // With the B2B key URL, the guest user id is the agent id of the first white-label
            // home entry. Otherwise it is the stored app user id.
            if (Pref.getInstance(context).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                jsonObject1.put("GuestUserId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            } else {
                jsonObject1.put("GuestUserId", "" + new AppPreference(RaynaController.getInstance().getApplicationContext()).getUserId());
            }
            // The first home entry is read here in every branch, so the white-label home list must
            // not be empty.
            jsonObject1.put("AgentId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            jsonObject1.put("PaymentType", "1");
            jsonObject1.put("InCancellation", "1");
            jsonObject1.put("CreditCardCharges", "0.00");
            // The same payId fills TransactionId, PayId, ShoppingTransNo and, in the passengers,
            // AgentReferenceNo.
            jsonObject1.put("TransactionId", payId);
            jsonObject1.put("PayId", payId);
            jsonObject1.put("CardType", "");
            jsonObject1.put("PaymentComesFrom", "");
            jsonObject1.put("Adult", "" + PackagePref.getInstance(this.context).getPACKAE_TOTAL_ADULT());
            jsonObject1.put("Child", "" + PackagePref.getInstance(this.context).getPACKAE_TOTAL_CHILD());
            jsonObject1.put("TravelDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(this.context).getTRAVEL_DATE()));
            jsonObject1.put("ShoppingTransNo", payId);
            jsonObject1.put("TotalAmount", PackagePref.getInstance(this.context).getTOTAL_AMOUNT());
            // Booking time in the device's default locale and time zone, with slashes between
            // fields.
            jsonObject1.put("BookDate", "" + new SimpleDateFormat("yyyy/MM/dd/HH/mm").format(Calendar.getInstance().getTime()));
            jsonObject1.put("Status", "Success");
            jsonObject1.put("Brand", "visa");

            // The internal transaction number is the package id, an underscore, then twelve digits
            // of two-digit day, month and year, hour, minute and second. Package id 12 gives "12_"
            // followed by those twelve digits.
            SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyHHmmss");
            Calendar calendar = Calendar.getInstance();
            StringBuilder builder = new StringBuilder().append("");
            jsonObject1.put("PaymentgatewayInternalTransactionNo", builder.append(PackagePref.getInstance(this.context).getPACKAGE_ID()).append("_").append(formatter.format(calendar.getTime())).toString());

            // IsB2B is 1 with the B2B key URL and 2 otherwise; the portal url differs the same
            // way. AgentMarkUp is "0" in both branches.
            if (Pref.getInstance(context).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                jsonObject1.put("AgentMarkUp", "0");
                jsonObject1.put("IsB2B", 1);
                jsonObject1.put("url", "www.agent-portal.example");
            } else {
                jsonObject1.put("AgentMarkUp", "0");
                jsonObject1.put("IsB2B", 2);
                jsonObject1.put("url", "staging.travel-site.example");
            }
            ShoppingCartManager.getInstance().getShoppingCartList();
            JSONArray jsonArray = new JSONArray();
            // Despite the names, noTotalRooms holds the adult count and totalRooms the child
            // count. Both are parsed from preference strings, and a non-numeric value throws
            // NumberFormatException, which the JSONException catch does not stop.
            int noTotalRooms = Integer.parseInt(PackagePref.getInstance(this.context).getPACKAE_TOTAL_ADULT());
            Integer totalRooms = Integer.parseInt(PackagePref.getInstance(this.context).getPACKAE_TOTAL_CHILD());
            Integer Total = noTotalRooms + totalRooms;
            Log.d("non_refundable_diloug", "Total" + Total);
            // Passenger 0 gets a Package and a Tour entry; then each passenger gets a Hotel entry.
            // Example: 2 adults and 1 child give Total 3 and five entries: Package 0, Tour 0,
            // Hotel 0, Hotel 1, Hotel 2. The passenger and pickup lists need at least Total
            // entries.
            for (int i = 0; i < Total; i++) {
                if (i == 0) {
                    jsonArray.put(getPassangeObject(context, i, "Package", payId));
                    jsonArray.put(getPassangeObject(context, i, "Tour", payId));
                }
                jsonArray.put(getPassangeObject(context, i, "Hotel", payId));
            }

            // A single package object at index 0. With Discount "0", PriceWithoutDiscount and
            // TotalPrice carry the same stored total.
            JSONArray jsonArray1 = new JSONArray();
            JSONObject jsonObjectPackage = new JSONObject();
            jsonObjectPackage.put("PackageId", PackagePref.getInstance(this.context).getPACKAGE_ID());
            jsonObjectPackage.put("PackageName", PackagePref.getInstance(this.context).getPACKAGE_NAME());
            jsonObjectPackage.put("NoOfNights", PackagePref.getInstance(this.context).getNO_NIGHTS());
            jsonObjectPackage.put("Discount", "0");
            jsonObjectPackage.put("PriceWithoutDiscount", PackagePref.getInstance(this.context).getTOTAL_AMOUNT());
            jsonObjectPackage.put("TotalPrice", PackagePref.getInstance(this.context).getTOTAL_AMOUNT());
            jsonObjectPackage.put("CountryId", PackagePref.getInstance(this.context).getCOUNTRY_ID());
            jsonArray1.put(0, jsonObjectPackage);

            JSONArray jsonArray2 = new JSONArray();
            // One hotel object per room in the room data. Index i also reads the hotel-tour
            // selection list, which needs at least as many entries as there are rooms.
            for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
                JSONObject jsonObjectHotel = new JSONObject();
                jsonObjectHotel.put("HotelId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getHotelId());
                jsonObjectHotel.put("RoomTypeId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getRoomTypeId());
                jsonObjectHotel.put("MealId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getMealId());
                jsonObjectHotel.put("HotelMapId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getHotelMapId());
                jsonObjectHotel.put("NoofNights", PackagePref.getInstance(this.context).getNO_NIGHTS());
                // The price is the one package hotel selling price, not a value per room, so every
                // room object carries the same Price and HotelCompanySellingPrice.
                jsonObjectHotel.put("Price", ModelCustomHotelTourSelection.getInstance().getPackageHotelSellingPrice());
                jsonObjectHotel.put("ExtraBedPrice", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getExtraBedPrice());
                jsonObjectHotel.put("IsExtraBed", "0");
                // The total room count, repeated in each room's object. RoomNo below gives that
                // room's own number.
                jsonObjectHotel.put("NoofRooms", "" + ModelRoomData.getInstance().getRoomData().getRoomData().size());
                jsonObjectHotel.put("FromDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(this.context).getTRAVEL_DATE()));
                jsonObjectHotel.put("ToDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(this.context).getEND_DATE()));
                jsonObjectHotel.put("HotelName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getHotelName());
                jsonObjectHotel.put("RoomTypeName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getRoomType());
                jsonObjectHotel.put("MealName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getMealType());
                jsonObjectHotel.put("Descritpion", "Hotel");
                jsonObjectHotel.put("Adult", PackagePref.getInstance(this.context).getPACKAE_TOTAL_ADULT());
                jsonObjectHotel.put("Child", PackagePref.getInstance(this.context).getPACKAE_TOTAL_CHILD());
                jsonObjectHotel.put("RoomNo", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
                jsonObjectHotel.put("CityName", PackagePref.getInstance(this.context).getPACKAE_CITY_NAME());
                jsonObjectHotel.put("HotelCompanySellingPrice", ModelCustomHotelTourSelection.getInstance().getPackageHotelSellingPrice());
                jsonObjectHotel.put("Status",ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getStatus());
                jsonObjectHotel.put("BoardTypeId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getBoardTypeId());
                jsonArray2.put(i, jsonObjectHotel);
            }
            JSONArray jsonArray3 = new JSONArray();
            HolidayManager.getInstance().getPackageTourObject();
            int tourcnt = 0;
            // Locale.US keeps the date digits ASCII whatever the device locale is.
            SimpleDateFormat targetDateFormatter = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            // The outer loop runs once, so only the tours of the first selection entry are sent.
            // tourcnt then always equals j.
            for (int i = 0; i < 1; i++) {
                // j indexes three lists at once: the selected tours, the package tour itinerary
                // and the pickup list. The latter two need at least as many entries as the
                // selected tours.
                for (int j = 0; j < ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getLstTour().size(); j++) {
                    JSONObject jsonObjectTour = new JSONObject();
                    String currentItineraryDate = PackagePref.getInstance(this.context).getTRAVEL_DATE();
                    jsonObjectTour.put("TourId", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getLstTour().get(j).getTourId());
                    jsonObjectTour.put("TourOptionId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getLstTour().get(j).getTourOptionId());
                    jsonObjectTour.put("TransferId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getLstTour().get(j).getTransferId());
                    jsonObjectTour.put("UniqueId", "4");
                    jsonObjectTour.put("AdultPrice", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getLstTour().get(j).getAdultPrice());
                    jsonObjectTour.put("ChildPrice", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getLstTour().get(j).getChildPrice());
                    // Strips "Day" and parses the rest, so "Day3" gives 3. A label with a space,
                    // such as "Day 3", leaves " 3", and parseInt throws NumberFormatException.
                    int day = Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().get(j).getItenararyDay().replace("Day", ""));
                    final Calendar mCalAll = Calendar.getInstance();
                    // The stored travel date goes through the legacy Date(String) parser and must
                    // be in a form it accepts, or it throws IllegalArgumentException. Adding day
                    // minus 1 puts Day 1 on the travel date and Day 3 two days later.
                    mCalAll.setTime(new Date(currentItineraryDate));
                    mCalAll.add(Calendar.DATE, day - 1);
                    String startDate = targetDateFormatter.format(mCalAll.getTime());
                    jsonObjectTour.put("TourDate", RaynaUtils.setDateForPacakge(startDate));
                    jsonObjectTour.put("Adult", PackagePref.getInstance(this.context).getPACKAE_TOTAL_ADULT());
                    jsonObjectTour.put("Child", PackagePref.getInstance(this.context).getPACKAE_TOTAL_CHILD());
                    jsonObjectTour.put("TourName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getLstTour().get(j).getTourName());
                    jsonObjectTour.put("TourOptionName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getLstTour().get(j).getTourOption());
                    jsonObjectTour.put("TransferName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getLstTour().get(j).getTransfer());
                    jsonObjectTour.put("TotalAmount", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getLstTour().get(j).getTotalTourPrice());
                    // For example, "Day 3 in " followed by the package city name.
                    jsonObjectTour.put("Description", "Day " + day + " in " + PackagePref.getInstance(this.context).getPACKAE_CITY_NAME());
                    jsonObjectTour.put("TourCompanySellingPrice", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getLstTour().get(j).getCompanySellingPrice());
                    jsonObjectTour.put("Status", "0");
                    jsonObjectTour.put("Infants", "0");
                    jsonObjectTour.put("Pickup", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getLstPickupList().get(j).getPickup());
                    jsonArray3.put(tourcnt, jsonObjectTour);
                    tourcnt++;
                }
            }

            JSONArray jsonArray4 = new JSONArray();
            // Copies each hotel cancellation policy field for field, in list order.
            for (int i = 0; i < ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().size(); i++) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("FromDate", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(i).getFromDate());
                jsonObject2.put("ToDate", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(i).getToDate());
                jsonObject2.put("BaseCharges", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(i).getBaseCharges());
                jsonObject2.put("Charges", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(i).getCharges());
                jsonObject2.put("ServiceTypeId", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(i).getServiceTypeId());
                jsonObject2.put("ServiceDetailId", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(i).getServiceDetailId());
                jsonObject2.put("ServiceTypeName", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(i).getServiceTypeName());
                jsonArray4.put(i, jsonObject2);
            }

            JSONArray jsonArray5 = new JSONArray();
            JSONObject jsonObject3 = new JSONObject();
            String keyUrl = Pref.getInstance(this.context).getKeyUrl();
            // Parsed in every branch although only the B2B branches use it, so a non-numeric
            // stored total throws here even for non-B2B bookings.
            Double finalPrice = Double.parseDouble(PackagePref.getInstance(this.context).getTOTAL_AMOUNT());
            // Without the B2B key URL, the four agent and company prices come from the last
            // selection entry, and both sub-agent prices are "0". An empty selection list makes
            // the index -1 and throws.
            if (!keyUrl.equalsIgnoreCase("raynab2b")) {
                int coung = ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size() - 1;
                jsonObject3.put("CompanyBuyingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getCompanyBuyingPrice());
                jsonObject3.put("CompanySellingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getCompanySellingPrice());
                jsonObject3.put("AgentSellingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getAgentSellingPrice());
                jsonObject3.put("AgentBuyingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getAgentBuyingPrice());
                jsonObject3.put("SubAgentSellingPrice", "0");
                jsonObject3.put("SubagentBuyingPrice", "0");
            } else {
                // Agent and SubUser logins send the displayed final total as AgentSellingPrice.
                // The other prices come from the last selection entry.
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent") || ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
                    int coung = ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size() - 1;
                    jsonObject3.put("CompanyBuyingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getCompanyBuyingPrice());
                    jsonObject3.put("CompanySellingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getCompanySellingPrice());
                    jsonObject3.put("AgentSellingPrice", "" + RaynaUtils.displayCurrency(finalPrice));
                    jsonObject3.put("AgentBuyingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getAgentBuyingPrice());
                    jsonObject3.put("SubAgentSellingPrice", "0");
                    jsonObject3.put("SubagentBuyingPrice", "0");
                } else if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
                    int coung = ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size() - 1;
                    jsonObject3.put("CompanyBuyingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getCompanyBuyingPrice());
                    jsonObject3.put("CompanySellingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getCompanySellingPrice());
                    jsonObject3.put("AgentSellingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getAgentSellingPrice());
                    jsonObject3.put("AgentBuyingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getAgentBuyingPrice());
                    jsonObject3.put("SubAgentSellingPrice", "" + RaynaUtils.displayCurrency(finalPrice));
                    jsonObject3.put("SubagentBuyingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(coung).getSubAgentBuyingPice());
                }
            }


            jsonArray5.put(0, jsonObject3);
            // The six arrays are attached under their keys, and the whole payload goes under
            // "Payload" in the outer object next to Token and APIName.
            jsonObject1.put("Passengers", jsonArray);
            jsonObject1.put("Packages", jsonArray1);
            jsonObject1.put("HotelData", jsonArray2);
            jsonObject1.put("TourData", jsonArray3);
            jsonObject1.put("CancellationData", jsonArray4);
            jsonObject1.put("AgentWiseRateData", jsonArray5);
            Log.d(TAG, "percentage:" + PackagePref.getInstance(this.context).getCOMPANY_MARKUP());
            Log.d(TAG, "TourData:" + jsonArray3);
            Log.d(TAG, "CancellationData:" + jsonArray4);
            Log.d(TAG, "AgentWiseRateData:" + jsonArray5);
            jsonObject.put("Payload", jsonObject1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted with the application context, not the context argument, and tagged
        // SAVE_SHOPPING_CART_PACKAGE so onNetworkResponseReceived parses it as a package reply.
        String url = NetworkManager.getInstance().getPackageDetail();
        NetworkManager.getInstance().sendJsonObjectRequest(RaynaController.getInstance().getApplicationContext(), Request.Method.POST, url, jsonObject, NetworkManager.RequestType.SAVE_SHOPPING_CART_PACKAGE);

    }


    // SHA signature input: each signed parameter followed by the passphrase
    private String getToken() {
        // Fields are appended in alphabetical order of their names. Changing the order, a name or
        // a value changes the resulting digest.
        StringBuilder tokenString = new StringBuilder();

        tokenString.append(ACCEPTURL).append(EQUAL).append(ACCEPTURL_VALUE).append(SHA_KEY);
        tokenString.append(CARDNO).append(EQUAL).append(CARDNO_VALUE).append(SHA_KEY);
        tokenString.append(CN).append(EQUAL).append(CN_VALUE).append(SHA_KEY);
        tokenString.append(CVC).append(EQUAL).append(CVC_VALUE).append(SHA_KEY);
        tokenString.append(ECOM_CARDINFO_EXPDATE_MONTH).append(EQUAL).append(ECOM_CARDINFO_EXPDATE_MONTH_VALUE).append(SHA_KEY);
        tokenString.append(ECOM_CARDINFO_EXPDATE_YEAR).append(EQUAL).append(ECOM_CARDINFO_EXPDATE_YEAR_VALUE).append(SHA_KEY);
        tokenString.append(PSPID).append(EQUAL).append(PSPID_VALUE).append(SHA_KEY);

        return generateSHA(tokenString.toString());
    }

    /**
     * Returns the SHA-1 digest of the UTF-8 bytes as 40 lowercase hex characters. If SHA-1 or
     * UTF-8 is unavailable, it returns the input string unchanged.
     */
    private String generateSHA(String input) {

        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-1");
            algorithm.reset();
            algorithm.update(input.getBytes("UTF-8"));
            byte messageDigest[] = algorithm.digest();
            input = convertToHex(messageDigest);
        } catch (NoSuchAlgorithmException neae) {
            neae.printStackTrace();
        } catch (UnsupportedEncodingException ue) {
            ue.printStackTrace();
        }
        return input;
    }

    /**
     * position selects the passenger for names and prefix, while pos selects both the pickup entry
     * and the tour cancellation policy. Lead is "1" and UserCartId is "1" whatever the service
     * type.
     */
    private JSONObject getPassangeObject(Context context, int position, int pos, String serviceType, String payId) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("UserCartId", "1");
            jsonObject1.put("ServiceType", serviceType);
            jsonObject1.put("FirstName", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(position).getFirstName());
            jsonObject1.put("LastName", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(position).getLastname());
            jsonObject1.put("Pickup", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getLstPickupList().get(pos).getPickup());
            jsonObject1.put("Passport", "");
            jsonObject1.put("Photo", "");
            jsonObject1.put("Lead","1");
            jsonObject1.put("Email", ModelPassangerDetailHoliday.getInstance().getPrimaryEmailID());
            jsonObject1.put("Mobile", ModelPassangerDetailHoliday.getInstance().getPrimaryMobileNo());
            jsonObject1.put("Nationality", PackagePref.getInstance(context).getPackaeNationality());
            jsonObject1.put("Message", "");
            jsonObject1.put("Prefix", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(position).getPrefix());
            jsonObject1.put("Gender", "");
            jsonObject1.put("BirthDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(this.context).getTRAVEL_DATE()));
            jsonObject1.put("RoomNo", "1");
            jsonObject1.put("RoomType", "1");
            jsonObject1.put("PaxType", "1");
            jsonObject1.put("ChildAge", "1");
            jsonObject1.put("IsCombo", "0");
            jsonObject1.put("AgentReferenceNo", payId);
            jsonObject1.put("ServiceTypeId",ModelCustomHotelTourSelection.getInstance().getLstPackageTourCancelpolicies().get(pos).getServiceTypeId());
            jsonObject1.put("ServiceDetailId ",ModelCustomHotelTourSelection.getInstance().getLstPackageTourCancelpolicies().get(pos).getServiceDetailId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject1;
    }

    /**
     * Builds one passenger entry for the given service type. position indexes the passenger list,
     * the pickup list and, for "Tour", the tour cancellation policies, so each must have more than
     * position entries.
     */
    private JSONObject getPassangeObject(Context context, int position, String serviceType, String payId) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("UserCartId", "0");
            jsonObject1.put("ServiceType", serviceType);
            jsonObject1.put("FirstName", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(position).getFirstName());
            jsonObject1.put("LastName", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(position).getLastname());
            jsonObject1.put("Pickup", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getLstPickupList().get(position).getPickup());
            jsonObject1.put("Passport", "");
            jsonObject1.put("Photo", "");
            // Only the "Package" entry is marked as lead, which in the booking request is
            // passenger 0.
            if (serviceType.equals("Package")){
                jsonObject1.put("Lead", "1");
            }else
            jsonObject1.put("Lead","0");

            jsonObject1.put("Email", ModelPassangerDetailHoliday.getInstance().getPrimaryEmailID());
            jsonObject1.put("Mobile", ModelPassangerDetailHoliday.getInstance().getPrimaryMobileNo());
            jsonObject1.put("Nationality", PackagePref.getInstance(context).getPackaeNationality());
            jsonObject1.put("Message", ModelPassangerDetailHoliday.getInstance().getPrimaryRemark());
            jsonObject1.put("Prefix", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(position).getPrefix());
            jsonObject1.put("Gender", "");
            jsonObject1.put("BirthDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(this.context).getTRAVEL_DATE()));
            jsonObject1.put("RoomNo", "1");
            jsonObject1.put("RoomType", "");
            jsonObject1.put("PaxType", "male");
            jsonObject1.put("ChildAge", "0");
            jsonObject1.put("IsCombo", "0");
            jsonObject1.put("AgentReferenceNo", payId);
            // Package entries use the package id for both ids, and every Hotel entry uses the
            // first hotel cancellation policy. A service type outside these three leaves both keys
            // out of the entry.
            switch (serviceType) {
                case "Package":
                    jsonObject1.put("ServiceTypeId", PackagePref.getInstance(this.context).getPACKAGE_ID());
                    jsonObject1.put("ServiceDetailId", PackagePref.getInstance(this.context).getPACKAGE_ID());
                    break;
                case "Hotel":
                    jsonObject1.put("ServiceTypeId", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(0).getServiceTypeId()); //common hotel
                    // toString is called on the detail id, so a null id throws
                    // NullPointerException, which the JSONException catch does not stop.
                    jsonObject1.put("ServiceDetailId", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(0).getServiceDetailId().toString());//common hotel
                    break;
                case "Tour":
                    jsonObject1.put("ServiceTypeId", ModelCustomHotelTourSelection.getInstance().getLstPackageTourCancelpolicies().get(position).getServiceTypeId());
                    jsonObject1.put("ServiceDetailId", ModelCustomHotelTourSelection.getInstance().getLstPackageTourCancelpolicies().get(position).getServiceDetailId().toString());
                    break;

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject1;
    }

    /**
     * Returns the second draw from a new Random, in the range 0 to 9999 inclusive.
     */
    private int getRandomId() {
        Random random = new Random();
        random.nextInt(10000);
        return random.nextInt(10000);
    }


    public void sendOrderRequest() {

    }

    /**
     * Builds a form body with the same names and values, in the same alphabetical order, as
     * getToken, so SHASIGN covers exactly these fields. The body is posted to the alias payment
     * URL, and any reply goes through NetworkManager.
     */
    public void sendAliasRequest() {

        StringBuilder builder = new StringBuilder();
        builder.append("ACCEPTURL=").append(ACCEPTURL_VALUE).append(AMPERSAND);
        builder.append("CARDNO=").append(CARDNO_VALUE).append(AMPERSAND);
        builder.append("CN=").append(CN_VALUE).append(AMPERSAND);
        builder.append("CVC=").append(CVC_VALUE).append(AMPERSAND);
        builder.append("ECOM_CARDINFO_EXPDATE_MONTH=").append(ECOM_CARDINFO_EXPDATE_MONTH_VALUE).append(AMPERSAND);
        builder.append("ECOM_CARDINFO_EXPDATE_YEAR=").append(ECOM_CARDINFO_EXPDATE_YEAR_VALUE).append(AMPERSAND);
        builder.append("PSPID=").append(PSPID_VALUE).append(AMPERSAND);
        builder.append("SHASIGN=").append(getToken());
        NetworkManager.getInstance().sendPaymentRequest(NetworkManager.getInstance().getAliasPaymentUrl(), builder.toString());


    }


    //this method converts bytes to hex
    private String convertToHex(byte[] data) {
        StringBuilder buffer = new StringBuilder();
        for (byte b : data) {
            int halfOfByte = (b >>> 4) & 0x0F;
            int twoHalves = 0;
            do {
                buffer.append((0 <= halfOfByte) && (halfOfByte <= 9) ? (char) ('0' + halfOfByte) : (char) ('a' + (halfOfByte - 10)));
                halfOfByte = b & 0x0F;
            } while (twoHalves++ < 1);
        }
        return buffer.toString();
    }


    /**
     * Empties the old list before replacing it. A caller still holding the old reference sees it
     * empty and will not see items added afterwards.
     */
    public void clearShoppingCartList(){
        if (mShoppingCartObjects != null) {
            mShoppingCartObjects.clear();
        }

        mShoppingCartObjects = new ArrayList<>();
    }

    /**
     * Drops every reply while no save listener is registered. Otherwise it parses by request type;
     * other types are ignored.
     */
    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType type) {

        if (mSaveShoppingCartResponseListener == null) {
            return;
        }
        Gson gson = new Gson();
        Log.d(TAG, response);

        if (type == NetworkManager.RequestType.SAVE_SHOPPING_CART) {
            // Gson returns null for an empty body, which is reported as a failure. Malformed JSON
            // throws from fromJson and is not caught here.
            mShoppingCartResponseObject = gson.fromJson(response, ShoppingCartResponseObject.class);
            if (mShoppingCartResponseObject != null) {
                mSaveShoppingCartResponseListener.onShoppingCartResponseReceived();
            } else {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed();
            }
        } else if (type == NetworkManager.RequestType.SAVE_SHOPPING_CART_PACKAGE){
            mShoppingCartResponsePackageObject = gson.fromJson(response, ShoppingCartResponsePackageObject.class);
            if (mShoppingCartResponsePackageObject != null) {
                mSaveShoppingCartResponseListener.onShoppingCartResponseReceived();
            } else {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed();
            }
        }
    }

    public ShoppingCartResponseObject getShoppingCartResponseObject() {
        return mShoppingCartResponseObject;
    }

    public ShoppingCartResponsePackageObject getShoppingCartResponsePackageObject() {
        return mShoppingCartResponsePackageObject;
    }



    public PaymentInfoObject getPaymentInfoObject() {
        return mPaymentInfoObject;
    }

    public void setPaymentInfoObject(PaymentInfoObject object) {
        mPaymentInfoObject = object;
    }

    public String getPaymentInfoDetail() {
        String detail = "";
        if (mPaymentInfoObject != null) {
            String cardNo = mPaymentInfoObject.getCardNo();
            // Shows the last four digits, so "1234567890123456" gives "Card No - 3456". Numbers
            // shorter than four digits are shown whole, and a null card number throws.
            detail = "Card No - " + cardNo.substring(Math.max(0, cardNo.length() - 4));
        }
        return detail;
    }

    public void clearPaymentInfoObject() {
        mPaymentInfoObject = null;
    }

    /**
     * Adds the tour total and the visa total of every item without checking item type. An item of
     * type 1 with a visa price of 20 adds that 20 here.
     */
    public String getTotalPrice() {
        double totalPrice = 0;
        totalPrice = Double.valueOf(ShoppingCartManager.getInstance().calculateTourPriceTotal());
        totalPrice += Double.valueOf(ShoppingCartManager.getInstance().calculateVisaPrice());
        return String.valueOf(totalPrice);
    }

    /**
     * Counts the total price only for items of type 1 and the visa price only for type 2. The item
     * of type 1 with a visa price of 20 adds nothing here, unlike in getTotalPrice.
     */
    public String getFinalCalculatedPrice() {
        double total = 0, ticketPrice = 0, visaPrice = 0;
        ArrayList<ShoppingCartObject> shoppingCartObjects = ShoppingCartManager.getInstance().getShoppingCartList();
        if (shoppingCartObjects != null) {
            for (int i = 0; i < ShoppingCartManager.getInstance().getShoppingCartList().size(); i++) {
                if (ShoppingCartManager.getInstance().getShoppingCartList().get(i).getItemType() == 1) {
                    ticketPrice += ShoppingCartManager.getInstance().getShoppingCartList().get(i).getTotalPrice();
                }
                if (ShoppingCartManager.getInstance().getShoppingCartList().get(i).getItemType() == 2) {
                    visaPrice += ShoppingCartManager.getInstance().getShoppingCartList().get(i).getVisaPrice();
                }
            }
        }
        total = ticketPrice + visaPrice;
        return String.valueOf(total);
    }


    /**
     * Only the two save request types are forwarded, and only when a save listener is registered.
     */
    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType type) {
        if (type == NetworkManager.RequestType.SAVE_SHOPPING_CART || type == NetworkManager.RequestType.SAVE_SHOPPING_CART_PACKAGE) {
            if (mSaveShoppingCartResponseListener != null) {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed();
            }
        }

    }



    public void sendSALRequest() {

    }

    /**
     * Returns whichever item was last set, or null if none has been set.
     */
    public ShoppingCartObject getCurrentShoppinCartObject() {
        return currentShoppinCartObject;
    }

    public void setCurrentShoppinCartObject(ShoppingCartObject currentShoppinCartObject) {
        this.currentShoppinCartObject = currentShoppinCartObject;
    }
}
