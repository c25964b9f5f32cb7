/*
 * Keeps the app-wide shopping cart as one shared instance and connects it to the network layer and
 * to screens that listen for cart events. Screens add and remove cart items, read totals and the
 * primary email, and register listeners that are notified by the send...CallBack methods.
 * sendBookingPackageRequest builds a JSON package booking from the cart, the stored payment info
 * and several preference and selection singletons, then posts it through NetworkManager.
 * sendAliasRequest builds a query string with a SHA-1 signature and sends it as a payment request.
 * Replies for the two save-cart request types come back through onNetworkResponseReceived or
 * onNetworkResponseFailed. They reach the listener only while one is registered through
 * registerShoppingCartListener.
 */
package com.alderio.android.visamodule;

import android.content.Context;
import android.util.Log;

import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.shoppingcart.PaymentInfoObject;
import com.alderio.android.holiday.shoppingcart.SaveShoppingCartResponseListener;
import com.alderio.android.holiday.shoppingcart.ShoppingCartCountListener;
import com.alderio.android.holiday.shoppingcart.ShoppingCartObject;
import com.alderio.android.holiday.shoppingcart.ShoppingCartResponseObject;
import com.alderio.android.holiday.shoppingcart.ShoppingCartResponsePackageObject;
import com.alderio.android.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.alderio.android.holiday.payloadSetter.ModelRoomData;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.network.NetworkResponseListener;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.visamodule.visalisteners.ActivityCheckoutFinishListener;
import com.alderio.android.visamodule.visalisteners.ActivityClearShoppingCartListener;
import com.alderio.android.visamodule.visalisteners.ActivityFinishListener;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetworkResponseListener so that NetworkManager can hand it replies, but only after
 * registerShoppingCartListener has added this instance to NetworkManager.
 */
public class ShoppingCartManager implements NetworkResponseListener {

    /**
     * Created lazily by getInstance; after the first call every caller shares this same object and
     * so the same cart, listeners and payment info.
     */
    private static ShoppingCartManager mInstance;
    private static final String TAG = ShoppingCartManager.class.getSimpleName();
    /**
     * Cart items in insertion order; index 0 is treated as the primary item by getPrimaryEmail and
     * sendBookingPackageRequest.
     */
    private ArrayList<ShoppingCartObject> mShoppingCartObjects = new ArrayList<ShoppingCartObject>();
    private Context context;
    private static final String CURRENCY = "CURRENCY";
    private static final String CURRENCY_VALUE = "AED";
    private static final String AMOUNT = "AMOUNT";
    private static final String PSPID = "PSPID";
    private static final String PSPID_VALUE = "YOUR_PSPID";
    private static final String ORDERID = "ORDERID";
    private static final String ORDERID_VALUE = "RTTM_";
    private static final String SHASIGN = "SHASIGN";
    private static final String ACCEPTURL = "ACCEPTURL";
    private static final String AMPERSAND = "&";
    /**
     * Passphrase that sendAliasRequest appends after each NAME=value pair in the string it hashes;
     * it is not placed in the query string that is sent.
     */
    private static final String SHA_KEY = "YOUR_SHA_PASSPHRASE";
    private static final String EQUAL = "=";
    private static final String ACCEPTURL_VALUE = "www.tours.example";
    private static final String EXCEPTIONURL = "EXCEPTIONURL";
    private static final String EXCEPTIONURL_VALUE = "www.tours.example";
    private static final String CARDNO = "CARDNO";
    private static final String CARDNO_VALUE = "4111111111111111";
    private static final String CN = "CN";
    private static final String CN_VALUE = "TEST";
    private static final String CVC = "CVC";
    private static final String CVC_VALUE = "123";
    private static final String ED = "ED";
    private static final String ECOM_CARDINFO_EXPDATE_MONTH = "ECOM_CARDINFO_EXPDATE_MONTH";
    private static final String ECOM_CARDINFO_EXPDATE_MONTH_VALUE = "05";
    private static final String ECOM_CARDINFO_EXPDATE_YEAR = "ECOM_CARDINFO_EXPDATE_YEAR";
    private static final String ECOM_CARDINFO_EXPDATE_YEAR_VALUE = "2017";
    private static final String OPERATION = "OPERATION";
    private static final String OPERATION_VALUE = "SAL";
    private static final String BaseCurrencyAmount = "250";
    private static final String Country = "India";
    private static final String CreditCardCharges = "0";
    private static final String CurrencyId = CURRENCY_VALUE;
    private static final String ConversionFactor = "1";
    private static final String PaymentMethod = "Credit Card";
    private static final String PaymentStatus = "1";
    private static final String BookedBy = "Guest";
    private static final String Message = "non_refundable_diloug Booking";
    private static final String Type = "Tour";
    private static final String AgentId = "345";
    private static final String ReconfirmBooking = "0";
    private static final String CREDIT_CARD = "5399999999999999";
    private static final String Mobile = "00000000000";
    private static final String IsLead = "1";
    /**
     * Holds a single listener, so registering a new one replaces the old one instead of adding to
     * a list.
     */
    private SaveShoppingCartResponseListener mSaveShoppingCartResponseListener;
    private ShoppingCartResponseObject mShoppingCartResponseObject;
    private ShoppingCartResponsePackageObject mShoppingCartResponsePackageObject;
    private PaymentInfoObject mPaymentInfoObject;
    /**
     * Event listener lists; the matching register method skips any listener already present, so
     * each one is notified at most once per callback.
     */
    private ArrayList<ActivityFinishListener> mActivityFinishListeners = new ArrayList<ActivityFinishListener>();
    private ArrayList<ActivityClearShoppingCartListener> mClearShoppingCartListener = new ArrayList<ActivityClearShoppingCartListener>();
    private ArrayList<ShoppingCartCountListener> mShoppingCartCountListener = new ArrayList<ShoppingCartCountListener>();
    private ArrayList<ActivityCheckoutFinishListener> mActivityCheckoutFinishListener = new ArrayList<ActivityCheckoutFinishListener>();
    private ArrayList<ClearPreviousActivities> mClearPreviousActivities = new ArrayList<ClearPreviousActivities>();
    public static int isUserAllowd = 0;
    public static boolean isUserAllowedToAll;
    public static boolean isUserApplied = false;
    public int appliedIndex;
    int value = -1;

