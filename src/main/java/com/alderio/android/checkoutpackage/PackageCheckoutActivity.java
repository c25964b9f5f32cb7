/*
 * Runs the checkout screen for a holiday package: it shows one form row per passenger, the total
 * price read from package preferences, primary contact fields and a terms link, then checks the
 * input and starts payment. Passenger rows are built from the room and hotel selection singletons
 * into one detail object, which the list adapter edits and validation later reads back through
 * ModelPassangerDetailHoliday. Payment either opens a separate web-view activity or runs the Fort
 * SDK flow: a token request is POSTed, its handler passes the reply to startGateway, and a
 * successful transaction sends a booking request. The booking reply comes back through the
 * shopping cart listener callbacks, which open the voucher screen or close this one. The shared
 * shopping cart list in ShoppingCartManager is rewritten by updateUi and updateDetails on both
 * create and resume.
 */
package com.alderio.android.checkoutpackage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.Utils.Utility;
import com.alderio.android.checkout.CheckoutTermsActivity;
import com.alderio.android.checkoutpackage.activity.ActivityVoucherHolidayNew;
import com.alderio.android.checkoutpackage.model.ModelPassangerDetailHoliday;
import com.alderio.android.checkoutpackage.passangerinfo.LstPickupHoliday;
import com.alderio.android.checkoutpackage.passangerinfo.PassangerDetailHoliday;
import com.alderio.android.checkoutpackage.passangerinfo.PassangerHolidayMainDetail;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.HolidayManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.model.PackageTourObject;
import com.alderio.android.holiday.model.PersonDetails;
import com.alderio.android.holiday.payloadSetter.CustomHotelTourDatum;
import com.alderio.android.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.alderio.android.holiday.payloadSetter.ModelRoomData;
import com.alderio.android.holiday.payloadSetter.RoomDatum;
import com.alderio.android.holiday.shoppingcart.PersonObject;
import com.alderio.android.holiday.shoppingcart.SaveShoppingCartResponseListener;
import com.alderio.android.holiday.shoppingcart.ShoppingCartManager;
import com.alderio.android.holiday.shoppingcart.ShoppingCartObject;
import com.alderio.android.login.RaynaTourLoginAcivity;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.termsandconditions.activity.ActivityTermsAndConditions;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.google.gson.Gson;
import com.payfort.fort.android.sdk.base.FortSdk;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.base.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Registered with ShoppingCartManager as the listener for booking replies, so the three response
 * callbacks below run when the booking request sent after a successful payment completes;
 * onClearListener lets other screens close this one.
 */
public class PackageCheckoutActivity extends AppCompatActivity implements View.OnClickListener, ClearPreviousActivities, SaveShoppingCartResponseListener {


    private static final String TAG = PackageCheckoutActivity.class.getSimpleName();
    /**
     * Class-wide formatter; the price conversion in mobileMode builds its own local formatter with
     * US symbols, so the decimal separator is always a dot there.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");
    private Button payNowButton;
    private Toolbar toolbar;
    private Context context;
    private EditText paymentInfoEditText;

    private ListView checkoutList;
    private TextView signInText;
    private LinearLayout loginLayout, linLayUserInfo;
    private AppPreference preference;
    private PackageCheckoutAdapter mCheckoutAdapter;
    private TextView checkout_grant_total_text, checkout_second_bullet, checkout_first_bullet, checkout_first_description, checkout_second_description, checkout_third_bullet, checkout_third_description
            ,checkout_prmary_email,checkout_prmary_phone;
    private View signInDivider;
    private ImageView backArrowImage;
    private EditText edit_checkout_prmary_email,edit_checkout_prmary_phone;
    private TextView txtPaymentInfo, txtTitle;
    private ProgressDialog mProgressDialogBooking;
    private TextView termConditionTextView;
    /**
     * Displayed total, already converted into the current currency and rounded to two decimals;
     * the payment paths use finalAmout instead.
     */
    private Double totalPrice;
    private TextView totalPriceTextView;

