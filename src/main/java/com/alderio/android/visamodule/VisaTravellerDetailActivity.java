/*
 * Collects one visa order (travel date, number of visas, normal or express processing) and posts
 * it as a shopping-cart line. onCreate binds the views and defaults the date to tomorrow. It fills
 * prices from intent extras and the model's rate rows in NORMAL mode, or from the cart line being
 * edited in EDIT mode. Next calls saveVisaToShoppingCart, which combines screen fields, stored
 * user details and the VisaModel singleton into a Gson payload and posts it; HandlerShoppingCart
 * takes the reply and opens the cart. The mode shared through VisaModel chooses add or update, so
 * back, the toolbar arrow and the reply handler all return it to NORMAL.
 */
package com.alderio.android.visamodule;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.Adapters.InquireNowAdapter;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.alderio.android.shoppingcart.setters.LstShoppingCart;
import com.alderio.android.shoppingcart.setters.LstVisaCart;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.Home;
import com.alderio.android.visamodule.visaobject.Payload;
import com.alderio.android.visamodule.visaobject.VisaRate;
import com.alderio.android.visamodule.visasetter.SetterVisaPayload;
import com.alderio.android.visamodule.visasetter.VisaProcessingType;
import com.alderio.android.visamodule.visauploaddocument.ActivityVisaUploadDocument;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ClearPreviousActivities so the shopping cart manager can close this screen through
 * onClearListener once registered in onCreate.
 */
public class VisaTravellerDetailActivity extends AppCompatActivity implements View.OnClickListener, ClearPreviousActivities {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton, shareImageView;
    private TextView txtSelectTravelDate, txtNumberOfVisa, txtProcessingType,
            txtPreocessingType, selectedDateTextView;
    private LinearLayout normalLayout, expressLayout;
    private ImageView visaCalenerImage;
    private Button buttonNext, buttonAttachDocs;
    private ImageView adult_minus_image;
    private ImageView adult_plus_image;
    /**
     * AdultEditText holds the visa count as text; the plus handler and saveVisaToShoppingCart
     * parse it with Integer.parseInt, so it has to hold digits there.
     */
    private TextView AdultEditText, ChildEditText;
    private TextView ChildPlusTextView, ChildMinusTextView;
    private ProgressBar progressBar;
    private String normalProcessingTime, expressProcessingTime;
    private String totalAdults;
    private TextView select_visa_textView, express_textView, normal_textView, express_days_textView, normal_days_textView, express_count_textView, normal_count_textView, express_amount_textView, normal_amount_textView;
    private CheckBox expressCheckbox, normalCheckbox;
    private Date selectedDate;
    /**
     * Set only in saveVisaToShoppingCart as count times the per-visa amount of the checked type,
     * for example 3 visas at 120.5 give 361.5.
     */
    private double totalvisaAmount;
    private String visaName, visaImagePath;
    private int visaId;
    /**
     * Per-visa prices for normal and express processing. In NORMAL mode they come from the intent
     * extras (0 when missing); in EDIT mode only the edited type's price is derived from the cart
     * total.
     */
    private double finalVisaAmount, finalVisaExpressAmount;
    private String singleAdultAmount;
    private double objectFinalAmount;

    private String processingType;

    private static final DecimalFormat newFormat = new DecimalFormat("#.00");