    /**
     * The null check creates the instance on the first call only, and later calls return that same
     * object.
     */
    public static ShoppingCartManager getInstance() {

        if (mInstance == null) {

            mInstance = new ShoppingCartManager();
        }
        return mInstance;
    }

    /**
     * A single item held apart from mShoppingCartObjects; setting it does not add it to the cart
     * list.
     */
    private ShoppingCartObject currentShoppinCartObject;

    private ShoppingCartManager() {

    }

    /**
     * contains() compares with equals, so registering the same listener twice leaves one entry.
     */
    public void registerListener(ActivityFinishListener pActivityFinishListener) {

        if (!mActivityFinishListeners.contains(pActivityFinishListener)) {

            mActivityFinishListeners.add(pActivityFinishListener);
        }
    }

    /**
     * ArrayList.remove returns false and changes nothing when the listener was never registered,
     * so extra deregistration is harmless.
     */
    public void deRegisterListener(ActivityFinishListener pActivityFinishListener) {

        mActivityFinishListeners.remove(pActivityFinishListener);
    }

    public void registerShoppingCartCountListener(ShoppingCartCountListener pShoppingCartCountListener) {

        if (!mShoppingCartCountListener.contains(pShoppingCartCountListener)) {

            mShoppingCartCountListener.add(pShoppingCartCountListener);
        }
    }

    public void deRegisterShoppingCartCountListener(ShoppingCartCountListener pShoppingCartCountListener) {

        mShoppingCartCountListener.remove(pShoppingCartCountListener);
    }

    public void registerClearShoppingCartListener(ActivityClearShoppingCartListener pActivityClearShoppingCartListener) {

        if (!mClearShoppingCartListener.contains(pActivityClearShoppingCartListener)) {

            mClearShoppingCartListener.add(pActivityClearShoppingCartListener);
        }
    }

    public void registerCheckoutClearShoppingCartListener(ActivityCheckoutFinishListener pActivityCheckoutFinishListener) {

        if (!mActivityCheckoutFinishListener.contains(pActivityCheckoutFinishListener)) {
            mActivityCheckoutFinishListener.add(pActivityCheckoutFinishListener);
        }
    }

    /**
     * Overload of deRegisterListener; Java picks it over the ActivityFinishListener version by the
     * argument's static type.
     */
    public void deRegisterListener(ActivityClearShoppingCartListener pActivityClearShoppingCartListener) {

        mClearShoppingCartListener.remove(pActivityClearShoppingCartListener);
    }

    public void deRegisterCheckoutListener(ActivityCheckoutFinishListener pActivityCheckoutFinishListener) {
        mActivityCheckoutFinishListener.remove(pActivityCheckoutFinishListener);
    }

    public void registerClearActivitiesListener(ClearPreviousActivities pClearPreviousActivities) {

        if (!mClearPreviousActivities.contains(pClearPreviousActivities)) {

            mClearPreviousActivities.add(pClearPreviousActivities);
        }
    }

    public void deRegisterClearActivityListenerListener(ClearPreviousActivities pClearPreviousActivities) {

        mClearPreviousActivities.remove(pClearPreviousActivities);
    }

    /**
     * Notifies listeners in registration order; a listener must not register or deregister on this
     * list inside onClearListener, because the for-each iterator would then throw
     * ConcurrentModificationException.
     */
    public void clearActivity() {

        for (ClearPreviousActivities clearPreviousActivities : mClearPreviousActivities) {

            clearPreviousActivities.onClearListener();
        }
    }