    /**
     * Forces the list to the full height of all its rows so it can sit inside a scrolling layout
     * without scrolling on its own. Each row is measured with the list's current width and an
     * unspecified mode, and the row heights are added up. One divider is added between each pair
     * of rows, so 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. An adapter-less
     * list is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convert view, so an adapter that
            // recycles views measures every row with the same instance.
            view = listAdapter.getView(i, view, listView);
            // Only the first view gets explicit layout params; later rows either reuse that view
            // or bring their own params from the adapter.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For a count of n rows there are n − 1 dividers between them.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The UI is built before the listener is registered, so all views exist by the time any
        // cart callback can arrive.
        mobileMode();
        //Register this shopping cart activity listener to get response from sever.
        ShoppingCartManager.getInstance().registerShoppingCartListener(this);
    }

    /**
     * Read once, when the activity instance is created, from the HolidayManager singleton; later
     * changes to the manager's object are not reflected in this field.
     */
    PackageTourObject packageTourObject = HolidayManager.getInstance().getPackageTourObject();
    Double sumAmoutHotel = 0.0;
    Double sumAmoutTour = 0.0;
    Double finalAmout = 0.0;
    /**
     * Together with the sum fields, this is reset in mobileMode on every create.
     */
    int count;
    Double[] sumAmoutTourArray;

    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.pckg_checkout_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mText = (TextView) toolbar.findViewById(R.id.toolbar_text);
        mText.setText("Passenger Details");
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);

        payNowButton = (Button) findViewById(R.id.checkout_pay_now_btn);
        termConditionTextView = (TextView) findViewById(R.id.checkout_terms_condition_text);
        termConditionTextView.setOnClickListener(this);

        checkoutList = (ListView) findViewById(R.id.checkout_list);
        paymentInfoEditText = (EditText) findViewById(R.id.edtPaymentInfo);
        signInText = (TextView) findViewById(R.id.checkout_signin_with_raynatours);
        signInText.setOnClickListener(this);
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);

        signInDivider = findViewById(R.id.signin_devider);

        preference = new AppPreference(PackageCheckoutActivity.this);

        checkout_grant_total_text = (TextView) findViewById(R.id.checkout_grant_total_text);
        txtPaymentInfo = (TextView) findViewById(R.id.txtPaymentInfo);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        checkout_first_bullet = (TextView) findViewById(R.id.checkout_first_bullet);
        checkout_first_description = (TextView) findViewById(R.id.checkout_first_description);
        checkout_second_bullet = (TextView) findViewById(R.id.checkout_second_bullet);
        checkout_second_description = (TextView) findViewById(R.id.checkout_second_description);
        checkout_third_bullet = (TextView) findViewById(R.id.checkout_third_bullet);
        checkout_third_description = (TextView) findViewById(R.id.checkout_third_description);

        checkout_prmary_email = (TextView) findViewById(R.id.txtCheckOutPrimaryEmail);
        checkout_prmary_phone = (TextView) findViewById(R.id.txtEnterPrimaryMobileLabel);

        edit_checkout_prmary_email = (EditText) findViewById(R.id.edtCheckoutPrimaryEmaiId);
        edit_checkout_prmary_phone = (EditText) findViewById(R.id.edtCheckoutPrimaryMobile);

        linLayUserInfo = (LinearLayout) findViewById(R.id.linLayCheckoutPrimaryPersonInfo);
        linLayUserInfo.setVisibility(View.VISIBLE);
        // isPaymentByWebView is a field initialised to true further down. Field initialisers run
        // before onCreate, so the value is already set here; with true, the payment-info field and
        // its label are shown.
        if (isPaymentByWebView){
            paymentInfoEditText.setVisibility(View.VISIBLE);
            txtPaymentInfo.setVisibility(View.VISIBLE);
        }else{
            paymentInfoEditText.setVisibility(View.GONE);
            txtPaymentInfo.setVisibility(View.GONE);
        }


        Fonts.getInstance().setTextViewFont(signInText, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(paymentInfoEditText, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(checkout_grant_total_text, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtPaymentInfo, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setTextViewFont(checkout_grant_total_text, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtTitle, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(checkout_first_bullet, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(checkout_first_description, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(checkout_second_bullet, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(checkout_second_description, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(checkout_third_bullet, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(checkout_third_description, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(checkout_prmary_email, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(checkout_prmary_phone, Fonts.ASAP_REGULAR);

        // A logged-in user's email is filled in and locked against editing; updateUi repeats this
        // on every resume.
        if (preference.getLoginFlag()) {
            edit_checkout_prmary_email.setText(preference.getEmail());
            edit_checkout_prmary_email.setFocusable(false);
            edit_checkout_prmary_email.setFocusableInTouchMode(false);
            edit_checkout_prmary_email.setClickable(false);
        }
        // updateUi must run before the price and adapter setup because, for a logged-in user, it
        // replaces the shared cart list with a single entry.
        updateUi();
        totalPriceTextView = (TextView) findViewById(R.id.checkout_grant_total_value);
        Fonts.getInstance().setTextViewFont(termConditionTextView, Fonts.ASAP_REGULAR);
        // Html.fromHtml renders the underline tag, so only the final phrase appears underlined; a
        // tap on the whole view is handled in onClick.
        termConditionTextView.setText(Html.fromHtml("By tapping below i have read an agree to bound by sunvaletravel <u font color = #00B9cd >Terms and Conditions</u>"));

        sumAmoutHotel = 0.0;
        sumAmoutTour = 0.0;
        finalAmout = 0.0;
        count = 0;
        sumAmoutTourArray = new Double[3];

        Log.d("Final PRice", "-----------------------------------------------------");

        // These locals shadow the fields of the same name, so after this method the sum fields
        // stay 0.0 and only finalAmout holds the combined price.
        Double sumAmoutHotel, sumAmoutTour;


        // Both prices are stored in preferences as strings and parsed here; a value that is not
        // numeric makes Double.valueOf throw a NumberFormatException during create.
        sumAmoutHotel = Double.valueOf(PackagePref.getInstance(this).getPACKAE_HOTEL_PRICE());
        sumAmoutTour = Double.valueOf(PackagePref.getInstance(this).getPACKAE_TOUR_PRICE());
        // finalAmout is the unconverted base total, the same amount later sent to payment.
        finalAmout = sumAmoutHotel + sumAmoutTour;
        Log.d("Final PRice", "Price: AED " + "sumAmoutHotel" + " = " + sumAmoutHotel);
        Log.d("Final PRice", "Price: AED " + "sumAmoutTour" + " = " + sumAmoutTour);

        Log.d("Final PRice", "Price: AED " + finalAmout);
        Log.d("Final PRice", "Price: AED " + RaynaCurrencyManager.currentCurrency);

        Fonts.getInstance().setTextViewFont(totalPriceTextView, Fonts.ASAP_MEDIUM);
        DecimalFormat newFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // For any currency other than AED, the base total is divided by the exchange value and
        // rounded to two decimals through the formatter. For example, 500 / 3.67 = 136.2397… gives
        // "136.24" and then 136.24. For AED the total is shown as it is.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            totalPrice = Double.valueOf(newFormat.format(finalAmout / RaynaCurrencyManager.currentCurrencyExchangeValue));
        } else {
            totalPrice = finalAmout;
        }
        totalPriceTextView.setText(RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(totalPrice));


        Fonts.getInstance().setTextViewFont(mText, Fonts.ASAP_MEDIUM);
        mText.setText("Sunvale Travel");
        mText.setTextSize(18f);

        backArrowImage.setOnClickListener(this);

        // This must run before the adapter is created because it fills passangerHolidayMainDetail,
        // which the adapter edits.
        initPassangerHolidayMainDetails();

        mCheckoutAdapter = new PackageCheckoutAdapter(this, passangerHolidayMainDetail);
        checkoutList.setAdapter(mCheckoutAdapter);
        if (mCheckoutAdapter != null) {
            mCheckoutAdapter.notifyDataSetChanged();
        }

        Fonts.getInstance().setButtonFont(payNowButton, Fonts.ASAP_MEDIUM);
        payNowButton.setOnClickListener(this);

        // Called after the adapter is attached; without an adapter the height is not changed.
        setListViewHeightBasedOnChildren(checkoutList);
        paymentInfoEditText.setOnClickListener(this);
        // appliedIndex picks the cart entry whose person is applied to all entries. An index past
        // the end falls back to entry 0, so a non-empty list always yields a person.
        if (!ShoppingCartManager.getInstance().getShoppingCartList().isEmpty()) {
            mIndex = ShoppingCartManager.getInstance().appliedIndex;
            if (mIndex < ShoppingCartManager.getInstance().getShoppingCartList().size()) {
                updateDetails(ShoppingCartManager.getInstance().getShoppingCartList().get(mIndex).getPersonObject());

            } else {
                updateDetails(ShoppingCartManager.getInstance().getShoppingCartList().get(0).getPersonObject());
            }
        }
    }

    /**
     * The single passenger detail object shared by the adapter and the ModelPassangerDetailHoliday
     * singleton, so edits made in the list are what validation reads.
     */
    private PassangerHolidayMainDetail passangerHolidayMainDetail;


    /**
     * Builds one empty pickup entry per package tour and one passenger row per adult and per child
     * across all rooms. Adults of every room come first, then all children. For example, room 1
     * with 2 adults and 1 child aged 5 plus room 2 with 1 adult gives A(r1), A(r1), A(r2), C(r1,
     * age 5). The room type comes from the hotel selection entry at the same index as the room, so
     * that list needs at least as many entries as there are rooms.
     */
    private void initPassangerHolidayMainDetails() {
        passangerHolidayMainDetail = new PassangerHolidayMainDetail();

        ////////////////////////////////////////// Pickup & Drop Location for all Tour /////////////////////////////////
        ArrayList<LstPickupHoliday> lstPickupList = new ArrayList<>();
        for (int i = 0; i < HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().size(); i++) {
            lstPickupList.add(new LstPickupHoliday());
        }
        passangerHolidayMainDetail.setLstPickupList(lstPickupList);

        ////////////////////////////////////////// Pickup & Drop Location for all Tour //////////////////////////////////

/////////////////////////////////////////////////////// Passenger Data //////////////////////////////////////////
        ArrayList<PassangerDetailHoliday> passengerList = new ArrayList<>();
        ArrayList<PassangerDetailHoliday> passengerListchild = new ArrayList<>();

        for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {

            RoomDatum modelData = ModelRoomData.getInstance().getRoomData().getRoomData().get(i);
            for (int j = 0; j < modelData.getNoofAdults(); j++) {
                PassangerDetailHoliday passangerDetailHoliday = new PassangerDetailHoliday();
                passangerDetailHoliday.setItemName(ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getRoomType());
                passangerDetailHoliday.setRoomNo(modelData.getRoomNo().toString());
                // Adults are marked with the age "0"; only child rows carry a real age.
                passangerDetailHoliday.setAge("0");
                passengerList.add(passangerDetailHoliday);

            }

            for (int j = 0; j < modelData.getNoofChild(); j++) {
                PassangerDetailHoliday passangerDetailHoliday = new PassangerDetailHoliday();
                passangerDetailHoliday.setItemName(ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getRoomType());
                passangerDetailHoliday.setRoomNo(modelData.getRoomNo().toString());
                // The first child of a room takes child1Age and every later child takes child2Age;
                // the age value must be non-null, because toString is called on it.
                passangerDetailHoliday.setAge((j == 0 ? modelData.getChild1Age() : modelData.getChild2Age()).toString());
                passengerListchild.add(passangerDetailHoliday);
            }
        }
        // Children are appended after all adults, so index 0 is always an adult whenever any room
        // has adults; validation and the gateway's customer name read that row.
        passengerList.addAll(passengerListchild);
        passangerHolidayMainDetail.setPassengerList(passengerList);

/////////////////////////////////////////////////////// Passenger Data //////////////////////////////////////////
        ModelPassangerDetailHoliday.getInstance().setCurrentMainDetail(passangerHolidayMainDetail);

    }

    /**
     * Returns true only when every cart entry has a person attached; an empty cart gives true.
     */
    private boolean checkAllPersonInfo() {
        ArrayList<ShoppingCartObject> list = ShoppingCartManager.getInstance().getShoppingCartList();
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getPersonObject() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Saves the combined base total to preferences, then checks the first passenger's first name
     * and the primary contact fields before choosing a payment path. Each failed check shows a
     * toast and starts no payment. The passenger list must not be empty, because its first row is
     * read directly.
     */
    private void validateAndLaunchPayment() {

        RaynaCurrencyManager.getInstance();
        Log.d("non_refundable_diloug", "currancy factorold ......." + RaynaCurrencyManager.currentCurrency);
        RaynaCurrencyManager.getInstance();
        Log.d("non_refundable_diloug", "currancy factor old..." + RaynaCurrencyManager.currentCurrencyExchangeValue);
        Log.d("non_refundable_diloug", "current currancy......." + RaynaCurrencyManager.currentCurrency);
        Log.d("non_refundable_diloug", "currancy factor..." + RaynaCurrencyManager.currentCurrencyExchangeValue);

        Double sumAmoutHotel, sumAmoutTour;


        sumAmoutHotel = Double.valueOf(PackagePref.getInstance(this).getPACKAE_HOTEL_PRICE());
        sumAmoutTour = Double.valueOf(PackagePref.getInstance(this).getPACKAE_TOUR_PRICE());

        // Stored as the string concatenation of the sum, for example "1250.5" for 1000 + 250.5,
        // for later screens to read.
        PackagePref.getInstance(this).setTOTAL_AMOUNT("" + (sumAmoutHotel + sumAmoutTour));


        if (ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(0).getFirstName().length() == 0) {
            Toast.makeText(PackageCheckoutActivity.this, "please enter person Information", Toast.LENGTH_SHORT).show();
            return;
        } else if (ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(0).getFirstName().length() == 0) {
            Toast.makeText(PackageCheckoutActivity.this, "please enter person Information", Toast.LENGTH_SHORT).show();
        }
        // linLayUserInfo is made visible in mobileMode, so this branch checks the typed contact
        // details. The else branch takes the email and mobile number from the login details
        // singleton instead.
        if (linLayUserInfo.getVisibility()==View.VISIBLE){
            if (edit_checkout_prmary_email.getText().toString().length()==0){
                Toast.makeText(PackageCheckoutActivity.this,"please enter primary email.",Toast.LENGTH_SHORT).show();
            }else if (RaynaUtils.isValidEmail(edit_checkout_prmary_email.getText().toString())) {
                Log.d("non_refundable_diloug", "non_refundable_diloug");
                // The phone is accepted only by its length, 8 to 15 characters inclusive; its
                // characters are not checked here.
                if (edit_checkout_prmary_phone.getText().toString().length() >= 8 && edit_checkout_prmary_phone.getText().toString().length() <= 15) {
                    // The primary contact is stored in the singleton before either payment path
                    // starts, because startGateway reads the email from there.
                    ModelPassangerDetailHoliday.getInstance().setPrimaryEmailID(edit_checkout_prmary_email.getText().toString());
                    ModelPassangerDetailHoliday.getInstance().setPrimaryMobileNo(edit_checkout_prmary_phone.getText().toString());
                    Log.d("non_refundable_diloug", ModelPassangerDetailHoliday.getInstance().getPrimaryEmailID());
                    if (isPaymentByWebView) {
                        Intent intent = new Intent(PackageCheckoutActivity.this, PackageRaynaPaymentActivity.class);
                        // The extra carries finalAmout, the unconverted base total, not the
                        // displayed converted total.
                        intent.putExtra("TotalAmount", finalAmout);
                        startActivity(intent);
                    } else {
                        payfortPayment();
                    }
                }else{
                    Toast.makeText(PackageCheckoutActivity.this,"please enter valid primary mobile number.",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(PackageCheckoutActivity.this,"please enter valid primary email.",Toast.LENGTH_SHORT).show();
            }

        }else{

            ModelPassangerDetailHoliday.getInstance().setPrimaryEmailID(ModelLoginDetails.getInstance().getSetterLoginDetails().getEmailId());
            ModelPassangerDetailHoliday.getInstance().setPrimaryMobileNo(ModelLoginDetails.getInstance().getSetterLoginDetails().getMobileNo());

            if (isPaymentByWebView) {
                Intent intent = new Intent(PackageCheckoutActivity.this, PackageRaynaPaymentActivity.class);
                intent.putExtra("TotalAmount", finalAmout);
                startActivity(intent);
            } else {
                payfortPayment();
            }
        }

    }

    //PAY FOR START
    private int requestCode = 1111;
    private FortRequest fortRequest;
    /**
     * Created in payfortPayment; onActivityResult forwards every result to it.
     */
    private FortCallBackManager fortCallBackManager = null;
    /**
     * Chooses the payment path: true opens the web-view payment activity, false runs the Fort SDK
     * flow.
     */
    private boolean isPaymentByWebView = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the SDK's callback manager, which dispatches it to the
        // OnTnxProcessed callback registered in startGateway.
        fortCallBackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The callback manager is created before the token request so that it exists when startGateway
     * registers it. The request body is a Gson-serialised common payload naming the gateway API,
     * flagged as B2B, carrying the stored auth token and the SDK's device id. The reply goes to
     * HandlerFortSDKTokenResponse.
     */
    private void payfortPayment() {

        fortCallBackManager = FortCallBackManager.Factory.create();

        CommonPayload model = new CommonPayload();
        model.setApiname("ForPaymentGateway");
        model.setIsB2B("1");
        model.setToken(Pref.getInstance(PackageCheckoutActivity.this).getToken());

        Payload payload = new Payload();
        payload.setDeviceID(FortSdk.getDeviceId(PackageCheckoutActivity.this));
        // Sent as the string "false", matching the string-typed payload field.
        payload.setIsLiveUrl("false");
        model.setPayload(payload);

        Gson gson = new Gson();
        new WebServicePOST(PackageCheckoutActivity.this,new HandlerFortSDKTokenResponse(), getResources().getString(R.string.urlCommonAPIWeb),gson.toJson(model)).execute();
    }

    /**
     * Receives the token service reply as a String in msg.obj. A reply equal to "Invalid",
     * ignoring case, is dropped with no message. Any exception, such as a null reply or a reply
     * too short for the trimming in startGateway, shows a retry toast instead of crashing.
     */
    private class HandlerFortSDKTokenResponse extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                String response = (String) msg.obj;
                if (!response.equalsIgnoreCase("Invalid")) {
                    startGateway(response);

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(PackageCheckoutActivity.this, "Unable to start payment, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onShoppingCartResponseReceived() {
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mProgressDialogBooking != null) {
                    mProgressDialogBooking.dismiss();
                }
            }
        };
        runOnUiThread(mRunnable);
        ShoppingCartManager.getInstance().getShoppingCartList().clear();
        Intent intent = new Intent(PackageCheckoutActivity.this, ActivityVoucherHolidayNew.class);
        intent.putExtra("REF", ShoppingCartManager.getInstance().getShoppingCartResponsePackageObject().getReferenceNumber());
        intent.putExtra("FROM", "1");
        Log.i("TAG", "ref==" + ShoppingCartManager.getInstance().getShoppingCartResponsePackageObject().getReferenceNumber());
        startActivity(intent);
        finish();
    }

    @Override
    public void onShoppingCartResponseFailed() {
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mProgressDialogBooking != null) {
                    mProgressDialogBooking.dismiss();
                }
            }
        };
        runOnUiThread(mRunnable);
        Utility.showMessage(PackageCheckoutActivity.this, "Booking failed please try again");

        finish();
    }

    /**
     * Builds the SDK purchase request and registers the callbacks. Only success continues the
     * flow; cancel and failure are just logged, and the user stays on this screen.
     */
    private void startGateway(String sdk_token){


        // The amount is sent in minor units, rounded: 1234.567 × 100 = 123456.7, which gives
        // 123457. It uses the base total, matching the fixed "AED" currency below.
        int IsAmountPayfort = (int) Math.round(finalAmout * 100);

        Map<String, Object> mRequest = new HashMap<String, Object>();
        mRequest.put("command", "PURCHASE");
        // The reference is the text of a random double, for example "0.7310…", made fresh on every
        // attempt.
        mRequest.put("merchant_reference", String.valueOf(Math.random()));
        mRequest.put("amount", String.valueOf(IsAmountPayfort));
        mRequest.put("currency", "AED");
        mRequest.put("language", "en");
        mRequest.put("customer_email", ModelPassangerDetailHoliday.getInstance().getPrimaryEmailID());
        mRequest.put("eci", "ECOMMERCE");
        mRequest.put("order_description", "Sunvaletravel_Holiday");
        // The customer name is the first name of passenger row 0, which validation has already
        // checked is not empty.
        mRequest.put("customer_name", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(0).getFirstName());
        // Drops the first character and the last two characters of the token reply, so "ABCDE"
        // becomes "BC". A reply shorter than three characters throws here, outside this method's
        // try block, and the handler's catch reports it.
        mRequest.put("sdk_token", sdk_token.substring(1,sdk_token.length()-2));
        mRequest.put("token_name", "");

        Log.d("non_refundable_diloug", "stringHashMap:" + mRequest.keySet());
        fortRequest = new FortRequest();
        fortRequest.setRequestMap(mRequest);
        // Setting this to true makes the SDK show its own result page after the transaction.
        fortRequest.setShowResponsePage(true); // To show response page from SDK.
        try {
            FortSdk.getInstance().registerCallback(this, fortRequest, "https://sbcheckout.payfort.com", requestCode, fortCallBackManager, new FortInterfaces.OnTnxProcessed() {
                @Override
                public void onCancel(Map<String, String> requestParamsMap, Map<String, String> responseMap) {
                    Log.d("non_refundable_diloug", "onCancel");
                }

                @Override
                public void onSuccess(Map<String, String> requestParamsMap, Map<String, String> responseMap) {
                    Log.d("non_refundable_diloug", "onSuccess input map" + requestParamsMap.keySet());
                    Log.d("non_refundable_diloug", "onSuccess output map" + responseMap.toString());
                    // The booking request is sent with the transaction's fort_id. Its reply
                    // arrives through the cart listener methods above, which dismiss the dialog
                    // created just below.
                    ShoppingCartManager.getInstance().sendCheckoutClearShoppingCartCallBack();
                    ShoppingCartManager.getInstance().sendBookingPackageRequest(responseMap.get("fort_id"), PackageCheckoutActivity.this);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Created on the UI thread because the SDK callback may not run there;
                            // touches outside it do not cancel it while the booking is pending.
                            mProgressDialogBooking = new ProgressDialog(PackageCheckoutActivity.this);
                            mProgressDialogBooking.setCanceledOnTouchOutside(false);
                            mProgressDialogBooking.setMessage("Please wait");
                            mProgressDialogBooking.show();
                        }
                    });
                }

                @Override
                public void onFailure(Map<String, String> requestParamsMap, Map<String, String> fortResponseMap) {
                    Log.d("non_refundable_diloug", "onFailure input map" + requestParamsMap.keySet());
                    Log.d("non_refundable_diloug", "onFailure output map" + fortResponseMap.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onEmptyResponseReceived() {

        Utility.showMessage(PackageCheckoutActivity.this, "Booking failed please try again");
        finish();
    }

    /**
     * Index of the cart entry whose person is applied; it is set from appliedIndex on create and
     * on resume.
     */
    private int mIndex;

    /**
     * Does nothing unless the manager's isUserApplied flag is set. When it is set, every cart
     * entry, with or without a person, receives the given person through addPerson. A null person
     * is passed on as is.
     */
    private void updateDetails(PersonObject personObject) {
        ArrayList<ShoppingCartObject> list = ShoppingCartManager.getInstance().getShoppingCartList();
        if (ShoppingCartManager.getInstance().isUserApplied) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPersonObject() == null) {
                    list.get(i).addPerson(personObject);
                } else if (list.get(i).getPersonObject() != null) {
                    list.get(i).addPerson(personObject);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the login state first, which may replace the cart list before a person is
        // applied to it below.
        updateUi();
        if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null) {
            // Shows the payment info text saved by the payment-info screen once a payment info
            // object exists.
            paymentInfoEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoDetail());
        }
        if (!ShoppingCartManager.getInstance().getShoppingCartList().isEmpty()) {
            mIndex = ShoppingCartManager.getInstance().appliedIndex;
            if (mIndex < ShoppingCartManager.getInstance().getShoppingCartList().size()) {
                updateDetails(ShoppingCartManager.getInstance().getShoppingCartList().get(mIndex).getPersonObject());
            } else {
                updateDetails(ShoppingCartManager.getInstance().getShoppingCartList().get(0).getPersonObject());
            }
        }
        // A fresh adapter is built over the same detail object, so passenger edits made before
        // leaving the screen are kept.
        mCheckoutAdapter = new PackageCheckoutAdapter(PackageCheckoutActivity.this, passangerHolidayMainDetail);
        checkoutList.setAdapter(mCheckoutAdapter);
        if (mCheckoutAdapter != null) {
            mCheckoutAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edtPaymentInfo) {
            Intent intent = new Intent(PackageCheckoutActivity.this, PackageCheckoutPaymentInfo.class);
            startActivity(intent);
        } else if (view.getId() == R.id.checkout_pay_now_btn) {
            validateAndLaunchPayment();

        } else if (view.getId() == R.id.sliding_drawer) {
            finish();
        } else if (view.getId() == R.id.checkout_signin_with_raynatours) {
            Intent intent = new Intent(PackageCheckoutActivity.this, RaynaTourLoginAcivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.checkout_terms_condition_text) {
            // The stored key URL, compared ignoring case, chooses which terms screen opens; any
            // other value gets the checkout terms screen.
            if (Pref.getInstance(PackageCheckoutActivity.this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                Intent intent = new Intent(PackageCheckoutActivity.this, ActivityTermsAndConditions.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(PackageCheckoutActivity.this, CheckoutTermsActivity.class);
                startActivity(intent);
            }

        }
    }


    /**
     * When logged out, it shows the sign-in layout. When logged in, it locks the email field,
     * hides the sign-in layout and replaces the whole shared cart list with a single entry built
     * from the stored user name and email. A fresh preference instance is read on each call, so a
     * login made on another screen is picked up on resume.
     */
    private void updateUi() {

        AppPreference preference = new AppPreference(PackageCheckoutActivity.this);

        if (!preference.getLoginFlag()) {
            loginLayout.setVisibility(View.VISIBLE);
            signInDivider.setVisibility(View.GONE);
        } else {
            edit_checkout_prmary_email.setText(preference.getEmail());
            edit_checkout_prmary_email.setFocusable(false);
            edit_checkout_prmary_email.setFocusableInTouchMode(false);
            edit_checkout_prmary_email.setClickable(false);
            loginLayout.setVisibility(View.GONE);
            signInDivider.setVisibility(View.VISIBLE);
            AppPreference namePreference = new AppPreference(this);

            /////////////////////////////////////// Add person info with login Name ////////////////////////////////////
            String fullName = namePreference.getUserName();
            String[] mNameArray = null;
            // The name is split on single spaces: the first token becomes the first name and only
            // the second becomes the last name, so "Ann Marie Lee" gives "Ann" and "Marie". A name
            // without a space gets an empty last name.
            if (namePreference.getUserName().contains(" ")) {
                mNameArray = fullName.split(" ");
            } else {
                mNameArray = new String[2];
                mNameArray[0] = fullName;
                mNameArray[1] = "";
            }
            PersonDetails personDetails = new PersonDetails();
            personDetails.setFirstName(mNameArray[0]);
            // split can return a single element, for example for a name ending in a space such as
            // "Ann ", since trailing empty strings are removed, so the length is checked before
            // index 1 is read.
            if (mNameArray.length > 1) {
                personDetails.setLastName(mNameArray[1]);
            } else {
                personDetails.setLastName("");
            }
            personDetails.setEmail(namePreference.getEmail());
            personDetails.setMobile("");
            personDetails.setPickUpPoint("");
            personDetails.setRemark("");
            ShoppingCartObject cartObject = new ShoppingCartObject();
            cartObject.setPersonDetails(personDetails);
            ArrayList<ShoppingCartObject> myList = ShoppingCartManager.getInstance().getShoppingCartList();
            // Clearing before adding leaves exactly one cart entry, and that entry has person
            // details but no person object.
            myList.clear();
            myList.add(cartObject);
            //////////////////////////////////// Add person info with login Name ////////////////////////////////////////
        }

    }

    @Override
    public void onBackPressed() {
        // finish after super makes sure the screen closes even when super only pops a fragment.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClearListener() {
        finish();
    }
}
