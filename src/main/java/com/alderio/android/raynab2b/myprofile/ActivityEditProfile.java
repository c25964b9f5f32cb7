/*
 * Lets a logged-in agent edit their profile. The form is filled from the profile held in
 * ModelGetAgentProfileResponse, then lookup data loads over the network in a fixed chain. Each
 * handler starts the next request: public IP, then currencies, then countries, and a country
 * selection then requests that country's cities. The progress dialog shown in onCreate is closed
 * at the end of that chain or wherever it stops early. Currency, country and city lists are kept
 * in their model singletons and shown in spinners whose first row is a placeholder; read-only text
 * fields open the matching spinner when tapped. Save validates the form, then posts an update
 * payload built from the fields, the chosen ids and the login details.
 */
package com.alderio.android.raynab2b.myprofile;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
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
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.adapter.AdapterCurrencyList;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.alderio.android.raynab2b.myprofile.setter.ProfileDetail;
import com.alderio.android.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.alderio.android.raynab2b.network.WebServiceGET;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.ShowProgressDialog;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also the click listener for the back arrow, the save button and the read-only fields; onClick
 * tells them apart by view id.
 */
public class ActivityEditProfile extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = ActivityEditProfile.class.getSimpleName();

    private Toolbar toolbar;
    /**
     * Created only when onCreate finds a connection. The handlers and the country listener dismiss
     * it directly, so they rely on the load chain having been started from onCreate.
     */
    private ShowProgressDialog showProgressDialog;
    private TextView toolbarTitleTV, btn_save;
    private ImageView arrowBack;

    /**
     * Designation, country, city, currency and email lose their key listener in initView, so they
     * only show values; the first four mirror a spinner's selection.
     */
    private TextInputEditText edTxt_companyName, edTxt_name, edTxt_designation, edTxt_address,
            edTxt_website, edTxt_country, edTxt_city, edTxt_zipCode, edTxt_currency,
            edTxt_skypeId, edTxt_whatsappNo, edTxt_mobile_number, edTxt_telephone_number,
            edTxt_email, edTxt_markup;
    private TextInputLayout rateplanLayout;
    /**
     * Hold the selected country's ISD code, sent with the mobile and telephone numbers; typing
     * into them is disabled.
     */
    private EditText txt_mobile_countryCode, txt_telephone_countryCode;
    private LinearLayout linLay_privileges, linLay_services;
    private TextView txt_privileges, txt_services;
    private CheckBox cb_hotel, cb_tariff, cb_tour, cb_holiday, cb_can_book, cb_can_voucher,
            cb_can_book_cDeadline;

    /**
     * countriesList and citiesList hold display names with a placeholder at index 0, so spinner
     * position p maps to model index p - 1.
     */
    private ArrayList<String> countriesList = new ArrayList<>();
    private ArrayList<String> designationList = new ArrayList<>();
    private ArrayList<String> citiesList = new ArrayList<>();
    /**
     * Backs the placeholder adapter set in initSpinnerData; setCurrencySpinnerData empties it and
     * switches the spinner to the model list.
     */
    private ArrayList<SetterCurrencyList> currenciesList = new ArrayList<>();
    /**
     * Every read uses the first entry and its first profile detail, so the singleton must hold at
     * least one of each before this activity starts.
     */
    private ArrayList<SetterGetAgentProfileResponse> list;

    private Spinner spinner_country, spinner_designation, spinner_city, spinner_currency;

    /**
     * Copied from the selected currency row; currencyId is the currency code sent as the preferred
     * currency and stays null until a non-placeholder currency is selected.
     */
    private String currencySymbol, currencyShortName, currencyFullName, currencyId;
    /**
     * ipAddress is sent as the host IP and keeps its initial value when the lookup gives no
     * response; the country fields track the last real country selected.
     */
    private String ipAddress = "", countryName, cityName, countryISDCode;
    /**
     * countryId comes from the country spinner; cityId starts as the profile's city, is reset
     * after each city load and is set again by the city spinner and by isValid.
     */
    private int countryId, cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // Read first because initView fills the text fields from it and initSpinnerData and the
        // handlers preselect from it.
        list = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();
        // Loaded before initSpinnerData, which builds the designation adapter over this list and
        // treats its first entry as the unset value.
        Collections.addAll(designationList,
                getResources().getStringArray(R.array.designation));
        initToolbar();
        // initView must run before setTypeFace and initSpinnerData, which use the views it finds.
        initView();
        setTypeFace();
        initSpinnerData();

        //callWebservice
        if (Utils.getConnectivityStatus(ActivityEditProfile.this) == Utils.TYPE_NOT_CONNECTED) {
            // Without a connection no load starts, so the spinners keep only their placeholders
            // and the dialog is never created.
            Utils.connectionFailed(ActivityEditProfile.this);
        } else {
            showProgressDialog = new ShowProgressDialog(ActivityEditProfile.this);
            // Stays up through the whole chain started below and is closed by the country or city
            // handler.
            showProgressDialog.show();
            // Start of the chain: each handler calls the next request, IP then currency then
            // country, and the country preselection then requests cities.
            getPublicIPAddress();
        }
    }

    private void getPublicIPAddress() {
        // The reply goes to HandlerGetPublicIPAddress, which moves on to the currency request
        // whether or not this lookup succeeded.
        new WebServiceGET(ActivityEditProfile.this, new HandlerGetPublicIPAddress(),
                "https://ifconfig.co/json", false).execute();
    }

    /*initialize toolbar*/
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_raynab2b);
        // With no toolbar in the layout no back arrow, title or action bar is set up.
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);

            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText(getString(R.string.edit_profile));

            setSupportActionBar(toolbar);
            // Handled in onClick through the arrow_back case.
            arrowBack.setOnClickListener(this);
        }
    }

    /*initialize all views objects in the layout*/
    private void initView() {
        edTxt_companyName = findViewById(R.id.edTxt_companyName);
        edTxt_name = findViewById(R.id.edTxt_name);
        edTxt_designation = findViewById(R.id.edTxt_designation);
        edTxt_address = findViewById(R.id.edTxt_address);
        edTxt_website = findViewById(R.id.edTxt_website);
        edTxt_country = findViewById(R.id.edTxt_country);
        edTxt_city = findViewById(R.id.edTxt_city);
        edTxt_zipCode = findViewById(R.id.edTxt_zipCode);
        edTxt_currency = findViewById(R.id.edTxt_currency);
        edTxt_mobile_number = findViewById(R.id.edTxt_mobile_number);
        edTxt_telephone_number = findViewById(R.id.edTxt_telephone_number);
        edTxt_email = findViewById(R.id.edTxt_email);
        edTxt_skypeId = findViewById(R.id.edTxt_skypeId);
        edTxt_whatsappNo = findViewById(R.id.edTxt_whatsappNo);

        //editTexts
        txt_mobile_countryCode = findViewById(R.id.txt_mobile_countryCode);
        txt_telephone_countryCode = findViewById(R.id.txt_telephone_countryCode);

        btn_save = findViewById(R.id.btn_save);

        spinner_country = findViewById(R.id.spinner_country);
        spinner_designation = findViewById(R.id.spinner_designation);
        spinner_city = findViewById(R.id.spinner_city);
        spinner_currency = findViewById(R.id.spinner_currency);

        /*for make edit text invisible*/
        rateplanLayout = findViewById(R.id.rateplanLayout);
        // Markup, privileges and services are not edited on this screen, so their views are
        // hidden.
        rateplanLayout.setVisibility(View.GONE);
        edTxt_markup = findViewById(R.id.edTxt_markup);
        edTxt_markup.setVisibility(View.GONE);

        linLay_privileges = findViewById(R.id.linLay_privileges);
        linLay_privileges.setVisibility(View.GONE);

        linLay_services = findViewById(R.id.linLay_services);
        linLay_services.setVisibility(View.GONE);

        // Pre-fills plain text fields from the first profile detail; designation, country, city
        // and currency are filled later, when their spinners get a selection.
        edTxt_companyName.setText(list.get(0).getProfileDetails().get(0).getCompanyName());
        edTxt_name.setText(list.get(0).getProfileDetails().get(0).getAgentName());
        edTxt_address.setText(list.get(0).getProfileDetails().get(0).getAddress());
        edTxt_website.setText(list.get(0).getProfileDetails().get(0).getWebsite());
        edTxt_zipCode.setText(list.get(0).getProfileDetails().get(0).getPostalCode());
        edTxt_mobile_number.setText(list.get(0).getProfileDetails().get(0).getMobileNo());
        edTxt_telephone_number.setText(list.get(0).getProfileDetails().get(0).getPhoneNo());
        edTxt_email.setText(list.get(0).getProfileDetails().get(0).getEmailID1());
        edTxt_skypeId.setText(list.get(0).getProfileDetails().get(0).getSkypeId());
        edTxt_whatsappNo.setText(list.get(0).getProfileDetails().get(0).getWhatsUpId());

        // Gives the city id a value before any city list arrives.
        cityId = list.get(0).getProfileDetails().get(0).getCityID();

        btn_save.setOnClickListener(this);
        // Removing the key listener makes the field read-only while it stays clickable; the tap
        // reaches onClick.
        edTxt_email.setKeyListener(null);
        edTxt_email.setOnClickListener(this);
        txt_mobile_countryCode.setKeyListener(null);
        txt_telephone_countryCode.setKeyListener(null);
        // Currency, country, city and designation fields act as buttons: onClick opens the
        // matching spinner's dropdown through performClick.
        edTxt_currency.setKeyListener(null);
        edTxt_currency.setOnClickListener(this);
        edTxt_country.setKeyListener(null);
        edTxt_country.setOnClickListener(this);
        edTxt_city.setKeyListener(null);
        edTxt_city.setOnClickListener(this);
        edTxt_designation.setKeyListener(null);
        edTxt_designation.setOnClickListener(this);
    }

    /*for set type-face in all views*/
    private void setTypeFace() {
        //txtInputLayout
        Fonts.getInstance().setTextInputEditTextFont(edTxt_companyName, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_name, Fonts.ASAP_REGULAR, false);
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

        //editText
        Fonts.getInstance().setEditTextFont(txt_mobile_countryCode, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(txt_telephone_countryCode, Fonts.ASAP_REGULAR, false);

        //button
        Fonts.getInstance().setTextViewFont(btn_save, Fonts.ASAP_REGULAR, true);

        //Toolbar
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
    }

    /*initialize spinner data*/
    private void initSpinnerData(){
        //For spinner COUNTRY
        countriesList.add(0, "Country");
        // The field shows the placeholder text until a country is selected.
        edTxt_country.setText(countriesList.get(0));
        // Placeholder-only adapter so the spinner works before the country list loads;
        // setCountrySpinnerData replaces it with a full one.
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item,
                countriesList) {
            @Override
            public boolean isEnabled(int position) {
                // Position 0 is the placeholder: returning false makes that dropdown row
                // unselectable.
                if (position == 0)
                    return false;
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Greys the placeholder row and paints the others black; the cast holds because
                // simple_spinner_dropdown_item is a TextView.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
        };
        spinner_country.setAdapter(countryAdapter);
        // Layout for rows of the open dropdown; layout_spinner_item above draws the closed
        // spinner.
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //For spinner CITY
        citiesList.add(0, "City");
        // Same placeholder setup as the country spinner; setCitySpinnerData replaces this adapter
        // once cities load.
        edTxt_city.setText(citiesList.get(0));
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item,
                citiesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
        };
        spinner_city.setAdapter(cityAdapter);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //For spinner Designation
        ArrayAdapter<String> designationAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item,
                designationList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
        };
        spinner_designation.setAdapter(designationAdapter);
        spinner_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the selected designation text into its read-only field.
                edTxt_designation.setText(spinner_designation.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        designationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes designationList directly, since this adapter has no added
                // placeholder; clearing an earlier validation error removes the stale mark once a
                // value is picked.
                edTxt_designation.setText(designationList.get(position));
                if(edTxt_designation.getError() != null){
                    edTxt_designation.setError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*for set designation value in editText*/
        for (int index = 0; index < designationList.size(); index++) {
            // Case-insensitive match with the profile's designation; selecting fires the listener,
            // which fills the field. With no match the spinner stays on position 0, which isValid
            // reports, and if several entries match the last one wins.
            if (designationList.get(index).equalsIgnoreCase(list.get(0).getProfileDetails().get(0).getDesignation())) {
                spinner_designation.setSelection(index, true);
            }
        }

        //for currency spinner
        currenciesList.add(0, new SetterCurrencyList("-1", "Currency", "", ""));
        AdapterCurrencyList adapterCurrencyList = new AdapterCurrencyList(ActivityEditProfile.this, currenciesList);
        spinner_currency.setAdapter(adapterCurrencyList);
    }

    /*call server for gateCurrency*/
    private void getCurrencyList() {
        SetterPayload setterPayload = new SetterPayload();
        // Carries the stored token; the API name selects the lookup at the shared endpoint that
        // the save also posts to.
        setterPayload.setToken(Pref.getInstance(ActivityEditProfile.this).getToken());
        setterPayload.setApiName("getcurrencylist_mt");
        setterPayload.setIsB2B("1");

        Gson gson = new Gson();

        // The reply goes to HandlerGetCurrencyResponse.
        new WebServicePOST(
                ActivityEditProfile.this, new HandlerGetCurrencyResponse(),
                "https://api.booking-service.example/api/Common/GetCommonAPIDetails",
                gson.toJson(setterPayload), false).execute();
    }

    /*call server for getCountry*/
    private void getCountryList() {
        // The reply goes to HandlerGetCountryResponse.
        new WebServiceGET(ActivityEditProfile.this, new HandlerGetCountryResponse(),
                "https://api.booking-service.example/api/Common/GetAllCountry", false).execute();
    }

    /*call server for getCityList*/
    private void getCity(int countryId){
        // countryId goes into the query string and the reply goes to HandlerGetCityResponse.
        // Called each time a real country is selected, including the automatic preselection.
        new WebServiceGET(ActivityEditProfile.this, new HandlerGetCityResponse(),
                "https://api.booking-service.example/api/common/GetCityCountryWise?countryid=" + countryId,
                false).execute();
    }

    /*
    for get currency response from server
    */
    private class HandlerGetCurrencyResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj carries the response body as a String; a null body skips parsing.
            String responseWebservice = (String) msg.obj;
            if (responseWebservice != null) {
                try {
                    // Parsing into a JSONArray checks the body is a JSON array; it is turned back
                    // into text because the parser takes a string.
                    JSONArray currencyResponseObject = new JSONArray(responseWebservice);
                    String responseCurrencyList = currencyResponseObject.toString();

                    ArrayList<SetterCurrencyList> arrayListCurrencyData;
                    arrayListCurrencyData = ParserCurrencyList.getCurrencyList(responseCurrencyList);

                    // Symbols are decoded from HTML to display text; the overload with a mode flag
                    // exists from Android N, so older versions use the one-argument form.
                    for (int index = 0; index < arrayListCurrencyData.size(); index++) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            arrayListCurrencyData.get(index).setCurrencySymbol(String.valueOf(Html
                                    .fromHtml(arrayListCurrencyData.get(index).getCurrencySymbol(),
                                            Html.FROM_HTML_MODE_LEGACY)));
                        } else {
                            arrayListCurrencyData.get(index).setCurrencySymbol(String.valueOf(Html
                                    .fromHtml(arrayListCurrencyData.get(index).getCurrencySymbol())));
                        }
                    }

                    // Placeholder at index 0 keeps spinner positions equal to list indices, so the
                    // selection listener and the preselect loop index this list without an offset.
                    arrayListCurrencyData.add(0, new SetterCurrencyList("-1", "Currency", "", ""));
                    // Stored in the singleton because setCurrencySpinnerData and its listener read
                    // from there.
                    ModelCurrencyList.getInstance().setSetterCurrencyListArrayList(arrayListCurrencyData);

                    setCurrencySpinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs even after a null response or a parse error, so a currency failure does not
            // stop the country and city loading.
            getCountryList();
        }
    }

    /*
    for get Country response from server
    */
    private class HandlerGetCountryResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String responseWebservice = (String) msg.obj;
            if (responseWebservice != null) {
                try {
                    JSONArray countryResponseObject = new JSONArray(responseWebservice);
                    String responseCountryList = countryResponseObject.toString();
                    ArrayList<SetterCountryList> arrayListData = ParserCountryList.getCountryList(responseCountryList);

                    // Stored in the singleton because setCountrySpinnerData, its listener and the
                    // preselect loop read from there.
                    ModelCountryList.getInstance().setSetterCountryListArrayList(arrayListData);

                    // Fills the country spinner and, if the profile's country is in the list,
                    // selects it, which starts the city request whose handler closes the dialog.
                    setCountrySpinnerData();
                    // With the profile's country not in the list no city request starts.
                    if (spinner_country.getSelectedItemPosition() == 0) showProgressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error ends the chain here, so the dialog is closed.
                    showProgressDialog.dismiss();
                }
            } else {
                // No response: close the dialog and ask the user to retry; the spinner keeps its
                // placeholder adapter.
                showProgressDialog.dismiss();
                Toast.makeText(ActivityEditProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*for get City response from server*/
    private class HandlerGetCityResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String responseWebservice = (String) msg.obj;
            // This is the last step of the load chain started in onCreate (IP address, then
            // currencies, then countries, then the cities of the selected country). It dismisses the
            // progress dialog, which the country step also does when no city request follows.
            showProgressDialog.dismiss();
            if (responseWebservice != null) {
                try {
                    JSONArray cityResponseObject = new JSONArray(responseWebservice);
                    String responseCityList = cityResponseObject.toString();
                    ArrayList<SetterCityList> arrayLisData = ParserCityList.getCityList(responseCityList);

                    // Stored in the singleton because setCitySpinnerData, the city listener and
                    // isValid read from there.
                    ModelCityList.getInstance().setSetterCityLists(arrayLisData);

                    setCitySpinnerData();
                    // Reset after the spinner is filled; a save only passes isValid once the city
                    // text matches a loaded city name, and that check copies the matching city id
                    // back into this field.
                    cityId=-1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*fill the currency spinner and preselect the profile's preferred currency*/
    private void setCurrencySpinnerData() {
        // Empties the placeholder list; the new adapter reads the model list, which carries its
        // own placeholder at index 0.
        currenciesList.clear();
        AdapterCurrencyList adapterCurrencyList =
                new AdapterCurrencyList(ActivityEditProfile.this,
                        ModelCurrencyList.getInstance().getSetterCurrencyListArrayList());
        spinner_currency.setAdapter(adapterCurrencyList);

        spinner_currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so the field text and currency values keep what
                // they held before.
                if (position != 0) {
                    RelativeLayout relativeLayout = (RelativeLayout) spinner_currency.getSelectedView();
                    // Built from the texts of the selected row view, so this depends on the
                    // adapter's row having a RelativeLayout root with these three TextViews.
                    // Example: a row showing Euro, € and EUR gives "Euro\t€\tEUR".
                    String selectedCurrency =
                            ((TextView) relativeLayout.findViewById(R.id.txt_currencyFullName)).getText()
                                    .toString() + "\t" +
                                    ((TextView) relativeLayout.findViewById(R.id.txt_currencySymbol)).getText()
                                            .toString() + "\t" +
                                    ((TextView) relativeLayout.findViewById(R.id.txt_currencyShortName)).getText()
                                            .toString();
                    edTxt_currency.setText(selectedCurrency);
                    if(edTxt_currency.getError() != null){
                        edTxt_currency.setError(null);
                    }

                    // The same position indexes the model list directly, because its placeholder
                    // sits at index 0 like the adapter's first row.
                    currencyId = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyCode();
                    currencyShortName = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyShortname();
                    currencyFullName = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyFullName();
                    currencySymbol = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencySymbol();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*set currency*/
        for (int index = 0; index < ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().size(); index++) {
            // The profile's preferred currency id is compared as a string with each currency code.
            // Example: preferred id 3 matching a row with code "3" at index 4 calls
            // setSelection(4), and the listener then sets the field and currencyId to "3".
            if (String.valueOf(list.get(0).getProfileDetails().get(0).getPreferredCurrencyID())
                    .equals(ModelCurrencyList.getInstance().getSetterCurrencyListArrayList()
                            .get(index).getCurrencyCode())) {
                spinner_currency.setSelection(index, true);
            }
        }
    }

    /*fill the country spinner and preselect the profile's country*/
    private void setCountrySpinnerData() {
        String groupValue;
        // Rebuilt from the model list each time; a null model list leaves only the placeholder.
        countriesList.clear();

        if (ModelCountryList.getInstance().getSetterCountryListArrayList() != null) {
            for (int index = 0; index < ModelCountryList.getInstance().getSetterCountryListArrayList().size(); index++) {
                groupValue = ModelCountryList.getInstance().getSetterCountryListArrayList().get(index).getGroupValue();
                countriesList.add(groupValue);
            }
        }
        // Added after the loop, so the countries shift to positions 1 through n.
        countriesList.add(0, "Country");

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item,
                countriesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
        };
        spinner_country.setAdapter(countryAdapter);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips the placeholder; a real position maps to model index position - 1.
                if (position != 0) {
                    countryId = ModelCountryList.getInstance().
                            getSetterCountryListArrayList().get(position - 1).getId();
                    countryName = ModelCountryList.getInstance().
                            getSetterCountryListArrayList().get(position - 1).getGroupValue();
                    countryISDCode = ModelCountryList.getInstance().
                            getSetterCountryListArrayList().get(position - 1).getISDCode();

                    // Shows the name in the read-only field and clears an earlier validation error
                    // there.
                    edTxt_country.setText(countryName);
                    if(edTxt_country.getError() != null){
                        edTxt_country.setError(null);
                    }
                    // The selected country's ISD code becomes the prefix for both phone numbers.
                    txt_mobile_countryCode.setText(countryISDCode);
                    txt_telephone_countryCode.setText(countryISDCode);

                    Log.d("non_refundable_diloug", "countryId: " + countryId);
                    Log.d("non_refundable_diloug", "countryName: " + countryName);
                    Log.d("non_refundable_diloug", "countryISD: " + countryISDCode);

                    // Each real selection, by the user or by the preselect loop below, loads that
                    // country's cities; with no connection the dialog is closed here because no
                    // city reply will come.
                    if (Utils.getConnectivityStatus(ActivityEditProfile.this) == Utils.TYPE_NOT_CONNECTED) {
                        Utils.connectionFailed(ActivityEditProfile.this);
                        showProgressDialog.dismiss();
                    } else {
                        getCity(countryId);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*set country*/
        for (int index = 0; index < ModelCountryList.getInstance().getSetterCountryListArrayList().size(); index++) {
            // Model index i sits at spinner position i + 1 because of the placeholder. Example:
            // profile country id 9 found at model index 1 selects position 2; the listener maps 2
            // back to index 1 and requests the cities of id 9. With no match the spinner stays at
            // 0 and HandlerGetCountryResponse closes the dialog.
            if(list.get(0).getProfileDetails().get(0).getCountryID().intValue() ==
                    ModelCountryList.getInstance().getSetterCountryListArrayList().get(index).getId()){
                spinner_country.setSelection(index+1, true);
            }
        }
    }

    /*fill the city spinner and preselect the profile's city*/
    private void setCitySpinnerData() {
        // Rebuilt from the model list; the placeholder is added after the loop, so the city at
        // model index i is at position i + 1.
        citiesList.clear();

        for (int index = 0; index < ModelCityList.getInstance().getSetterCityLists().size(); index++) {
            citiesList.add(ModelCityList.getInstance().getSetterCityLists().get(index).getCityName());
        }
        citiesList.add(0, "City");

        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item,
                citiesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
        };
        spinner_city.setAdapter(cityAdapter);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Maps position back to model index position - 1 for the city id and name.
                    cityId = ModelCityList.getInstance().getSetterCityLists().get(position - 1).getCityid();
                    cityName = ModelCityList.getInstance().getSetterCityLists().get(position - 1).getCityName();

                    edTxt_city.setText(cityName);
                    if(edTxt_city.getError() != null){
                        edTxt_city.setError(null);
                    }
                } else {
                    // Position 0 puts the placeholder text back in the field, which isValid
                    // reports as a missing city.
                    edTxt_city.setText(citiesList.get(0));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*set city*/
        for (int index = 0; index < ModelCityList.getInstance().getSetterCityLists().size(); index++) {
            // Same offset as the country preselect: a match at model index i selects position i +
            // 1, and the listener sets cityId and the field text. Without a match no selection is
            // made here.
            if(list.get(0).getProfileDetails().get(0).getCityID().intValue() ==
                    ModelCityList.getInstance().getSetterCityLists().get(index).getCityid()){
                spinner_city.setSelection(index+1, true);
            }
        }
    }

    /*call server for save profile update data*/
    private void callServerSaveProfile() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("UpdateAgentProfile");
        setterPayload.setIsB2B("1");

        // Text fields are sent as typed; ids and codes come from the spinner selections and from
        // isValid.
        Payload payload = new Payload();
        payload.setCompanyName(edTxt_companyName.getText().toString());
        payload.setAddress(edTxt_address.getText().toString());
        payload.setWebSite(edTxt_website.getText().toString());
        payload.setCountryID(String.valueOf(countryId));
        // Holds the id that isValid just matched from the city text, since this method runs only
        // after isValid returns true.
        payload.setCityID(String.valueOf(cityId));
        payload.setPinCode(edTxt_zipCode.getText().toString());
        payload.setAgentName(edTxt_name.getText().toString());
        // ISD codes come from the selected country and are sent beside each number.
        payload.setISD_MobileCode(txt_mobile_countryCode.getText().toString());
        payload.setMobileNo(edTxt_mobile_number.getText().toString());
        payload.setSTD_TelephoneNumber(txt_telephone_countryCode.getText().toString());
        payload.setTelephoneNo(edTxt_telephone_number.getText().toString());
        payload.setEmailID(edTxt_email.getText().toString());
        // isValid rejects currency position 0, so the save goes out with a real currency row
        // selected.
        payload.setPreferedCurrencyID(currencyId);  //get preferred currency id
        payload.setSkypeId(edTxt_skypeId.getText().toString());
        // Designation is taken from the spinner's selected item, not from the text field.
        payload.setDesignation(spinner_designation.getSelectedItem().toString());
        payload.setWhatsAPPNo(edTxt_whatsappNo.getText().toString());
        payload.setHostIp(ipAddress);
        payload.setUrl("www.travel-portal.example");

        // Role fields depend on the login details: a parent that is not a sub-user is sent as the
        // main agent with parent id "0", a non-parent as a sub-agent with its parent's markup, and
        // a parent that is a sub-user gets none of these fields.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()) {
            if (!ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                //parent is main user
                payload.setIsSubUser("false");
                payload.setIsSubAgent("false");
                payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                payload.setUpdateBy(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
                payload.setParentId("0");
                payload.setCanBook(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBook()));
                payload.setCanVoucher(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()));
                payload.setCanBookWithinCancellationDeadlIne(String.valueOf(ModelLoginDetails
                        .getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne()));
            }
        } else {
            //parent is sub agent
            payload.setIsSubUser("false");
            payload.setIsSubAgent("true");
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            payload.setUpdateBy(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
            // Only the sub-agent branch sends a markup, taken from the parent markup in the login
            // details.
            payload.setMarkUp(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentMarkup()));
            payload.setCanBook(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBook()));
            payload.setCanVoucher(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()));
            payload.setCanBookWithinCancellationDeadlIne(String.valueOf(ModelLoginDetails
                    .getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne()));
        }

        // The profile payload is nested inside the wrapper that holds the token and API name.
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        // only the inner payload is logged, the outer one carries the token
        Log.d(TAG, "payload: " + gson.toJson(payload));

        // Same endpoint as the currency lookup; the API name UpdateAgentProfile selects the
        // update, and the reply goes to HandlerSaveProfileResponse.
        new WebServicePOST(ActivityEditProfile.this, new HandlerSaveProfileResponse(),
                "https://api.booking-service.example/api/Common/GetCommonAPIDetails",
                gson.toJson(setterPayload)).execute();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the read-only fields open their spinners so the user picks from
        // loaded values.
        switch (v.getId()) {
            case R.id.edTxt_designation:{
                spinner_designation.performClick();
                break;
            }

            case R.id.edTxt_currency:{
                spinner_currency.performClick();
                break;
            }

            case R.id.edTxt_country:{
                spinner_country.performClick();
                break;
            }

            case R.id.edTxt_city:{
                spinner_city.performClick();
                break;
            }

            // Email is read-only on this screen, so a tap only shows that it cannot be edited.
            case R.id.edTxt_email:{
                Toast.makeText(ActivityEditProfile.this, getString(R.string.not_editable),
                        Toast.LENGTH_SHORT).show();
                break;
            }

            case R.id.btn_save: {
                Log.d("non_refundable_diloug", "companyName: " + edTxt_companyName.getText().toString());
                Log.d("non_refundable_diloug", "firstName: " + edTxt_name.getText().toString());
                Log.d("non_refundable_diloug", "designation: " + spinner_designation.getSelectedItem().toString());
                Log.d("non_refundable_diloug", "address: " + edTxt_address.getText().toString());
                Log.d("non_refundable_diloug", "website: " + edTxt_website.getText().toString());
                Log.d("non_refundable_diloug", "countryId: " + countryId);
                Log.d("non_refundable_diloug", "countryName: " + countryName);
                Log.d("non_refundable_diloug", "countryISD: " + countryISDCode);
                Log.d("non_refundable_diloug", "cityId: " + cityId);
                Log.d("non_refundable_diloug", "cityName: " + cityName);
                Log.d("non_refundable_diloug", "zipcode: " + edTxt_zipCode.getText().toString());
                Log.d("non_refundable_diloug", "currency: " + edTxt_currency.getText());
                Log.d("non_refundable_diloug", "currencyID: " + currencyId);
                Log.d("non_refundable_diloug", "mobile: " + edTxt_mobile_number.getText().toString());
                Log.d("non_refundable_diloug", "telephone: " + edTxt_telephone_number.getText().toString());
                Log.d("non_refundable_diloug", "skype: " + edTxt_skypeId.getText().toString());
                Log.d("non_refundable_diloug", "whatsapp: " + edTxt_whatsappNo.getText().toString());
                Log.d("non_refundable_diloug", "email: " + edTxt_email.getText().toString());
                Log.d("non_refundable_diloug", "ipAddress: " + ipAddress);

                // Connectivity is checked before validation, so with no connection the form is not
                // validated.
                if (Utils.getConnectivityStatus(ActivityEditProfile.this) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(ActivityEditProfile.this);
                } else {
                    // Validation marks each bad field with an error; the toast only gives a
                    // summary.
                    if (isValid()) {
                        callServerSaveProfile();
                    }else{
                        Toast.makeText(ActivityEditProfile.this, "Please provide required informations"
                                +" (Correctly).", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case R.id.arrow_back: {
                onBackPressed();
                break;
            }
        }
    }

    /*for validation all edit texts */
    private boolean isValid() {
        // Every check runs and sets or clears its field's error, so all problems show at once; the
        // result is read from those errors at the end.
        boolean isValid = true;

        // Text checks test length only, so text made of spaces passes.
        if (edTxt_companyName.getText().length() == 0) {
            edTxt_companyName.setError(getString(R.string.error_companyName));
        } else {
            edTxt_companyName.setError(null);
        }

        if (edTxt_name.getText().length() == 0) {
            edTxt_name.setError(getString(R.string.error_firstName));
        } else {
            edTxt_name.setError(null);
        }

        if (edTxt_address.getText().length() == 0) {
            edTxt_address.setError(getString(R.string.error_address));
        } else {
            edTxt_address.setError(null);
        }

        if (edTxt_zipCode.getText().length() == 0) {
            edTxt_zipCode.setError(getString(R.string.error_zipCode));
        } else {
            edTxt_zipCode.setError(null);
        }

        // The currency counts as unset while position 0, the "Currency" placeholder, is selected.
        if (spinner_currency.getSelectedItemPosition() == 0) {
            edTxt_currency.setError(getString(R.string.error_currency));
        } else {
            edTxt_currency.setError(null);
        }

        // Unset when the selected designation equals the first entry of the resource array.
        if (spinner_designation.getSelectedItem().equals(designationList.get(0))) {
            edTxt_designation.setError(getString(R.string.error_designation));
        } else {
            edTxt_designation.setError(null);
        }

        // Compared by text with the placeholder at index 0 of countriesList.
        if (spinner_country.getSelectedItem().equals(countriesList.get(0))) {
            edTxt_country.setError(getString(R.string.error_countryName));
        } else {
            edTxt_country.setError(null);
        }

        // The city is checked by the field text: the placeholder fails, and any other text must
        // equal a loaded city name exactly.
        if (edTxt_city.getText().toString().equals(citiesList.get(0))) {
            edTxt_city.setError(getString(R.string.error_cityName));
        } else {
            // check city name was valid or not
            ArrayList<String> cityList = new ArrayList<>();
            for (int index = 0; index < ModelCityList.getInstance().getSetterCityLists().size(); index++) {
                cityList.add(ModelCityList.getInstance().getSetterCityLists().get(index).getCityName());
            }
            // On a match the first city with that name supplies cityId, so the save sends the id
            // of the city shown. Example: field text B with loaded cities A (id 10) and B (id 20)
            // sets cityId to 20.
            if (cityList.contains(edTxt_city.getText().toString())) {
                for (int index = 0; index < ModelCityList.getInstance().getSetterCityLists().size(); index++) {
                    if (edTxt_city.getText().toString()
                            .equals(ModelCityList.getInstance().getSetterCityLists().get(index).getCityName())) {
                        cityId = ModelCityList.getInstance().getSetterCityLists().get(index).getCityid();
                        break;
                    }
                }

                edTxt_city.setError(null);
            } else {
                // Text that matches no loaded city name gets this error and a long toast.
                edTxt_city.setError("Please Update City");
                Toast.makeText(ActivityEditProfile.this, "Please Update City",
                        Toast.LENGTH_LONG).show();
            }
        }

        if (edTxt_mobile_number.getText().length() == 0) {
            edTxt_mobile_number.setError(getString(R.string.error_mobileNumber));
        } else {
            edTxt_mobile_number.setError(null);
        }

        if (edTxt_telephone_number.getText().length() == 0) {
            edTxt_telephone_number.setError(getString(R.string.error_telephoneNumber));
        } else {
            edTxt_telephone_number.setError(null);
        }

        // Email must match Android's Patterns.EMAIL_ADDRESS, even though the field cannot be
        // edited here.
        if (!Patterns.EMAIL_ADDRESS.matcher(edTxt_email.getText()).matches()) {
            edTxt_email.setError(getString(R.string.error_email));
        } else {
            edTxt_email.setError(null);
        }

        // Website, Skype and WhatsApp have no check, so only these eleven fields can make the form
        // invalid.
        if (edTxt_companyName.getError() != null || edTxt_name.getError() != null ||
                edTxt_designation.getError() != null || edTxt_address.getError() != null ||
                edTxt_country.getError() != null || edTxt_city.getError() != null ||
                edTxt_zipCode.getError() != null || edTxt_currency.getError() != null ||
                edTxt_mobile_number.getError() != null || edTxt_telephone_number.getError() != null ||
                edTxt_email.getError() != null) {
            isValid = false;
        }
        return isValid;
    }

    /*a handler class used for get the response from server after api call for save profile*/
    private class HandlerSaveProfileResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseWebService = (String) msg.obj;
            if (responseWebService != null) {
                try {
                    // The reply must be a JSON object with an integer Status and a Message; a
                    // missing key throws JSONException, which is only printed and leaves the form
                    // open.
                    JSONObject responseObject = new JSONObject(responseWebService);
                    int statusCode = responseObject.getInt("Status");
                    String statusMessage = responseObject.getString("Message");

                    switch (statusCode) {
                        // Status 0 means saved: the server's message shows and the activity closes
                        // after a delay.
                        case 0: {
                            //profile saved
                            Toast.makeText(ActivityEditProfile.this, statusMessage,
                                    Toast.LENGTH_LONG).show();

                            // After 2000 ms both profile fragments get their static
                            // initiateCallServer flag set to true, then the activity finishes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FragmentMyProfile.initiateCallServer = true;
                                    FragmentMyProfileSubAgent.initiateCallServer = true;
                                    ActivityEditProfile.this.finish();
                                }
                            }, 2000);
                            break;
                        }

                        // Any other status shows the server's message and keeps the form open for
                        // another try.
                        default: {
                            //something is wrong
                            Toast.makeText(ActivityEditProfile.this, statusMessage,
                                    Toast.LENGTH_LONG).show();
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*for get ip address*/
    private class HandlerGetPublicIPAddress extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A null body leaves ipAddress at its initial value.
            String responseWebService = (String) msg.obj;
            Log.d("non_refundable_diloug", "IP Address: " + responseWebService);

            if (responseWebService != null) {
                // The parsed object's IP is kept in ipAddress and later sent as the host IP in the
                // save payload.
                SetterIpAddress setterIpAddress = ParserIpAddress.getPublicIpAddress(responseWebService);
                ipAddress = setterIpAddress.getIp();
            }
            // Called in both cases, so the load chain goes on whether the IP lookup worked or not.
            getCurrencyList();
        }
    }
}
