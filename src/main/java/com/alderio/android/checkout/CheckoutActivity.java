/*
 * Runs the checkout screen. It builds the passenger form model from the tours, visas and hotels in
 * the shopping cart, then decides whether the booking counts as non-refundable. It also collects
 * the lead passenger's name, contact details and remark, and then either opens the payment screens
 * or saves the booking straight away. mobileMode builds the views and the form lists, and starts
 * the cancellation check. The tour check runs when its server reply arrives and hands off to the
 * hotel check, which shares isNonRefundable, fromCalendar, currentCalendar and format with it.
 * Both checks publish the outcome into ModelCheckout, where proceedToCheckOut and genratePayLoad
 * read it back.
 */
package com.alderio.android.checkout;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.booking.ActivityBookingDetail;
import com.alderio.android.checkout.adapters.AdapterCheckout;
import com.alderio.android.checkout.setters.Prefix;
import com.alderio.android.checkupdatedrate.CancellationDetail;
import com.alderio.android.checkupdatedrate.HotelAllocation;
import com.alderio.android.checkupdatedrate.HotelCart;
import com.alderio.android.checkupdatedrate.ModelUpdatedRates;
import com.alderio.android.checkupdatedrate.RoomDetail;
import com.alderio.android.checkupdatedrate.SetterUpdatedRates;
import com.alderio.android.checkupdatedrate.TourComboCart;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.LstHotelAllocation;
import com.alderio.android.commonpayload.LstHotelCancel;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.model.ModelHotelData;
import com.alderio.android.hotel.setters.RoomRateDetail;
import com.alderio.android.login.RaynaTourLoginAcivity;
import com.alderio.android.passengerdetail.model.ModelPassengerDetail;
import com.alderio.android.passengerdetail.setters.LstPassenger;
import com.alderio.android.passengerdetail.setters.LstPickup;
import com.alderio.android.passengerdetail.setters.SetterHotelItem;
import com.alderio.android.passengerdetail.setters.SetterItem;
import com.alderio.android.passengerdetail.setters.SetterMainDetail;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.alderio.android.shoppingcart.ShoppingCartManager;
import com.alderio.android.shoppingcart.ShoppingCartObject;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.shoppingcart.parser.ShoppingCartParser;
import com.alderio.android.shoppingcart.setters.LstVisaCart;
import com.alderio.android.shoppingcart.setters.RoomType;
import com.alderio.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.alderio.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.setters.TimeSlot;
import com.alderio.android.tourmodule.setters.Tour;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in instance fields. listSetterMainDetail is also handed to
 * ModelPassengerDetail, so edits made through either reference reach the same SetterItem objects.
 */
public class CheckoutActivity extends AppCompatActivity implements View.OnClickListener, ClearPreviousActivities {