    /**
     * Processing type id sent as the cart line's express-visa value. The save loops and the dialog
     * selection set it, and it keeps its last value when no type name matches.
     */
    private String processingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visa_traveller_info);
        initToolbar();
        initView();

        setTypeFace();

        // Registration lets the cart manager call onClearListener, which finishes this activity.
        ShoppingCartManager.getInstance().registerClearActivitiesListener(this);
        // Intent extras and rate rows are loaded only in NORMAL mode. In EDIT mode the name, id, count and
        // processing type come from the cart line being edited, its total per visa is that type's amount,
        // and the image stays at its default.
        if (VisaModel.getInstance().getCurrentMode() == VisaModel.NORMAL) {
            visaName = getIntent().getStringExtra("VISA_TYPE");
            finalVisaAmount = getIntent().getDoubleExtra("VISA_AMOUNT", 0);
            finalVisaExpressAmount = getIntent().getDoubleExtra("VISA_EXPRESS_AMOUNT", 0);

            Log.d("non_refundable_diloug", "Normal Visa Amount: "+finalVisaAmount);
            Log.d("non_refundable_diloug", "Express Visa Amount: "+finalVisaExpressAmount);

            visaId = getIntent().getIntExtra("VISA_ID", 0);
            visaImagePath = getIntent().getStringExtra("VISA_IMAGE");
            normalProcessingTime = getIntent().getStringExtra("NORMAL_PROCESSING_TIME");
            expressProcessingTime = getIntent().getStringExtra("EXPRESS_PROCESSING_TIME");

            setData();
        } else {
            // In EDIT mode the cart line being changed is read from VisaModel, so it must be set
            // before this screen opens in that mode.
            LstVisaCart visaCart = VisaModel.getInstance().getCurrentVisaCart();
            visaName = visaCart.getServiceName();
            visaId = visaCart.getServiceId();
            AdultEditText.setText(String.valueOf(VisaModel.getInstance().getNumberOfVisa()));
            if (VisaModel.getInstance().getExpressVisa()) {
                // Per-visa price is the stored line total divided by the count, for example a
                // total of 600 over 4 visas gives 150.
                finalVisaExpressAmount = visaCart.getServiceTotal() / VisaModel.getInstance().getNumberOfVisa();
                expressCheckbox.setChecked(true);
            } else {
                finalVisaAmount = visaCart.getServiceTotal() / VisaModel.getInstance().getNumberOfVisa();
                normalCheckbox.setChecked(true);
            }
        }
        // Runs in both modes, so an edited line starts with tomorrow's date rather than its stored
        // travel date.
        setTomorrowsDate();
    }

    /**
     * Fills the price rows from the model's rate list. With one row, the other type's layout is
     * hidden and the shown checkbox is preset checked. With two or more, express starts checked
     * and both checkboxes get click listeners so onClick keeps one of them checked. Only the text
     * views change here; the amounts posted on save remain the intent extras.
     */
    private void setData() {
        String displayCurrrencyTpyeJBook = "";
        double amount = 0;
        if(RaynaCurrencyManager.currentCurrency.equals("AED")||RaynaCurrencyManager.currentCurrency.equals("SAR")){
            displayCurrrencyTpyeJBook=RaynaCurrencyManager.currentCurrency.equals("AED")?"AED":"SAR";
        }else{
            displayCurrrencyTpyeJBook=RaynaCurrencyManager.currentCurrency;
        }

        // With an empty rate list nothing is shown and neither checkbox is set by this method.
        if (VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size() > 0) {
            if (VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size() == 1) {
                VisaRate visaInfo = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0);

                // Rates are treated as AED amounts: any other currency divides by the current
                // exchange value, for example a rate of "367.0" with exchange value 3.67 shows
                // 100.0.
                if(!RaynaCurrencyManager.currentCurrency.equals("AED")){
                    amount = (Double.parseDouble((visaInfo.getFinalVisaRate())) / RaynaCurrencyManager.currentCurrencyExchangeValue);

                }else{
                    amount = Double.parseDouble((visaInfo.getFinalVisaRate()));
                }

                // The match ignores case, and any name other than "normal" is handled as express.
                if (visaInfo.getProcessingTypeName().equalsIgnoreCase("normal")) {
                    expressLayout.setVisibility(View.GONE);
                    normalLayout.setGravity(Gravity.LEFT);
                    normal_days_textView.setText(visaInfo.getNormalProcessTime() + " Day(s)");

                    normal_amount_textView.setText(RaynaUtils.displayCurrency(amount));
                    normalCheckbox.setChecked(true);
                    // No click listener is attached in the single-rate branch, so onClick's
                    // exclusive-toggle cases never run for these checkboxes.
                    normalCheckbox.setKeyListener(null);
                } else {
                    normalLayout.setVisibility(View.GONE);

                    express_days_textView.setText(visaInfo.getExpressProcessTime() + " Day(s)");

                    express_amount_textView.setText(RaynaUtils.displayCurrency(amount));
                    expressCheckbox.setChecked(true);
                    expressCheckbox.setKeyListener(null);
                }
            } else {
                // Express is the default choice when several rates exist; calling setChecked does
                // not invoke onClick.
                expressCheckbox.setChecked(true);
                expressCheckbox.setOnClickListener(this);
                normalCheckbox.setOnClickListener(this);
                // Each row writes to the view for its type, so a later row of the same type
                // overwrites an earlier row's days and amount.
                for (int i = 0; i < VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size(); i++) {
                    VisaRate visaInfo = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(i);

                    if (visaInfo.getProcessingTypeName().equalsIgnoreCase("normal")) {
                        double normalValue = 0;


                        if(!RaynaCurrencyManager.currentCurrency.equals("AED")){
                            normalValue = (Double.parseDouble((visaInfo.getFinalVisaRate())) / RaynaCurrencyManager.currentCurrencyExchangeValue);

                        }else{
                            normalValue = Double.parseDouble((visaInfo.getFinalVisaRate()));
                        }


                        normal_days_textView.setText(visaInfo.getNormalProcessTime() + " Day(s)");
                        normal_amount_textView.setText(RaynaUtils.displayCurrency(normalValue));
                    } else {
                        double expressValue = 0;


                        if(!RaynaCurrencyManager.currentCurrency.equals("AED")){
                            expressValue = (Double.parseDouble((visaInfo.getFinalVisaRate())) / RaynaCurrencyManager.currentCurrencyExchangeValue);

                        }else{
                            expressValue = Double.parseDouble((visaInfo.getFinalVisaRate()));
                        }


                        express_days_textView.setText(visaInfo.getExpressProcessTime() + " Day(s)");
                        express_amount_textView.setText(RaynaUtils.displayCurrency(expressValue));
                    }
                }
            }
        }
    }

    /**
     * Applies the medium font to the labels and headings; the count, day and amount values keep
     * the layout's font.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtSelectTravelDate, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtNumberOfVisa, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtPreocessingType, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(selectedDateTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(select_visa_textView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(express_textView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(normal_textView, Fonts.ASAP_MEDIUM);

    }

    /**
     * Binds the layout views and routes their clicks to onClick. The checkboxes are not registered
     * here; setData registers them only when several rates exist.
     */
    private void initView() {
        normalLayout = (LinearLayout) findViewById(R.id.normalLayout);
        expressLayout = (LinearLayout) findViewById(R.id.expressLayout);
        txtSelectTravelDate = (TextView) findViewById(R.id.select_date_textview);
        txtNumberOfVisa = (TextView) findViewById(R.id.number_of_visa_textView);
        txtPreocessingType = (TextView) findViewById(R.id.visa_processing_type_tv);

        adult_minus_image = (ImageView) findViewById(R.id.adult_minus_image);
        adult_plus_image = (ImageView) findViewById(R.id.adult_plus_image);
        AdultEditText = (TextView) findViewById(R.id.adult_editText);
        buttonNext = (Button) findViewById(R.id.traveler_btn_next);
        buttonAttachDocs = (Button) findViewById(R.id.visa_attach_docs_btn);
        visaCalenerImage = (ImageView) findViewById(R.id.visa_calender_image);
        selectedDateTextView = (TextView) findViewById(R.id.selected_date_textview);
        progressBar = (ProgressBar) findViewById(R.id.visa_travellerinfo_progressBar);
        select_visa_textView = (TextView) findViewById(R.id.select_visa_textView);
        express_textView = (TextView) findViewById(R.id.express_textView);
        express_days_textView = (TextView) findViewById(R.id.express_days_textView);
        express_count_textView = (TextView) findViewById(R.id.express_count_textView);
        express_amount_textView = (TextView) findViewById(R.id.express_amount_textView);
        normal_textView = (TextView) findViewById(R.id.normal_textView);
        normal_days_textView = (TextView) findViewById(R.id.normal_days_textView);
        normal_count_textView = (TextView) findViewById(R.id.normal_count_textView);
        normal_amount_textView = (TextView) findViewById(R.id.normal_amount_textView);
        expressCheckbox = (CheckBox) findViewById(R.id.expressCheckbox);
        normalCheckbox = (CheckBox) findViewById(R.id.normalCheckbox);
        findViewById(R.id.relaySelectDateCalender).setOnClickListener(this);
        visaCalenerImage.setOnClickListener(this);
        adult_minus_image.setOnClickListener(this);
        adult_plus_image.setOnClickListener(this);
        buttonNext.setOnClickListener(this);
        buttonAttachDocs.setOnClickListener(this);
        findViewById(R.id.relaySelectDateCalender).setOnClickListener(this);
    }

    /**
     * The toolbar's drawer and search icons are reused as a back arrow and a share icon, both
     * sending clicks to onClick; the title is the current visa option's name from VisaModel.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);

        titleTextView.setText(com.alderio.android.visamodule.VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionName());
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        shareImageView.setImageResource(R.drawable.ic_rayna_share);
        shareImageView.setOnClickListener(this);
        actionBarBackButton.setOnClickListener(this);


    }

    /**
     * Calendar.add carries across month and year ends, so adding one day gives tomorrow's date on
     * the last day of a month as well. The dd/MM/yyyy text is handed to the display helper and the
     * Date is kept in selectedDate.
     */
    private void setTomorrowsDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        String datetime = dateFormat.format(tomorrow);
        selectedDateTextView.setText(RaynaUtils.displaySelectedVisaDate(datetime));
        selectedDate = tomorrow;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_visa_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void selectDate() {
        // The picker opens on today's date, while the minimum set below blocks today and earlier
        // days.
        Calendar calendar = Calendar.getInstance();
        // Earliest selectable travel date is tomorrow
        Calendar adapterCalender = Calendar.getInstance();
        adapterCalender.add(Calendar.DATE, 1);

        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                cal.set(year, monthOfYear, dayOfMonth);

                selectedDate = cal.getTime();
                // This "EEE dd MMM yyyy" text is what saveVisaToShoppingCart parses back into the
                // travel date.
                String datetime = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH).format(cal.getTimeInMillis());

                selectedDateTextView.setText(datetime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


        dpd.setMinDate(adapterCalender);


        dpd.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        dpd.show(getFragmentManager(), "Datepicker");

    }

    @Override
    public void onClick(View view) {

        // Also receives clicks on the share icon and the count text view, which have no case here
        // and do nothing.
        switch (view.getId()) {
            case R.id.sliding_drawer:
                // Leaving an edit through the toolbar resets the shared mode, so the next opening
                // of this screen adds instead of updating.
                if (VisaModel.getInstance().getCurrentMode() == VisaModel.EDIT)
                    VisaModel.getInstance().setCurrentMode(VisaModel.NORMAL);
                finish();
                break;
            case R.id.relaySelectDateCalender:
            case R.id.visa_calender_image:
                selectDate();
                break;

            // Adds one visa while the count is below 50, so 49 becomes 50 and 50 stays 50; the new
            // count is copied to both price rows.
            case R.id.adult_plus_image:
                AdultEditText.setCursorVisible(false);
                totalAdults = AdultEditText.getText().toString();
                int adultInteger = Integer.parseInt(totalAdults);
                if (adultInteger < 50) {
                    if (String.valueOf(totalAdults).equals("")) {
                        int adult = Integer.parseInt("0") + 1;
                        AdultEditText.setText(String.valueOf(adult));
                    } else {
                        int prevCount = Integer.parseInt(totalAdults);
                        int adult = prevCount + 1;
                        AdultEditText.setText(String.valueOf(adult));
                    }
                }

                express_count_textView.setText(AdultEditText.getText().toString());
                normal_count_textView.setText(AdultEditText.getText().toString());
                break;

            // Removes one visa down to a floor of 1, so 1 stays 1 and 5 becomes 4; empty text is
            // set to 1 before both count views are updated.
            case R.id.adult_minus_image:
                AdultEditText.setCursorVisible(false);
                totalAdults = AdultEditText.getText().toString();
                if (String.valueOf(totalAdults).equals("")) {
                    AdultEditText.setText("" + 1);
                } else {
                    int adultInt = Integer.parseInt(totalAdults);
                    if (adultInt <= 1) {

                    } else {
                        adultInt = adultInt - 1;
                        AdultEditText.setText(String.valueOf(adultInt));
                    }
                }

                express_count_textView.setText(AdultEditText.getText().toString());
                normal_count_textView.setText(AdultEditText.getText().toString());

                break;

            case R.id.adult_editText:
                AdultEditText.setText("");
                AdultEditText.setCursorVisible(true);

                break;

            case R.id.traveler_btn_next:
                // A visible progress bar means a request is still in flight, so repeated taps on
                // Next post only one request.
                if (progressBar.getVisibility() == View.GONE) {
                    saveVisaToShoppingCart();
                }
                break;

            case R.id.visa_attach_docs_btn:
                Intent btnAttachDocsIntent = new Intent(this, ActivityVisaUploadDocument.class);
                startActivity(btnAttachDocsIntent);
                break;

            // Acts like a radio button: clicking express keeps it checked even if it already was,
            // and clears normal.
            case R.id.expressCheckbox:
                expressCheckbox.setChecked(true);
                if (normalCheckbox.isChecked()) {
                    normalCheckbox.setChecked(false);
                }
                break;

            // Mirrors the express case: normal stays checked and express is cleared.
            case R.id.normalCheckbox:
                normalCheckbox.setChecked(true);
                if (expressCheckbox.isChecked()) {
                    expressCheckbox.setChecked(false);
                }
                break;

        }

    }

    /**
     * Builds one cart line from the current screen and posts it. EDIT mode calls the update API and
     * carries the existing cart id. Any other mode saves a new item. The progress bar doubles as
     * the in-flight flag: it is shown here and hidden again in HandlerShoppingCart, and Next only
     * submits while it is GONE.
     */
    public void saveVisaToShoppingCart() {
        progressBar.setVisibility(View.VISIBLE);
        AppPreference appPreference = new AppPreference(this);
        String userName = appPreference.getUserName();
        String userId = appPreference.getUserId();

        SetterVisaPayload setterSaveCartToVisa = new SetterVisaPayload();

        // Setting Root Object
        setterSaveCartToVisa.setToken(Pref.getInstance(this).getToken());

        // EDIT mode must reach this point still set. Back and the toolbar arrow reset it to NORMAL, and
        // the response handler resets it after every parsed reply.
        if (VisaModel.getInstance().getCurrentMode() == VisaModel.EDIT) {
            setterSaveCartToVisa.setApiname("UpdateUserShoppingCartItem");

        } else {
            setterSaveCartToVisa.setApiname("SaveShoppingCart");

        }
        //Setting Payload Object
        Payload payload = new Payload();

        // Agent id comes from the first Home entry of the white-label details, so that list must
        // hold at least one entry.
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        payload.setSubAgent(false);

        payload.setPercentage(0);


        //Setting Array List inside the PayloadObject
        ArrayList<LstShoppingCart> lstShoppingCartArrayList = new ArrayList<LstShoppingCart>();

        //Setting  LstShoppingCart Object
        LstShoppingCart lstShoppingCart = new LstShoppingCart();
        lstShoppingCart.setProvider("oth");
        // If neither checkbox is checked, rate, duration and processing id are left unset and
        // totalvisaAmount keeps its previous value, 0 on first use.
        if (expressCheckbox.isChecked()) {
            Log.d("non_refundable_diloug", "Express");
            lstShoppingCart.setAdultRate(finalVisaExpressAmount);

            // Duration is read from the first rate row's express time, whichever row carries the
            // express rate.
            lstShoppingCart.setTourDuration(
                    com.alderio.android.visamodule.VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getExpressProcessTime());

            // Finds the first processing type named "Express" regardless of case; with no match
            // processingId keeps its earlier value.
            for (int i = 0; i < VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().size(); i++) {
                if (VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().get(i).getProcessingType()
                        .equalsIgnoreCase("Express")) {
                    processingId = VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().get(i).getProcessingTypeId();
                    break;
                }
            }

            lstShoppingCart.setExpressVisa(processingId);
            int numberOfVisa = Integer.parseInt(AdultEditText.getText().toString());
            // For example 3 visas at an express price of 200.0 give 600.0.
            totalvisaAmount = numberOfVisa * finalVisaExpressAmount;
        } else if (normalCheckbox.isChecked()) {
            Log.d("non_refundable_diloug", "Normal");
            lstShoppingCart.setAdultRate(finalVisaAmount);

            lstShoppingCart.setTourDuration(
                    com.alderio.android.visamodule.VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getNormalProcessTime());

            // Same lookup as the express branch, matching "Normal" regardless of case.
            for (int i = 0; i < VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().size(); i++) {
                if (VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().get(i).getProcessingType()
                        .equalsIgnoreCase("Normal")) {
                    processingId = VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().get(i).getProcessingTypeId();
                    break;
                }
            }

            lstShoppingCart.setExpressVisa(processingId);
            int numberOfVisa = Integer.parseInt(AdultEditText.getText().toString());
            totalvisaAmount = numberOfVisa * finalVisaAmount;
        }


        lstShoppingCart.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        lstShoppingCart.setCountryId(VisaModel.getInstance().getCurrentVisaCountry().getCountryId() + "");
        lstShoppingCart.setDeviceId("0");
        lstShoppingCart.setGuestUserId(userId);
        lstShoppingCart.setNationality(VisaModel.getInstance().getCurrentNationality().getNationalityId());
        // Number of adults and number of visas both carry the same count text.
        lstShoppingCart.setNoOfAdults(AdultEditText.getText().toString());
        lstShoppingCart.setNumbersOfVisa(AdultEditText.getText().toString());
        lstShoppingCart.setServiceId(visaId + "");
        lstShoppingCart.setServiceName(visaName);
        // Concatenating a double gives text such as "600.0" or "361.5", which is what the server
        // receives as the total.
        lstShoppingCart.setServiceTotal(totalvisaAmount + "");
        lstShoppingCart.setServiceType("Visa");
        lstShoppingCart.setVisaOptionId(VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionId());
        lstShoppingCart.setVisaReqFor(VisaModel.getInstance().getCurrentVisaCountry().getCountryName());

        lstShoppingCart.setImagePath(visaImagePath);
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            // If the date text does not parse, the exception is caught, travel and checkout dates
            // stay unset, and the request is still sent.
            date = dateFormat.parse(selectedDateTextView.getText().toString());
            // Travel date is written as year/month/day/hour/minute; a picked date carries the time
            // of day at which it was picked.
            lstShoppingCart.setTravelDate(new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(date));
            lstShoppingCart.setStrCheckOutDate(new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches send the same living id. Only EDIT mode adds the update flag "0" and, when a
        // cart is present, its user cart id.
        if (VisaModel.getInstance().getCurrentMode() == VisaModel.NORMAL) {
            lstShoppingCart.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
            payload.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
        } else {
            payload.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
            lstShoppingCart.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
            lstShoppingCart.setUpdateFinal("" + 0);
            // A missing cart in EDIT mode sends the update without a user cart id.
            if (VisaModel.getInstance().getCurrentVisaCart() != null) {
                lstShoppingCart.setUserCartId(VisaModel.getInstance().getCurrentVisaCart().getUserCartId() + "");
            }
        }


        lstShoppingCartArrayList.add(lstShoppingCart);
        payload.setLstShoppingCart(lstShoppingCartArrayList);
        setterSaveCartToVisa.setPayload(payload);

        Gson gson = new Gson();
        String json = gson.toJson(setterSaveCartToVisa);

        // A tracking record is built only when adding; quantity falls back to 0 when the count
        // text is not a number, and the currency is fixed to "AED".
        if (VisaModel.getInstance().getCurrentMode() != VisaModel.EDIT) {
            SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
            setterMoEnginTrack.setService("Visa");
            setterMoEnginTrack.setId("" + VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionId());
            if (VisaModel.getInstance().getCurrentSetterVisaOption() != null)
                setterMoEnginTrack.setName(VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionName());
            setterMoEnginTrack.setPrice(totalvisaAmount);
            try {
                setterMoEnginTrack.setQuantity(Integer.parseInt(AdultEditText.getText().toString().trim()));
            } catch (Exception e) {
                setterMoEnginTrack.setQuantity(0);
            }
            setterMoEnginTrack.setCurrancy("AED");
            if (VisaModel.getInstance().getCurrentVisaCountry() != null)
                setterMoEnginTrack.setCategory(VisaModel.getInstance().getCurrentVisaCountry().getCountryName());
            // Gson output of the tracking setter is parsed into a JSONObject; a parse failure
            // leaves it null and only prints the stack trace.
            String json1 = gson.toJson(setterMoEnginTrack);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Posts the payload to the endpoint held in the commonApiDetail string resource; the new
        // HandlerShoppingCart receives the reply and hides the progress bar again.
        WebServicePOST webServicePOST = new WebServicePOST(this, new HandlerShoppingCart(), getResources().getString(R.string.commonApiDetail), json);
        webServicePOST.execute();
    }

    @Override
    public void onClearListener() {
        finish();
    }


    /**
     * Runs on the thread that owns the handler, which here is the main thread it was created on.
     * It hides the progress bar, toasts the server "Message" when the reply parses as JSON, and
     * opens the cart only when the reply parses.
     */
    public class HandlerShoppingCart extends Handler {
        @Override
        public void handleMessage(Message resp) {
            super.handleMessage(resp);
            // Hidden before any parsing, so Next can submit again even when the reply cannot be
            // read.
            progressBar.setVisibility(View.GONE);

            // The reply text arrives as the message's obj and is cast to String.
            String response = (String) resp.obj;
            Log.d("non_refundable_diloug", "Response:" + response);

            org.json.JSONObject object = null;
            try {
                object = new org.json.JSONObject(response);
                // If the JSON lacks "Message", getString throws after object is already assigned,
                // so the cart still opens without that toast.
                Toast.makeText(VisaTravellerDetailActivity.this, object.getString("Message"), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.getMessage();
            }
            if (object == null) {
                Toast.makeText(VisaTravellerDetailActivity.this, "Unable to add to cart. Please try again.", Toast.LENGTH_LONG).show();
                return;
            }

            // CLEAR_TOP removes any screens above an existing cart screen in the task; the
            // IS_FROM_VISA extra tells the cart where the request came from.
            Intent intent = new Intent(VisaTravellerDetailActivity.this, ActivityShoppingCart.class);
            intent.putExtra("IS_FROM_VISA", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);

            // Resets to add mode after every parsed reply, so a later visit does not update this
            // cart line again.
            VisaModel.getInstance().setCurrentMode(VisaModel.NORMAL);
        }

    }

    /**
     * Shows a full-screen list dialog of processing types. Each label joins the type name with a
     * day count read from the rate row at the same index, so both lists must be the same length
     * and in the same order. For example "Express" with express time 4 gives "Express 4 Day(s)".
     * Picking a row sets processingId and processingType from that index.
     */
    public void showProcessingType() {
        final Dialog dialogSpinner = new Dialog(this);
        dialogSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSpinner.setContentView(R.layout.custom_poup_spinner);
        Window windowSpinner = dialogSpinner.getWindow();
        windowSpinner.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSpinner.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogSpinner.findViewById(R.id.edtPopupSearch).setVisibility(View.GONE);
        ListView listViewSpinner = (ListView) dialogSpinner.findViewById(R.id.listViewSpinner);
        TextView txtTitleName = (TextView) dialogSpinner.findViewById(R.id.txtTitleCustomePoupSpiner);
        txtTitleName.setText("Select Processing Type");
        ArrayList<String> processingList = new ArrayList<>();

        // The loop bound is the processing-type count, but getVisaRates is indexed with the same
        // counter, so a shorter rate list throws IndexOutOfBoundsException.
        for (int i = 0; i < com.alderio.android.visamodule.VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().size(); i++) {
            if (com.alderio.android.visamodule.VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(i).getProcessingTypeName().equalsIgnoreCase("Normal")) {
                processingList.add(com.alderio.android.visamodule.VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().get(i).getProcessingType() + " " + com.alderio.android.visamodule.VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(i).getNormalProcessTime() + " Day(s)");
            } else {
                processingList.add(com.alderio.android.visamodule.VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().get(i).getProcessingType() + " " + com.alderio.android.visamodule.VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(i).getExpressProcessTime() + " Day(s)");
            }
        }
        InquireNowAdapter inquireNowAdapter = new InquireNowAdapter(this, processingList);
        listViewSpinner.setAdapter(inquireNowAdapter);
        listViewSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtProcessingType.setText(parent.getAdapter().getItem(position).toString());
                dialogSpinner.dismiss();
                processingId = com.alderio.android.visamodule.VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().get(position).getProcessingTypeId();
                processingType = parent.getAdapter().getItem(position).toString();
            }
        });
        dialogSpinner.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int currentmode = VisaModel.getInstance().getCurrentMode();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (VisaModel.getInstance().getCurrentMode() == VisaModel.EDIT)
            VisaModel.getInstance().setCurrentMode(VisaModel.NORMAL);
    }
}
