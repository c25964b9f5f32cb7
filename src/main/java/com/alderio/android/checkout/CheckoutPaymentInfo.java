/*
 * Collects card details for checkout and hands them on to the payment screen. onCreate picks
 * tabletMode or mobileMode. Both inflate the same layout, bind the form and toolbar, and show the
 * tour total from ModelCheckout. Both also attach a watcher that shapes the expiry field as MM/YY,
 * using the isClear and isBackPressed flags shared across its callbacks. On the pay button,
 * onClick validates the fields, adds the card-charge percentage to the total, stores a
 * PaymentInfoObject in ShoppingCartManager and opens RaynaPaymentActivity; the other payment
 * button opens that activity without any checks.
 */
package com.alderio.android.checkout;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.Utility;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.shoppingcart.ShoppingCartManager;
import com.alderio.android.holiday.shoppingcart.PaymentInfoObject;

import java.text.DecimalFormat;

/**
 * Card payment form. Tablet (either orientation) and phone both inflate the same layout and differ
 * only in the bindings done below.
 */
public class CheckoutPaymentInfo extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = CheckoutPaymentInfo.class.getSimpleName();
    private Toolbar toolbar;
    private TextView userInfoTextView, applyButton;

    private ImageView backArrowImage;

    private EditText CardNumberEditText, CardNameEditText, CardExpiryDate, CardCvvNo, UserBilingAddress, UserPostalAddress;
    private Button pay_by_credit_limit;


    /**
     * Set once the expiry field reaches five characters, a full MM/YY; the next edit then empties
     * the field and resets both flags.
     */
    private boolean isClear;
    /**
     * Set after the watcher appends the slash. If the text later drops back to two characters, for
     * example by deleting "/" from "12/", the field is emptied instead of getting another slash.
     */
    private boolean isBackPressed;
    /**
     * Written as 3 whenever the expiry field holds three characters.
     */
    private int prevLength;
    /**
     * Payment type passed into the PaymentInfoObject built on a successful card payment.
     */
    private static final String CREDIT_CARD = "Credit Card";

    private LinearLayout payment_details;
    private TextView total_amount_lable, total_amount, internet_handling_label,
            internet_handling_value, final_amount_label, final_amount, ind_vaule_id;


    private Button ind_pay_btn_id;
    private LinearLayout  indian_linear_id;
    /**
     * "0.00" keeps a leading zero and "#.00" does not: 0.5 formats as "0.50" and ".50"
     * respectively, while 1234.5 gives "1234.50" from both.
     */
    private static final DecimalFormat currencyFormat = new DecimalFormat("0.00");
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the process-wide default handler, so uncaught exceptions on any thread without
        // its own handler reach DefaultExceptionHandler.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        // Both orientations lead to tabletMode; an orientation value other than these two matches
        // no case and calls neither mode method.
        if (Utility.isTablet(this)) {


            int orientation = getResources().getConfiguration().orientation;

            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    tabletMode();
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    tabletMode();
                    break;
            }

        } else {

            mobileMode();
        }

    }


    //For tablet mode
    private void tabletMode() {


        Log.i(TAG, "Tablet Mode : ");

        setContentView(R.layout.checkout_payment_activity);


        // Keeps the soft keyboard from opening on entry; only the tablet path sets this.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // textView1 and userInfoTextView below are the same toolbar_text view, so the "Payment"
        // title set later replaces "Payment details".
        TextView textView1 = (TextView) toolbar.findViewById(R.id.toolbar_text);

        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        // Clicks land in onClick's sliding_drawer branch, which finishes the activity.
        backArrowImage.setOnClickListener(CheckoutPaymentInfo.this);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);




        toolbar = (Toolbar) findViewById(R.id.toolbar);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        pay_by_credit_limit = (Button) findViewById(R.id.pay_by_credit_limit);
        ind_pay_btn_id = (Button) findViewById(R.id.ind_pay_btn_id);
        indian_linear_id = (LinearLayout) findViewById(R.id.indian_linear_id);
        ind_pay_btn_id.setOnClickListener(this);
        pay_by_credit_limit.setOnClickListener(this);

        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);

        userInfoTextView.setText("Payment details");
        applyButton.setVisibility(View.GONE);


        CardNumberEditText = (EditText) findViewById(R.id.checkout_payment_card_number);
        CardNameEditText = (EditText) findViewById(R.id.payment_card_name);
        CardExpiryDate = (EditText) findViewById(R.id.expiry_value);
        CardCvvNo = (EditText) findViewById(R.id.cvv_value);
        UserBilingAddress = (EditText) findViewById(R.id.biling_address_edittext);
        UserPostalAddress = (EditText) findViewById(R.id.postal_code_edittext);


        applyButton.setOnClickListener(this);

        payment_details = (LinearLayout) findViewById(R.id.payment_details);
        total_amount_lable = (TextView) findViewById(R.id.total_amount_lable);
        total_amount = (TextView) findViewById(R.id.total_amount);
        internet_handling_label = (TextView) findViewById(R.id.internet_handling_label);

        internet_handling_value = (TextView) findViewById(R.id.internet_handling_value);
        final_amount_label = (TextView) findViewById(R.id.final_amount_label);
        final_amount = (TextView) findViewById(R.id.final_amount);
        ind_vaule_id = (TextView) findViewById(R.id.ind_vaule_id);


        textView1.setText("Payment");
        textView1.setTextSize(18f);

        // The total arrives as a string. Double.parseDouble throws on a null or non-numeric value,
        // which would end onCreate before the expiry watcher is attached.
        double total_amount_t = Double.parseDouble(ModelCheckout.getInstance().getTotalTourPriceNew());
        total_amount.setText("" + currencyFormat.format(total_amount_t));
        ModelCheckout.getInstance().getCreditCardCharges();
        // Labels the total with the current currency code, e.g. "USD" and 250 give "Total Amount
        // USD 250.00".
        ind_vaule_id.setText("Total Amount " + RaynaCurrencyManager.currentCurrency + " " + newFormat.format(total_amount_t));


        // Text must start with 0 or 1, otherwise it is emptied, so a typed "3" disappears at once.
        // When the length reaches 2, e.g. "12", a slash is appended. That setText re-enters this
        // watcher with "12/", where no branch acts.
        CardExpiryDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isClear) {


                    if (String.valueOf(s).startsWith("1") || String.valueOf(s).startsWith("0") && !isClear) {

                        Log.i(TAG, "If the text starts with 1 valid condition");
                        if (CardExpiryDate.getText().length() == 2) {
                            if (!isBackPressed) {

                                Log.i(TAG, "If Length is two");
                                CardExpiryDate.setText(CardExpiryDate.getText() + "/");
                                int position = CardExpiryDate.getText().length();
                                Editable etext = CardExpiryDate.getText();
                                // Moves the cursor past the appended slash so typing continues
                                // after it.
                                Selection.setSelection(etext, position);
                                isBackPressed = true;
                            } else {

                                CardExpiryDate.getText().clear();
                                isBackPressed = false;

                            }
                        }

                    } else {
                        CardExpiryDate.getText().clear();
                    }


                } else {

                    // Reached on the first edit after the field was full: the whole date is
                    // dropped and the user types it again from the start.
                    CardExpiryDate.getText().clear();
                    isClear = false;
                    isBackPressed = false;

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Arms the clear-on-next-edit flag once a five-character date such as "12/25" is
                // present.
                if (CardExpiryDate.getText().length() == 5) {
                    isClear = true;
                }

                if (CardExpiryDate.getText().length() == 3) {
                    prevLength = 3;
                }

            }
        });


    }




    /**
     * Converts an amount out of AED. It is returned unchanged when AED is the current currency;
     * otherwise it is divided by the exchange value, so 100 at a rate of 4 gives 25. The exchange
     * value is cast to Double, so it must hold one.
     */
    private double getConvertedAmount(double pervalue) {
        if (RaynaCurrencyManager.currentCurrency.equals("AED")) {

            return pervalue; // no need to divide
        } else {

            return pervalue / (Double) RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
    }




    //For mobile layout mode.
    private void mobileMode() {

        // Same layout as tabletMode. This path leaves the soft-input mode as it is, but refills
        // the form from saved card details.
        setContentView(R.layout.checkout_payment_activity);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView1 = (TextView) toolbar.findViewById(R.id.toolbar_text);

        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setOnClickListener(CheckoutPaymentInfo.this);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);



        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);

        userInfoTextView.setText("Payment details");
        applyButton.setVisibility(View.GONE);

        CardNumberEditText = (EditText) findViewById(R.id.checkout_payment_card_number);
        CardNameEditText = (EditText) findViewById(R.id.payment_card_name);
        CardExpiryDate = (EditText) findViewById(R.id.expiry_value);
        CardCvvNo = (EditText) findViewById(R.id.cvv_value);
        UserBilingAddress = (EditText) findViewById(R.id.biling_address_edittext);

        UserPostalAddress = (EditText) findViewById(R.id.postal_code_edittext);

        applyButton.setOnClickListener(this);
        indian_linear_id = (LinearLayout) findViewById(R.id.indian_linear_id);

        textView1.setText("Payment");
        textView1.setTextSize(18f);

        pay_by_credit_limit = (Button) findViewById(R.id.pay_by_credit_limit);
        ind_pay_btn_id = (Button) findViewById(R.id.ind_pay_btn_id);



        ind_pay_btn_id.setOnClickListener(this);
        pay_by_credit_limit.setOnClickListener(this);


        payment_details = (LinearLayout) findViewById(R.id.payment_details);
        total_amount_lable = (TextView) findViewById(R.id.total_amount_lable);
        total_amount = (TextView) findViewById(R.id.total_amount);
        internet_handling_label = (TextView) findViewById(R.id.internet_handling_label);
        internet_handling_value = (TextView) findViewById(R.id.internet_handling_value);
        final_amount_label = (TextView) findViewById(R.id.final_amount_label);
        final_amount = (TextView) findViewById(R.id.final_amount);
        ind_vaule_id = (TextView) findViewById(R.id.ind_vaule_id);

        double total_amount_t = Double.parseDouble(ModelCheckout.getInstance().getTotalTourPriceNew());
        total_amount.setText("" + currencyFormat.format(total_amount_t));


        ModelCheckout.getInstance().getCreditCardCharges();
        ind_vaule_id.setText("Total Amount " + RaynaCurrencyManager.currentCurrency + " " + newFormat.format(total_amount_t));
        CardNameEditText.setOnClickListener(this);

        // Restore previously entered payment details.
        if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null) {

            // The stored object is the one onClick saved on its last successful card payment;
            // tabletMode has no such refill.
            CardNumberEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
            CardNameEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getNameOnCard());
            CardCvvNo.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCvcNo());
            UserBilingAddress.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getBillingAddress());
            UserPostalAddress.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getPostalAddress());

            String mounth = ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryMonth();
            String year = ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryYear();

            // Rejoins month and year into the MM/YY shape that onClick splits on "/". This runs
            // before the watcher is attached, so the refilled text is neither reshaped nor
            // cleared.
            CardExpiryDate.setText(mounth + "/" + year);
        }


        // Same rules as the tablet watcher: a first character other than 0 or 1 is removed, a
        // slash follows the second character, and the first edit after a full MM/YY empties the
        // field.
        CardExpiryDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isClear) {

                    if (String.valueOf(s).startsWith("1") || String.valueOf(s).startsWith("0") && !isClear) {

                        if (CardExpiryDate.getText().length() == 2) {
                            if (!isBackPressed) {


                                Log.i(TAG, "If Length is two");
                                CardExpiryDate.setText(CardExpiryDate.getText() + "/");
                                int position = CardExpiryDate.getText().length();
                                Editable etext = CardExpiryDate.getText();
                                Selection.setSelection(etext, position);
                                isBackPressed = true;
                            } else {

                                CardExpiryDate.getText().clear();
                                isBackPressed = false;

                            }
                        }

                    } else {
                        CardExpiryDate.getText().clear();
                    }


                } else {

                    CardExpiryDate.getText().clear();
                    isClear = false;
                    isBackPressed = false;

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (CardExpiryDate.getText().length() == 5) {
                    isClear = true;
                }

                if (CardExpiryDate.getText().length() == 3) {
                    prevLength = 3;
                }

            }
        });

    }

    //Implemented method of view.

    @Override
    public void onClick(View v) {


        // Card payment. The fields are checked in order (required fields, card number length,
        // expiry shape, month, year), and only the first failure is reported.
        if (v.getId() == (R.id.pay_by_credit_limit)) {

            String cardNumber, cardName, cardCVV, cardExpDate, UserBilingAddress, UserPostalAddress;
            cardNumber = CardNumberEditText.getText().toString();
            cardName = CardNameEditText.getText().toString();
            cardCVV = CardCvvNo.getText().toString();
            cardExpDate = CardExpiryDate.getText().toString();

            UserBilingAddress = this.UserBilingAddress.getText().toString();
            UserPostalAddress = this.UserPostalAddress.getText().toString();
            // Recorded before validation, so the method stays set even when a check below fails
            // and the user stays on this screen.
            ModelCheckout.getInstance().setPaymentMethod("Credit/Debit Card");


            // Card number, name, expiry and CVV are required; billing and postal address may be
            // left empty.
            if (cardNumber == null || cardNumber.isEmpty() || cardName == null || cardName.isEmpty()
                    || cardExpDate == null || cardExpDate.isEmpty() || cardCVV == null || cardCVV.isEmpty()
                    ) {
                Toast.makeText(CheckoutPaymentInfo.this, "Please fill all the data", Toast.LENGTH_SHORT).show();
            }
            else if (cardNumber.length() >= 15) {

                StringBuilder text = new StringBuilder(cardExpDate);

                // Expects exactly five characters, e.g. "07/27", which splits on "/" into "07" and
                // "27".
                if (cardExpDate.length() == 5) {


                    String[] arrOfStr = cardExpDate.split("/");

                    String ExpMonth = arrOfStr[0];
                    String ExpYear = arrOfStr[1];

                    Log.d(TAG, ExpMonth);
                    Log.d(TAG, ExpYear);

                    // The month must parse to 1 through 12, so "00" and "13" both give "Invalid
                    // month".
                    if (Integer.parseInt(ExpMonth) > 0 && Integer.parseInt(ExpMonth) <= 12) {


                        // With five characters, the year is two long only when the slash is third:
                        // "1/234" yields month "1" and year "234" and is rejected here.
                        if (ExpYear.length() == 2) {


                            double total_amount = ModelCheckout.getInstance().getTotalAmount();
                            double ind_creaditCard = ModelCheckout.getInstance().getCreditCardCharges();
                            // The card charge is a percentage added on top of the total: 200 with
                            // a charge of 2.5 gives 200 + 5 = 205.0, passed on as the string
                            // "205.0". This total comes from getTotalAmount, not from the string
                            // shown on screen.
                            double final_amount_t = total_amount + ((ind_creaditCard * total_amount) / 100);

                            PaymentInfoObject object = new PaymentInfoObject(cardNumber, cardName, cardCVV, "" + final_amount_t,
                                    "",
                                    CREDIT_CARD, ExpMonth, ExpYear, UserPostalAddress, UserBilingAddress);

                            Log.d(TAG, "Card Expiry Month : " + ExpMonth + " Card Expiry Year : " + ExpYear +
                                    " Total Price : " + final_amount_t + " Email : Debit card: " + CREDIT_CARD);





                            // Kept in the cart manager, where mobileMode reads it back on a later
                            // visit to refill the form.
                            ShoppingCartManager.getInstance().setPaymentInfoObject(object);

                            // Finishing first removes this form from the back stack, so pressing
                            // back on the payment screen does not return here.
                            finish();
                            Intent intent = new Intent(CheckoutPaymentInfo.this, RaynaPaymentActivity.class);
                            startActivity(intent);

                        } else {
                            Utility.showMessage(CheckoutPaymentInfo.this, "Invalid year");
                        }

                    } else {
                        Utility.showMessage(CheckoutPaymentInfo.this, "Invalid month");
                    }

                } else {
                    Utility.showMessage(CheckoutPaymentInfo.this, "Please fill proper expiry date");
                }

            } else {
                Toast.makeText(CheckoutPaymentInfo.this, "Please fill proper card number", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == (R.id.sliding_drawer)) {


            // Back arrow in the toolbar.
            finish();


        } else if (v.getId() == (R.id.expiry_value)) {


            CardExpiryDate.setText("");

        } else if (v.getId() == (R.id.ind_pay_btn_id)) {



            // This payment route skips every field check and does not finish, so pressing back on
            // the payment screen returns to this form.
            ModelCheckout.getInstance().setPaymentMethod("Indian Payment");
            Intent intent = new Intent(CheckoutPaymentInfo.this, RaynaPaymentActivity.class);
            startActivity(intent);

        }

    }


}