    /**
     * Adds this manager to NetworkManager so that save-cart replies reach
     * onNetworkResponseReceived, and stores the listener that those replies are forwarded to.
     */
    public void registerShoppingCartListener(SaveShoppingCartResponseListener pSaveShoppingCartResponseListener) {

        NetworkManager.getInstance().registerListener(this);
        mSaveShoppingCartResponseListener = pSaveShoppingCartResponseListener;
    }

    /**
     * After this, replies are no longer routed here, and any that are already in flight are
     * dropped by the null-listener guard in onNetworkResponseReceived.
     */
    public void deregisterShoppingCartListener() {

        NetworkManager.getInstance().deRegisterListener(this);
        mSaveShoppingCartResponseListener = null;
    }

    /**
     * Same iteration rule as clearActivity: listeners must not change mActivityFinishListeners
     * while being called.
     */
    public void sendCallBack() {

        for (ActivityFinishListener activityFinishListener : mActivityFinishListeners) {

            activityFinishListener.onActivityFinish();
        }
    }

    /**
     * Only signals that the count may have changed; listeners read the list themselves, for
     * example through getShoppingCartList().size().
     */
    public void ShoppingCartCountCallBack() {

        for (ShoppingCartCountListener shoppingCartCountListener : mShoppingCartCountListener) {

            shoppingCartCountListener.onShoppingCartCountListener();
        }
    }

    /**
     * Only sends the event; it does not empty the cart, which is done by clearShoppingCartList.
     */
    public void sendClearShoppingCartCallBack() {

        for (ActivityClearShoppingCartListener activityClearShoppingCartListener : mClearShoppingCartListener) {

            activityClearShoppingCartListener.onClearShoppingCartListener();
        }
    }

    /**
     * Notifies checkout listeners in registration order without touching cart contents.
     */
    public void sendCheckoutClearShoppingCartCallBack() {
        for (ActivityCheckoutFinishListener activityCheckoutFinishListener : mActivityCheckoutFinishListener) {
            activityCheckoutFinishListener.onActivityCheckoutFinishListener();
        }
    }

    /**
     * Duplicates are allowed and appended at the end; the null check re-creates the list if it was
     * ever left null.
     */
    public void addShoppingCartObject(ShoppingCartObject pShoppingCartObject) {

        if (mShoppingCartObjects == null) {

            mShoppingCartObjects = new ArrayList<ShoppingCartObject>();
        }
        mShoppingCartObjects.add(pShoppingCartObject);
    }

    /**
     * Removes only the first element equal to the argument; it does nothing if no element matches.
     */
    public void removeShoppingCart(ShoppingCartObject pShoppingCartObject) {

        mShoppingCartObjects.remove(pShoppingCartObject);
    }


    /**
     * Returns the live list, not a copy, so callers that add or remove through it change the cart
     * itself.
     */
    public ArrayList<ShoppingCartObject> getShoppingCartList() {

        if (mShoppingCartObjects == null) {

            mShoppingCartObjects = new ArrayList<ShoppingCartObject>();
        }
        return mShoppingCartObjects;
    }

    /**
     * Sums getVisaPrice of every item whatever its type; an empty cart gives "0.0". The total is
     * returned through Double.toString, for example items 20 and 30.5 give "50.5".
     */
    public String calculateVisaPrice() {

        double total = 0.0;

        for (int iter = 0; iter < mShoppingCartObjects.size(); iter++) {

            double itemPrice = Double.valueOf(mShoppingCartObjects.get(iter).getVisaPrice());
            total += itemPrice;
        }

        return Double.toString(total);
    }

    /**
     * Sums getTotalPrice of every item whatever its type; for example 100 and 250 give "350.0".
     */
    public String calculateTourPriceTotal() {

        double total = 0.0;

        for (int iter = 0; iter < mShoppingCartObjects.size(); iter++) {

            double itemPrice = Double.valueOf(mShoppingCartObjects.get(iter).getTotalPrice());
            total += itemPrice;
        }

        return Double.toString(total);
    }

    /**
     * Takes the email of the first cart item only and returns an empty string when the cart is
     * empty.
     */
    public String getPrimaryEmail() {

        if (mShoppingCartObjects.size() != 0)
            return mShoppingCartObjects.get(0).getPersonObject().getEmail().toString();
        else
            return "";
    }

   public void sendOrderRequest() {

    }

    public void sendPaymentRequest() {

    }

    public void sendSALRequest() {

    }

    /**
     * Hashes the UTF-8 bytes with SHA-1 and returns 40 lowercase hex characters (20 digest bytes,
     * two characters each). If the algorithm or encoding is unavailable, the exception is printed
     * and the unhashed input is returned.
     */
    private String generateSHA(String stringToNeedEncrypt) {

        // Falls back to the input itself when hashing fails
        String sha_Key = stringToNeedEncrypt;

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            // Fixing UTF-8 keeps the hash independent of the device's default charset.
            byte[] buffer = stringToNeedEncrypt.getBytes("UTF-8");
            md.update(buffer);
            byte[] digest = md.digest();

            String hexStr = "";

            hexStr = convertToHex(digest);

            sha_Key = hexStr;


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.i(TAG, sha_Key);

        return sha_Key;
    }

