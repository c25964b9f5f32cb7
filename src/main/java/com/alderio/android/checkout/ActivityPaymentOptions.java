/*
 * Runs the checkout payment screen. It totals the shopping cart, asks the server for card handling
 * charges to fill the amount views, and lets the user pay either by card, which hands off to
 * another payment screen, or by credit limit. The credit-limit path may first open a confirm or
 * voucher dialog. It then queries the available limit and, when the limit covers the cart total,
 * builds a booking payload from the passenger and cart singletons and posts it. Network replies
 * arrive on Handler subclasses, which parse the JSON, update ModelCheckout and the views, and
 * navigate. State is shared through those singletons and through the fields price, priceNew and
 * the dialog widgets, so the dialog fields can be used only after openDialog has run.
 */
package com.alderio.android.checkout;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.booking.ActivityBookingDetail;
import com.alderio.android.checkout.adapters.AdapterPaymentOptions;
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
import com.alderio.android.raynab2b.myprofile.setter.CreditLimit;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.shoppingcart.setters.HotelSearchlst;
import com.alderio.android.shoppingcart.setters.Room;
import com.alderio.android.shoppingcart.setters.RoomType;
import com.alderio.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.Payment;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPaymentOptions extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView internetHandlingLabel, internetHandlingValue, finalAmountLabel, finalAmountq, totalAmountLabel, totalAmount, Credit_Debit;
    private Button btnSelectPaymentOption;
    private ListView listView;
    /**
     * price is the cart total in base amounts, the sum of the five category totals. priceNew is
     * the tour plus hotel total without markup, and it is used only as the base for a percentage
     * card charge.
     */
    double price = 0.0, priceNew = 0.0;
    /**
     * Holds the confirm or voucher dialog built by openDialog. It stays null until then, which is
     * why the handlers check it before dismissing.
     */
    private AlertDialog dialog;
    /**
     * These widgets, and EdtNumber, live inside the dialog and are bound only in openDialog. The
     * txtMoreInfo and txtChoose clicks, and the refundable branch of HandlerCreditLimit, all read
     * them, so those paths assume the dialog was opened first.
     */
    private CheckBox ChkVoucherBooking, ChkConfirmBooking;
    private EditText EdtNumber;
    double otherCharges;
    private Button CreditLimitbtnpayment;
    private TextView CreditLimit_total_amount_lable, credit_Limit;
    private TextView CreditLimit_final_amount_label;
    /**
     * Always gives two decimals and at least one integer digit, for example 5 becomes "5.00" and
     * 0.456 becomes "0.46". It is static, so every instance shares it.
     */
    private static final DecimalFormat currencyFormat = new DecimalFormat("#0.00");
    private TextView CreditLimit_final_amount, CreditLimit_total_amount;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);
        // The uncaught exception handler is process-wide, and it is installed only when the
        // controller flag is on.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        // Chooses the payment method from the currency. INR gives "Indian Payment" and any other
        // currency gives "Credit/Debit Card". getCreditCardCharges and creditCard both test it
        // with contains("Credit"), so it must be set before they run.
        if (RaynaCurrencyManager.currentCurrency.equals("INR"))
            ModelCheckout.getInstance().setPaymentMethod("Indian Payment");
        else ModelCheckout.getInstance().setPaymentMethod("Credit/Debit Card");


        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTextView = toolbar.findViewById(R.id.toolbar_text);
        ImageView right_logout_imageView = toolbar.findViewById(R.id.sliding_drawer);

        listView = findViewById(R.id.listViewPaymentOptions);

        // The same five-part cart sum is computed again in HandlerCreditLimit, creditCard and
        // creditLimit. Each of those reads the cart at that moment rather than this stored value.
        price = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();

        // The base for the percentage card charge in HandlerCreditCardCharges. It must be set
        // before the charges reply arrives.
        priceNew = ModelCheckout.getInstance().getTotalTourPricewithoutmark() +
                ModelCheckout.getInstance().getTotalHotelPriceWithoutmark();

        credit_Limit = findViewById(R.id.CreditLimit);
        CreditLimit_total_amount_lable = findViewById(R.id.CreditLimit_total_amount_lable);
        CreditLimit_total_amount = findViewById(R.id.CreditLimit_total_amount);
        CreditLimit_final_amount_label = findViewById(R.id.CreditLimit_final_amount_label);
        CreditLimit_final_amount = findViewById(R.id.CreditLimit_final_amount);
        CreditLimitbtnpayment = findViewById(R.id.CreditLimitbtnpayment);
        // Shows the cart total in the current currency. In AED it is shown as is. Otherwise it is
        // divided by the exchange value, for example 370 with a factor of 3.7 shows "100.00".
        CreditLimit_total_amount.setText(currencyFormat.format(getConvertedAmount(price)) + "");
        CreditLimit_final_amount.setText(RaynaCurrencyManager.currentCurrency + " " + currencyFormat.format(getConvertedAmount(price)));

        Credit_Debit = findViewById(R.id.Credit_Debit);
        totalAmountLabel = findViewById(R.id.total_amount_lable);
        totalAmount = findViewById(R.id.total_amount);
        internetHandlingLabel = findViewById(R.id.internet_handling_label);
        internetHandlingValue = findViewById(R.id.internet_handling_value);
        finalAmountLabel = findViewById(R.id.final_amount_label);
        finalAmountq = findViewById(R.id.final_amount);
        btnSelectPaymentOption = findViewById(R.id.btnpaymentOptionSelect);

        // Sends the request asynchronously. Its handler writes totalAmount, finalAmountq and the
        // handling views, so all of them are bound above before this call.
        getCreditCardCharges();

        btnSelectPaymentOption.setOnClickListener(this);
        CreditLimitbtnpayment.setOnClickListener(this);
        right_logout_imageView.setImageResource(R.drawable.ic_action_bar_back_arrow);
        right_logout_imageView.setVisibility(View.VISIBLE);
        // The toolbar arrow only finishes this screen. The system back key instead goes through
        // finishPaymentActivity, which starts a home screen in a cleared task.
        right_logout_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbarTextView.setText("Select Payment Option");
        setSupportActionBar(toolbar);
        loadPaymentOptions();

    }

    /**
     * Converts a base amount for display by dividing it by the current exchange value unless the
     * currency is AED. This is double division, so a factor of 0 gives Infinity or NaN instead of
     * throwing.
     */
    private double getConvertedAmount(double inputCurrency) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return (inputCurrency / RaynaCurrencyManager.currentCurrencyExchangeValue);
        }
        return inputCurrency;
    }


    /**
     * Builds the charges request with the stored token, the api name and the B2B flag "1". The
     * gateway and type ids depend on the payment method: a method containing "Credit" sends the
     * card gateway with type "card", and any other method sends the redirect gateway. The request
     * is serialized with Gson and posted to the common API URL resource, and the reply goes to
     * HandlerCreditCardCharges.
     */
    private void getCreditCardCharges() {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("getcreditcardcharges");
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setHostUrl("www.agency-portal.example");
        if (ModelCheckout.getInstance().getPaymentMethod().contains("Credit")) {
            payload.setPaymentGatewayId("payfort");
            payload.setPaymentTypeId("card");
        } else {
            payload.setPaymentGatewayId("payu");
            payload.setPaymentTypeId("redirect");
        }
        commonPayload.setPayload(payload);

        //Call service
        String payloadString = new Gson().toJson(commonPayload);
        Log.d("non_refundable_diloug", "Payload:" + payloadString);
        WebServicePOST webServicePOST = new WebServicePOST(ActivityPaymentOptions.this, new HandlerCreditCardCharges(), getString(R.string.commonApiDetail), payloadString, true);
        webServicePOST.execute();


    }


    /**
     * Asks the server for the agent's credit limit, and the reply goes to HandlerCreditLimit. A
     * logged-in user whose type is "SubAgent" (case-insensitive) sends the parent id as the agent
     * id. Any other user, or null login details, sends the agent id of the first home entry in the
     * white-label details.
     */
    private void checkCreditLimit() {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setIsB2B("1");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        if (ModelLoginDetails.getInstance().getSetterLoginDetails() != null && ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
            payload.setAgentId("" + ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId());
        } else {
            payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        }
        commonPayload.setApiname("GetCreditLimit");
        commonPayload.setPayload(payload);
        WebServicePOST webServicePOST = new WebServicePOST(ActivityPaymentOptions.this, new HandlerCreditLimit(),
                "https://webapi.booking-backend.example/api/Common/GetCommonAPIDetails", new Gson().toJson(commonPayload));
        webServicePOST.execute();

    }


    /**
     * Expects a JSON array whose first object holds a "CreditLimit" array. Only the AvailableLimit
     * of the first entry is used, as a decimal string. An empty list does nothing at all, and a
     * JSONException is only logged, so the user sees no message in either case.
     */
    private class HandlerCreditLimit extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "response:" + response);
            // A null reply means the request produced no body. The handler shows an error toast
            // and returns without saving.
            if (response == null) {
                Toasty.error(ActivityPaymentOptions.this, "some problem in checking credit limit", Toast.LENGTH_SHORT).show();
                return;
            }
            try {

                JSONArray jsonArray = new JSONArray(response);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                Log.d("non_refundable_diloug", "jsonobject:" + jsonObject.toString());
                JSONArray jsonArray1 = jsonObject.getJSONArray("CreditLimit");
                Log.d("non_refundable_diloug", "jsonarray:" + jsonArray1.toString());
                List<CreditLimit> list = Arrays.asList(new Gson().fromJson(jsonArray1.toString(), CreditLimit[].class));
                if (list.size() > 0) {
                    Log.d("non_refundable_diloug", "Available limit :" + list.get(0).getAvailableLimit());
                    // The limit string is parsed here and again on the next line. The d value is
                    // the one compared against the cart total below.
                    Double d = Double.parseDouble(list.get(0).getAvailableLimit());
                    // A limit of zero or less is refused at once with the same warning as an
                    // insufficient limit, without computing the cart total.
                    if (Double.parseDouble(list.get(0).getAvailableLimit()) > 0) {
                        double toutprice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
                                + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                                + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                                + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice()
                                + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();
                        Log.d("non_refundable_diloug", "price:" + toutprice);
                        // The limit is compared with the whole cart total. An equal amount passes
                        // and the booking is saved.
                        if (d < toutprice) {
                            Toasty.warning(ActivityPaymentOptions.this, "In your credit limit not enough balance", Toast.LENGTH_LONG).show();
                        } else {
                            // A non-refundable booking reaches here straight from creditLimit,
                            // without the dialog, so it saves as is. A refundable one came through
                            // the dialog's voucher branch: it is marked as a voucher booking
                            // (confirm false) and the agent reference is copied from EdtNumber
                            // before saving.
                            if (ModelCheckout.getInstance().isNonRefundable()) {
                                saveOnlineBooking(true);
                            } else {
                                ModelCheckout.getInstance().setConfirm(false);
                                ModelCheckout.getInstance().setAgentReferenceNo(EdtNumber.getText().toString());
                                saveOnlineBooking(true);
                            }
                        }

                    } else {
                        Toasty.warning(ActivityPaymentOptions.this, "In your credit limit not enough balance", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One listener serves the screen buttons and the dialog's text views, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnpaymentOptionSelect:
                creditCard();
                break;

            case R.id.txtCancel:
                dialog.dismiss();
                break;

            // Passes 1 when the confirm box is checked, and 2 otherwise, including when neither
            // box is checked.
            case R.id.txtMoreInfo:
                int infoTag;
                if (ChkConfirmBooking.isChecked()) {
                    infoTag = 1;
                } else {
                    infoTag = 2;
                }

                Intent i = new Intent(ActivityPaymentOptions.this, ActivityInfoDetails.class);
                i.putExtra("INFOTAG", infoTag);
                startActivity(i);
                break;

            // Confirm booking saves directly with confirm true and skips the credit-limit check.
            // Every other state, including neither box checked, takes the voucher path: it needs a
            // non-empty reference number, then checks the credit limit, and that handler does the
            // save.
            case R.id.txtChoose:
                if (ChkConfirmBooking.isChecked()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ModelCheckout.getInstance().setConfirm(true);
                    saveOnlineBooking(true);
                } else {
                    if (EdtNumber.getText().toString().isEmpty()) {
                        Toasty.error(this, "Fill Number  ", Toast.LENGTH_SHORT).show();


                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        checkCreditLimit();


                    }
                }
                break;

            // The credit-limit button decides between the dialog, a direct save and a limit check,
            // as set out in creditLimit.
            case R.id.CreditLimitbtnpayment:
                creditLimit();
                break;
        }
    }

    /**
     * Builds the confirm or voucher dialog and binds its widgets to the activity fields. All
     * clicks and checks inside it go to this activity's listeners.
     */
    private void openDialog() {
        LayoutInflater dialogInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = dialogInflater.inflate(R.layout.dialog_confirm_booking, null);
        ChkVoucherBooking = dialogView.findViewById(R.id.chkVoucherBooking);
        ChkConfirmBooking = dialogView.findViewById(R.id.chkConfirmBooking);
        LinearLayout linear = dialogView.findViewById(R.id.lin_voucher_option);

        // creditLimit opens this dialog only after checking that the login details are non-null
        // and that the user can voucher. From that caller the voucher section is always visible.
        if (!ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
            linear.setVisibility(View.GONE);
        } else {
            linear.setVisibility(View.VISIBLE);
        }

        EdtNumber = dialogView.findViewById(R.id.edtNumber);
        TextView txtMoreInfo = dialogView.findViewById(R.id.txtMoreInfo);
        TextView txtCancel = dialogView.findViewById(R.id.txtCancel);
        TextView txtChoose = dialogView.findViewById(R.id.txtChoose);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        ChkConfirmBooking.setOnCheckedChangeListener(this);
        ChkVoucherBooking.setOnCheckedChangeListener(this);
        txtMoreInfo.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtChoose.setOnClickListener(this);

        builder.setView(dialogView);
        // Builder.show creates the dialog and shows it, and the dialog it returns is the one kept
        // in the field.
        dialog = builder.show();
        builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // The window background is made transparent so that only the inflated layout's own
        // background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Keeps the two boxes mutually exclusive, and shows the reference field only while voucher is
     * checked. Unchecking the other box fires this listener again for that box. For example,
     * checking confirm while voucher is on unchecks voucher, which then hides EdtNumber.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chkConfirmBooking:
                if (isChecked) {
                    ChkVoucherBooking.setChecked(false);
                }
                break;
            case R.id.chkVoucherBooking:
                if (isChecked) {
                    EdtNumber.setVisibility(View.VISIBLE);
                    ChkConfirmBooking.setChecked(false);
                } else {
                    EdtNumber.setVisibility(View.GONE);
                }
                break;
        }
    }




    /**
     * Both branches post the same payload to the same URL with the same handler. Only the
     * constructor differs, in whether the flag is passed, and every caller in this class passes
     * true.
     */
    private void saveOnlineBooking(boolean isVoucherBooking) {
        String payload = genratePayLoad();
        Log.d("non_refundable_diloug", "V2 Payload: " + payload);
        String url = getResources().getString(R.string.commonApiDetail);
        if (isVoucherBooking)
            new ThreadGetResponsePost(this, new HandelerBookingResponse(), url, payload, isVoucherBooking).execute();
        else
            new ThreadGetResponsePost(this, new HandelerBookingResponse(), url, payload).execute();
    }

    /**
     * Turns the passenger-detail singleton into one LstPassenger list, then wraps it with the
     * booking metadata. Tour items give one lead passenger each. Visa items give one passenger per
     * person, and the first of them is the lead. Hotel items give the adults, then the children,
     * of each room group, and only the first adult of the first group is the lead. Any other item
     * type adds nothing.
     */
    private String genratePayLoad() {
        ArrayList<LstPassenger> payload = new ArrayList<>();
        ArrayList<SetterMainDetail> arraylistPassenger = ModelPassengerDetail.getInstance().getListSetterMainDetails();
        for (int i = 0; i < arraylistPassenger.size(); i++) {
            SetterMainDetail setterMainDetail = arraylistPassenger.get(i);
            // A tour uses only the first person in its list, so the list must hold at least one
            // entry or get(0) throws. Pickup, operations and combo data come from the cart item
            // itself.
            if (setterMainDetail.getItemType() == ModelPassengerDetail.ItemTypeTour) {
                LstPassenger orderPassenger = new LstPassenger();
                orderPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
                orderPassenger.setServiceType("City Tour");
                orderPassenger.setFirstName(setterMainDetail.getListSetterItems().get(0).getFirstName().trim());
                orderPassenger.setLastName(setterMainDetail.getListSetterItems().get(0).getLastname().trim());
                orderPassenger.setAgentReferenceNo(ModelCheckout.getInstance().getAgentReferenceNo());
                orderPassenger.setLstPickup(setterMainDetail.getLstPickupList());
                orderPassenger.setLstOperationsDetailses(setterMainDetail.getLstOperationsDetails());
                orderPassenger.setPassport("");
                orderPassenger.setLead("1");
                orderPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                orderPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                orderPassenger.setNationlity("");
                orderPassenger.setPaxType("adult");
                orderPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                orderPassenger.setPrefix(setterMainDetail.getListSetterItems().get(0).getPrefix());
                orderPassenger.setGender("");
                orderPassenger.setChildAge("0");
                if (setterMainDetail.isCombo()) {
                    orderPassenger.setIsCombo("1");
                } else {
                    orderPassenger.setIsCombo("0");
                }
                payload.add(orderPassenger);
            } else if (setterMainDetail.getItemType() == ModelPassengerDetail.ItemTypeVisa) {
                ArrayList<SetterItem> arraylist = setterMainDetail.getListSetterItems();
                for (int j = 0; j < arraylist.size(); j++) {
                    LstPassenger orderPassenger = new LstPassenger();
                    orderPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
                    orderPassenger.setServiceType("Visa");
                    orderPassenger.setFirstName(arraylist.get(j).getFirstName().trim());
                    orderPassenger.setLastName(arraylist.get(j).getLastname().trim());
                    orderPassenger.setPickUp(arraylist.get(j).getPickUpPoint());
                    orderPassenger.setPassport(arraylist.get(j).getPassportNumber());
                    // The lead is counted per visa item, so every visa item in the cart has its
                    // own lead passenger.
                    if (j == 0) { // Lead passenger
                        orderPassenger.setLead("1");
                    } else {
                        orderPassenger.setLead("0");
                    }
                    orderPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                    orderPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                    orderPassenger.setNationlity("");
                    Log.d("non_refundable_diloug", "pref:" + arraylist.get(j).getPrefix());
                    orderPassenger.setPrefix(arraylist.get(j).getPrefix());
                    orderPassenger.setPaxType("adult");
                    orderPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                    payload.add(orderPassenger);
                }
            } else if (setterMainDetail.getItemType() == ModelPassengerDetail.ItemTypeHotel) {
                ArrayList<SetterHotelItem> listSetterHotelItem = setterMainDetail.getSetterHotelItems();

                for (int k = 0; k < listSetterHotelItem.size(); k++) {
                    //Adults detail
                    for (int m = 0; m < listSetterHotelItem.get(k).getParentsItemDetailList().size(); m++) {

                        SetterItem setterItem = listSetterHotelItem.get(k).getParentsItemDetailList().get(m);
                        LstPassenger orderPassenger = new LstPassenger();
                        orderPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
                        orderPassenger.setServiceType("Hotel");
                        orderPassenger.setFirstName(setterItem.getFirstName().trim());
                        orderPassenger.setLastName(setterItem.getLastname().trim());
                        orderPassenger.setAgentReferenceNo(ModelCheckout.getInstance().getAgentReferenceNo());
                        orderPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                        orderPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                        orderPassenger.setNationlity(setterMainDetail.getNationality());
                        orderPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                        orderPassenger.setPrefix(setterItem.getPrefix());
                        // Gender comes from the prefix. "Mr." (trimmed, case-insensitive) gives
                        // Male and any other prefix gives Female. A null prefix would throw here.
                        if (setterItem.getPrefix().trim().equalsIgnoreCase("Mr.")) {
                            orderPassenger.setGender("Male");
                        } else {
                            orderPassenger.setGender("Female");
                        }
                        // Only the first adult of the first room group is the lead for the whole
                        // hotel item. Children below are never leads.
                        if (k == 0 && m == 0) { // Lead passenger
                            orderPassenger.setLead("1");
                            orderPassenger.setIsLead("1");
                        } else {
                            orderPassenger.setLead("0");
                            orderPassenger.setIsLead("0");
                        }

                        orderPassenger.setRoomNo(setterItem.getRoomNo());
                        orderPassenger.setRoomType(setterItem.getOccupancy());
                        orderPassenger.setPaxType("Adult");
                        orderPassenger.setChildAge(setterItem.getAge());
                        orderPassenger.setIsCombo("0");
                        orderPassenger.setPickUp(setterItem.getPickUpPoint());
                        payload.add(orderPassenger);
                    }

                    //Children detail
                    for (int m = 0; m < listSetterHotelItem.get(k).getChildrenItemDetailList().size(); m++) {
                        SetterItem setterItem = listSetterHotelItem.get(k).getChildrenItemDetailList().get(m);
                        LstPassenger orderPassenger = new LstPassenger();
                        orderPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
                        orderPassenger.setServiceType("Hotel");
                        orderPassenger.setFirstName(setterItem.getFirstName().trim());
                        orderPassenger.setLastName(setterItem.getLastname().trim());
                        orderPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                        orderPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                        orderPassenger.setNationlity(setterMainDetail.getNationality());
                        orderPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                        orderPassenger.setPrefix(setterItem.getPrefix());
                        if (setterItem.getPrefix().trim().equalsIgnoreCase("Mr.")) {
                            orderPassenger.setGender("Male");
                        } else {
                            orderPassenger.setGender("Female");
                        }
                        orderPassenger.setLead("0");
                        orderPassenger.setIsLead("0");

                        orderPassenger.setRoomNo(setterItem.getRoomNo());
                        orderPassenger.setRoomType(setterItem.getOccupancy());
                        orderPassenger.setPaxType("Child");
                        orderPassenger.setChildAge(setterItem.getAge());
                        orderPassenger.setIsCombo("0");
                        orderPassenger.setPickUp(setterItem.getPickUpPoint());
                        payload.add(orderPassenger);
                    }
                }
            }
        }
        // The outer envelope carries the api name, the token and the B2B flag. The inner payload
        // holds the booking itself.
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveShoppingCartBookingCommonXMLV1");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");


        Payload innerPayload = new Payload();
        innerPayload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        innerPayload.setShoppingTransNo("0");
        innerPayload.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
        Calendar calendar = Calendar.getInstance();
        // This assignment replaces the date set just above, so the value sent uses the pattern
        // yyyy/MM/dd/HH/mm in English.
        innerPayload.setCurrentDate(new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(calendar.getTime()));
        innerPayload.setCreditCardCharges(0.0);
        // The type is 1 when set by creditCard and 0 when set by creditLimit. Only the
        // credit-limit paths call this method.
        innerPayload.setPaymentType(ModelCheckout.getInstance().getCurrentPaymentType() + "");
        innerPayload.setPrimaryMailId(ModelPassengerDetail.getInstance().getPrimaryEmailID());
        innerPayload.setPrimaryMobileNo(ModelPassengerDetail.getInstance().getPrimaryMobileNo());


        // A confirm booking is sent with IsVouchered "0" and a voucher booking with "1". The flag
        // was set by creditLimit, txtChoose or HandlerCreditLimit before the save.
        if (ModelCheckout.getInstance().isConfirm()) {
            innerPayload.setIsVouchered("0");
        } else {
            innerPayload.setIsVouchered("1");
        }
        innerPayload.setLocalCurrency(RaynaCurrencyManager.currentCurrency);
        innerPayload.setLocalCurrencyFactor(RaynaCurrencyManager.currentCurrencyExchangeValue + "");
        innerPayload.setHostCountry("");
        innerPayload.setHostIp("");
        innerPayload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        // Chooses the B2B or B2C flags from the current host. A host matching neither branch
        // leaves these fields unset.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            innerPayload.setIsBothB2BB2C("1");
            innerPayload.setIsB2C(false);
            //Check Is b2b user is sub-agent
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                innerPayload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
            }
        } else if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.travel-site.example")) {
            innerPayload.setIsBothB2BB2C("2");
            innerPayload.setSubUserId("0");
            innerPayload.setIsB2C(true);
        }

        // For the agency host this sets the sub-user id again, sending "0" for users who are not
        // sub-users.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                innerPayload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
            } else {
                innerPayload.setSubUserId("0");
            }
        }
        // The total was set by creditLimit from the cart sum when the flow started, not from the
        // credit-card-adjusted final total.
        innerPayload.setTotalAmount(ModelCheckout.getInstance().getTotalAmount());
        AppPreference appPreference = new AppPreference(this);
        appPreference.getUserName();
        String userid = appPreference.getUserId();
        // The same stored user id is sent both as the cart id and as the guest id.
        innerPayload.setUserCartId(userid);
        innerPayload.setGuestUserId(userid);
        innerPayload.setLstPassenger(payload);
        innerPayload.setLstHotelAllocation(ModelPassengerDetail.getInstance().getLstHotelAllocations());
        innerPayload.setLstHotelCancel(ModelPassengerDetail.getInstance().getLstHotelCancelArrayList());
        innerPayload.setLstRoomRateDetails(ModelPassengerDetail.getInstance().getLstRoomRateArrayList());
        innerPayload.setLstTimeSlot(ModelPassengerDetail.getInstance().getLstTimeSlotList());
        innerPayload.setDeviceId("0");

        // Package hotels are added as search entries. A null list leaves HotelSearch unset, while
        // an empty list sends an empty one.
        ArrayList<ShoppingCartHotelObject> listHotles = ShoppingCartManger.getShoppingCartManager().getAllholtelpkgHotel();
        if (null != listHotles) {
            List<HotelSearchlst> payloadHotelList = new ArrayList<>();
            for (ShoppingCartHotelObject hotelObject : listHotles) {
                HotelSearchlst objHotelSearchlst = new HotelSearchlst();
                objHotelSearchlst.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()+"");
                objHotelSearchlst.setMappingId(hotelObject.getMappingId());
                objHotelSearchlst.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, RaynaUtils.DATE_FORMAT.FORMAT3, hotelObject.getStrCheckInDate()));
                objHotelSearchlst.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, RaynaUtils.DATE_FORMAT.FORMAT3, hotelObject.getStrCheckOutDate()));
                objHotelSearchlst.setCityID(hotelObject.getCityId());
                objHotelSearchlst.setCityName("");
                objHotelSearchlst.setCountryCode(hotelObject.getHotelCity());
                objHotelSearchlst.setCountryID(hotelObject.getXMLCountryId());
                objHotelSearchlst.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
                objHotelSearchlst.setHotelID(hotelObject.getHotelId());
                objHotelSearchlst.setHotelType("available"); // Pass Available Status
                objHotelSearchlst.setIsAvailable(hotelObject.getBookingStatus()); // Pass Available status
                objHotelSearchlst.setIsB2BOrB2C("0");
                objHotelSearchlst.setIsMobile("1");
                //Room List
                if (null != hotelObject.getRoomTypeArrayList() && hotelObject.getRoomTypeArrayList().size() > 0) {
                    List<Room> roomList = new ArrayList<>();
                    for (RoomType obj : hotelObject.getRoomTypeArrayList()) {
                        Room objRoom = new Room();
                        objRoom.setChild1Age(obj.getChildAge1() + "");
                        objRoom.setChild2Age(obj.getChildAge2() + "");
                        objRoom.setNoofAdults(obj.getrNoOfAdults() + "");
                        objRoom.setNoOfChild(obj.getrNoOfChild() + "");
                        objRoom.setRoomNo(obj.getRoomNumber() + "");
                        if (obj.getRNoOfAdults() == 1) {
                            objRoom.setRoomType("Single");
                            objRoom.setRoomName("Single");
                        } else {
                            objRoom.setRoomType("Double");
                            objRoom.setRoomName("Double");
                        }

                        roomList.add(objRoom);
                    }

                    objHotelSearchlst.setRooms(roomList);
                }
                objHotelSearchlst.setNationality(hotelObject.getNationality());
                objHotelSearchlst.setResidency(hotelObject.getNationality());
                objHotelSearchlst.setStarEnd("5");
                objHotelSearchlst.setStarStart("1");
                objHotelSearchlst.setNoofNights("" + hotelObject.getNoofNights());
                // The list stores a reference, so the setters that follow still apply to the entry
                // already added.
                payloadHotelList.add(objHotelSearchlst);

                objHotelSearchlst.setLocation("");
                objHotelSearchlst.setHotelName(hotelObject.getHotelName() + "");
                objHotelSearchlst.setUserName("");
            }
            innerPayload.setHotelSearch(payloadHotelList);
        }


        innerPayload.setPaymentType(ModelCheckout.getInstance().getCurrentPaymentType() + "");
        // The type name is always "Credit Limit", which matches the only callers of this method.
        innerPayload.setPaymentTypeName("Credit Limit");
        innerPayload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId() + "");
        innerPayload.setIsPercentage(ModelCheckout.getInstance().getIsPercentage());

        commonPayload.setPayload(innerPayload);


        return new Gson().toJson(commonPayload);
    }

    /**
     * Handles the booking result. Status 1 clears the cart count, opens the booking detail with
     * ReferenceNo and clears hotel data. Any other status shows Description and closes this
     * screen. A null response shows a toast and stays. A missing field throws JSONException, which
     * is logged and shows the same toast.
     */
    private class HandelerBookingResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("Status");
                    if (status == 1) {
                        // The cart count is reset to "0" only on status 1.
                        Pref pref = Pref.getInstance(ActivityPaymentOptions.this);
                        pref.setShoppingCartCount("0");
                        // finish only marks this screen to close, so the booking detail still
                        // starts below. The second finish call at the end changes nothing.
                        ActivityPaymentOptions.this.finish();
                        Intent i = new Intent(ActivityPaymentOptions.this, ActivityBookingDetail.class);
                        i.putExtra("REF", jsonObject.getString("ReferenceNo"));
                        i.putExtra("isfromPayment", true);
                        i.putExtra("IS_FROM_MY_BOOKING", false);
                        startActivity(i);
                        // Clears the stored hotel data after the booking has been placed.
                        ModelHotelData.getInstance().setHotelData(null);
                        ActivityPaymentOptions.this.finish();
                    } else {
                        // On any status other than 1, the server's Description is shown and the
                        // screen closes. The cart count and the hotel data are left as they were.
                        Toasty.error(ActivityPaymentOptions.this, jsonObject.getString("Description"), Toast.LENGTH_LONG).show();
                        ActivityPaymentOptions.this.finish();

                    }
                } catch (JSONException e) {
                    Log.d("non_refundable_diloug", "booking failed " + e.toString());
                    e.printStackTrace();
                    Toasty.error(ActivityPaymentOptions.this, "some problem in booking save", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toasty.error(ActivityPaymentOptions.this, "some problem in booking save", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the server's card charge and its mode in ModelCheckout, then fills the amount views.
     * optDouble gives NaN and optInt gives 0 for missing keys, so a reply without IsPercentage is
     * handled as a flat charge. A reply that is not a JSON object is only logged.
     */
    private class HandlerCreditCardCharges extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    double chargesPer = jsonObject.optDouble("CreditCardCharges");
                    int ispercentage = jsonObject.optInt("IsPercentage");
                    ModelCheckout.getInstance().setCreditCardCharges(chargesPer);
                    ModelCheckout.getInstance().setIsPercentage(ispercentage);
                    totalAmount.setText(currencyFormat.format(getConvertedAmount(price)) + "");
                    // With a flat charge, the charge itself becomes ccAmount. With a percentage,
                    // ccAmount is that percentage of priceNew, for example 2.5 of 400 gives 10. In
                    // both cases the handling value shows 0.00 and the final total stays equal to
                    // price.
                    if (ModelCheckout.getInstance().getIsPercentage() == 0) {
                        internetHandlingLabel.setText("Internet Handling Charges");
                        double pe = ModelCheckout.getInstance().getCreditCardCharges();
                        internetHandlingValue.setText("0.00");
                        ModelCheckout.getInstance().setCcAmount(pe);
                        price = price + 0;
                        ModelCheckout.getInstance().setFinalTotal(price);
                    } else {
                        internetHandlingLabel.setText("Internet Handling Charges");
                        double pe = (ModelCheckout.getInstance().getCreditCardCharges()
                                * (priceNew)) / 100;
                        internetHandlingValue.setText("0.00");
                        ModelCheckout.getInstance().setCcAmount(pe);
                        price = price + 0;
                        ModelCheckout.getInstance().setFinalTotal(price);

                    }
                    finalAmountq.setText(RaynaCurrencyManager.currentCurrency + " " + currencyFormat.format(getConvertedAmount(price)));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                // A null reply opens the connection-failed screen, and this screen stays
                // underneath it.
                startActivity(new Intent(ActivityPaymentOptions.this, ActivityConnectionFailed.class));
            }


        }
    }

    /**
     * Filters the white-label payment options for this booking. The list is copied so that
     * removals leave the white-label list alone. The Payment objects themselves are shared,
     * though, so changing the order below also changes the originals.
     */
    private void loadPaymentOptions() {

        List<Payment> mPayList = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment();
        List<Payment> actualPayList = new ArrayList<Payment>();
        actualPayList.addAll(mPayList);


        for (int i = 0; i < actualPayList.size(); i++) {
            // Any option with order value 2 is reset to 0 before filtering.
            if (actualPayList.get(i).getPayOderBy() == 2) {
                actualPayList.get(i).setPayOderBy(0);
            }
            // Hiding Pay By Credit Limit when the booking non-refundable
            if (!ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne()
                    && ModelCheckout.getInstance().isNonRefundable()){
                if (actualPayList.get(i).getPayName().contains("Pay By Credit Limit")) {
                    actualPayList.remove(actualPayList.get(i));
                    i--;
                    Log.d("non_refundable_diloug", "non refundable booking -  credit limit payment option removed");
                }
            }
        }


        Log.d("non_refundable_diloug", "mPay options " + mPayList.size());
        Log.d("non_refundable_diloug", "Actual Pay options " + actualPayList.size());

        List<Payment> actualPayList_New = new ArrayList<Payment>();

        if ((ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            // Applies only on the agency host, and only for agents whose credit type is not
            // "Credit". In that case, options with payment type "0" are left out of the list given
            // to the adapter.
            if (!ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCreditType().equalsIgnoreCase("Credit")) {

                for (int j = 0; j < actualPayList.size(); j++) {
                    if (!actualPayList.get(j).getPaymentType().equalsIgnoreCase("0"))
                        actualPayList_New.add(actualPayList.get(j));
                }
                new AdapterPaymentOptions(this, actualPayList_New);

            }
        }
    }

    /**
     * Starts a card payment: confirm is false, the payment type is 1, and the fresh cart sum is
     * stored both as a number and as a string. A method containing "Credit" opens
     * CheckoutPaymentInfo and any other method opens the redirect payment activity. This screen
     * stays on the back stack.
     */
    public void creditCard() {
        ModelCheckout.getInstance().setConfirm(false);
        ModelCheckout.getInstance().setCurrentPaymentType(1);
        double amount = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();
        ModelCheckout.getInstance().setTotalAmount(amount);
        ModelCheckout.getInstance().setTotalTourPriceNew(amount + "");
        Intent intent = null;
        if (ModelCheckout.getInstance().getPaymentMethod().contains("Credit"))
            intent = new Intent(this, CheckoutPaymentInfo.class);
        else intent = new Intent(this, RaynaPaymentActivity.class);
        startActivity(intent);
    }

    public void Cash() {
    }

    public void cashCollectedByDriver() {

    }

    /**
     * Starts a credit-limit payment with payment type 0. A non-refundable booking goes straight to
     * the limit check. A user who can voucher gets the dialog. Anyone else saves at once with
     * confirm true, without any limit check.
     */
    public void creditLimit() {

        Log.d("test", "test Check credit Limit Dialoge");
        ModelCheckout.getInstance().setCurrentPaymentType(0);
        double amount = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();
        ModelCheckout.getInstance().setTotalAmount(amount);
        if (ModelCheckout.getInstance().isNonRefundable()) {
            checkCreditLimit();
        } else {
            if (ModelLoginDetails.getInstance().getSetterLoginDetails() != null && ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
                openDialog();
            } else {
                ModelCheckout.getInstance().setConfirm(true);
                saveOnlineBooking(true);
            }
        }

    }

    /**
     * Back is replaced: it does not return to the previous screen but starts a home screen in a
     * fresh task.
     */
    @Override
    public void onBackPressed() {
        finishPaymentActivity();
    }

    /**
     * On the agency host, tab-stand mode opens the tours home screen and any other mode opens the
     * agent home screen. Every other host opens the tours home screen. The CLEAR_TASK and NEW_TASK
     * flags replace the whole task, so this screen is removed without a call to finish.
     */
    @SuppressLint("WrongConstant")
    private void finishPaymentActivity() {
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example") ||
                ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent gotoRaynaTour = new Intent(this, RaynaToursActivity.class);
                gotoRaynaTour.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gotoRaynaTour.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotoRaynaTour.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(gotoRaynaTour);
            } else {
                Intent gotoAgentHomeScreen = new Intent(this, ActivityHome.class);
                gotoAgentHomeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gotoAgentHomeScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotoAgentHomeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(gotoAgentHomeScreen);
            }
        } else {
            Intent gotoRaynaTour = new Intent(this, RaynaToursActivity.class);
            gotoRaynaTour.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            gotoRaynaTour.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            gotoRaynaTour.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(gotoRaynaTour);
        }
    }


}
