/*
 * Lets a logged-in agent edit one of its sub-agents. The record is taken from the shared
 * agent-profile singleton by the "position" intent extra, copied into the form, and sent back as
 * an UpdateSubAgent request once it passes validation. Spinner data comes through a chain in which
 * each handler starts the next call: public IP, then currencies, then countries and rate plans,
 * then cities when a country is selected. Each list is stored in its singleton model before its
 * spinner is built. Selection listeners write the chosen ids into fields that the save step reads.
 */
package com.alderio.android.raynab2b.myprofile;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.adapter.AdapterCurrencyList;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.alderio.android.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.alderio.android.raynab2b.myprofile.setter.SetterResponseRatePlane;
import com.alderio.android.raynab2b.network.WebServiceGET;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.ModelRatePlanList;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.raynab2b.utils.citylist.ModelCityList;
import com.alderio.android.raynab2b.utils.citylist.ParserCityList;
import com.alderio.android.raynab2b.utils.citylist.SetterCityList;
import com.alderio.android.raynab2b.utils.countrylist.ModelCountryList;
import com.alderio.android.raynab2b.utils.countrylist.ParserCountryList;
import com.alderio.android.raynab2b.utils.countrylist.SetterCountryList;
import com.alderio.android.raynab2b.utils.currencylist.ModelCurrencyList;
import com.alderio.android.raynab2b.utils.currencylist.ParserCurrencyList;
import com.alderio.android.raynab2b.utils.currencylist.SetterCurrencyList;
import com.alderio.android.raynab2b.utils.ipaddress.ParserIpAddress;
import com.alderio.android.raynab2b.utils.ipaddress.SetterIpAddress;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edit screen for one sub-agent. It is also the click listener for the back arrow, the save button
 * and the read-only fields that open their spinners.
 */
public class ActivitySubagentEditProfile extends AppCompatActivity implements View.OnClickListener {

    /**
     * Agent-profile responses shared through ModelGetAgentProfileResponse. Only element 0 is read,
     * and its sub-agent list is indexed by position.
     */
    private ArrayList<SetterGetAgentProfileResponse> list;
    /**
     * Index of the edited sub-agent in that sub-agent list, from the intent extra, default 0.
     * Inside adapter and listener callbacks, a parameter named position hides this field.
     */
    private int position;

    // Views
    private Toolbar toolbar ;
    private ImageView arrowBack ;
    private TextView toolbarTitleTV;

    /**
     * Form fields. Those given a null key listener in initView cannot be typed into and are filled
     * only from spinner selections.
     */
    private TextInputEditText edTxt_companyName, edTxt_name ,edTxt_creditlimit, edTxt_designation, edTxt_address , edTxt_website, edTxt_country,
    edTxt_currency, edTxt_mobile_number, edTxt_telephone_number, edTxt_email, edTxt_skypeId, edTxt_whatsappNo, edTxt_zipCode, edTxt_city;
    /**
     * ISD code boxes. They are read-only and are both set from the selected country's ISD code.
     */
    private EditText txt_mobile_countryCode, txt_telephone_countryCode;
    private TextView btn_save;
    /**
     * Each spinner is paired with a read-only text field that mirrors its selection and holds its
     * validation error.
     */
    private Spinner spinner_country, spinner_designation, spinner_city, spinner_currency;

    /**
     * Backing lists for the country, designation and city adapters. Index 0 is a hint row that the
     * adapters disable and gray out; for designation, the first resource entry plays that role.
     */
    private ArrayList<String> countriesList = new ArrayList<>();
    private ArrayList<String> designationList = new ArrayList<>();
    private ArrayList<String> citiesList = new ArrayList<>();
    /**
     * Values of the selected country, written by the country listener. Only countryId goes into
     * the save payload.
     */
    private String countryISDCode, countryName;
    /**
     * Details of the selected currency, filled by the currency listener. Only currencyId is sent
     * on save, and it stays null until a row other than the hint is chosen.
     */
    private String currencyId, currencySymbol, currencyFullName, currencyShortName;

    // dialog
    private ProgressDialog dialog;

    // ratePlan
    private Spinner spinner_RatePlan;
    /**
     * The markup field is prefilled from the sub-agent's B2C markup. txt_RatePlan mirrors the
     * rate-plan spinner and holds its error.
     */
    private TextInputEditText edTxt_markup, txt_RatePlan;
    private String markUpname;
    /**
     * Rate-plan names, with "Rate Plan" as the hint at index 0; setRatePlanData rebuilds this
     * list.
     */
    private ArrayList<String> markupname = new ArrayList<>();
    /**
     * Ids sent on save. ratePlanId stays 0 until a plan row is selected. cityId starts from the
     * record, is reset by the city handler, and is derived again in isValid from the city text.
     */
    private int countryId, cityId, ratePlanId;
    /**
     * Stays empty if the IP lookup returns nothing, and is sent as HostIp.
     */
    private String cityName, ipAddress="";

    //Privileges
    private LinearLayout linLay_privileges, linLay_services;
    /**
     * txt_privileges is used only to show the error raised when none of the four privilege boxes
     * is checked.
     */
    private TextView txt_privileges, txt_services;
    /**
     * The first three privilege boxes are shown only when the logged-in agent holds that
     * privilege; show-supplier is always shown.
     */
    private CheckBox cb_can_book, cb_can_voucher, cb_can_book_cDeadline, cb_show_supplier, cb_holiday, cb_hotel, cb_tour, cb_tariff;
    /**
     * Holds only the Currency hint row, used before the currency list loads.
     * setCurrencySpinnerData clears it and moves the spinner to the model list.
     */
    private ArrayList<SetterCurrencyList> currenciesList = new ArrayList<>();


