/*
 * Runs a card or redirect payment inside a WebView, then saves the booking on the server. onCreate
 * picks the live or sandbox payment URL from a stored preference and loads it. When that exact URL
 * finishes loading, it registers WebAppInterface as "app" and calls the page's ProcessPayment
 * function through callJavaScript. The page reports the result through app.process, which acts
 * only while the payment host is shown. It then either passes the result to the checkout handler
 * or posts the genratePayLoad JSON, whose reply HandelerBookingResponse turns into the booking
 * detail screen. Cart, checkout and passenger data come from shared singletons, and totalPrice
 * carries the charged amount from callJavaScript to the reply handler.
 */
package com.alderio.android.checkout;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.booking.ActivityBookingDetail;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.hotel.model.ModelHotelData;
import com.alderio.android.passengerdetail.model.ModelPassengerDetail;
import com.alderio.android.passengerdetail.setters.LstPassenger;
import com.alderio.android.passengerdetail.setters.SetterHotelItem;
import com.alderio.android.passengerdetail.setters.SetterItem;
import com.alderio.android.passengerdetail.setters.SetterMainDetail;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.shoppingcart.ShoppingCartManager;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.shoppingcart.setters.HotelSearchlst;
import com.alderio.android.shoppingcart.setters.Room;
import com.alderio.android.shoppingcart.setters.RoomType;
import com.alderio.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.Home;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.holiday.shoppingcart.PaymentInfoObject;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that owns the payment WebView; it has no UI state of its own beyond the progress dialog,
 * the shown host and the charged amount.
 */
public class RaynaPaymentActivity extends AppCompatActivity {
    private static final String TAG = RaynaPaymentActivity.class.getSimpleName();
    private static final String AMOUNT = "150.0";
    private static final String DECLINE = "DECLINE";
    private static final String SUCCESS = "Success";
    /**
     * Read once when the activity is constructed; onCreate uses it to choose between the live and
     * sandbox URL resources.
     */
    boolean isLive = Pref.getInstance(this).getPaymentMode();
    private WebView webView;
    private ProgressBar progress;
    private String PAYMENT_URL;
    // The host of the page the web view shows: only the payment page's own host may report a payment.
    private volatile String shownHost;
    /**
     * Amount last sent to the payment page, surcharge included unless the method is an Indian
     * Payment; forwarded as the "total_price" extra after a successful save.
     */
    private double totalPrice = 0;
    private ProgressDialog mProgressDialogBooking;
    private boolean isTransactionCompleted;

    private static final DecimalFormat newFormat = new DecimalFormat("#.##");