    /**
     * nextInt(10000) gives a value from 0 to 9999 inclusive, so ids are neither unique nor of
     * fixed width.
     */
    private int getRandomId() {


        Random randomGenerator = new Random();

        int randomInt = randomGenerator.nextInt(10000);
        int orderID = randomGenerator.nextInt(10000);

        return orderID;
    }

    /**
     * Builds an ampersand-joined NAME=value query string with the parameters in alphabetical
     * order. It then appends SHASIGN, a hash of the same pairs with each pair followed by SHA_KEY.
     * The result is posted to the alias payment URL.
     */
    public void sendAliasRequest() {

        String STRING = ACCEPTURL + EQUAL + ACCEPTURL_VALUE + AMPERSAND
                + CARDNO + EQUAL + CARDNO_VALUE + AMPERSAND
                + CN + EQUAL + CN_VALUE + AMPERSAND
                + CVC + EQUAL + CVC_VALUE + AMPERSAND
                + ECOM_CARDINFO_EXPDATE_MONTH + EQUAL + ECOM_CARDINFO_EXPDATE_MONTH_VALUE + AMPERSAND
                + ECOM_CARDINFO_EXPDATE_YEAR + EQUAL + ECOM_CARDINFO_EXPDATE_YEAR_VALUE + AMPERSAND
                + PSPID + EQUAL + PSPID_VALUE;

        // Uses the same pairs in the same order as the query string, but with SHA_KEY after every
        // pair instead of "&", including after the last one. Any reordering or added parameter
        // must be made in both strings, or the signature will not match the parameters.
        String StringToNeedEncrypt = ACCEPTURL + EQUAL + ACCEPTURL_VALUE
                + SHA_KEY

                + CARDNO + EQUAL + CARDNO_VALUE + SHA_KEY
                + CN + EQUAL + CN_VALUE + SHA_KEY
                + CVC + EQUAL + CVC_VALUE + SHA_KEY
                + ECOM_CARDINFO_EXPDATE_MONTH + EQUAL + ECOM_CARDINFO_EXPDATE_MONTH_VALUE + SHA_KEY
                + ECOM_CARDINFO_EXPDATE_YEAR + EQUAL + ECOM_CARDINFO_EXPDATE_YEAR_VALUE
                + SHA_KEY
                + PSPID + EQUAL + PSPID_VALUE
                + SHA_KEY;

        // SHASIGN is added last and is not part of the hashed text.
        STRING = STRING + AMPERSAND + SHASIGN + EQUAL + generateSHA(StringToNeedEncrypt);

        NetworkManager pNetworkManager = NetworkManager.getInstance();
        // The reply comes back through NetworkManager's listener mechanism, not through a return
        // value.
        pNetworkManager.sendPaymentRequest(pNetworkManager.getAliasPaymentUrl(), STRING);

    }


    /**
     * Writes each byte as two lowercase hex digits, high nibble first. For example, byte 0xAF (-81
     * as a Java byte) gives 10 then 15, that is "af", and byte 0x05 gives "05", so leading zeros
     * are kept.
     */
    private String convertToHex(byte[] data) {

        StringBuilder buf = new StringBuilder();
        for (byte b : data) {

            // b widens to a sign-extended int before >>> 4, so the & 0x0F is what keeps only the
            // high nibble; without it, -81 would give a large value.
            int halfByte = (b >>> 4) & 0x0F;
            int twoHalf = 0;
            // The do-while body runs exactly twice: twoHalf++ < 1 is true when twoHalf is 0 and
            // false when it is 1. The first pass emits the high nibble and the second pass emits
            // the low nibble set at the end of the first.
            do {
                buf.append((0 <= halfByte) && (halfByte <= 9) ? (char) ('0' + halfByte) : (char) ('a' + (halfByte - 10)));
                halfByte = b & 0x0F;
            } while (twoHalf++ < 1);
        }
        return buf.toString();
    }

    /**
     * clear() also empties any list reference a caller got earlier from getShoppingCartList, and
     * then a new list replaces it, so those old references no longer track the cart.
     */
    public void clearShoppingCartList() {

        if (mShoppingCartObjects != null)
            mShoppingCartObjects.clear();
        mShoppingCartObjects = new ArrayList<>();
    }