    /**
     * The order of calls matters. initView reads list and position to fill the form, and
     * initSpinnerData needs designationList filled and the views bound before it builds its
     * adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // get list of subagents
        position= getIntent().getIntExtra("position", 0);
        Log.d("subagentedit", "intextra: position: "+position);
        // The shared list must already hold the agent profile with its sub-agent list, because
        // initView indexes it right away.
        list= ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();

        // The first designation resource entry serves as the spinner's hint row.
        Collections.addAll(designationList, getResources().getStringArray(R.array.designation));
        initToolbar();
        initView();
        setTypeFace();
        initSpinnerData();
        // When offline, no request starts and the progress dialog is never created. The spinners
        // then keep only their hint rows and the form cannot pass validation.
        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED){
            Utils.connectionFailed(this);
        }
        else {
            getPublicIPAddress();
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then starts the request chain.
     * HandlerGetPublicIPAddress runs next whether or not the lookup succeeds.
     */
    private void getPublicIPAddress() {
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("Please Wait...");
        dialog.show();

        // Public service that returns the caller's address as JSON, which ParserIpAddress reads.
        String url = "https://ifconfig.co/json";

        // The handler is created here on the main thread, so its callbacks run there and can
        // update views.
        new WebServiceGET(this, new HandlerGetPublicIPAddress(),
                url, false).execute();

    }