    private static final String CREDIT_CARD_NO = "4111111111111111";
    private static final String EXP_MONTH = "05";
    private static final String EXP_YEAR = "17";
    private static final String CVC = "123";
    private static final String NAME_ON_CARD = "non_refundable_diloug";
    private static final String EMAIL = "tester@mail.example";
    private static final String TYPE = "Credit Card";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rayna_payment_layout);

        // Installs the app's uncaught-exception handler for every thread only when the controller
        // flag is on.
        if (RaynaController.isHandleException)
        {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }


        Log.d(NAME_ON_CARD, "payment mode live " + isLive);

        // The chosen string is also the one onPageFinished compares against, so the form is filled
        // only when the page loads at exactly this URL.
        if (isLive) {
            PAYMENT_URL = getResources().getString(R.string.urlPaymentLive);
        } else {
            PAYMENT_URL = getResources().getString(R.string.urlPaymentSandBox);
        }
        webView = (WebView) findViewById(R.id.webView);

        // JavaScript must be on both for the page's ProcessPayment function and for the
        // javascript: URL that callJavaScript loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearHistory();

        // The dialog is created here but not shown; moveToNextScreen shows it, and the booking
        // reply handler dismisses it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialogBooking = new ProgressDialog(RaynaPaymentActivity.this);
                mProgressDialogBooking.setCanceledOnTouchOutside(false);
                mProgressDialogBooking.setMessage("Please wait, while payment is getting processed");

            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(NAME_ON_CARD, "overriding url : " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated when each page starts and again when it finishes, so process compares
                // against the page currently on screen rather than the first one loaded.
                shownHost = Uri.parse(url).getHost();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                shownHost = Uri.parse(url).getHost();
                Log.d(NAME_ON_CARD, "onPageFinished, URL : " + url);
                // Exact string match: a redirect or a URL with an added query string does not
                // refill the form.
                if (url.equals(PAYMENT_URL)) {
                    Log.d(NAME_ON_CARD, "Calling java script..");
                    Log.d(NAME_ON_CARD, "total Agent Buing Price:" + ShoppingCartManger.getShoppingCartManager().getTotalAgetBuyingPrice());

                    // Exposes the bridge under the name "app"; the page calls app.process, which
                    // must keep that name.
                    webView.addJavascriptInterface(new WebAppInterface(RaynaPaymentActivity.this), "app");
                    PaymentInfoObject paymentInfoObject = ShoppingCartManager.getInstance().getPaymentInfoObject();
                    // Any method name containing "Credit" fills card fields from the stored
                    // payment info; a missing info object closes the screen. Every other method
                    // sends empty card fields with a redirect pay type. In both cases the amount
                    // is computed inside callJavaScript from the cart.
                    if(ModelCheckout.getInstance().getPaymentMethod().contains("Credit")) {
                        if (paymentInfoObject != null) {
                            callJavaScript(paymentInfoObject.getNameOnCard(), paymentInfoObject.getExpiryMonth(),
                                    paymentInfoObject.getExpiryYear(), paymentInfoObject.getCardNo(),
                                    paymentInfoObject.getCvcNo(), "0.0", "payfort",
                                    "card", ModelPassengerDetail.getInstance().getPrimaryEmailID(), "");
                        } else {
                            finish();
                        }
                    }else{
                        callJavaScript("","","","","","0.0","payu","redirect",ModelPassengerDetail.getInstance().getPrimaryEmailID(),"");
                    }
                }
            }
        });
        webView.loadUrl(PAYMENT_URL);
    }

    /**
     * Builds the amount and invokes the page's ProcessPayment with ten single-quoted arguments.
     * The amount is the cart's agent buying price plus the credit card surcharge percentage,
     * unless the method contains "Indian Payment". For example, a price of 200.0 and charges of
     * 2.5 give 5.0 surcharge and send "205.0"; with Indian Payment it sends "200.0". The amount
     * argument ignores the totalprice parameter.
     */
    private void callJavaScript(String strName, String month,
                                String year, String no, String cvc, String totalprice, String paymentGatewayName, String payType, String emailId, String strMobileNo) {
        Log.d(TAG, "Name : " + strName);
        Log.d(TAG, "Month : " + month);
        Log.d(TAG, "Year : " + year);
        Log.d(TAG, "Email : " + emailId);
        Log.d(TAG, "PayType : " + payType);
        Log.d(TAG, "PaymentGatewayName :" + paymentGatewayName);

        double strTotalPrice = ShoppingCartManger.getShoppingCartManager().getTotalAgetBuyingPrice();

        // Surcharge is a percentage of the cart total; with zero charges the total is the cart
        // price alone.
        double percentage = (ModelCheckout.getInstance().getCreditCardCharges() * strTotalPrice) / 100;

        String toatal = "";
        if(ModelCheckout.getInstance().getPaymentMethod().contains("Indian Payment"))
        {
            toatal = ""+strTotalPrice;
            // Stored so the booking reply handler can pass the charged amount to the detail
            // screen.
            totalPrice = strTotalPrice;
        }else
        {
            toatal = ""+(strTotalPrice+(percentage));
            totalPrice = (strTotalPrice+percentage);
        }

        Log.d(NAME_ON_CARD, "Amount : " + toatal);



        // Every string argument except the computed amount goes through escapeJs, so a name such
        // as O'Neil does not end the JavaScript literal early. A null argument becomes the text
        // null inside the quotes.
        webView.loadUrl("javascript:ProcessPayment('" + escapeJs(strName) + "','" + escapeJs(month) + "', '" +
                escapeJs(year) + "','" + escapeJs(no) + "','" + escapeJs(cvc) + "','" + toatal + "','" + escapeJs(paymentGatewayName) +
                "','" + escapeJs(payType) + "','" + escapeJs(emailId) + "','" + escapeJs(strMobileNo) + "')");
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // Null is passed through, and the caller's concatenation then writes the word null into
        // the script.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; a'b\ becomes a\'b\\.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow takes the same exit as the back button, and returning true marks
        // the item as handled.
        if (id == android.R.id.home) {
            finishPaymentActivity();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Serialises the booking request and posts it on a worker task. HandelerBookingResponse
     * receives the raw reply string in msg.obj. The payment id from the page is used as the
     * shopping transaction number.
     */
    private void saveOnlineBooking(String referenceID) {
        String payLoad = genratePayLoad(referenceID);
        Log.d(NAME_ON_CARD, "V1 Payload: " + payLoad);
        String strCommonApiLink = getResources().getString(R.string.commonApiDetail);
        ThreadGetResponsePost responsePost = new ThreadGetResponsePost(this, new HandelerBookingResponse(), strCommonApiLink, payLoad);
        responsePost.execute();
    }

    /**
     * Receives the booking-save reply and decides the next screen.
     */
    public class HandelerBookingResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first, so the "booking" dialog shown by moveToNextScreen disappears
            // whatever the outcome.
            if (mProgressDialogBooking != null) {
                mProgressDialogBooking.dismiss();
            }

            String strResponse = (String) msg.obj;
            Log.d(NAME_ON_CARD, "Response:" + strResponse);

            // A null reply only shows a toast; unlike the other failure paths, this activity stays
            // open.
            if (strResponse != null) {
                try {
                    JSONObject jsonObject = new JSONObject(strResponse);
                    // Status 1 means the booking was saved. The cart count and the tour, visa and
                    // hotel totals are reset, the booking detail opens with the returned
                    // ReferenceNo, and the hotel data is cleared. Any other status shows the
                    // server's Description and closes the screen.
                    if (jsonObject.getInt("Status") == 1) {
                        Pref.getInstance(RaynaPaymentActivity.this).setShoppingCartCount("0");
                        if (ShoppingCartManger.getShoppingCartManager() != null) {
                            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0.0);
                        }
                        ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0.0);
                        ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(0.0);
                        Intent intent = new Intent(RaynaPaymentActivity.this, ActivityBookingDetail.class);
                        intent.putExtra("REF", jsonObject.getString("ReferenceNo"));
                        intent.putExtra("isfromPayment", true);
                        intent.putExtra("total_price", totalPrice);
                        intent.putExtra("IS_FROM_MY_BOOKING", false);
                        startActivity(intent);

                        ModelHotelData.getInstance().setHotelData(null);

                        finish();
                    } else {
                        Toasty.error(RaynaPaymentActivity.this, jsonObject.getString("Description"), Toast.LENGTH_SHORT).show();
                        finish();

                    }
                } catch (JSONException e) {
                    Log.d(NAME_ON_CARD, "booking failed " + e.toString());
                    e.printStackTrace();
                    Toasty.error(RaynaPaymentActivity.this, "some problem in booking save", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toasty.error(RaynaPaymentActivity.this, "some problem in booking save", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Flattens each passenger-detail entry into LstPassenger rows and wraps them with agent, user,
     * currency, payment and hotel-search data in the common API envelope, returned as Gson JSON.
     * Item type 1 is a city tour, 2 a visa and 3 a hotel; entries of any other type add no
     * passenger rows.
     */
    private String genratePayLoad(String referenceID) {

        ArrayList<SetterMainDetail> list = ModelPassengerDetail.getInstance().getListSetterMainDetails();
        ArrayList<LstPassenger> lstPassengerArrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SetterMainDetail mainDetail = list.get(i);
            // A city tour contributes exactly one row, the lead, built from the first item only;
            // the item list must not be empty.
            if (mainDetail.getItemType() == 1) { //city tour

                LstPassenger lstPassenger = new LstPassenger();

                lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                lstPassenger.setServiceType("City Tour");
                lstPassenger.setFirstName(((SetterItem) mainDetail.getListSetterItems().get(0)).getFirstName().trim());
                lstPassenger.setLastName(((SetterItem) mainDetail.getListSetterItems().get(0)).getLastname().trim());
                lstPassenger.setAgentReferenceNo(ModelCheckout.getInstance().getAgentReferenceNo());
                lstPassenger.setLstPickup(mainDetail.getLstPickupList());
                lstPassenger.setLstOperationsDetailses(mainDetail.getLstOperationsDetails());
                lstPassenger.setPassport("");
                lstPassenger.setLead("1");
                lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                lstPassenger.setNationlity("");
                lstPassenger.setPaxType("adult");
                lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                lstPassenger.setPrefix(((SetterItem) mainDetail.getListSetterItems().get(0)).getPrefix());
                lstPassenger.setGender("");
                lstPassenger.setChildAge("0");
                // Combo tours are sent as "1", everything else as "0".
                if (mainDetail.isCombo()) {
                    lstPassenger.setIsCombo("1");
                } else {
                    lstPassenger.setIsCombo("0");
                }

                lstPassengerArrayList.add(lstPassenger);

            } else if (mainDetail.getItemType() == 2) { //visa
                ArrayList<SetterItem> itemArrayList = mainDetail.getListSetterItems();
                // Each visa applicant becomes a row; the first applicant of the entry is the lead.
                for (int j = 0; j < itemArrayList.size(); j++) {
                    LstPassenger lstPassenger = new LstPassenger();
                    lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                    lstPassenger.setServiceType("Visa");
                    lstPassenger.setFirstName(itemArrayList.get(j).getFirstName().trim());
                    lstPassenger.setLastName(itemArrayList.get(j).getLastname().trim());
                    lstPassenger.setPickUp(itemArrayList.get(j).getPickUpPoint());
                    lstPassenger.setPassport(itemArrayList.get(j).getPassportNumber());

                    if (j == 0) {
                        lstPassenger.setLead("1");
                    } else {
                        lstPassenger.setLead("0");
                    }
                    lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                    lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                    lstPassenger.setNationlity("");
                    Log.d(NAME_ON_CARD, "pref:" + itemArrayList.get(j).getPrefix());
                    lstPassenger.setPrefix(itemArrayList.get(j).getPrefix());
                    lstPassenger.setPaxType("adult");
                    lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());

                    lstPassengerArrayList.add(lstPassenger);
                }
            } else if (mainDetail.getItemType() == 3) {  //hotel

                ArrayList<SetterHotelItem> setterHotelItemArrayList = mainDetail.getSetterHotelItems();

                // Each hotel entry adds its adults first, then its children.
                for (int j = 0; j < setterHotelItemArrayList.size(); j++) {

                    for (int k = 0; k < setterHotelItemArrayList.get(j).getParentsItemDetailList().size(); k++) {
                        SetterItem item = (SetterItem) setterHotelItemArrayList.get(j).getParentsItemDetailList().get(k);

                        LstPassenger lstPassenger = new LstPassenger();

                        lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                        lstPassenger.setServiceType("Hotel");
                        lstPassenger.setFirstName(item.getFirstName().trim());
                        lstPassenger.setLastName(item.getLastname().trim());
                        lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                        lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                        lstPassenger.setNationlity(mainDetail.getNationality());
                        lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                        lstPassenger.setPrefix(item.getPrefix());
                        // Gender follows the trimmed prefix: "mr." or "Mr." gives Male, and any
                        // other prefix, such as "Dr.", gives Female. A null prefix would throw
                        // here.
                        if (item.getPrefix().trim().equalsIgnoreCase("Mr.")) {
                            lstPassenger.setGender("Male");
                        } else {
                            lstPassenger.setGender("Female");
                        }
                        // Only the first adult of the first hotel entry is lead, so a hotel item
                        // with two entries of two adults yields one lead and three others.
                        if (j == 0 && k == 0) {
                            lstPassenger.setLead("1");
                            lstPassenger.setIsLead("1");
                        } else {
                            lstPassenger.setLead("0");
                            lstPassenger.setIsLead("0");
                        }
                        lstPassenger.setRoomNo(item.getRoomNo());
                        lstPassenger.setRoomType(item.getOccupancy());
                        lstPassenger.setPaxType("Adult");
                        lstPassenger.setChildAge(item.getAge());
                        lstPassenger.setIsCombo("0");

                        lstPassenger.setPickUp(item.getPickUpPoint());

                        lstPassengerArrayList.add(lstPassenger);

                    }
                    // Children are never lead and are sent with PaxType "Child" and their own age.
                    for (int k = 0; k < setterHotelItemArrayList.get(j).getChildrenItemDetailList().size(); k++) {
                        SetterItem item = (SetterItem) setterHotelItemArrayList.get(j).getChildrenItemDetailList().get(k);

                        LstPassenger lstPassenger = new LstPassenger();

                        lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                        lstPassenger.setServiceType("Hotel");
                        lstPassenger.setFirstName(item.getFirstName().trim());
                        lstPassenger.setLastName(item.getLastname().trim());
                        lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                        lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                        lstPassenger.setNationlity(mainDetail.getNationality());
                        lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                        lstPassenger.setPrefix(item.getPrefix());
                        if (item.getPrefix().trim().equalsIgnoreCase("Mr.")) {
                            lstPassenger.setGender("Male");
                        } else {
                            lstPassenger.setGender("Female");
                        }

                            lstPassenger.setLead("0");
                            lstPassenger.setIsLead("0");


                        lstPassenger.setRoomNo(item.getRoomNo());
                        lstPassenger.setRoomType(item.getOccupancy());
                        lstPassenger.setPaxType("Child");
                        lstPassenger.setChildAge(item.getAge());
                        lstPassenger.setIsCombo("0");

                        lstPassenger.setPickUp(item.getPickUpPoint());

                        lstPassengerArrayList.add(lstPassenger);

                    }
                }
            }
        }

        // Outer envelope naming the server API to call, with the stored token and the B2B flag.
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveShoppingCartBookingCommonXMLV1");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        // The agent id comes from the first Home entry of the white-label details; an empty list
        // would throw.
        payload.setAgentId("" + ((Home) ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0)).getAgentId());
        payload.setShoppingTransNo(referenceID);
        payload.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));

        String date_format = "yyyy/MM/dd/HH/mm";

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(date_format, Locale.ENGLISH);
        // Overwrites the date set just above, so the server receives the yyyy/MM/dd/HH/mm form
        // built with an English locale.
        payload.setCurrentDate(sdf.format(cal.getTime()));

        Log.d(NAME_ON_CARD, "V1 credit card charges " + ModelCheckout.getInstance().getCreditCardCharges());

        payload.setCreditCardCharges(ModelCheckout.getInstance().getCreditCardCharges());
        payload.setPaymentType("" + ModelCheckout.getInstance().getCurrentPaymentType());
        payload.setPrimaryMailId(ModelPassengerDetail.getInstance().getPrimaryEmailID());
        payload.setPrimaryMobileNo(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
        // A confirm-only checkout is sent as not vouchered ("0"); otherwise "1".
        if (ModelCheckout.getInstance().isConfirm()) {
            payload.setIsVouchered("0");
        } else {
            payload.setIsVouchered("1");
        }


        // The currency code and exchange factor are read from the currency manager's static fields
        // at the moment of the call.
        payload.setLocalCurrency(RaynaCurrencyManager.currentCurrency);
        payload.setLocalCurrencyFactor("" + RaynaCurrencyManager.currentCurrencyExchangeValue);
        payload.setHostCountry("");
        payload.setHostIp("");

        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        // The first configured host is sent as combined B2B/B2C "1", not B2C, and the second as
        // "2", B2C, with SubUserId "0". Any other host sets neither flag.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            payload.setIsBothB2BB2C("1");
            payload.setIsB2C(false);
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
            }
        } else if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.travel-site.example")) {
            payload.setIsBothB2BB2C("2");
            payload.setSubUserId("0");
            payload.setIsB2C(true);
        }

        // For the first host the sub-user id is set again, with "0" when the login is not a
        // sub-user, so that field is always filled for that host.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
            } else {
                payload.setSubUserId("0");
            }
        }

        Log.d(NAME_ON_CARD, "V1 Total Amount " + ModelCheckout.getInstance().getTotalAmount());
        payload.setTotalAmount(ModelCheckout.getInstance().getTotalAmount());
        AppPreference preference = new AppPreference(this);
        preference.getUserName();
        String strUserID = preference.getUserId();
        // The stored user id serves as both the cart user id and the guest user id.
        payload.setUserCartId(strUserID);
        payload.setGuestUserId(strUserID);

        payload.setLstPassenger(lstPassengerArrayList);

        payload.setLstHotelAllocation(ModelPassengerDetail.getInstance().getLstHotelAllocations());
        payload.setLstHotelCancel(ModelPassengerDetail.getInstance().getLstHotelCancelArrayList());
        payload.setLstRoomRateDetails(ModelPassengerDetail.getInstance().getLstRoomRateArrayList());
        payload.setLstTimeSlot(ModelPassengerDetail.getInstance().getLstTimeSlotList());
        payload.setDeviceId("0");


        ArrayList<ShoppingCartHotelObject> shoppingCartHotelObjects = ShoppingCartManger.getShoppingCartManager().getAllholtelpkgHotel();
        // The hotel search list is added only when the cart returns a hotel list; an empty list
        // still sends an empty HotelSearch array.
        if (shoppingCartHotelObjects != null) {
            List<HotelSearchlst> hotelSearchlstList = new ArrayList<>();
            for (ShoppingCartHotelObject object : shoppingCartHotelObjects) {
                HotelSearchlst hotelSearch = new HotelSearchlst();
                hotelSearch.setAgentID("" + ((Home) ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0)).getAgentId());
                hotelSearch.setMappingId(object.getMappingId());
                // Check-in and check-out dates are reformatted from the cart's FORMAT3 text into
                // FORMAT4.
                hotelSearch.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, RaynaUtils.DATE_FORMAT.FORMAT3, object.getStrCheckInDate()));
                hotelSearch.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, RaynaUtils.DATE_FORMAT.FORMAT3, object.getStrCheckOutDate()));
                hotelSearch.setCityID(object.getCityId());
                hotelSearch.setCityName("");
                hotelSearch.setCountryCode(object.getHotelCity());
                hotelSearch.setCountryID(object.getXMLCountryId());
                hotelSearch.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
                hotelSearch.setHotelID(object.getHotelId());
                hotelSearch.setHotelType("available");
                hotelSearch.setIsAvailable(object.getBookingStatus());
                hotelSearch.setIsB2BOrB2C("0");
                hotelSearch.setIsMobile("1");

                // Rooms are attached only when the hotel has room types. A room with one adult is
                // Single and any other count is Double, so two adults give Double.
                if (object.getRoomTypeArrayList() != null && object.getRoomTypeArrayList().size() > 0) {
                    List<Room> roomList = new ArrayList<>();
                    for (RoomType roomType : object.getRoomTypeArrayList()) {
                        Room room = new Room();
                        room.setChild1Age("" + roomType.getChildAge1());
                        room.setChild2Age("" + roomType.getChildAge2());
                        room.setNoofAdults("" + roomType.getrNoOfAdults());
                        room.setNoOfChild("" + roomType.getrNoOfChild());
                        room.setRoomNo("" + roomType.getRoomNumber());
                        if (roomType.getRNoOfAdults() == 1) {
                            room.setRoomType("Single");
                            room.setRoomName("Single");
                        } else {
                            room.setRoomType("Double");
                            room.setRoomName("Double");
                        }

                        roomList.add(room);
                    }
                    hotelSearch.setRooms(roomList);
                }
                hotelSearch.setNationality(object.getNationality());
                hotelSearch.setResidency(object.getNationality());
                hotelSearch.setStarEnd("5");
                hotelSearch.setStarStart("1");
                hotelSearch.setNoofNights("" + object.getNoofNights());
                // The search object is added before its location, hotel name and user name are
                // set; the list holds the same object, so those later values are still serialised.
                hotelSearchlstList.add(hotelSearch);

                hotelSearch.setLocation("" + "");
                hotelSearch.setHotelName("" + object.getHotelName());
                hotelSearch.setUserName("");
            }

            payload.setHotelSearch(hotelSearchlstList);

        }
        payload.setPaymentType("" + ModelCheckout.getInstance().getCurrentPaymentType());
        // The payment type name is always the fixed "Credit Card" text, whatever method was used.
        payload.setPaymentTypeName(TYPE);
        payload.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());

        commonPayload.setPayload(payload);

        // Gson writes the fields of the envelope and payload as they stand.
        Gson gson = new Gson();
        return gson.toJson(commonPayload);
    }

    @Override
    public void onBackPressed() {
        finishPaymentActivity();
    }

    @SuppressLint("WrongConstant")
    private void finishPaymentActivity() {
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {

                Intent intent = new Intent(this, RaynaToursActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, RaynaToursActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
        }
    }


    /**
     * Bridge object the page reaches as "app"; its annotated method runs on a WebView background
     * thread, so it posts UI work with runOnUiThread.
     */
    public class WebAppInterface {
        /**
         * Used only to create the progress dialog in moveToNextScreen when none exists.
         */
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        /* never change this method name */

        @JavascriptInterface
        public void process(final String order, final String payId, final String status) {
            Log.d(NAME_ON_CARD, "process...");
            Log.d(NAME_ON_CARD, "Order: " + order + " payid: " + payId + " status :" + status);
            // Ignores the call when the page on screen is not on the payment URL's host. shownHost
            // is volatile because the UI thread writes it and this background thread reads it.
            if (!Uri.parse(PAYMENT_URL).getHost().equals(shownHost)) {
                return;
            }
            isTransactionCompleted = true;

            // With voucher-by-credit-card, the status is not checked here. The dialog is
            // dismissed, card data is cleared, "status#@#payId" is sent to the checkout's handler
            // and the screen closes; "Success" with "P1" becomes "Success#@#P1".
            if(ModelCheckout.getInstance().isVoucherByCreditCard())
            {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressDialogBooking != null) {
                            mProgressDialogBooking.dismiss();
                        }
                    }
                };
                runOnUiThread(runnable);

                clearPaymentinfoData();

                Message message = new Message();
                message.obj = status + "#@#" + payId;
                ModelCheckout.getInstance().getPaymentResponseHandler().sendMessage(message);
                finish();
            }else {
                // Success, in any case, starts the booking save on a worker task. The dismiss and
                // the later show are posted in that order, so the "booking" dialog stays up until
                // the reply handler dismisses it.
                if (status.equalsIgnoreCase(SUCCESS)) {
                    saveOnlineBooking(payId);

                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialogBooking != null) {
                                mProgressDialogBooking.dismiss();
                            }
                        }
                    };
                    runOnUiThread(runnable);


                    clearPaymentinfoData();

                    moveToNextScreen();
                } else if (status.equalsIgnoreCase(DECLINE)) {
                    Log.d(NAME_ON_CARD, "Declining,hence finishing");
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RaynaPaymentActivity.this, "Payment declined, please try again", Toast.LENGTH_SHORT).show();
                        }
                    };
                    runOnUiThread(runnable);
                    finish();
                }
            }

        }

        /**
         * Shows the shared dialog with the booking message, creating it first if onCreate's
         * instance is missing.
         */
        public void moveToNextScreen() {
            Log.d(NAME_ON_CARD, "Calling moving to next screen");
            Runnable progres = new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialogBooking == null)
                        mProgressDialogBooking = new ProgressDialog(mContext);

                    mProgressDialogBooking.setMessage("Payment Successful, please wait we are booking..");
                    mProgressDialogBooking.setCanceledOnTouchOutside(false);
                    mProgressDialogBooking.show();
                }
            };
            runOnUiThread(progres);
        }
    }


    /**
     * Drops the stored card details after a result. A later load of the payment URL with a credit
     * method would then find no info and close the screen. Any exception is only printed.
     */
    void clearPaymentinfoData() {
        try {
            ShoppingCartManager.getInstance().setPaymentInfoObject(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