    /**
     * Parses the reply with Gson into the object type that matches the request type and stores it
     * for the getters. It then signals received or failed to the single registered listener. Other
     * request types are logged and ignored.
     */
    @Override
    public void onNetworkResponseReceived(String pResponse, NetworkManager.RequestType pRequestType) {

        // Without a registered listener the reply is discarded before logging or parsing, so the
        // stored response objects keep their previous values.
        if (mSaveShoppingCartResponseListener == null)
            return;
        Gson response = new Gson();
        Log.i(TAG, pResponse);

        if (pRequestType == NetworkManager.RequestType.SAVE_SHOPPING_CART) {

            // Gson returns null for an empty body, which is reported as a failure; malformed JSON
            // throws JsonSyntaxException and is not caught here.
            mShoppingCartResponseObject = response.fromJson(pResponse, ShoppingCartResponseObject.class);

            if (mShoppingCartResponseObject != null) {
                mSaveShoppingCartResponseListener.onShoppingCartResponseReceived();
            } else {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed();
            }
        } else if (pRequestType == NetworkManager.RequestType.SAVE_SHOPPING_CART_PACKAGE) {
            // Package replies are stored separately from plain cart replies, so each getter
            // returns the last reply of its own type.
            mShoppingCartResponsePackageObject = response.fromJson(pResponse, ShoppingCartResponsePackageObject.class);
            if (mShoppingCartResponsePackageObject != null) {
                mSaveShoppingCartResponseListener.onShoppingCartResponseReceived();
            } else {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed();
            }
        }
    }

    /**
     * Null until a SAVE_SHOPPING_CART reply has been parsed while a listener was registered.
     */
    public ShoppingCartResponseObject getShoppingCartResponseObject() {

        return mShoppingCartResponseObject;
    }

    /**
     * Null until a SAVE_SHOPPING_CART_PACKAGE reply has been parsed while a listener was
     * registered.
     */
    public ShoppingCartResponsePackageObject getShoppingCartResponsePackageObject() {

        return mShoppingCartResponsePackageObject;
    }

    public PaymentInfoObject getPaymentInfoObject() {

        return mPaymentInfoObject;
    }

    public void setPaymentInfoObject(PaymentInfoObject pPaymentInfoObject) {

        mPaymentInfoObject = pPaymentInfoObject;
    }

    /**
     * Shows only the last four characters, for example card number "4000123412341234" gives "Card
     * No - 1234". Math.max keeps short numbers whole, so "12" gives "Card No - 12".
     */
    public String getPaymentInfoDetail() {

        if (mPaymentInfoObject != null) {
            String cardNo = mPaymentInfoObject.getCardNo();
            return "Card No - " + cardNo.substring(Math.max(0, cardNo.length() - 4));
        }

        return "";
    }

    /**
     * After this, getPaymentInfoDetail returns "" and sendBookingPackageRequest cannot read card
     * data.
     */
    public void clearPaymentInfoObject() {

        mPaymentInfoObject = null;
    }

    public void sendBookingRequest(String customerID) {

    }