    /**
     * Binds the custom toolbar's back arrow and title. If the layout has no toolbar, this step is
     * skipped without error.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText(getString(R.string.edit_profile));

            setSupportActionBar(toolbar);

            arrowBack.setOnClickListener(this);


        }
    }

    /**
     * Binds views, sets the visibility and state of the privilege checkboxes, and copies the
     * selected sub-agent's stored values into the form. Country, city, currency, designation and
     * rate plan are not set here; each is preselected later, when its list is ready.
     */
    private void initView() {
        edTxt_companyName = findViewById(R.id.edTxt_companyName);
        edTxt_name = findViewById(R.id.edTxt_name);
        // edTxt_creditLimit
        edTxt_creditlimit=findViewById(R.id.edTxt_creditlimit);


        edTxt_designation =findViewById(R.id.edTxt_designation);
        edTxt_address =findViewById(R.id.edTxt_address);
        edTxt_website =findViewById(R.id.edTxt_website);
        edTxt_country =findViewById(R.id.edTxt_country);
        edTxt_city= findViewById(R.id.edTxt_city);
        edTxt_zipCode=findViewById(R.id.edTxt_zipCode);
        edTxt_currency=findViewById(R.id.edTxt_currency);
        edTxt_mobile_number=findViewById(R.id.edTxt_mobile_number);
        edTxt_telephone_number=findViewById(R.id.edTxt_telephone_number);
        edTxt_email=findViewById(R.id.edTxt_email);
        edTxt_skypeId=findViewById(R.id.edTxt_skypeId);
        edTxt_whatsappNo=findViewById(R.id.edTxt_whatsappNo);
        txt_mobile_countryCode=findViewById(R.id.txt_mobile_countryCode);
        txt_telephone_countryCode=findViewById(R.id.txt_telephone_countryCode);

        btn_save=findViewById(R.id.btn_save);


        spinner_country = findViewById(R.id.spinner_country);
        spinner_designation = findViewById(R.id.spinner_designation);
        spinner_city = findViewById(R.id.spinner_city);
        spinner_currency =findViewById(R.id.spinner_currency);

        spinner_RatePlan =findViewById(R.id.spinner_RatePlan);
        spinner_RatePlan.setVisibility(View.VISIBLE);
        edTxt_markup =findViewById(R.id.edTxt_markup);
        txt_RatePlan=findViewById(R.id.txt_RatePlan);
        txt_RatePlan.setVisibility(View.VISIBLE);


        linLay_privileges=findViewById(R.id.linLay_privileges);
        txt_privileges=findViewById(R.id.txt_privileges);
        cb_can_book=findViewById(R.id.cb_can_book);
        cb_can_voucher=findViewById(R.id.cb_can_voucher);
        cb_can_book_cDeadline=findViewById(R.id.cb_can_book_cDeadline);
        cb_show_supplier=findViewById(R.id.cb_show_supplier);

        // A privilege checkbox is shown only when the logged-in agent holds that privilege, and is
        // then checked from the sub-agent's flag. A hidden box keeps its layout default, and
        // isValid and callServerSaveProfile still read it.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBook()){
            cb_can_book.setVisibility(View.VISIBLE);
            if (list.get(0).getSubAgentList().get(position).getCanBook()){
                cb_can_book.setChecked(true);
            }
            else{
                cb_can_book.setChecked(false);
            }
        }
        else {
            cb_can_book.setVisibility(View.GONE);
        }
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()){
            cb_can_voucher.setVisibility(View.VISIBLE);
            if (list.get(0).getSubAgentList().get(position).getCanVoucher()){
                cb_can_voucher.setChecked(true);
            }
            else{
                cb_can_voucher.setChecked(false);
            }
        }
        else {
            cb_can_voucher.setVisibility(View.GONE);
        }
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne()){
            cb_can_book_cDeadline.setVisibility(View.VISIBLE);
            if (list.get(0).getSubAgentList().get(position).getCanBookWithinCancellationDeadlIne()){
                cb_can_book_cDeadline.setChecked(true);
            }
            else{
                cb_can_book_cDeadline.setChecked(false);
            }
        }
        else {
            cb_can_book_cDeadline.setVisibility(View.GONE);
        }
        // Show-supplier is stored as an int in which 1 means checked; any other value leaves the
        // box unchecked.
        if (list.get(0).getSubAgentList().get(position).getIsShowSupplier()==1){
            cb_show_supplier.setChecked(true);
        }
        else {
            cb_show_supplier.setChecked(false);
        }

        //-----------------Services section is hidden
        linLay_services=findViewById(R.id.linLay_services);
        // Services are never edited on this screen, so callServerSaveProfile always sends hotel,
        // tour, holidays and tariff as "false".
        linLay_services.setVisibility(View.GONE);
        //---------------

        edTxt_companyName.setText(list.get(0).getSubAgentList().get(position).getCompanyName());
        edTxt_name.setText(list.get(0).getSubAgentList().get(position).getAgentName());
        edTxt_address.setText(list.get(0).getSubAgentList().get(position).getAddress());
        edTxt_website.setText(list.get(0).getSubAgentList().get(position).getWebsite());
        edTxt_zipCode.setText(list.get(0).getSubAgentList().get(position).getPostalCode());
        edTxt_mobile_number.setText(list.get(0).getSubAgentList().get(position).getMobileNo());
        edTxt_telephone_number.setText(list.get(0).getSubAgentList().get(position).getPhoneNo());
        edTxt_email.setText(list.get(0).getSubAgentList().get(position).getEmailID1());
        edTxt_skypeId.setText(list.get(0).getSubAgentList().get(position).getSkypeId());
        edTxt_whatsappNo.setText(list.get(0).getSubAgentList().get(position).getWhatsUpId());

        // Starting city id from the record. The city handler and isValid overwrite it later.
        cityId=list.get(0).getSubAgentList().get(position).getCityID();
        // The markup appears as the string form of the stored value. isValid only checks that it
        // is not empty, and it is sent as typed.
        edTxt_markup.setText(String.valueOf(list.get(0).getSubAgentList().get(position).getB2CMarkupPer()));


        txt_RatePlan.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        // A null key listener stops typing but keeps the field clickable. onClick then opens the
        // matching spinner, or shows a Not Editable toast for the email field.
        edTxt_email.setKeyListener(null);
        txt_RatePlan.setKeyListener(null);
        edTxt_email.setOnClickListener(this);

        edTxt_currency.setKeyListener(null);
        edTxt_currency.setOnClickListener(this);
        edTxt_country.setKeyListener(null);
        edTxt_country.setOnClickListener(this);
        edTxt_city.setKeyListener(null);
        edTxt_city.setOnClickListener(this);
        edTxt_designation.setKeyListener(null);
        edTxt_designation.setOnClickListener(this);
        // The two code boxes change only when the country listener writes the ISD code into them.
        txt_mobile_countryCode.setKeyListener(null);
        txt_telephone_countryCode.setKeyListener(null);

    }

    /**
     * Applies the regular app font to every form field and the save button, and the medium font to
     * the toolbar title.
     */
    private void setTypeFace() {

        Fonts.getInstance().setTextInputEditTextFont(edTxt_companyName, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_name, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_creditlimit, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_designation, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_address, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_website, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_country, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_city, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_zipCode, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_currency, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_mobile_number, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_telephone_number, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_email, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_skypeId, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_whatsappNo, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(txt_mobile_countryCode, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(txt_telephone_countryCode, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(btn_save, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);

    }

    /**
     * Builds placeholder adapters so that each spinner has a hint row before any data loads. It
     * also wires the designation spinner and selects the stored designation, since that list is
     * local and needs no request.
     */
    private void initSpinnerData() {

        //-------------------- Country Spinner-------------------------
        countriesList.add(0, "Country");
        // The country field starts with the hint text, which isValid treats as no selection.
        edTxt_country.setText(countriesList.get(0));

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, R.layout.layout_spinner_item, countriesList) {
            // Row 0 is drawn gray here and cannot be picked because isEnabled returns false for
            // it. In this method, position is the row index, not the field.
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0;
            }
        };

        // Replaced by setCountrySpinnerData once the countries arrive.
        spinner_country.setAdapter(spinnerArrayAdapter);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //----------------------------------------

        //-------------------- City Spinner-------------------------------
        citiesList.add(0, "City");
        // isValid compares edTxt_city against this same hint text.
        edTxt_city.setText(citiesList.get(0));
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(
                this, R.layout.layout_spinner_item, citiesList) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0;
            }
        };

        // Replaced by setCitySpinnerData when the city response arrives.
        spinner_city.setAdapter(cityAdapter);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //---------------------------------------------------------------

        //--------------------Designation Spinner-----------------------------
        ArrayAdapter<String> sp_designation = new ArrayAdapter<String>(
                this, R.layout.layout_spinner_item, designationList) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0;
            }
        };
        // The designation list is complete at this point, so this adapter is never rebuilt.
        spinner_designation.setAdapter(sp_designation);

        spinner_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                edTxt_designation.setText(spinner_designation.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_designation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Mirrors the selected designation into the read-only field and clears any error left on
        // it. Here position is the spinner row, and it indexes designationList directly because
        // the hint is part of that list.
        spinner_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                edTxt_designation.setText(designationList.get(position));
                if (edTxt_designation.getError() != null){
                    edTxt_designation.setError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        int designationPosition;

        //put it in spinner designation.

            for (int i=0; i<designationList.size(); i++)
            {
                // Matches the stored designation without regard to case. If several entries match,
                // the last one wins; with no match the spinner stays on row 0, and isValid then
                // reports the designation error.
                if (designationList.get(i).equalsIgnoreCase(list.get(0).getSubAgentList().get(position).getDesignation())){
                    designationPosition= i;
                    spinner_designation.setSelection(designationPosition, true);
                }
            }




        //----------------------------------------For Currency Spinner

        currenciesList.add(0, new SetterCurrencyList("-1","Currency","",""));


        // Temporary adapter over the hint-only list. Unlike country and city, the currency hint
        // lives inside the data list itself, so the spinner position equals the list index.
        AdapterCurrencyList currencyAdapter = new AdapterCurrencyList(this, currenciesList);
        spinner_currency.setAdapter(currencyAdapter);

    }

    private void getCurrencyList() {
        // create payload
        SetterPayload payload = new SetterPayload();
        // Asks for getcurrencylist_mt using the saved token and posts it to the common API
        // endpoint. HandlerGetCurrencyResponse receives the reply.
        payload.setToken(Pref.getInstance(this).getToken());
        payload.setApiName("getcurrencylist_mt");
        payload.setIsB2B("1");

        // convert payload to json
        Gson gson = new Gson();
        String json = gson.toJson(payload);

        new WebServicePOST(this, new HandlerGetCurrencyResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails",
                json, false).execute();

    }

    /**
     * GET of every country. The reply goes to HandlerGetCountryResponse, which also closes the
     * dialog if no country ends up selected.
     */
    private void getCountryList() {

        new WebServiceGET(this, new HandlerGetCountryResponse(),
                "https://webapi.example/api/Common/GetAllCountry", false).execute();
    }

    /**
     * GET of the cities for one country id; for example, id 101 builds a URL ending in
     * "countryid=101". The reply goes to HandlerGetCityResponse.
     */
    private void getCity(int countryId) {

        new WebServiceGET(this, new HandlerGetCityResponse(),
                "https://webapi.example/api/common/GetCityCountryWise?countryid=" + countryId,
                false).execute();
    }

    /**
     * Shows the currency list from ModelCurrencyList, whose row 0 is the Currency hint added by
     * the handler. It then attaches the selection listener and preselects the sub-agent's
     * preferred currency.
     */
    private void setCurrencySpinnerData() {
        // Empties the placeholder list used by the previous adapter; the new adapter reads the
        // model list instead.
        currenciesList.clear();
        AdapterCurrencyList currencyAdapter = new AdapterCurrencyList(this,ModelCurrencyList.getInstance().getSetterCurrencyListArrayList());
        spinner_currency.setAdapter(currencyAdapter);
        spinner_currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the hint and is skipped, which leaves the field text and currencyId
                // unchanged.
                if (position != 0){
                    // Reads the texts shown in the selected row, so the adapter's row view must be
                    // a RelativeLayout holding the three currency TextViews. They are joined with
                    // tabs in the order full name, symbol, short name.
                    RelativeLayout layout = (RelativeLayout) spinner_currency.getSelectedView();
                    String selectedCurrency =(((TextView)layout.findViewById(R.id.txt_currencyFullName)).getText().toString())+"\t"+
                            (((TextView)layout.findViewById(R.id.txt_currencySymbol)).getText().toString())+"\t"+
                            (((TextView)layout.findViewById(R.id.txt_currencyShortName)).getText().toString());
                    edTxt_currency.setText(selectedCurrency);
                    if (edTxt_currency.getError() != null){
                        edTxt_currency.setError(null);
                    }


                    // No offset is needed: the model list holds the hint at index 0, so the
                    // spinner position is also the list index.
                    currencyId =ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyCode();
                    currencyShortName =ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyShortname();
                    currencyFullName =ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyFullName();
                    currencySymbol =ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencySymbol();


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //-------------------slection currency from list
            for (int i=0; i<ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().size(); i++)
            {
                // Compares the stored preferred currency id, turned into a string, with each
                // currency code; for example, id 3 matches code "3". Once the row is selected, the
                // listener fills currencyId and the text field.
                if (String.valueOf(list.get(0).getSubAgentList().get(position).getPreferredCurrencyID()).equals(ModelCurrencyList.getInstance()
                        .getSetterCurrencyListArrayList().get(i).getCurrencyCode())){
                    spinner_currency.setSelection(i, true);
                }
            }
        //---------------
    }

    /**
     * Rebuilds the country list from ModelCountryList and adds the hint. It attaches the listener
     * that sets the country fields and fetches cities, then selects the stored country, which
     * starts the city request.
     */
    private void setCountrySpinnerData() {
        countriesList.clear();
        if (ModelCountryList.getInstance().getSetterCountryListArrayList() != null ) {
            for (int i = 0; i < ModelCountryList.getInstance().getSetterCountryListArrayList().size(); i++) {
                // Names are taken from each entry's group value, in the same order as the model.
                countriesList.add(ModelCountryList.getInstance().getSetterCountryListArrayList().get(i).getGroupValue());
            }
        }

        // The hint is added after the names, so each spinner position p maps to model index p-1.
        countriesList.add(0, "Country");

        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                R.layout.layout_spinner_item, countriesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };

        spinner_country.setAdapter(spinnerArrayAdapter);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the hint and does nothing. Any other row reads from the model one index
                // back; for example, position 5 reads model index 4.
                if (position != 0) {
                    countryId =ModelCountryList.getInstance().getSetterCountryListArrayList().get(position-1).getId();
                    countryName=ModelCountryList.getInstance().getSetterCountryListArrayList().get(position-1).getGroupValue();
                    countryISDCode=ModelCountryList.getInstance().getSetterCountryListArrayList().get(position-1).getISDCode();

                    //put it in edit text.
                    edTxt_country.setText(countryName);
                    if (edTxt_country.getError() != null){
                        edTxt_country.setError(null);
                    }
                    // Both phone code boxes take the country's ISD code, replacing what they held
                    // before.
                    txt_mobile_countryCode.setText(countryISDCode);
                    txt_telephone_countryCode.setText(countryISDCode);

                    Log.d("non_refundable_diloug", "countryId: " + countryId);
                    Log.d("non_refundable_diloug", "countryName: " + countryName );
                    Log.d("non_refundable_diloug", "countryISD: " + countryISDCode);

                    // dialog is created in getPublicIPAddress before this listener can exist, so
                    // it is set here. When offline, the dialog is closed here because no city
                    // reply will arrive to close it.
                    if (Utils.getConnectivityStatus(ActivitySubagentEditProfile.this) == Utils.TYPE_NOT_CONNECTED){
                        Utils.connectionFailed(ActivitySubagentEditProfile.this);
                        if (dialog.isShowing()) dialog.dismiss();
                    }
                    else{
                        // Every country change starts a new city request, and its handler rebuilds
                        // the city spinner.
                        getCity(countryId);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        //for putting country name extracted from list.
            for (int i=0; i< ModelCountryList.getInstance().getSetterCountryListArrayList().size(); i++)
            {

                // Country ids are compared as values, and a match selects spinner row i+1 because
                // of the hint. If nothing matches, the spinner stays on the hint and no city
                // request starts.
                if (list.get(0).getSubAgentList().get(position).getCountryID()==(ModelCountryList.getInstance().getSetterCountryListArrayList().get(i).getId())){
                    spinner_country.setSelection(i+1, true);
                }
            }

    }

    /**
     * Rebuilds the city list from ModelCityList with the City hint at 0. It attaches the listener
     * and selects the sub-agent's stored city if the new list contains it.
     */
    private void setCitySpinnerData() {

        citiesList.clear();
        //for extracting city name from a model

        for (int i = 0; i < ModelCityList.getInstance().getSetterCityLists().size(); i++) {
            citiesList.add(ModelCityList.getInstance().getSetterCityLists().get(i).getCityName());
        }
        citiesList.add(0, "City");



        // Same hint handling as the country adapter: row 0 is gray and cannot be picked.
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                R.layout.layout_spinner_item, citiesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };

        spinner_city.setAdapter(spinnerArrayAdapter);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A row p above 0 reads model index p-1 and copies its id and name. Row 0 puts the
                // hint text back, which isValid rejects.
                if (position > 0) {
                    cityId =ModelCityList.getInstance().getSetterCityLists().get(position-1).getCityid();
                    cityName=ModelCityList.getInstance().getSetterCityLists().get(position-1).getCityName();
                    edTxt_city.setText(cityName);
                    if (edTxt_city.getError() != null){
                        edTxt_city.setError(null);
                    }

                } else {
                    edTxt_city.setText(citiesList.get(0));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //for putting city name fetched from list.
            for (int i=0; i< ModelCityList.getInstance().getSetterCityLists().size(); i++)
            {

                // If the stored city is not in this country's list, for example after the user
                // picks another country, nothing is selected here.
                if (list.get(0).getSubAgentList().get(position).getCityID()==(ModelCityList.getInstance().getSetterCityLists().get(i).getCityid())){
                    spinner_city.setSelection(i+1, true);
                }
            }

    }

    private void getRatePlane() {
        //Payload
        CommonPayload payload = new CommonPayload();
        // Asks for gettourrateplan_mt_subagent using the saved token, sent through
        // ThreadGetResponsePost to the URL in urlCommonAPIWeb. HandlerResponseRatePlane fills the
        // spinner; this reply never touches the progress dialog.
        payload.setApiname("gettourrateplan_mt_subagent");
        payload.setIsB2B("1");
        payload.setToken(Pref.getInstance(this).getToken());

        String url = getResources().getString(R.string.urlCommonAPIWeb);
        String json = new Gson().toJson(payload);

        new ThreadGetResponsePost(this, new HandlerResponseRatePlane(), url, json).execute();
    }

    private void setRatePlanData() {
        markupname.clear();
        // Names are rebuilt with the hint at 0, so spinner row p maps to model index p-1.
        markupname.add(0, "Rate Plan");

        // to get ratePlan names.
        for (int i = 0; i < ModelRatePlanList.getInstance().getSetterResponseRatePlane().size(); i++) {
            markupname.add(ModelRatePlanList.getInstance().getSetterResponseRatePlane().get(i).getMarkupname());
        }

        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                R.layout.layout_spinner_item, markupname) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };

        spinner_RatePlan.setAdapter(spinnerArrayAdapter);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_RatePlan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rows above 0 set ratePlanId from the plan's tour markup id. Row 0 restores the
                // hint text, and ratePlanId keeps its last value.
                if (position > 0) {
                    ratePlanId  = ModelRatePlanList.getInstance().getSetterResponseRatePlane().get(position-1).getTourMarkupId();
                    markUpname=ModelRatePlanList.getInstance().getSetterResponseRatePlane().get(position-1).getMarkupname();

                    //put it in edit text.
                    txt_RatePlan.setText(markUpname);
                    if (txt_RatePlan.getError() != null){
                        txt_RatePlan.setError(null);
                    }

                } else {
                    txt_RatePlan.setText(markupname.get(0));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //for putting ratePlan name fetched from list.
        for (int i=0; i< ModelRatePlanList.getInstance().getSetterResponseRatePlane().size(); i++)
        {
            // Matches the sub-agent's map category id against each plan's tour markup id as
            // strings; for example, 7 matches "7".
            if (String.valueOf(list.get(0).getSubAgentList().get(position).getMapCategoryID()).toString().equals(ModelRatePlanList.getInstance().getSetterResponseRatePlane().get(i).getTourMarkupId().toString())){
                // index 0 of the spinner is the hint
                spinner_RatePlan.setSelection(i+1, true);
            }
        }

    }

    /**
     * Dispatches by view id. The back arrow goes back, save validates and submits, and the
     * read-only fields either open their spinner or, for email, only show a warning.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.arrow_back:
                onBackPressed();
                break;
            case R.id.txt_RatePlan:
                spinner_RatePlan.performClick();
                break;
            case R.id.btn_save:
                // Save checks connectivity first, then runs isValid, which marks every faulty
                // field before the toast appears.
                if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED){
                    Utils.connectionFailed(this);
                }
                else{
                    if (isValid())
                        callServerSaveProfile();
                    else{
                        Toast.makeText(this, "Please provide required informations (Correctly).", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.edTxt_email:
                Toast.makeText(this,"Not Editable",Toast.LENGTH_SHORT).show();
                break;
            case R.id.edTxt_country:
                spinner_country.performClick();
                break;
            case R.id.edTxt_currency:
                spinner_currency.performClick();
                break;
            case R.id.edTxt_city:
                spinner_city.performClick();
                break;
            case R.id.edTxt_designation:
                spinner_designation.performClick();
                break;


        }
    }

    /**
     * Builds the UpdateSubAgent request and posts it to the common API endpoint. An outer
     * SetterPayload carries the token, API name and B2B flag, and wraps a Payload with the form
     * values, the ids kept by the listeners, and the parent agent's identity.
     */
    private void callServerSaveProfile() {

        //Create setter payload
        SetterPayload payload = new SetterPayload();
        // The same saved token used by the list requests authorises the update.
        payload.setToken(Pref.getInstance(this).getToken());
        payload.setApiName("UpdateSubAgent");
        payload.setIsB2B("1");

        /*create payload*/
        Payload payload1 = new Payload();
        payload1.setCompanyName(edTxt_companyName.getText().toString());
        payload1.setAddress(edTxt_address.getText().toString());
        payload1.setWebSite(edTxt_website.getText().toString());
        // Country and city are sent as ids, not as displayed names. cityId here is the value
        // isValid just looked up from the city text.
        payload1.setCountryID(String.valueOf(countryId));
        payload1.setCityID(String.valueOf(cityId));
        payload1.setPinCode(edTxt_zipCode.getText().toString());

        payload1.setAgentName(edTxt_name.getText().toString());
        payload1.setISD_MobileCode(txt_mobile_countryCode.getText().toString());
        payload1.setMobileNo(edTxt_mobile_number.getText().toString());
        payload1.setSTD_TelephoneNumber(txt_telephone_countryCode.getText().toString());
        payload1.setTelephoneNo(edTxt_telephone_number.getText().toString());
        payload1.setEmailID(edTxt_email.getText().toString());
        // The code from the last currency row selected.
        payload1.setPreferedCurrencyID(currencyId);
        payload1.setSkypeId(edTxt_skypeId.getText().toString());
        payload1.setDesignation(edTxt_designation.getText().toString());
        payload1.setWhatsAPPNo(edTxt_whatsappNo.getText().toString());
        // Empty when the IP lookup failed.
        payload1.setHostIp(ipAddress);

        // Marks the request as a sub-agent update, not a sub-user one. The agent id picks the
        // record; the logged-in agent is recorded as both updater and parent.
        payload1.setIsSubUser("false");
        payload1.setIsSubAgent("true");
        payload1.setAgentId(String.valueOf(list.get(0).getSubAgentList().get(position).getAgentID()));
        payload1.setUpdateBy(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        payload1.setParentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());

        // The booleans are sent as the strings "true" or "false", while show-supplier is sent as
        // the int 1 or 0.
        payload1.setCanVoucher(String.valueOf(cb_can_voucher.isChecked()));
        payload1.setCanBook(String.valueOf(cb_can_book.isChecked()));
        payload1.setCanBookWithinCancellationDeadlIne(String.valueOf(cb_can_book_cDeadline.isChecked()));
        if (cb_show_supplier.isChecked()){
            payload1.setIsShowSupplier(1);
        }
        else {
            payload1.setIsShowSupplier(0);
        }

        // Services are always sent as "false" because their section is hidden.
        payload1.setHotel("false");
        payload1.setTour("false");
        payload1.setHolidays("false");
        payload1.setTariff("false");
        // The rate plan id is sent as a string; the markup is sent as typed.
        payload1.setRatePlanID(String.valueOf(ratePlanId));
        payload1.setMarkUp(edTxt_markup.getText().toString());

        payload.setPayload(payload1);

        //convert to json
        Gson gson = new Gson();
        // The whole request, token included, is what gets posted.
        String json =gson.toJson(payload);

        // log only the inner payload, without the token
        Log.d("non_refundable_diloug", "payload: "+gson.toJson(payload1));


        //Server call
        new WebServicePOST(this, new HandlerUpdateProfileResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", json).execute();


    }

    /**
     * Runs every check without stopping early, so every faulty field shows its error at once. It
     * returns true only if none of the fifteen error slots is set, and as a side effect it may
     * update cityId.
     */
    private boolean isValid() {
        // Plain text fields only need to be non-empty, so text made only of spaces passes.
        if (edTxt_companyName.getText().length() == 0){
            edTxt_companyName.setError(getString(R.string.error_companyName));
        }
        else {
            edTxt_companyName.setError(null);
        }
        if (edTxt_name.getText().length() == 0){
            edTxt_name.setError(getString(R.string.error_firstName));
        }
        else{
            edTxt_name.setError(null);
        }

        if (edTxt_creditlimit.getText().length() == 0){
            edTxt_creditlimit.setError(getString(R.string.error_limit));
        }
        else{
            edTxt_creditlimit.setError(null);
        }

        // Designation and country compare the selected item with the hint entry of their own list.
        if (spinner_designation.getSelectedItem().equals(designationList.get(0))){
            edTxt_designation.setError(getString(R.string.error_designation));
        }
        else{
            edTxt_designation.setError(null);
        }

        if (edTxt_address.getText().length() == 0){
            edTxt_address.setError(getString(R.string.error_address));
        }
        else{
            edTxt_address.setError(null);
        }

        if (spinner_country.getSelectedItem().equals(countriesList.get(0))){
            edTxt_country.setError(getString(R.string.error_countryName));
        }
        else{
            edTxt_country.setError(null);
        }
        // This check needs the rate-plan spinner to hold an adapter, which setRatePlanData
        // provides.
        if (spinner_RatePlan.getSelectedItem().equals(markupname.get(0))){
            txt_RatePlan.setError(getString(R.string.error_reteplan));
        }
        else{
            txt_RatePlan.setError(null);
        }
        // The city is judged by the field text, not the spinner. The hint fails; a name found in
        // the current city list passes and sets cityId from the first entry with that name; any
        // other text fails. For example, a name left from the previous country gives "Please
        // Update City".
        if (edTxt_city.getText().toString().equals(citiesList.get(0))){
            edTxt_city.setError(getString(R.string.error_cityName));
        }
        else{
            ArrayList<String> arrayList =new ArrayList<>();
            for (int i=0; i< ModelCityList.getInstance().getSetterCityLists().size(); i++){
                arrayList.add(ModelCityList.getInstance().getSetterCityLists().get(i).getCityName());
            }
            if (arrayList.contains(edTxt_city.getText().toString())){
                for (int i=0; i< ModelCityList.getInstance().getSetterCityLists().size(); i++) {
                    if (edTxt_city.getText().toString().equals(ModelCityList.getInstance().getSetterCityLists().get(i).getCityName())){
                        cityId =ModelCityList.getInstance().getSetterCityLists().get(i).getCityid();
                        break;
                    }
                }
                edTxt_city.setError(null);
            }
            else{
                edTxt_city.setError("Please Update City");
                Toast.makeText(this, "Please Update City", Toast.LENGTH_LONG).show();
            }
        }
        if (edTxt_zipCode.getText().length() == 0){
            edTxt_zipCode.setError(getString(R.string.error_zipCode));
        }
        else{
            edTxt_zipCode.setError(null);
        }
        // Position 0 is the "Currency" hint row.
        if (spinner_currency.getSelectedItemPosition() == 0){

            // The currency is checked by position because its hint is part of the model list, not
            // a separate entry.
            edTxt_currency.setError(getString(R.string.error_currency));
        }
        else{
            edTxt_currency.setError(null);
        }
        if (edTxt_mobile_number.getText().length() == 0){
            edTxt_mobile_number.setError(getString(R.string.error_mobileNumber));
        }
        else{
            edTxt_mobile_number.setError(null);
        }
        if (edTxt_telephone_number.getText().length() == 0){
            edTxt_telephone_number.setError(getString(R.string.error_telephoneNumber));
        }
        else{
            edTxt_telephone_number.setError(null);
        }
        // The email must fully match Android's EMAIL_ADDRESS pattern, even though it cannot be
        // edited here.
        if (!Patterns.EMAIL_ADDRESS.matcher(edTxt_email.getText()).matches()){
            edTxt_email.setError(getString(R.string.error_email));
        }
        else{
            edTxt_email.setError(null);
        }

        if (edTxt_markup.getText().length() == 0){
            edTxt_markup.setError(getString(R.string.error_markup));
        }
        else{
            edTxt_markup.setError(null);
        }
        // At least one of the four privilege boxes must be checked. A hidden box still counts by
        // its checked state.
        if (!(cb_can_book.isChecked() || cb_can_voucher.isChecked() ||cb_can_book_cDeadline.isChecked() || cb_show_supplier.isChecked())){
            txt_privileges.setError(getString(R.string.error_privileges));
        }
        else{
            txt_privileges.setError(null);
        }
        return (!(edTxt_companyName.getError() != null || edTxt_name.getError() != null || edTxt_creditlimit.getError()!=null
                || edTxt_designation.getError() != null || edTxt_address.getError() != null || edTxt_country.getError() != null
                || edTxt_city.getError() != null || edTxt_zipCode.getError() != null || edTxt_currency.getError() != null
                || edTxt_mobile_number.getError() != null || edTxt_telephone_number.getError() != null
                || edTxt_email.getError() != null || edTxt_markup.getError() != null || txt_RatePlan.getError() != null
                || txt_privileges.getError() != null ));
    }

    /**
     * Handles the update reply, a JSON object with Status and Message. Status 0 shows the message
     * and, two seconds later, closes this screen and sets FragmentMyProfile.initiateCallServer.
     * Any other status only shows the message and the form stays open; a null reply or bad JSON
     * gives no feedback.
     */
    private class HandlerUpdateProfileResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null){

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // getInt and getString throw JSONException when a key is missing; that
                    // exception is caught below and only logged.
                    int status = jsonObject.getInt("Status");
                    String message = jsonObject.getString("Message");

                    if(status==0){
                        Toast.makeText(ActivitySubagentEditProfile.this, message, Toast.LENGTH_LONG).show();
                        // Runs 2000 ms later on the main thread, because new Handler() binds to
                        // the looper of the thread that creates it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                FragmentMyProfile.initiateCallServer = true;
                            }
                        },2000);

                    }else {
                        Toast.makeText(ActivitySubagentEditProfile.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the parsed cities in ModelCityList and rebuilds the city spinner, which preselects
     * the stored city when it is in the list.
     */
    private class HandlerGetCityResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null){
                try {
                    // The reply must be a JSON array; anything else is caught and only logged.
                    ArrayList<SetterCityList> cityLists=ParserCityList.getCityList(new JSONArray(response).toString());
                    ModelCityList.getInstance().setSetterCityLists(cityLists);
                    setCitySpinnerData();

                    // Resets the id after the rebuild. The city listener, or the name lookup in
                    // isValid, supplies the real id before any save.
                    cityId = -1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The progress dialog opened in getPublicIPAddress is dismissed here when the first
            // city response arrives, or earlier if no city request starts. It stays up across the
            // IP, currency, country and city requests.
            if (dialog.isShowing()) dialog.dismiss();
        }
    }

    /**
     * Stores the parsed countries and rebuilds the country spinner, whose preselection starts the
     * city request. A null reply shows a retry toast instead.
     */
    private class HandlerGetCountryResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null){
                try {
                    ArrayList<SetterCountryList> countryListArrayList= ParserCountryList.getCountryList(new JSONArray(response).toString());
                    ModelCountryList.getInstance().setSetterCountryListArrayList(countryListArrayList);
                    setCountrySpinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                Toast.makeText(ActivitySubagentEditProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
            // With no country selected no city request starts, so the dialog is closed here.
            if (spinner_country.getSelectedItemPosition() == 0 && dialog.isShowing()) dialog.dismiss();
        }
    }

    /**
     * Decodes each currency symbol from HTML, so that an entity such as &euro; becomes the euro
     * sign. It puts the hint row first and stores the list before building the spinner.
     */
    private class HandlerGetCurrencyResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;

            if (response != null){
                try {
                    ArrayList<SetterCurrencyList> currencyList=ParserCurrencyList.getCurrencyList(new JSONArray(response).toString());
                        for (int i=0; i<currencyList.size(); i++){
                            // The flagged fromHtml overload exists from Android N; older versions
                            // use the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                currencyList.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml(currencyList.get(i).getCurrencySymbol(), Html.FROM_HTML_MODE_LEGACY)));
                            }
                            else {
                                currencyList.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml(currencyList.get(i).getCurrencySymbol())));
                            }
                        }
                        // Hint code "-1" and the label Currency sit at index 0 of the model list,
                        // which is why the currency spinner uses no position offset.
                        currencyList.add(0, new SetterCurrencyList("-1","Currency","",""));
                        ModelCurrencyList.getInstance().setSetterCurrencyListArrayList(currencyList);

                        //call method for preparing adapter list
                        setCurrencySpinnerData();
                    } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Both calls run even after a null or unparsable reply, so the rest of the form still
            // loads.
            getCountryList();
            getRatePlane();




        }
    }

    /**
     * Takes the ip from the parsed reply when there is one, then always moves on to the currency
     * request.
     */
    private class HandlerGetPublicIPAddress extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "IP Address: "+response);

            if (response != null){
                SetterIpAddress ipAddress = ParserIpAddress.getPublicIpAddress(response);
                // The outer class is named explicitly because the local variable ipAddress hides
                // the field.
                ActivitySubagentEditProfile.this.ipAddress = ipAddress.getIp();

            }

            getCurrencyList();

        }
    }

    /**
     * Gson maps the JSON array onto SetterResponseRatePlane objects. They are stored in
     * ModelRatePlanList and shown by setRatePlanData; a null reply or bad JSON leaves the spinner
     * as it was.
     */
    private class HandlerResponseRatePlane extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;

            if (response != null){
                try {
                    JSONArray jsonArray =new JSONArray(response);
                    Gson gson = new Gson();
                    SetterResponseRatePlane[] ratePlans = gson.fromJson(jsonArray.toString(), SetterResponseRatePlane[].class);
                    // Arrays.asList returns a fixed-size list, so its entries are copied into a
                    // growable ArrayList for the model.
                    List<SetterResponseRatePlane> ratePlanList = Arrays.asList(ratePlans);
                    ArrayList<SetterResponseRatePlane> ratePlanArrayList = new ArrayList<>();
                    ratePlanArrayList.addAll(ratePlanList);

                    ModelRatePlanList.getInstance().setSetterResponseRatePlane(ratePlanArrayList);
                    //call method for preparing adapter list
                    setRatePlanData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