    private static final String TAG = CheckoutActivity.class.getSimpleName();
    private ProgressBar progressBar;
    private LinearLayout linLayCreditCardInfo,linlayPrimaryInfo;

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private TextView payNowButton;
    private ListView checkoutList;
    private EditText paymentInfoEditText;
    private TextView termConditionTextView;
    private TextView signInText;
    private LinearLayout loginLayout;
    private AppPreference preference;
    private View signInDivider;
    private TextView totalPriceTextView;
    /**
     * One entry per cart line: tours first, then visas, then hotels. onResume feeds this list to
     * AdapterCheckout, and genratePayLoad reads it back through ModelPassengerDetail.
     */
    private ArrayList<SetterMainDetail> listSetterMainDetail;
    /**
     * Cart total in display currency. It is the summed price divided by the exchange factor unless
     * the current currency is AED.
     */
    private Double totalPrice;
    private EditText edTxt_firstName, edTxt_lastName;
    /**
     * Parses hotel allocation dates, which arrive with a literal T between date and time.
     */
    private SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    ArrayList<ShoppingCartObject> listTours;
    ArrayList<ShoppingCartHotelObject> listHotels;
    ArrayList<LstVisaCart> listVisa;
    /**
     * Parses hotel cancellation from and to dates, in 12-hour form with an AM/PM marker. The hotel
     * cancellation check also reads its start dates with this format.
     */
    private SimpleDateFormat dateformat1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a",Locale.ENGLISH);
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH);
    /**
     * Output pattern for the dates placed in the hotel cancellation and allocation lists that go
     * into the booking payload.
     */
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("MM/dd/yyyy",Locale.ENGLISH);
    private EditText edtPrimaryEmail,edtRemark,edtCheckOutReferenceNo;
    private EditText edtPrimaryMobile;
    private RadioGroup radioGroupPaymentOption;
    private RadioButton rbOtherRecidence, rbIndianRecidents;
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");
    private int mIndex;
    private String userRemark = "";
    private FortCallBackManager fortCallBackManager = null;
    private ProgressDialog mProgressDialogBooking;
    /**
     * Shared by both cancellation checks. The tour check sets this format's time zone to the
     * tour's offset, and the new zone stays for every later parse and format made with it.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
    /**
     * Holds "now" for both cancellation checks. The tour check refreshes it for each comparison;
     * the hotel check reads it as it stands.
     */
    private Calendar currentCalendar = Calendar.getInstance();
    /**
     * Scratch calendar that both cancellation checks overwrite with each policy start date they
     * parse.
     */
    private Calendar fromCalendar = Calendar.getInstance();
    private boolean isPaymentByWebView = true;
    /**
     * Starts false and is only ever set to true, by either check. The check that runs last copies
     * it into ModelCheckout.
     */
    private boolean isNonRefundable;
    private String firstName;
    private String lastName;
    private LinearLayout lytAgentRefNo;private TextView txtCheckOutReferenceNo;

    /**
     * Sizes a ListView to its full content height, so the list shows every row without scrolling
     * inside its parent. Each adapter row is inflated and measured with both measure specs at 0,
     * which is UNSPECIFIED. The row heights are then added up along with one divider per gap.
     * Example: three rows of 120 px and a 2 px divider give 360 + 2 × 2 = 364 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there is nothing to measure, so the layout params stay as they are.
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list of n rows has n − 1 dividers between them, hence the count minus one.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The crash handler is installed before any view work, so an exception thrown while
        // building the screen is caught as well.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        mobileMode();


    }

    /**
     * Asks the server for the cancellation policies of this user's cart, keyed by the stored user
     * id. The reply is handled by HandlerAllCancellationPolicy, which sets the non-refundable
     * flag. The token is placed on the outer payload, while the user id and time go inside the
     * inner payload.
     */
    private void getAllCancellationPolicy() {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("getallcancellationpolicy");
        commonPayload.setIsB2B("1");
        AppPreference appPreference = new AppPreference(this);
        final String userId = appPreference.getUserId();

        Calendar calendar = Calendar.getInstance();
        // Local device time with slashes between the fields. For example, 14:05 ends in "/14/05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm",Locale.ENGLISH);
        String currentDate = dateFormat.format(calendar.getTime());

        Payload payload = new Payload();
        payload.setGuestUserId(userId);
        payload.setCurrentDate(currentDate);

        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String payload1 = gson.toJson(commonPayload);

        // the token is kept out of the log
        Log.d("non_refundable_diloug","Payload:"+gson.toJson(payload));
        String url = getString(R.string.commonApiDetail);
        // The request runs through WebServicePOST; its reply reaches the new handler as a String
        // in msg.obj.
        new WebServicePOST(CheckoutActivity.this, new HandlerAllCancellationPolicy(), url, payload1, true).execute();
    }

    /**
     * Sets the given format's zone to "GMT" plus the offset, then parses and re-formats time1 in
     * that same zone. The result is time1 rewritten in the format's pattern, not shifted. Example:
     * timeZone "+04:00" gives the zone id "GMT+04:00". The caller's format keeps that zone
     * afterwards.
     */
    private String convertLocalTimeToDubai(SimpleDateFormat simpleDateFormat, String time1, String timeZone) {
        Date date1 = null;
        try {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone));
            date1 = simpleDateFormat.parse(time1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d("non_refundable_diloug", "current time zone of dubai----" + simpleDateFormat.format(date1));
        return simpleDateFormat.format(date1);
    }

    // Marks the booking non-refundable when a tour's paid cancellation period has already started.
    private class HandlerAllCancellationPolicy extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);

            // A null reply skips the whole scan, and the flag keeps its current value for the
            // publishing step below.
            if (response != null) {
                SetterCancellationPolicyResponse setterCancellationPolicyResponse = ShoppingCartParser.getCancellationPolicy(response);
                for (int i = 0; i < setterCancellationPolicyResponse.getAllServiceType().size(); i++) {
                    int userCartId = setterCancellationPolicyResponse.getAllServiceType().get(i).getUserCartId();
                    int isCombo = setterCancellationPolicyResponse.getAllServiceType().get(i).getIsCombo();
                    String fromDate = setterCancellationPolicyResponse.getAllServiceType().get(i).getFromDate();

                    // A standalone tour is a cart line whose combo id parses to 0. Its cart id
                    // must equal the policy entry's userCartId.
                    if (isCombo == 0) {
                        for (int j = 0; j < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); j++) {
                            ShoppingCartObject shoppingCartObject = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(j);
                            if (Integer.parseInt(shoppingCartObject.getComboId()) == 0 && (userCartId == Integer.parseInt(shoppingCartObject.getCartID()))) {
                                // The server sends date and time joined by "T". Splitting on it
                                // and rejoining with a space gives the "yyyy-MM-dd HH:mm:ss" text
                                // that format expects.
                                String[] split = fromDate.split("T");
                                try {
                                    // The tour's offset, such as "+04:00", becomes zone
                                    // "GMT+04:00", so the start time is read as that tour's local
                                    // time.
                                    format.setTimeZone(TimeZone.getTimeZone("GMT" + shoppingCartObject.getTimeZone()));
                                    fromCalendar.setTime(format.parse(split[0] + " " + split[1]));
                                    long l = fromCalendar.getTimeInMillis();
                                    // The start date is read in the tour's own offset and is
                                    // compared with the current instant.
                                    currentCalendar.setTime(Calendar.getInstance().getTime());
                                    long l1 = currentCalendar.getTimeInMillis();

                                    if (l < l1 && setterCancellationPolicyResponse.getAllServiceType().get(i).getCancellationAmount() > 0) {
                                        isNonRefundable = true;
                                        // This break ends only the scan of cart tours for the
                                        // current policy entry. Later entries are still examined,
                                        // but none of them can clear the flag.
                                        break;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        for (int j = 0; j < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); j++) {
                            ShoppingCartObject shoppingCartObject = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(j);
                            // Only combo cart lines are searched here. Each tour inside a combo
                            // carries its own shopping cart id and time zone.
                            if (Integer.parseInt(shoppingCartObject.getComboId()) != 0) {
                                for (int k = 0; k < shoppingCartObject.getListTours().size(); k++) {
                                    if (userCartId == Integer.parseInt(shoppingCartObject.getListTours().get(k).getShoppingCartId())) {
                                        String[] split = fromDate.split("T");
                                        try {
                                            format.setTimeZone(TimeZone.getTimeZone("GMT" + shoppingCartObject.getListTours().get(k).getTimeZone()));
                                            fromCalendar.setTime(format.parse(split[0] + " " + split[1]));
                                            long l = fromCalendar.getTimeInMillis();
                                            currentCalendar.setTime(Calendar.getInstance().getTime());
                                            long l1 = currentCalendar.getTimeInMillis();

                                            if (l < l1 && setterCancellationPolicyResponse.getAllServiceType().get(i).getCancellationAmount() > 0) {
                                                isNonRefundable = true;
                                                break;
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // When hotels are in the cart, the hotel check runs next and does the publishing
            // itself, adding any hotel penalty to the flag already set by tours. Otherwise the
            // tour result is published here.
            if (listHotels.size() > 0)
                checkHotelCancellationPolicy();
            else {
                if (isNonRefundable) {
                    ModelCheckout.getInstance().setNonRefundable(true);
                    // Shows the agent reference field. proceedToCheckOut then requires that field
                    // whenever ModelCheckout reports non-refundable.
                    lytAgentRefNo.setVisibility(View.VISIBLE);
                } else
                    ModelCheckout.getInstance().setNonRefundable(false);
            }
        }
    }

    /**
     * Builds the whole screen in one pass. It binds and styles the views, sets up the prefix
     * spinner and sets the grand total. It then starts the cancellation check, builds the
     * passenger form entries for every tour, visa and hotel, and stores them and the hotel rate
     * data in ModelPassengerDetail. Last, it attaches the name watchers.
     */
    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.checkout_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(toolbarTitle, Fonts.ASAP_MEDIUM);

        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        payNowButton = (TextView) findViewById(R.id.checkout_pay_now_btn);
        Fonts.getInstance().setTextViewFont(payNowButton, Fonts.ASAP_MEDIUM);
        termConditionTextView = (TextView) findViewById(R.id.checkout_terms_condition_text);
        Fonts.getInstance().setTextViewFont(termConditionTextView, Fonts.ASAP_MEDIUM);
        termConditionTextView.setOnClickListener(this);

        checkoutList = (ListView) findViewById(R.id.checkout_list);
        paymentInfoEditText = (EditText) findViewById(R.id.edtPaymentInfo);
        Fonts.getInstance().setEditTextFont(paymentInfoEditText, Fonts.ASAP_REGULAR);
        signInText = (TextView) findViewById(R.id.checkout_signin_with_raynatours);
        Fonts.getInstance().setTextViewFont(signInText, Fonts.ASAP_MEDIUM);
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        signInDivider = findViewById(R.id.signin_devider);
        preference = new AppPreference(this);

        totalPriceTextView = (TextView) findViewById(R.id.checkout_grant_total_value);
        Fonts.getInstance().setTextViewFont(totalPriceTextView, Fonts.ASAP_MEDIUM);
        String appName = getString(R.string.app_name);
        // The underlined, coloured link text is parsed by Html.fromHtml. Tapping the whole
        // TextView opens the terms screen through onClick.
        String termsConditionString = "By tapping below I have read an agree to bound by " + appName +" <u font color = #00B9cd >Terms and Conditions</u>";
        termConditionTextView.setText(Html.fromHtml(termsConditionString));

        edtPrimaryEmail = (EditText) findViewById(R.id.edtCheckoutPrimaryEmaiId);
        Fonts.getInstance().setEditTextFont(edtPrimaryEmail, Fonts.ASAP_REGULAR);

        edtRemark = (EditText) findViewById(R.id.edtCheckoutRemark);
        Fonts.getInstance().setEditTextFont(edtRemark, Fonts.ASAP_REGULAR);

        edtCheckOutReferenceNo = (EditText)findViewById(R.id.edtCheckOutReferenceNo) ;
        Fonts.getInstance().setEditTextFont(edtCheckOutReferenceNo, Fonts.ASAP_REGULAR);
        TextView    txtCheckOutReferenceNo = (TextView)findViewById(R.id.txtCheckOutReferenceNo) ;
        lytAgentRefNo = (LinearLayout)findViewById(R.id.lytAgentRefNo);

        txtSpinnerPrefix_parent = (TextView) findViewById(R.id.txtSpinnerPrefix);
        spinnerPreffix_parent = (Spinner) findViewById(R.id.spinnerPreffix);
        // The spinner offers exactly these three titles. Its position indexes prefixA directly.
        prefixA.add(new Prefix("Mr."));
        prefixA.add(new Prefix("Mrs."));
        prefixA.add(new Prefix("Ms."));
        spinnerPreffix_parent.setAdapter(new MyAdapter(CheckoutActivity.this, R.layout.sp_spinner_rows_prafix, prefixA));
        // The visible label stands in for the spinner, so a tap on it opens the spinner's picker.
        txtSpinnerPrefix_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerPreffix_parent.performClick();
            }
        });
        spinnerPreffix_parent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen title is written to the lead passenger of every cart line. That is
                // the first parent item of the first hotel item, plus the first item of the plain
                // list. For tours and visas, that hotel item's parent and child lists are the same
                // list object, so both change together.
                txtSpinnerPrefix_parent.setText(prefixA.get(position).getPrefix());

                for (SetterMainDetail setterMainDetail : listSetterMainDetail) {
                    for (int i = 0; i < setterMainDetail.getSetterHotelItems().size(); i++) {
                        if (i == 0) {
                            SetterItem setterItem = setterMainDetail.getSetterHotelItems().get(i).getParentsItemDetailList().get(0);
                            setterItem.setPrefix(prefixA.get(position).getPrefix());
                        }
                    }

                    for (int i = 0; i < setterMainDetail.getListSetterItems().size(); i++) {
                        if (i == 0) {
                            SetterItem setterItem = setterMainDetail.getListSetterItems().get(i);
                            setterItem.setPrefix(prefixA.get(position).getPrefix());
                        }
                    }
                }

                prefixtext = prefixA.get(position).getPrefix();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Prefills the email with the stored one only when the box is still empty, so a value the
        // user already typed is kept.
        if (edtPrimaryEmail.getText().toString().isEmpty())
            edtPrimaryEmail.setText(preference.getEmail());

        // A logged-in user on any key URL other than "raynab2b" cannot edit the email. updateUi
        // repeats this lock on every resume.
        if (preference.getLoginFlag() && !Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
            edtPrimaryEmail.setFocusable(false);
            edtPrimaryEmail.setFocusableInTouchMode(false);
            edtPrimaryEmail.setClickable(false); }

        rbOtherRecidence = (RadioButton) findViewById(R.id.radioButtonOtherResidence);
        rbIndianRecidents = (RadioButton) findViewById(R.id.radioButtonIndianrecident);
        Fonts.getInstance().setRadioButtonFont(rbOtherRecidence, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setRadioButtonFont(rbIndianRecidents, Fonts.ASAP_MEDIUM);
        radioGroupPaymentOption = (RadioGroup) findViewById(R.id.rgPaymentOption);

        edtPrimaryMobile = (EditText) findViewById(R.id.edtCheckoutPrimaryMobile);
        Fonts.getInstance().setEditTextFont(edtPrimaryMobile, Fonts.ASAP_REGULAR);

        linLayCreditCardInfo = (LinearLayout) findViewById(R.id.linLayCreditCardInfo);
        progressBar = (ProgressBar) findViewById(R.id.tourCheckOutProgress);

        linlayPrimaryInfo = (LinearLayout)findViewById(R.id.linLayCheckoutPrimaryPersonInfo);

        TextView grandTotalTxt = (TextView) findViewById(R.id.checkout_grant_total_text);
        Fonts.getInstance().setTextViewFont(grandTotalTxt, Fonts.ASAP_MEDIUM);

        TextView txtOr = (TextView) findViewById(R.id.txtOr);
        Fonts.getInstance().setTextViewFont(txtOr, Fonts.ASAP_REGULAR);

        TextView txtPi = (TextView) findViewById(R.id.txtPaymentInfo);
        Fonts.getInstance().setTextViewFont(txtPi, Fonts.ASAP_MEDIUM);

        TextView txtPE = (TextView) findViewById(R.id.txtCheckOutPrimaryEmail);
        Fonts.getInstance().setTextViewFont(txtPE, Fonts.ASAP_MEDIUM);

        TextView txtLeadP = (TextView) findViewById(R.id.txtTitle);
        Fonts.getInstance().setTextViewFont(txtLeadP, Fonts.ASAP_MEDIUM);

        TextView txt1 = (TextView)findViewById(R.id.checkout_first_description);
        Fonts.getInstance().setTextViewFont(txt1, Fonts.ASAP_REGULAR);
        TextView txt2 = (TextView)findViewById(R.id.checkout_second_description);
        Fonts.getInstance().setTextViewFont(txt2, Fonts.ASAP_REGULAR);
        TextView txt3 = (TextView)findViewById(R.id.checkout_third_description);
        Fonts.getInstance().setTextViewFont(txt3, Fonts.ASAP_REGULAR);

        TextView txtPrimaryMobile = (TextView)findViewById(R.id.txtEnterPrimaryMobileLabel);
        Fonts.getInstance().setTextViewFont(txtPrimaryMobile, Fonts.ASAP_MEDIUM);

        // The card-entry section starts hidden. For key URL "raynab2b" the login layout is
        // removed; every other key URL shows the primary email and mobile section, which
        // proceedToCheckOut then validates.
        linLayCreditCardInfo.setVisibility(View.GONE);
        if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
            loginLayout.setVisibility(View.GONE);
        } else
            linlayPrimaryInfo.setVisibility(View.VISIBLE);

        payNowButton.setOnClickListener(this);
        setListViewHeightBasedOnChildren(checkoutList);

        paymentInfoEditText.setOnClickListener(this);

        String currentCurrency = "";

        // Every branch yields the currency code followed by a space. For example, "USD" gives "USD
        // " and "AED" gives "AED ".
        if(!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR"))
            currentCurrency = RaynaCurrencyManager.currentCurrency + " ";
        else
            currentCurrency = (RaynaCurrencyManager.currentCurrency.equals("AED") ? "AED " : "SAR ");

        double total;
        // The agency portal host charges only the concierge total. Every other host adds up tours,
        // visas, hotels and the package hotel and tour parts.
        if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example"))
            total = ShoppingCartManger.getShoppingCartManager().getTotalConciergePrice();
        else
            total = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();

        Log.d("non_refundable_diloug","price:"+total);
        // Prices are held in AED and divided by the exchange factor for any other currency.
        // Example: 367.30 with factor 3.673 shows as 100.00.
        if(!RaynaCurrencyManager.currentCurrency.equals("AED"))
            totalPrice = total / RaynaCurrencyManager.currentCurrencyExchangeValue;
        else
            totalPrice = total;

        String total1 = "<font color='#2bb1ff'>Grand Total</font>";

        // The coloured "Grand Total" label and the amount sit on two lines of one TextView.
        totalPriceTextView.setText(TextUtils.concat(Html.fromHtml(total1), "\n" + currentCurrency + RaynaUtils.displayCurrency(totalPrice)));
        toolbarTitle.setText(getResources().getString(R.string.app_name));
        toolbarTitle.setTextSize(18);
        backArrowImage.setOnClickListener(this);

        // listTours and listHotels are new lists filled from the cart manager, so later changes to
        // the manager's lists do not reach them.
        listTours = new ArrayList<>();
        listTours.addAll(ShoppingCartManger.getShoppingCartManager().getAllpkgActiviesTours());
        listVisa =  ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart();
        listHotels = new ArrayList<>();
        listHotels.addAll(ShoppingCartManger.getShoppingCartManager().getAllholtelpkgHotel());

        SetterUpdatedRates model = ModelUpdatedRates.getInstance().getSetterUpdatedRates();

        // With tours in the cart, the server check runs first and chains to the hotel check from
        // its handler. With no tours, the hotel check runs at once from the stored updated rates.
        if (listTours.size() > 0)
            getAllCancellationPolicy();
        else {
            checkHotelCancellationPolicy();
        }

        listSetterMainDetail = new ArrayList<SetterMainDetail>();

        // One form entry per tour cart line. A combo line holds several tours but still gets a
        // single lead passenger.
        for (int i = 0; i < listTours.size(); i++) {
            SetterMainDetail setterMainDetail = new SetterMainDetail();
            setterMainDetail.setItemTitle(listTours.get(i).getTourName().trim());
            setterMainDetail.setTransferType(listTours.get(i).getTransferType());
            setterMainDetail.setCartIndexItemList(listTours.get(i).getCartIndexItemList());
            setterMainDetail.setItemType(ModelPassengerDetail.ItemTypeTour);
            ArrayList<LstPickup> lstPickups = new ArrayList<>();
            // Each tour in the line gets a pick-up record keyed by its own shopping cart id, so a
            // combo records one pick-up per member tour.
            for (Tour tour : listTours.get(i).getListTours()) {
                LstPickup lstPickup = new LstPickup();
                lstPickup.setCartId(tour.getShoppingCartId());
                lstPickups.add(lstPickup);
            }
            setterMainDetail.setLstPickupList(lstPickups);
            // A line with more than one tour is booked under its combo id; a single tour is booked
            // under its cart id. genratePayLoad later sends this id as the IsCombo value for
            // combos.
            if (listTours.get(i).getListTours().size() > 1) {
                setterMainDetail.setCombo(true);
                setterMainDetail.setListComboTours(listTours.get(i).getListTours());
                setterMainDetail.setUserShoppingCartId(listTours.get(i).getComboId());
            } else
                setterMainDetail.setUserShoppingCartId(listTours.get(i).getCartID());
            ArrayList<SetterItem> listSetterItems = new ArrayList<SetterItem>();
            // One blank item for the tour's lead passenger. The name watchers and the prefix
            // spinner fill it in.
            listSetterItems.add(new SetterItem());

            ArrayList<SetterHotelItem> hotelItems = new ArrayList<SetterHotelItem>();
            SetterHotelItem setterHotelItem = new SetterHotelItem();
            ArrayList<SetterItem> items = new ArrayList<SetterItem>();
            SetterItem setterItem = new SetterItem();
            // A placeholder hotel item marked valid, so the hotel-item checks in
            // checkAllPersonInfo pass for tours. The same list is used as both parents and
            // children.
            setterItem.setIsvalidate(true);
            items.add(setterItem);
            setterHotelItem.setChildrenItemDetailList(items);
            setterHotelItem.setParentsItemDetailList(items);
            hotelItems.add(setterHotelItem);
            setterMainDetail.setSetterHotelItems(hotelItems);

            setterMainDetail.setListSetterItems(listSetterItems);
            listSetterMainDetail.add(setterMainDetail);

            SetterMoEnginTrack mTracker = new SetterMoEnginTrack();
            mTracker.setName(listTours.get(i).getTourName());
            mTracker.setService("Tours");
            // The tracked id is the combo id for a combo and the city id otherwise.
            if(listTours.get(i).isCombo())
                mTracker.setId(listTours.get(i).getComboId());
            else
                mTracker.setId(listTours.get(i).getCityID());
            mTracker.setPrice(listTours.get(i).getTotalPrice());

            Gson gson = new Gson();
            String json = gson.toJson(mTracker);

            try {
                JSONObject jsonObject = new JSONObject(json);
                // The checkout event is sent only when the stored flag equals 0. A JSON failure is
                // logged and does not stop the form from being built.
                if (Pref.getInstance(this).getIsMoengage() == 0) {
                    MoEHelper.getInstance(this).trackEvent("checkout", jsonObject);
                    Log.d("non_refundable_diloug", "Track Event: Tour Checkout: " + jsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Collects the time slots of every combo cart in the updated rates, skipping carts with
        // none, so the passenger screens can offer them.
        ArrayList<TimeSlot> timeSlotList = new ArrayList<>();
        if(model.getTourComboCart() != null) {
            for (TourComboCart tourComboCart : model.getTourComboCart()) {
                if (tourComboCart.getTourTimeSlot() != null) {
                    for (TimeSlot timeSlot : tourComboCart.getTourTimeSlot()) {
                        timeSlotList.add(timeSlot);
                    }
                }
            }
        }
        ModelPassengerDetail.getInstance().setLstTimeSlotList(timeSlotList);

        for (int i = 0; i < listVisa.size(); i++) {
            SetterMainDetail setterMainDetail = new SetterMainDetail();
            setterMainDetail.setItemTitle(listVisa.get(i).getServiceName());
            setterMainDetail.setItemType(ModelPassengerDetail.ItemTypeVisa);
            setterMainDetail.setUserShoppingCartId("" + listVisa.get(i).getUserCartId());
            setterMainDetail.setNationality(listVisa.get(i).getNationality());
            setterMainDetail.setCountryId("" + listVisa.get(i).getCountryId());
            setterMainDetail.setProcessingType(listVisa.get(i).getProcessingType());
            setterMainDetail.setVisaOptionName(listVisa.get(i).getVisaOptionName());
            setterMainDetail.setVisaId("" + listVisa.get(i).getServiceId());
            setterMainDetail.setVisaOptionId(listVisa.get(i).getVisaOptionId());

            ArrayList<SetterItem> listSetterItems = new ArrayList<SetterItem>();
            // One item per visa ordered. Example: getNoOfVisa 3 gives three items, and
            // checkAllPersonInfo validates each one.
            for (int j = 0; j < listVisa.get(i).getNoOfVisa(); j++) {
                SetterItem setterItem = new SetterItem();
                setterItem.setItemName(listVisa.get(i).getServiceName());
                setterItem.setVisaoptionaName(listVisa.get(i).getVisaOptionName());
                setterItem.setVisaDate(listVisa.get(i).getVisaDate());
                listSetterItems.add(setterItem);
            }

            ArrayList<SetterHotelItem> hotelItems = new ArrayList<SetterHotelItem>();
            SetterHotelItem setterHotelItem = new SetterHotelItem();
            ArrayList<SetterItem> items = new ArrayList<SetterItem>();
            // Placeholder hotel item marked valid, as for tours, so visa entries do not fail the
            // hotel-item checks.
            SetterItem setterItem = new SetterItem();
            setterItem.setIsvalidate(true);
            items.add(setterItem);
            setterHotelItem.setChildrenItemDetailList(items);
            setterHotelItem.setParentsItemDetailList(items);
            hotelItems.add(setterHotelItem);
            setterMainDetail.setSetterHotelItems(hotelItems);

            setterMainDetail.setListSetterItems(listSetterItems);
            listSetterMainDetail.add(setterMainDetail);

            SetterMoEnginTrack mTracker = new SetterMoEnginTrack();
            mTracker.setName(listVisa.get(i).getVisaOptionName());
            mTracker.setService("Visa");
            mTracker.setId(""+listVisa.get(i).getVisaOptionId());
            mTracker.setPrice(listVisa.get(i).getServiceTotal());
            mTracker.setQuantity(listVisa.get(i).getNoOfVisa());

            Gson gson = new Gson();
            String json = gson.toJson(mTracker);

            try {
                JSONObject jsonObject = new JSONObject(json);
                if (Pref.getInstance(this).getIsMoengage() == 0) {
                    MoEHelper.getInstance(this).trackEvent("checkout", jsonObject);
                    Log.d("non_refundable_diloug", "Track Event: Visa Checkout: " + jsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayList<LstHotelAllocation> lstHotelAllocationArrayList = new ArrayList<>();
        ArrayList<LstHotelCancel> lstHotelCancelArrayList = new ArrayList<>();
        ArrayList<RoomRateDetail> lstRoomRateArrayList = new ArrayList<>();

        // Turns the updated hotel rates into the three lists sent with the booking: rate breakups,
        // cancellation rows and room allocations.
        for (HotelCart hotelCart : model.getHotelCart()) {
            if (hotelCart.getHotelRateBreakup() != null) {
                lstRoomRateArrayList.addAll(hotelCart.getHotelRateBreakup());
            }

            if (hotelCart.getCancellationDetails() != null) {
                for (CancellationDetail cancellationDetail : hotelCart.getCancellationDetails()) {
                    LstHotelCancel lstHotelCancel = new LstHotelCancel();
                    lstHotelCancel.setAgentCancellationPrice(cancellationDetail.getAgentCancellationPrice());
                    lstHotelCancel.setCompanyCancellationPrice(cancellationDetail.getCompanyCancellationPrice());
                    Calendar fromCalendar = Calendar.getInstance();
                    try {
                        // Rewrites the 12-hour from and to dates as "MM/dd/yyyy". If a parse
                        // fails, the fields set before the failure stay set and the rest are left
                        // empty.
                        fromCalendar.setTime(dateformat1.parse(cancellationDetail.getFromDate()));
                        String fromDate = dateFormat3.format(fromCalendar.getTime());
                        lstHotelCancel.setFromDate(fromDate);
                        fromCalendar.setTime(dateformat1.parse(cancellationDetail.getToDate()));
                        String toDate = dateFormat3.format(fromCalendar.getTime());
                        lstHotelCancel.setToDate(toDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    lstHotelCancel.setServiceId(cancellationDetail.getOwnsystemHotelId());
                    lstHotelCancel.setRoomNumber(cancellationDetail.getRoomNo());
                    lstHotelCancel.setRoomTypeId(cancellationDetail.getRoomTypeId());
                    lstHotelCancel.setMealId(cancellationDetail.getMealId());
                    lstHotelCancel.setOwnsystemHotelId(cancellationDetail.getOwnsystemHotelId());
                    lstHotelCancel.setRoomTypeName(cancellationDetail.getRoomTypeName());
                    lstHotelCancel.setSupplierName(cancellationDetail.getSupplierName());
                    // Every cancellation row is sent with the deadline flag "no" and an empty
                    // board type, whatever the rate says.
                    lstHotelCancel.setWithInCancellationDeadLine("no");
                    lstHotelCancel.setBoardTypeID("");
                    lstHotelCancel.setRoomNo(cancellationDetail.getRoomNo());
                    lstHotelCancelArrayList.add(lstHotelCancel);
                }
            }

            if (hotelCart.getHotelAllocations() != null) {
                for (HotelAllocation hotelAllocation : hotelCart.getHotelAllocations()) {
                    LstHotelAllocation lstHotelAllocation = new LstHotelAllocation();
                    Calendar fromCalendar = Calendar.getInstance();
                    String allocationDate = "";
                    try {
                        // An allocation date that fails to parse is sent as an empty string.
                        fromCalendar.setTime(dateformat.parse(hotelAllocation.getAllocationDate()));
                        allocationDate = dateFormat3.format(fromCalendar.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    lstHotelAllocation.setAllocationDate(allocationDate);
                    lstHotelAllocation.setRoomTypeId(hotelAllocation.getRoomTypeId());
                    lstHotelAllocation.setAllocationSlabID(hotelAllocation.getAllocationSlabID().toString());
                    lstHotelAllocation.setOwnsystemHotelId(hotelAllocation.getOwnsystemHotelId());
                    lstHotelAllocation.setRoomNo(hotelAllocation.getRoomNo().toString());
                    lstHotelAllocation.setUserCartId(hotelCart.getUserCartId().toString());
                    lstHotelAllocationArrayList.add(lstHotelAllocation);
                }
            }
        }

        // One form entry per hotel. Each room type becomes a hotel item, with one parent item per
        // adult and one child item per child.
        for (int i = 0; i < listHotels.size(); i++) {
            SetterMainDetail setterMainDetail = new SetterMainDetail();
            setterMainDetail.setItemTitle(listHotels.get(i).getHotelName());
            setterMainDetail.setItemType(ModelPassengerDetail.ItemTypeHotel);
            setterMainDetail.setUserShoppingCartId(String.valueOf(listHotels.get(i).getUserCartId()));
            setterMainDetail.setCombo(false);
            setterMainDetail.setNationality(listHotels.get(i).getNationality());

            ArrayList<SetterHotelItem> listSetterHotelItem = new ArrayList<SetterHotelItem>();
            for (int j = 0; j < listHotels.get(i).getRoomTypeArrayList().size(); j++) {
                RoomType roomType = listHotels.get(i).getRoomTypeArrayList().get(j);
                SetterHotelItem setterHotelItem = new SetterHotelItem();
                ArrayList<SetterItem> listSetterParentsItem = new ArrayList<SetterItem>();
                for (int k = 0; k < roomType.getRNoOfAdults(); k++) {
                    SetterItem setterItemParentsItem = new SetterItem();
                    setterItemParentsItem.setItemName(roomType.getRoomType());
                    // Adults carry age "0". The room type id is carried in the pick-up point
                    // field.
                    setterItemParentsItem.setAge("0");
                    setterItemParentsItem.setOccupancy(roomType.getOccupancy());
                    setterItemParentsItem.setRoomNo(roomType.getRoomNumber().toString());
                    setterItemParentsItem.setPickUpPoint(roomType.getRoomTypeId());
                    listSetterParentsItem.add(setterItemParentsItem);
                }
                ArrayList<SetterItem> listSetterChildrenItem = new ArrayList<SetterItem>();
                for (int k = 0; k < roomType.getRNoOfChild(); k++) {
                    SetterItem setterItemChildrenItem = new SetterItem();
                    setterItemChildrenItem.setItemName(roomType.getRoomType());
                    // The first child takes childAge1 and every later child takes childAge2.
                    // Example: a room with two children gets ages childAge1 and childAge2.
                    if(k == 0)
                        setterItemChildrenItem.setAge(roomType.getChildAge1().toString());
                    else
                        setterItemChildrenItem.setAge(roomType.getChildAge2().toString());
                    setterItemChildrenItem.setOccupancy(roomType.getOccupancy());
                    setterItemChildrenItem.setRoomNo(roomType.getRoomNumber().toString());
                    setterItemChildrenItem.setPickUpPoint(roomType.getRoomTypeId());
                    listSetterChildrenItem.add(setterItemChildrenItem);
                }
                setterHotelItem.setParentsItemDetailList(listSetterParentsItem);
                setterHotelItem.setChildrenItemDetailList(listSetterChildrenItem);
                listSetterHotelItem.add(setterHotelItem);
            }

            ArrayList<SetterItem> listSetterItems = new ArrayList<SetterItem>();
            // The plain item list holds one placeholder marked valid; the real hotel guests are
            // validated through the room items.
            SetterItem setterItemDummy = new SetterItem();
            setterItemDummy.setIsvalidate(true);
            listSetterItems.add(setterItemDummy);
            setterMainDetail.setListSetterItems(listSetterItems);
            setterMainDetail.setSetterHotelItems(listSetterHotelItem);
            listSetterMainDetail.add(setterMainDetail);

            SetterMoEnginTrack mTracker = new SetterMoEnginTrack();
            mTracker.setHotelId(listHotels.get(i).getHotelId());
            mTracker.setHotelName(listHotels.get(i).getHotelName());
            mTracker.setPrice(listHotels.get(i).getServiceTotal());
            mTracker.setService("Hotel");

            Gson gson = new Gson();
            String json = gson.toJson(mTracker);

            try {
                JSONObject jsonObject = new JSONObject(json);
                if (Pref.getInstance(this).getIsMoengage() == 0) {
                    MoEHelper.getInstance(this).trackEvent("checkout", jsonObject);
                    Log.d("non_refundable_diloug", "Track Event: Hotel Checkout: " + jsonObject.toString().toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Hands over the list itself, so remarks and names set later through either reference are
        // the ones genratePayLoad sends.
        ModelPassengerDetail.getInstance().setListSetterMainDetails(listSetterMainDetail);

        // Only the first tour entry is flagged. Tours were added before visas and hotels, so it is
        // the first tour in cart order.
        for (int i = 0; i < listSetterMainDetail.size(); i++) {
            if (listSetterMainDetail.get(i).getItemType() == ModelPassengerDetail.ItemTypeTour) {
                listSetterMainDetail.get(i).setFirstItemForTour(true);
                break;
            }
        }

        ModelPassengerDetail.getInstance().setLstHotelAllocations(lstHotelAllocationArrayList);
        ModelPassengerDetail.getInstance().setLstHotelCancelArrayList(lstHotelCancelArrayList);
        ModelPassengerDetail.getInstance().setLstRoomRateArrayList(lstRoomRateArrayList);
        Log.d("non_refundable_diloug", "size of items:" + listSetterMainDetail.size());
        Log.d("non_refundable_diloug", "list of visa:"+listVisa.size()+"\nlist of tour:"+listTours.size()+"\nlist of Hotel:"+listHotels.size());
        edTxt_firstName = (EditText) findViewById(R.id.edTxt_firstName);
        edTxt_lastName = (EditText) findViewById(R.id.edTxt_lastName);

        ModelWhiteLableAPIDetails.geInstance().getCurrentUrl();

        if (!isPaymentByWebView)
            linLayCreditCardInfo.setVisibility(View.GONE);

        // Each keystroke copies the whole first name box into the lead item of every cart line,
        // using the same two slots that the prefix spinner writes to.
        edTxt_firstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                for (SetterMainDetail setterMainDetail : listSetterMainDetail) {
                    for (int i = 0; i < setterMainDetail.getSetterHotelItems().size(); i++) {
                        if (i == 0) {
                            SetterItem setterItem = setterMainDetail.getSetterHotelItems().get(i).getParentsItemDetailList().get(0);
                            setterItem.setFirstName(edTxt_firstName.getText().toString());
                        }
                    }

                    for (int i = 0; i < setterMainDetail.getListSetterItems().size(); i++) {
                        if (i == 0) {
                            SetterItem setterItem = setterMainDetail.getListSetterItems().get(i);
                            setterItem.setFirstName(edTxt_firstName.getText().toString());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same copying as the first name watcher, for the last name.
        edTxt_lastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                for (SetterMainDetail setterMainDetail : listSetterMainDetail) {
                    for (int i = 0; i < setterMainDetail.getSetterHotelItems().size(); i++) {
                        if (i == 0) {
                            SetterItem setterItem = setterMainDetail.getSetterHotelItems().get(i).getParentsItemDetailList().get(0);
                            setterItem.setLastname(edTxt_lastName.getText().toString());
                        }
                    }

                    for (int i = 0; i < setterMainDetail.getListSetterItems().size(); i++) {
                        if (i == 0) {
                            SetterItem setterItem = setterMainDetail.getListSetterItems().get(i);
                            setterItem.setLastname(edTxt_lastName.getText().toString());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks only the lead name boxes. An empty first name shows "Fill Leader Details"; otherwise
     * an empty last name asks for the last name.
     */
    private boolean isvalidate() {
        if (edTxt_firstName.getText().toString() != null && !edTxt_firstName.getText().toString().equals("")) {
            if (edTxt_lastName.getText().toString() != null && !edTxt_lastName.getText().toString().equals("")) {
                return true;
            } else {
                Toast.makeText(this, "Please Enter Your Last Name", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(this, "Fill Leader Details", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Walks every cart line and stops at the first incomplete one with a one-based number. The
     * plain items are checked unless the transfer type is exactly "Without Transfers", and a null
     * type is checked too. Every parent and child room item is always checked. Example: a bad
     * second line shows "Activity 2".
     */
    private boolean checkAllPersonInfo() {
        for (int i = 0; i < listSetterMainDetail.size(); i++) {
            if (!"Without Transfers".equals(listSetterMainDetail.get(i).getTransferType())) {
                for (int j = 0; j < listSetterMainDetail.get(i).getListSetterItems().size(); j++) {
                    if (!listSetterMainDetail.get(i).getListSetterItems().get(j).isvalidate()) {
                        Toast.makeText(this, "please enter all data for Activity " + (i+1), Toast.LENGTH_LONG).show();
                        return false;
                    } else {
                        Log.d("non_refundable_diloug", "validated");
                    }
                }
            }

            for (int j = 0; j< listSetterMainDetail.get(i).getSetterHotelItems().size(); j++) {
                for(int k = 0; k < listSetterMainDetail.get(i).getSetterHotelItems().get(j).getParentsItemDetailList().size(); k++) {
                    if (!listSetterMainDetail.get(i).getSetterHotelItems().get(j).getParentsItemDetailList().get(k).isvalidate()) {
                        Toast.makeText(this, "please enter all data for Activity " + (i+1), Toast.LENGTH_LONG).show();
                        return false;
                    } else {
                        Log.d("non_refundable_diloug", "validated");
                    }
                }
                for(int k = 0; k < listSetterMainDetail.get(i).getSetterHotelItems().get(j).getChildrenItemDetailList().size(); k++) {
                    if (!listSetterMainDetail.get(i).getSetterHotelItems().get(j).getChildrenItemDetailList().get(k).isvalidate()) {
                        Toast.makeText(this, "please enter all data for Activity " + (i+1), Toast.LENGTH_LONG).show();
                        return false;
                    } else {
                        Log.d("non_refundable_diloug", "validated");
                    }
                }

            }
        }
        return true;
    }

    /**
     * The payment type read here does not change the route: both branches go through
     * proceedToCheckOut.
     */
    private void validateAndLaunchPayment() {

        if (checkAllPersonInfo()) {
            int currentPaymentType = ModelCheckout.getInstance().getCurrentPaymentType();
            if (currentPaymentType == 1) {
                proceedToCheckOut();
            } else {
                proceedToCheckOut();
            }
        }
    }

    /**
     * Two routes. When the primary-info section is visible, the email must be non-empty and valid,
     * and the mobile must have at least 10 characters. A non-refundable booking also needs an
     * agent reference before the payment options open. When the section is hidden, email and
     * mobile come from the login details, and the payment type picks between the card screen and
     * an immediate save.
     */
    private void proceedToCheckOut() {
        if(linlayPrimaryInfo.getVisibility() == View.VISIBLE) {
            if (edtPrimaryEmail.getText().toString().length() != 0) {
                if (RaynaUtils.isValidEmail(edtPrimaryEmail.getText().toString())) {
                    // The mobile check counts characters only. Example: "971501234" has 9 and is
                    // rejected.
                    if (edtPrimaryMobile.getText().toString().length() < 10)
                        Toast.makeText(this, "please enter valid primary mobile number.", Toast.LENGTH_SHORT).show();
                    else if(ModelCheckout.getInstance().isNonRefundable()){
                        if (edtCheckOutReferenceNo.getText().toString().length() != 0) {
                            proceedToCheckOut1();
                            // The reference is stored after the next screen is requested. The new
                            // activity is created only after this click handler returns, so it can
                            // read the value.
                            ModelCheckout.getInstance().setAgentReferenceNo(edtCheckOutReferenceNo.getText().toString());
                        }
                        else
                            Toast.makeText(CheckoutActivity.this, "please enter agent reference no.", Toast.LENGTH_SHORT).show();
                    } else {
                        proceedToCheckOut1();
                    }
                } else {
                    Toast.makeText(this, "please enter valid primary email.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "please enter primary email.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d("non_refundable_diloug","non_refundable_diloug email"+ModelLoginDetails.getInstance().getSetterLoginDetails().getEmailId());
            Log.d("non_refundable_diloug","non_refundable_diloug mobile"+ModelLoginDetails.getInstance().getSetterLoginDetails().getMobileNo());

            ModelPassengerDetail.getInstance().setPrimaryEmailID(ModelLoginDetails.getInstance().getSetterLoginDetails().getEmailId());
            ModelPassengerDetail.getInstance().setPrimaryMobileNo(ModelLoginDetails.getInstance().getSetterLoginDetails().getMobileNo());
            int currentPaymentType = ModelCheckout.getInstance().getCurrentPaymentType();
            // Type 1 opens the card payment screen. Types 2, 3 and any other value save the
            // booking directly, each with its own message.
            if (currentPaymentType == 1)
                startActivity(new Intent(this, RaynaPaymentActivity.class));
            else if (currentPaymentType == 2){
                Toast.makeText(this, "payment done to cash collected by tourdesk", Toast.LENGTH_SHORT).show();
                saveOnlineBooking();
            } else if (currentPaymentType == 3) {
                Toast.makeText(this, "payment done to cash collected by driver", Toast.LENGTH_SHORT).show();
                saveOnlineBooking();
            } else {
                Toast.makeText(this, "payment done to credit limit", Toast.LENGTH_SHORT).show();
                saveOnlineBooking();
            }
        }
    }

    /**
     * Copies the primary email, mobile and remark into ModelPassengerDetail and clears any earlier
     * card details. It then opens the payment options, which work from that shared state.
     */
    private void proceedToCheckOut1() {
        if (edtRemark.getText().toString().length() != 0) {
            userRemark = edtRemark.getText().toString();
            Log.d("Test", "User Remark " + userRemark);
        }
        if (edtRemark.getText().toString().length() != 0) {
            loadRemarkForAllPassanger();
        }
        ModelPassengerDetail.getInstance().setPrimaryEmailID(edtPrimaryEmail.getText().toString());
        ModelPassengerDetail.getInstance().setPrimaryMobileNo(edtPrimaryMobile.getText().toString());
        ModelPassengerDetail.getInstance().setUserRemark(userRemark);
        ShoppingCartManager.getInstance().setPaymentInfoObject(null);
        startActivity(new Intent(CheckoutActivity.this, ActivityPaymentOptions.class));
    }

    /**
     * Writes the remark onto every plain item of every cart line. Room items for hotel guests are
     * not touched; genratePayLoad sends the remark to them from userRemark instead.
     */
    private void loadRemarkForAllPassanger() {
        ArrayList<SetterMainDetail> listSetterMainDetails = ModelPassengerDetail.getInstance().getListSetterMainDetails();
        for (int i = 0; i < listSetterMainDetails.size(); i++) {
            ArrayList<SetterItem> listSetterItems = listSetterMainDetails.get(i).getListSetterItems();
            for (int j = 0; j < listSetterItems.size(); j++) {
                SetterItem item = listSetterItems.get(j);
                item.setRemark(userRemark);
                listSetterItems.set(j, item);
            }
            listSetterMainDetails.get(i).setListSetterItems(listSetterItems);
        }
        ModelPassengerDetail.getInstance().setListSetterMainDetails(listSetterMainDetails);
    }

    /**
     * Turns the form model into the save-booking request. Tours send one lead passenger per line;
     * visas send one passenger per item, each marked lead. Hotels send every adult and child per
     * room, with the first adult of each room as lead. The booking-wide fields come from the
     * singletons, and the whole request is returned as JSON.
     */
    private String genratePayLoad() {
        ArrayList<SetterMainDetail> listSetterMainDetails = ModelPassengerDetail.getInstance().getListSetterMainDetails();
        ArrayList<LstPassenger> lstPassengers = new ArrayList<>();

        for (int i = 0; i < listSetterMainDetails.size(); i++) {
            SetterMainDetail mainDetail = listSetterMainDetails.get(i);
            if (listSetterMainDetails.get(i).getItemType() == ModelPassengerDetail.ItemTypeTour) {
                LstPassenger lstPassenger = new LstPassenger();
                lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                lstPassenger.setServiceType("City Tour");
                lstPassenger.setFirstName(mainDetail.getListSetterItems().get(0).getFirstName());
                lstPassenger.setLastName(mainDetail.getListSetterItems().get(0).getLastname());
                // A confirm-type booking takes the agent reference from the tour's own lead item;
                // otherwise it uses the single reference entered on this screen.
                if(ModelCheckout.getInstance().isConfirm()) {
                    String agentReferenceNo = mainDetail.getListSetterItems().get(0).getAgentReferenceNo();
                    lstPassenger.setAgentReferenceNo(agentReferenceNo);
                }else
                    lstPassenger.setAgentReferenceNo(ModelCheckout.getInstance().getAgentReferenceNo());

                ArrayList<LstPickup> listPickups = new ArrayList<>();
                // When extra pick-up text exists, it is appended after a space. Example: point
                // "Hotel A" and extra "Lobby" give "Hotel A Lobby".
                if (mainDetail.getListSetterItems().get(0).getPickuppointMore() != null) {
                    lstPassenger.setPickUp(mainDetail.getListSetterItems().get(0).getPickUpPoint() + " " + mainDetail.getListSetterItems().get(0).getPickuppointMore());
                    LstPickup lstPickup = new LstPickup();
                    lstPickup.setCartId(mainDetail.getUserShoppingCartId());
                    lstPickup.setPickup(mainDetail.getListSetterItems().get(0).getPickUpPoint() + " " + mainDetail.getListSetterItems().get(0).getPickuppointMore());
                    listPickups.add(lstPickup);
                } else {
                    lstPassenger.setPickUp(mainDetail.getListSetterItems().get(0).getPickUpPoint());
                    LstPickup lstPickup = new LstPickup();
                    lstPickup.setCartId(mainDetail.getUserShoppingCartId());
                    lstPickup.setPickup(mainDetail.getListSetterItems().get(0).getPickUpPoint());
                    listPickups.add(lstPickup);
                }
                lstPassenger.setLstOperationsDetailses(mainDetail.getLstOperationsDetails());
                lstPassenger.setLstPickup(listPickups);
                lstPassenger.setPassport("");
                lstPassenger.setLead("1");
                lstPassenger.setEmail(mainDetail.getListSetterItems().get(0).getEmail());
                lstPassenger.setMobile(mainDetail.getListSetterItems().get(0).getMobileNumber());
                lstPassenger.setNationlity("");
                lstPassenger.setMessage(userRemark);
                lstPassenger.setPrefix(mainDetail.getListSetterItems().get(0).getPrefix());
                lstPassenger.setGender("");
                lstPassenger.setPaxType("adult");
                lstPassenger.setChildAge("0");
                // For a combo the IsCombo value is the combo's cart id; a single tour sends "0".
                if (listSetterMainDetails.get(i).isCombo())
                    lstPassenger.setIsCombo(mainDetail.getUserShoppingCartId());
                else
                    lstPassenger.setIsCombo("0");
                lstPassengers.add(lstPassenger);
            } else if (listSetterMainDetails.get(i).getItemType() == ModelPassengerDetail.ItemTypeVisa) {
                ArrayList<SetterItem> listSetterItems = mainDetail.getListSetterItems();
                for (int j = 0; j < listSetterItems.size(); j++) {
                    LstPassenger lstPassenger = new LstPassenger();
                    lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                    lstPassenger.setServiceType("Visa");
                    lstPassenger.setFirstName(listSetterItems.get(j).getFirstName());
                    lstPassenger.setLastName(listSetterItems.get(j).getLastname());
                    lstPassenger.setPrefix(listSetterItems.get(j).getPrefix());
                    lstPassenger.setPickUp(listSetterItems.get(j).getPickUpPoint());
                    lstPassenger.setPassport(listSetterItems.get(j).getPassportNumber());
                    lstPassenger.setLead("1");
                    lstPassenger.setEmail(listSetterItems.get(j).getEmail());
                    lstPassenger.setMobile(listSetterItems.get(j).getMobileNumber());
                    lstPassenger.setNationlity("");
                    lstPassenger.setPaxType("adult");
                    lstPassenger.setMessage(userRemark);
                    lstPassengers.add(lstPassenger);
                }
            } else if (listSetterMainDetails.get(i).getItemType() == ModelPassengerDetail.ItemTypeHotel) {
                ArrayList<SetterHotelItem> setterHotelItems = mainDetail.getSetterHotelItems();
                for (int j = 0; j < setterHotelItems.size(); j++) {
                    for (int k = 0; k < setterHotelItems.get(j).getParentsItemDetailList().size(); k++) {
                        SetterItem setterItem = setterHotelItems.get(j).getParentsItemDetailList().get(k);
                        LstPassenger lstPassenger = new LstPassenger();
                        lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                        lstPassenger.setServiceType("Hotel");
                        lstPassenger.setFirstName(setterItem.getFirstName());
                        lstPassenger.setLastName(setterItem.getLastname());
                        lstPassenger.setEmail(setterItem.getEmail());
                        lstPassenger.setMobile(setterItem.getMobileNumber());
                        lstPassenger.setNationlity(mainDetail.getNationality());
                        lstPassenger.setMessage(userRemark);
                        lstPassenger.setPrefix(setterItem.getPrefix());
                        // Gender is derived from the title: "Mr." gives Male, and any other title
                        // gives Female.
                        if (setterItem.getPrefix().trim().equalsIgnoreCase("Mr."))
                            lstPassenger.setGender("Male");
                        else
                            lstPassenger.setGender("Female");
                        // k restarts for each room, so the first adult of every room is sent as
                        // lead.
                        if (k == 0)
                            lstPassenger.setLead("1");
                        else
                            lstPassenger.setLead("0");
                        lstPassenger.setRoomNo(setterItem.getRoomNo());
                        lstPassenger.setRoomType(setterItem.getOccupancy());
                        lstPassenger.setPaxType("Adult");
                        lstPassenger.setChildAge(setterItem.getAge());
                        lstPassenger.setIsCombo("0");
                        lstPassengers.add(lstPassenger);
                    }

                    for (int k = 0; k < setterHotelItems.get(j).getChildrenItemDetailList().size(); k++) {
                        SetterItem setterItem = setterHotelItems.get(j).getChildrenItemDetailList().get(k);
                        LstPassenger lstPassenger = new LstPassenger();
                        lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                        lstPassenger.setServiceType("Hotel");
                        lstPassenger.setFirstName(setterItem.getFirstName());
                        lstPassenger.setLastName(setterItem.getLastname());
                        lstPassenger.setEmail(setterItem.getEmail());
                        lstPassenger.setMobile(setterItem.getMobileNumber());
                        lstPassenger.setNationlity(mainDetail.getNationality());
                        lstPassenger.setMessage(userRemark);
                        lstPassenger.setPrefix(setterItem.getPrefix());
                        if (setterItem.getPrefix().trim().equalsIgnoreCase("Mr."))
                            lstPassenger.setGender("Male");
                        else
                            lstPassenger.setGender("Female");
                        // Children are never lead and carry the age chosen when the form was
                        // built.
                        lstPassenger.setLead("0");
                        lstPassenger.setRoomNo(setterItem.getRoomNo());
                        lstPassenger.setRoomType(setterItem.getOccupancy());
                        lstPassenger.setPaxType("Child");
                        lstPassenger.setChildAge(setterItem.getAge());
                        lstPassenger.setIsCombo("0");
                        lstPassengers.add(lstPassenger);
                    }

                }
            }
        }

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setIsB2B("1");
        commonPayload.setApiname("saveshoppingcartbookingcommon");
        commonPayload.setToken(Pref.getInstance(CheckoutActivity.this).getToken());
        Payload payload = new Payload();
        // The agent id is taken from the first home entry of the white-label details.
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setShoppingTransNo("0");
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm",Locale.ENGLISH);
        String currentDate = dateFormat.format(calendar.getTime());

        payload.setCurrentDate(currentDate);
        payload.setPrimaryMailId(ModelPassengerDetail.getInstance().getPrimaryEmailID());
        payload.setPaymentType(""+ModelCheckout.getInstance().getCurrentPaymentType());
        payload.setPrimaryMobileNo(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
        // A confirm-type booking is sent as not vouchered ("0"); any other booking is sent as
        // vouchered ("1").
        if(ModelCheckout.getInstance().isConfirm()){
            payload.setIsVouchered("0");
        } else
            payload.setIsVouchered("1");
        payload.setRateCategoryId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        payload.setLocalCurrency(RaynaCurrencyManager.currentCurrency);
        payload.setLocalCurrencyFactor(""+RaynaCurrencyManager.currentCurrencyExchangeValue);
        payload.setHostCountry("");
        payload.setHostIp("");
        // The agency host sends the B2B/B2C flag "1" plus the sub-user id when the login is a
        // sub-user. The staging host sends "2" with sub-user "0". Any other host leaves these
        // fields unset.
        if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")){
            payload.setIsBothB2BB2C("1");
            payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
            if(ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser())
                payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        }
        else if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.travel-site.example")){
            payload.setIsBothB2BB2C("2");
            payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
            payload.setSubUserId("0");
        }
        // The agency host pays the concierge total. Other hosts pay ModelCheckout's final total,
        // which the payment options screen is expected to have set.
        payload.setTotalAmount(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example") ? ShoppingCartManger.getShoppingCartManager().getTotalConciergePrice() : ModelCheckout.getInstance().getFinalTotal());

        AppPreference appPreference = new AppPreference(this);
        appPreference.getUserName();
        final String userId = appPreference.getUserId();
        // The stored user id fills both the cart id and the guest user id.
        payload.setUserCartId(userId);
        payload.setGuestUserId(userId);

        // On the agency host the sub-user id is set again, falling back to "0" for a main user.
        if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")){
            if(ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser())
                payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
            else
                payload.setSubUserId("0");
        }
        payload.setLstPassenger(lstPassengers);
        payload.setLstHotelAllocation(ModelPassengerDetail.getInstance().getLstHotelAllocations());
        payload.setLstHotelCancel(ModelPassengerDetail.getInstance().getLstHotelCancelArrayList());
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String payload1 = gson.toJson(commonPayload);

        // the token is kept out of the log
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));
        return payload1;
    }

    /**
     * Shows the progress bar and posts the booking. The request goes to the urlCommonAPIWeb
     * address through ThreadGetResponsePost, not the address used for the policy check.
     */
    private void saveOnlineBooking() {
        progressBar.setVisibility(View.VISIBLE);
        String payload = genratePayLoad();

        String url = getResources().getString(R.string.urlCommonAPIWeb);

        new ThreadGetResponsePost(CheckoutActivity.this,new HandelerBookingResponse(),url,payload).execute();
    }

    /**
     * Reads the save-booking reply. A JSON Status of 1 resets the stored cart count and opens the
     * booking detail screen with the returned ReferenceNo. Any other status shows the server's
     * Description and closes checkout. A malformed body or a missing key is only logged, and the
     * screen stays open.
     */
    public class HandelerBookingResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);

            Runnable dialogRunnable;
            dialogRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialogBooking != null)
                        mProgressDialogBooking.dismiss();
                }
            };

            if(response!=null){
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.getInt("Status") == 1){
                        // The cart count is reset to "0" before the detail screen opens, so the
                        // screens that follow show an empty cart.
                        Pref.getInstance(CheckoutActivity.this).setShoppingCartCount("0");
                        finish();
                        Intent intent = new Intent(CheckoutActivity.this, ActivityBookingDetail.class);
                        intent.putExtra("REF", object.getString("ReferenceNo"));
                        intent.putExtra("isfromPayment", true);
                        intent.putExtra("IS_FROM_MY_BOOKING", true);
                        startActivity(intent);
                        // Clears the cached hotel search data once the booking is confirmed.
                        ModelHotelData.getInstance().setHotelData(null);
                        finish();
                    } else{
                        Toast.makeText(CheckoutActivity.this,object.getString("Description"),Toast.LENGTH_LONG).show();
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // A null reply means no response body arrived; checkout stays open so the user can
                // retry.
                Toast.makeText(CheckoutActivity.this,"some problem in booking save",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs whatever object its message carries and does nothing else.
     */
    private class HandlerDiscount extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("non_refundable_diloug", "response:" + msg.obj);
        }
    }

    /**
     * Runs on first show and on every return from the passenger or payment screens. It rebuilds
     * the adapter over the shared form list so that edits made elsewhere appear, and it sizes the
     * list only after the adapter is set, since the measuring needs it. Any card number entered
     * earlier is shown in the payment box.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateUi();
        if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
            loginLayout.setVisibility(View.GONE);
        }
        AdapterCheckout checkoutAdapter = new AdapterCheckout(this, listSetterMainDetail);
        checkoutList.setAdapter(checkoutAdapter);
        setListViewHeightBasedOnChildren(checkoutList);
        if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null && ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo() != null) {
            paymentInfoEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
        }
    }

    /**
     * The pay button requires the lead names first and then every passenger's details. The payment
     * info box checks passenger details only.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkout_pay_now_btn:
                if (isvalidate())
                    validateAndLaunchPayment();
                break;
            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.checkout_signin_with_raynatours:
                startActivity(new Intent(CheckoutActivity.this, RaynaTourLoginAcivity.class));
                break;
            case R.id.checkout_terms_condition_text:
                startActivity(new Intent(CheckoutActivity.this, CheckoutTermsActivity.class));
                break;
            case R.id.edtPaymentInfo:
                if(checkAllPersonInfo())
                    startActivity(new Intent(this, CheckoutPaymentInfo.class));
                break;
        }
    }


    /**
     * A fresh AppPreference is read here, so a login made on the sign-in screen is picked up on
     * return. A logged-in user's stored email replaces whatever was typed, and the email box is
     * locked again outside "raynab2b".
     */
    private void updateUi() {
        AppPreference preference = new AppPreference(this);
        if (!preference.getLoginFlag()) {
            signInDivider.setVisibility(View.GONE);
        } else {
            edtPrimaryEmail.setText(preference.getEmail());
        }

        if (edtPrimaryEmail.getText().toString().isEmpty())
            edtPrimaryEmail.setText(preference.getEmail());

        if (this.preference.getLoginFlag() && !Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
            edtPrimaryEmail.setFocusable(false);
            edtPrimaryEmail.setFocusableInTouchMode(false);
            edtPrimaryEmail.setClickable(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Finishes this screen when another screen asks for earlier activities to be closed through
     * ClearPreviousActivities.
     */
    @Override
    public void onClearListener() {
        finish();
    }

    private String prefixtext;

    /**
     * Backing list of the prefix spinner. MyAdapter and the selection listener both index it by
     * spinner position.
     */
    private List<Prefix> prefixA = new ArrayList<>();
    private TextView txtSpinnerPrefix_parent;
    private Spinner spinnerPreffix_parent;
    private final String[] prefix = {"Mr. ", "Mrs. ", "Ms. "};

    /**
     * Inflates a fresh row for both the closed spinner and its drop-down. It ignores convertView
     * and reads the title from prefixA at the given position.
     */
    public class MyAdapter extends ArrayAdapter<Prefix> {
        public MyAdapter(CheckoutActivity context, int textViewResourceId, List<Prefix> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            View row = getLayoutInflater().inflate(R.layout.sp_spinner_rows_prefix, parent, false);
            TextView label = (TextView) row.findViewById(R.id.text_main_seen);
            label.setText(prefixA.get(position).getPrefix());

            return row;
        }
    }

    /**
     * Scans each updated hotel cart. Every room is paired with the cancellation details that have
     * the same hotel id. A detail sets the flag when its start date, read in device time, is
     * before currentCalendar and the agent cancellation price is above zero. currentCalendar is
     * either the time this object was built or the last time the tour check stored. The outcome,
     * including any tour result, is then published to ModelCheckout.
     */
    public void checkHotelCancellationPolicy() {
        if (ModelUpdatedRates.getInstance().getCancellationDetailList() != null) {
            for (int i = 0; i < ModelUpdatedRates.getInstance().getSetterUpdatedRates().getHotelCart().size(); i++) {
                List<CancellationDetail> cancellationDetailList = ModelUpdatedRates.getInstance().getSetterUpdatedRates().getHotelCart().get(i).getCancellationDetails();
                List<RoomDetail> roomDetailList = ModelUpdatedRates.getInstance().getSetterUpdatedRates().getHotelCart().get(i).getRoomDetails();
                // A cart without cancellation details or room details cannot match anything, so it
                // is skipped.
                if (cancellationDetailList == null || roomDetailList == null)
                    continue;
                for (int j = 0; j < roomDetailList.size(); j++) {
                    RoomDetail roomDetail = roomDetailList.get(j);
                    for (int k = 0; k < cancellationDetailList.size(); k++) {
                        if (cancellationDetailList.get(k).getOwnsystemHotelId().equalsIgnoreCase(roomDetail.getOwnsystemHotelId())) {
                            try {
                                fromCalendar.setTime(dateformat1.parse(cancellationDetailList.get(k).getFromDate()));
                                long l = fromCalendar.getTimeInMillis();
                                long l1 = currentCalendar.getTimeInMillis();
                                if(l < l1 && Double.parseDouble(cancellationDetailList.get(k).getAgentCancellationPrice()) > 0) {
                                    isNonRefundable = true;
                                    // This break leaves only the inner scan of cancellation
                                    // details for the current room; other rooms and carts are
                                    // still scanned.
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // Publishes the combined tour and hotel result and shows the agent reference field when
        // the booking is non-refundable.
        if(isNonRefundable){
            ModelCheckout.getInstance().setNonRefundable(true);
            lytAgentRefNo.setVisibility(View.VISIBLE);
        } else
            ModelCheckout.getInstance().setNonRefundable(false);
    }
}