    /**
     * Builds the package booking request as an envelope of Token, APIName and Payload. The payload
     * carries package details, ids, payment fields and counts, plus arrays of passengers,
     * packages, hotels, tours, cancellation and agent-wise rates. The request is sent as a
     * SAVE_SHOPPING_CART_PACKAGE request. Preconditions: payment info set, at least one cart item
     * and one room entry, and the custom hotel and tour selection loaded.
     */
    public void sendBookingPackageRequest(String bookingID, Context pContext) {
        JSONObject mainRequest = new JSONObject();
        try {
            // Token and feature flags come from Pref through pContext, while the package values
            // are read through PackagePref.
            mainRequest.put("Token", Pref.getInstance(pContext).getToken());
            mainRequest.put("APIName", "SavePackageShopCartItemB2B");
            JSONObject payloadObject = new JSONObject();
            payloadObject.put("PackageId", PackagePref.getInstance(context).getPACKAGE_ID());

            // Currency code and exchange factor come from the shared currency manager at the time
            // of sending; the factor is sent as a string.
            payloadObject.put("LocalCurrency", RaynaCurrencyManager.getInstance().currentCurrency);
            payloadObject.put("LocalCurrencyFactor", "" + RaynaCurrencyManager.getInstance().currentCurrencyExchangeValue);

            // When the stored key URL is not the B2B value, the guest id comes from the app's
            // saved user id; otherwise the agent id of the first home entry is used.
            if (!Pref.getInstance(pContext).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                payloadObject.put("GuestUserId", "" + new AppPreference(RaynaController.getInstance().getApplicationContext()).getUserId());
            } else {
                payloadObject.put("GuestUserId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            }


            payloadObject.put("AgentId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());


            payloadObject.put("PaymentType", "1");
            payloadObject.put("InCancellation", "1");
            payloadObject.put("CreditCardCharges", "0.00");
            // The booking id supplied by the caller fills both TransactionId and PayId.
            payloadObject.put("TransactionId", bookingID);
            payloadObject.put("PayId", bookingID);
            // getPaymentInfoObject must be non-null here; otherwise a NullPointerException
            // escapes, because only JSONException is caught.
            payloadObject.put("CardType", getInstance().getPaymentInfoObject().getCardType());
            payloadObject.put("PaymentComesFrom", getInstance().getPaymentInfoObject().getCardNo());

            // Adult and child counts come from the first room only, even when several rooms are
            // stored.
            payloadObject.put("Adult", "" + ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getNoofAdults());
            payloadObject.put("Child", "" + ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getNoofChild());


            payloadObject.put("TravelDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(context).getTRAVEL_DATE()));
            payloadObject.put("ShoppingTransNo", "");
            payloadObject.put("TotalAmount", PackagePref.getInstance(context).getTOTAL_AMOUNT());
            // The pattern gives slash-separated year, month, day, hour and minute in the device's
            // default time zone, with no seconds.
            String today = new SimpleDateFormat("yyyy/MM/dd/HH/mm").format(Calendar.getInstance().getTime());
            payloadObject.put("BookDate", today + "");

            // Same key URL test as above: it sets IsB2B to "false" or "true" and picks the
            // matching site url; AgentMarkUp is "0" in both cases.
            if (!Pref.getInstance(pContext).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                payloadObject.put("AgentMarkUp", "0");
                payloadObject.put("IsB2B", "false");
                payloadObject.put("url", "non_refundable_diloug.tours.example");

            } else {

                payloadObject.put("AgentMarkUp", "0");
                payloadObject.put("IsB2B", "true");
                payloadObject.put("url", "testing.b2b.example");
            }


            // Only one passenger is sent, built from the first cart item's person details and
            // marked Lead "1"; an empty cart makes get(0) throw IndexOutOfBoundsException.
            JSONArray jsonArrayPassenger = new JSONArray();
            ArrayList<ShoppingCartObject> shoppingCartObjectList = ShoppingCartManager.getInstance().getShoppingCartList();
            JSONObject jsonPassenger = new JSONObject();
            jsonPassenger.put("UserCartId", "1");
            jsonPassenger.put("ServiceType", PackagePref.getInstance(context).getPACKAGE_NAME());
            jsonPassenger.put("FirstName", shoppingCartObjectList.get(0).getPersonDetails().getFirstName());
            jsonPassenger.put("LastName", shoppingCartObjectList.get(0).getPersonDetails().getLastName());
            jsonPassenger.put("Pickup", shoppingCartObjectList.get(0).getPersonDetails().getPickUpPoint());
            jsonPassenger.put("Passport", "");
            jsonPassenger.put("Photo", "");
            jsonPassenger.put("Lead", "1");
            jsonPassenger.put("Email", shoppingCartObjectList.get(0).getPersonDetails().getEmail());
            jsonPassenger.put("Mobile", shoppingCartObjectList.get(0).getPersonDetails().getMobile());
            jsonPassenger.put("Nationality", PackagePref.getInstance(pContext).getPackaeNationality());
            jsonPassenger.put("Message", shoppingCartObjectList.get(0).getPersonDetails().getRemark());
            jsonPassenger.put("Prefix", "");
            jsonPassenger.put("Gender", "");
            // BirthDate is filled with the package travel date, in the same format as TravelDate.
            jsonPassenger.put("BirthDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(context).getTRAVEL_DATE()));
            jsonPassenger.put("RoomNo", "1");
            jsonPassenger.put("RoomType", "1");
            jsonPassenger.put("PaxType", "1");
            jsonPassenger.put("ChildAge", "1");
            jsonPassenger.put("IsCombo", "0");
            jsonArrayPassenger.put(0, jsonPassenger);

            //For package

            JSONArray packageData = new JSONArray();
            // Exactly one package entry is sent, with PriceWithoutDiscount and TotalPrice both set
            // to the stored total amount and Discount "0".
            JSONObject packagePayload = new JSONObject();
            packagePayload.put("PackageId", PackagePref.getInstance(context).getPACKAGE_ID());
            packagePayload.put("PackageName", PackagePref.getInstance(context).getPACKAGE_NAME());
            packagePayload.put("NoOfNights", PackagePref.getInstance(context).getNO_NIGHTS());
            packagePayload.put("Discount", "0");
            packagePayload.put("PriceWithoutDiscount", PackagePref.getInstance(context).getTOTAL_AMOUNT());
            packagePayload.put("TotalPrice", PackagePref.getInstance(context).getTOTAL_AMOUNT());
            packagePayload.put("CountryId", PackagePref.getInstance(context).getCOUNTRY_ID());
            packageData.put(0, packagePayload);


            //For custom objects

            JSONArray hotelData = new JSONArray();


            // One hotel object per selection entry, all sharing the package's night count, the
            // travel and end dates, and the package totals for adults, children and rooms.
            for (int iter = 0; iter < ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size(); iter++) {

                JSONObject hotelPayload = new JSONObject();
                hotelPayload.put("HotelId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getHotelId());
                hotelPayload.put("RoomTypeId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getRoomTypeId());
                hotelPayload.put("MealId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getMealId());
                hotelPayload.put("HotelMapId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getHotelMapId());
                hotelPayload.put("NoofNights", PackagePref.getInstance(context).getNO_NIGHTS());
                hotelPayload.put("Price", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getPrice());
                hotelPayload.put("ExtraBedPrice", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getExtraBedPrice());
                hotelPayload.put("IsExtraBed", "0");
                hotelPayload.put("NoofRooms", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getNoofUnit());

                hotelPayload.put("FromDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(context).getTRAVEL_DATE()));
                hotelPayload.put("ToDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(context).getEND_DATE()));
                hotelPayload.put("HotelName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getHotelName());
                hotelPayload.put("RoomTypeName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getRoomType());
                hotelPayload.put("MealName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getMealType());
                hotelPayload.put("Descritpion", "Hotel");
                hotelPayload.put("Adult", PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
                hotelPayload.put("Child", PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
                hotelPayload.put("RoomNo", PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS());
                hotelPayload.put("CityName", PackagePref.getInstance(context).getPACKAE_CITY_NAME());

                // put(iter, ...) places each hotel at its own index, so the array order matches
                // the selection order.
                hotelData.put(iter, hotelPayload);
            }

            JSONArray tourData = new JSONArray();


            // Tours from every selection entry are flattened into one array; entries with no tours
            // add nothing.
            for (int iter = 0; iter < ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size(); iter++) {

                for (int iter1 = 0; iter1 < ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getLstTour().size(); iter1++) {
                    JSONObject tourPayload = new JSONObject();
                    tourPayload.put("TourId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getLstTour().get(iter1).getTourId() + "");

                    tourPayload.put("TourOptionId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getLstTour().get(iter1).getTourOptionId());
                    tourPayload.put("TransferId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getLstTour().get(iter1).getTransferId());
                    tourPayload.put("UniqueId", "4");
                    tourPayload.put("AdultPrice", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getLstTour().get(iter1).getAdultPrice());
                    tourPayload.put("ChildPrice", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getLstTour().get(iter1).getChildPrice());
                    tourPayload.put("TourDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(context).getTRAVEL_DATE()));
                    tourPayload.put("Adult", PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
                    tourPayload.put("Child", PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
                    tourPayload.put("TourName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getLstTour().get(iter1).getTourName());
                    tourPayload.put("TourOptionName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getLstTour().get(iter1).getTourOption());
                    tourPayload.put("TransferName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(iter).getLstTour().get(iter1).getTransfer());
                    tourPayload.put("Description", "Tour");

                    // put without an index appends, because the running position across nested
                    // loops is not tracked.
                    tourData.put(tourPayload);

                }
            }

            // A single cancellation window from the travel date to the end date with charges fixed
            // at "100".
            JSONArray cancellationData = new JSONArray();
            JSONObject cancellationPayload = new JSONObject();
            cancellationPayload.put("FromDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(context).getTRAVEL_DATE()));
            cancellationPayload.put("ToDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(context).getEND_DATE()));
            cancellationPayload.put("Charges", "100");
            cancellationData.put(0, cancellationPayload);

            JSONArray agentWiseRate = new JSONArray();
            JSONObject agentWisePayload = new JSONObject();

            String userType = Pref.getInstance(context).getKeyUrl();
            // parseDouble throws NumberFormatException if the stored total is not numeric and
            // NullPointerException if it is null; neither is caught here.
            Double totalAmount = Double.parseDouble(PackagePref.getInstance(context).getTOTAL_AMOUNT());

            // In B2B mode the rate block depends on the logged-in user type. Any type other than
            // Agent, SubUser or SubAgent leaves agentWisePayload empty, and it is still sent.
            if (userType.equalsIgnoreCase("raynab2b")) {

                if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent") || ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {

                    Double ourSellAmount = totalAmount;
                    // Markups are percentages taken off the total. For example, total 1000 with
                    // agent markup 10 gives agentBuy 900, and company markup 5 then gives ourBuy
                    // 900 - 45 = 855. The result is CompanyBuying 855 (formatted), CompanySelling
                    // 900, AgentSelling 1000 and AgentBuying 900.
                    Double agentBuyAmount = totalAmount - ((totalAmount / 100.0) * TourModel.getInstance().getAgentMarkup());
                    Double ourBuyAmount = agentBuyAmount - ((agentBuyAmount / 100.0) * Double.parseDouble(PackagePref.getInstance(context).getCOMPANY_MARKUP()));
                    agentWisePayload.put("CompanyBuyingPrice", "" + RaynaUtils.displayCurrency(ourBuyAmount));
                    agentWisePayload.put("CompanySellingPrice", "" + agentBuyAmount);
                    agentWisePayload.put("AgentSellingPrice", "" + ourSellAmount);
                    agentWisePayload.put("AgentBuyingPrice", "" + agentBuyAmount);
                    agentWisePayload.put("SubAgentSellingPrice", "0");
                    agentWisePayload.put("SubagentBuyingPrice", "0");

                } else if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {

                    // Prices come from the last selection entry; an empty selection makes
                    // lastIndex -1 and get throws IndexOutOfBoundsException.
                    int lastIndex = ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size() - 1;
                    agentWisePayload.put("CompanyBuyingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(lastIndex).getCompanyBuyingPrice());
                    agentWisePayload.put("CompanySellingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(lastIndex).getCompanySellingPrice());
                    agentWisePayload.put("AgentSellingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(lastIndex).getAgentSellingPrice());
                    agentWisePayload.put("AgentBuyingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(lastIndex).getAgentBuyingPrice());
                    agentWisePayload.put("SubAgentSellingPrice", "" + RaynaUtils.displayCurrency(totalAmount));
                    agentWisePayload.put("SubagentBuyingPrice", "" + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(lastIndex).getSubAgentBuyingPice());
                }

            } else {


                // Outside B2B only the company markup applies. For example, total 1000 with markup
                // 5 gives CompanyBuying 950, and the other three company and agent prices are
                // 1000. Here they are put as numbers, while the B2B branches put strings.
                agentWisePayload.put("CompanyBuyingPrice", RaynaUtils.displayCurrency(totalAmount - ((totalAmount / 100.0) * Double.parseDouble(PackagePref.getInstance(context).getCOMPANY_MARKUP()))));
                agentWisePayload.put("CompanySellingPrice", totalAmount);
                agentWisePayload.put("AgentSellingPrice", totalAmount);
                agentWisePayload.put("AgentBuyingPrice", totalAmount);
                agentWisePayload.put("SubAgentSellingPrice", "0");
                agentWisePayload.put("SubagentBuyingPrice", "0");
            }


            agentWiseRate.put(0, agentWisePayload);

            payloadObject.put("Passengers", jsonArrayPassenger);
            payloadObject.put("Packages", packageData);
            payloadObject.put("HotelData", hotelData);
            payloadObject.put("TourData", tourData);
            payloadObject.put("CancellationData", cancellationData);
            payloadObject.put("AgentWiseRateData", agentWiseRate);

            Log.d(TAG, "TourData:" + tourData);
            Log.d(TAG, "CancellationData:" + cancellationData);
            Log.d(TAG, "AgentWiseRateData:" + agentWiseRate);

            mainRequest.put("Payload", payloadObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is tagged SAVE_SHOPPING_CART_PACKAGE, so it is parsed in
        // onNetworkResponseReceived only if registerShoppingCartListener was called first.
        NetworkManager.getInstance().sendJsonObjectRequest(RaynaController.getInstance().getApplicationContext(), 1,
                NetworkManager.getInstance().getAllPackages(), mainRequest,
                NetworkManager.RequestType.SAVE_SHOPPING_CART_PACKAGE);
    }

    /**
     * Returns whatever was last set, or null if nothing was.
     */
    public ShoppingCartObject getCurrentShoppinCartObject() {

        return currentShoppinCartObject;
    }

    public void setCurrentShoppinCartObject(ShoppingCartObject currentShoppinCartObject) {

        this.currentShoppinCartObject = currentShoppinCartObject;
    }

    /**
     * Adds the two totals by parsing their strings back into Doubles. For example, one item with
     * total 100 and visa 20 gives "120.0", whatever its item type.
     */
    public String getTotalPrice() {

        Double tourPrice = Double.valueOf(ShoppingCartManager.getInstance().calculateTourPriceTotal());
        Double visaPrice = Double.valueOf(ShoppingCartManager.getInstance().calculateVisaPrice());
        Double totalPrice = tourPrice + visaPrice;

        return String.valueOf(totalPrice);
    }

    /**
     * Unlike getTotalPrice, counts the tour price only for items of type 1 and the visa price only
     * for type 2. So an item of type 1 with total 100 and visa 20 adds 100, and items of any other
     * type add nothing.
     */
    public String getFinalCalculatedPrice() {
        double finalCalculatedTourPrice = 0.0;
        double finalCalculatedVisaPrice = 0.0;


        ArrayList<ShoppingCartObject> shoppingCartObjectSArrayList = ShoppingCartManager.getInstance().getShoppingCartList();
        // getShoppingCartList re-creates a null list, so this check is always true and an empty
        // cart returns "0.0".
        if (shoppingCartObjectSArrayList != null) {
            for (int i = 0; i < ShoppingCartManager.getInstance().getShoppingCartList().size(); i++) {

                if (ShoppingCartManager.getInstance().getShoppingCartList().get(i).getItemType() == 1) {
                    finalCalculatedTourPrice = finalCalculatedTourPrice + ShoppingCartManager.getInstance().getShoppingCartList().get(i).getTotalPrice();

                }
                if (ShoppingCartManager.getInstance().getShoppingCartList().get(i).getItemType() == 2) {

                    finalCalculatedVisaPrice = finalCalculatedVisaPrice + ShoppingCartManager.getInstance().getShoppingCartList().get(i).getVisaPrice();
                }
            }


        }

        return String.valueOf(finalCalculatedTourPrice + finalCalculatedVisaPrice);
    }


    /**
     * Only the two save-cart request types are forwarded as failures, and only while a listener is
     * registered; other request types are ignored.
     */
    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType pRequestType) {
        if (pRequestType == NetworkManager.RequestType.SAVE_SHOPPING_CART || pRequestType == NetworkManager.RequestType.SAVE_SHOPPING_CART_PACKAGE) {
            if (mSaveShoppingCartResponseListener != null) {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed();
            }
        }
    }
}
