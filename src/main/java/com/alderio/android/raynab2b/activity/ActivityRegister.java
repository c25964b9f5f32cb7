/*
 * Runs a sub-agent sign-up form. At start it chains four network lookups, each started from the
 * previous one's handler: public IP, then currencies, then countries, then the cities of the
 * chosen country. The results fill the spinners through shared singleton models while a progress
 * dialog covers the chain. Each spinner keeps a disabled hint entry at position 0. The text views
 * above the spinners mirror each choice and carry the validation errors. On submit it checks
 * connectivity, runs isValid and requires the terms box, then posts the form as JSON; a zero
 * Status shows a success dialog that finishes the activity.
 */
package com.alderio.android.raynab2b.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.alderio.android.raynab2b.network.WebServiceGET;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.termsandconditions.activity.ActivityTermsAndConditions;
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
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick switch serves the toolbar arrow, the labels that
 * open spinners, the read-only username field, the terms link and the submit button.
 */
public class ActivityRegister extends AppCompatActivity implements View.OnClickListener {

    //View Components
    private Toolbar toolbar;
    private ImageView arrowBack;
    /**
     * The txt_ views for country, city, currency and designation show the current spinner choice
     * and are the views that carry validation errors. Tapping one opens its spinner through
     * performClick.
     */
    private TextView txt_terms1, txt_toolbarTitle, txt_mobile_countryCode, txt_telephone_countryCode, txt_city, btn_submit, txt_country, txt_currency, txt_designation, txt_RatePlan;
    private Spinner spinner_designation, spinner_country, spinner_city, spinner_currency;
    private EditText edTxt_companyName, edTxt_firstName, edTxt_address, edTxt_website, edTxt_zipCode, edTxt_mobile_number, edTxt_telephone_number, edTxt_skypeId, edTxt_whatsappNo, edTxt_email, edTxt_userName, edTxt_password, edTxt_confirmPassword;
    private CheckBox cb_terms;

    //Member Variables
    private String countryName, cityName;
    /**
     * Set from the spinner listeners. cityId is also reset to -1 after each city list loads, and
     * isValid looks it up again by name before submit.
     */
    private int countryId, cityId;
    /**
     * currencyId holds the selected entry's currency code, read from the model at the spinner
     * position.
     */
    private String currencyId, currencyShortName, currencyFullName, currencySymbol;
    /**
     * Replaced only when the public IP lookup returns a body. Otherwise the initial value is what
     * callServer sends as the host IP.
     */
    private String ipAddress = "";
    /**
     * Spinner contents: index 0 holds the hint text and index i holds the model entry at i - 1.
     * Spinner positions therefore run one ahead of model indexes.
     */
    private List<String> countriesList = new ArrayList<>();
    private List<String> designationList = new ArrayList<>();
    private List<String> citiesList = new ArrayList<>();
    /**
     * Lower-cased copy of countriesList, used only to match the device's locale country regardless
     * of case. Because it includes the hint at 0, a found index is also a spinner position.
     */
    private List<String> countriesListLowerCase = new ArrayList<>();
    /**
     * Unlike the other lists, the currency hint entry (code -1) sits inside the list handed to the
     * adapter, so positions and list indexes match.
     */
    private ArrayList<SetterCurrencyList> currenciesList = new ArrayList<>();
    private String countryISDCode;

    //Progress Bar
    private ProgressDialog dialog;


    /**
     * Order matters: the designation list must be filled before initSpinnerData builds its
     * adapter, and initViews must bind the views before fonts and adapters use them. Without a
     * connection the startup lookup chain never starts, so the spinners keep only their hint
     * entries.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initToolbar();
        // The first entry of the designation array serves as the designation hint. isValid
        // compares the selection against it.
        Collections.addAll(designationList, getResources().getStringArray(R.array.designation));
        initViews();
        setTypeFace();
        initSpinnerData();
        if (Utils.getConnectivityStatus(ActivityRegister.this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(ActivityRegister.this);
        } else {
            getPublicIPAddress();
        }

    }

    /**
     * Applies the regular face to every input and label, and the medium face to the submit button
     * and toolbar title.
     */
    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(txt_terms1, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_terms, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_companyName, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_firstName, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_address, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_website, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_zipCode, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_mobile_number, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_telephone_number, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_skypeId, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_whatsappNo, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_email, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_userName, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_password, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_confirmPassword, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_mobile_countryCode, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_telephone_countryCode, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_city, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(btn_submit, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(txt_country, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_currency, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_designation, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_toolbarTitle, Fonts.ASAP_MEDIUM, false);
    }


    /**
     * Gives each spinner hint-only contents before any network data arrives, so the form can
     * render and validate at once. The country and city adapters set here get no listeners;
     * setCountrySpinnerData and setCitySpinnerData later replace them with adapters that do.
     */
    private void initSpinnerData() {
        countriesList.add(0, "Country");
        txt_country.setText(countriesList.get(0));

        ArrayAdapter<String> adapterCountryList = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, countriesList) {
            @Override
            public boolean isEnabled(int position) {
                // Returning false for position 0 makes the hint row unselectable in the drop-down,
                // so the user can only pick real entries.
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Greys the hint row so it reads as a prompt, while real entries stay black.
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinner_country.setAdapter(adapterCountryList);
        adapterCountryList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        citiesList.add(0, "City");
        txt_city.setText(citiesList.get(0));

        ArrayAdapter<String> adapterCityList = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, citiesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinner_city.setAdapter(adapterCityList);
        adapterCityList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> adapterDesignationList = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, designationList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinner_designation.setAdapter(adapterDesignationList);
        // Copies every selection into txt_designation, including the hint selected at start-up.
        // isValid checks the spinner's selected item, not this text.
        spinner_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (txt_designation.getError() != null) {
                    txt_designation.setError(null);
                }
                txt_designation.setText(spinner_designation.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        adapterDesignationList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The hint row has code -1 and full name "Currency". isValid treats a selected full name
        // equal to element 0's as no currency chosen.
        currenciesList.add(0, new SetterCurrencyList("-1", "Currency", "", ""));

        AdapterCurrencyList adapterCurrencyList = new AdapterCurrencyList(ActivityRegister.this, currenciesList);
        spinner_currency.setAdapter(adapterCurrencyList);

    }


    /**
     * The dialog opened here stays until the country and city lookups have finished.
     */
    private void getPublicIPAddress() {
        dialog = new ProgressDialog(ActivityRegister.this);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("Please Wait...");
        dialog.show();
        // The handler passed here continues the chain with getCurrencyList whether or not an IP
        // came back.
        new WebServiceGET(ActivityRegister.this, new HandlerGetPublicIPAddress(), "https://ifconfig.co/json", false).execute();
    }

    /**
     * Reached only from HandlerGetCurrencyResponse, so currencies are requested before countries.
     */
    private void getCountryList() {
        String url = "https://api.bookingplatform.example/api/Common/GetAllCountry";
        new WebServiceGET(ActivityRegister.this, new HandlerGetCountryResponse(), url, false).execute();

    }

    /**
     * Posts a JSON body built by Gson from a SetterPayload holding the stored token and an API
     * name. HandlerGetCurrencyResponse handles the reply and then requests countries.
     */
    private void getCurrencyList() {
        String url = "https://api.bookingplatform.example/api/Common/GetCommonAPIDetails";
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("getcurrencylist_mt");
        Gson gson = new Gson();
        new WebServicePOST(ActivityRegister.this, new HandlerGetCurrencyResponse(), url, gson.toJson(setterPayload), false).execute();

    }


    /**
     * The country id goes in as a query parameter. Each time a real country is picked, the country
     * spinner listener calls this, so every change reloads the city list and resets cityId.
     */
    private void getCity(int countryId) {
        String url = "https://api.bookingplatform.example/api/common/GetCityCountryWise?countryid=" + countryId;
        new WebServiceGET(ActivityRegister.this, new HandlerGetCityResponse(), url, false).execute();
    }


    /**
     * Rebuilds the country spinner from ModelCountryList and installs the selection listener that
     * drives city loading. It then tries to preselect the country matching the device locale.
     */
    private void setCountrySpinnerData() {
        countriesList.clear();
        if (ModelCountryList.getInstance().getSetterCountryListArrayList() != null) {
            for (int j = 0; j < ModelCountryList.getInstance().getSetterCountryListArrayList().size(); j++) {
                countriesList.add(ModelCountryList.getInstance().getSetterCountryListArrayList().get(j).getGroupValue());
            }
        }
        // The hint is added after the loop so it lands at index 0 and every name shifts up one.
        // With three countries in the model, model entries 0, 1 and 2 sit at spinner positions 1,
        // 2 and 3.
        countriesList.add(0, "Country");

        ArrayAdapter<String> adapterCountryList = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, countriesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinner_country.setAdapter(adapterCountryList);
        adapterCountryList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // position - 1 undoes the hint offset: picking position 3 reads model entry 2.
                    countryId = ModelCountryList.getInstance().getSetterCountryListArrayList().get(position - 1).getId();
                    countryName = ModelCountryList.getInstance().getSetterCountryListArrayList().get(position - 1).getGroupValue();
                    countryISDCode = ModelCountryList.getInstance().getSetterCountryListArrayList().get(position - 1).getISDCode();
                    txt_country.setText(countryName);
                    if (txt_country.getError() != null) {
                        txt_country.setError(null);
                    }
                    // The chosen country's ISD code fills both phone prefix labels. callServer
                    // sends these as the mobile and telephone codes.
                    txt_mobile_countryCode.setText(countryISDCode);
                    txt_telephone_countryCode.setText(countryISDCode);
                    Log.d("non_refundable_diloug", "countryId: " + countryId);
                    Log.d("non_refundable_diloug", "countryName: " + countryName);
                    Log.d("non_refundable_diloug", "countryISD: " + countryISDCode);

                    // When offline the city request is skipped and the startup dialog, if still
                    // up, is dismissed here. Otherwise HandlerGetCityResponse would be the one to
                    // close it.
                    if (Utils.getConnectivityStatus(ActivityRegister.this) == Utils.TYPE_NOT_CONNECTED) {
                        Utils.connectionFailed(ActivityRegister.this);
                        if (dialog.isShowing()) dialog.dismiss();
                    } else {
                        getCity(countryId);
                    }


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String locale = "";
        // getDisplayCountry returns the country name in the device's display language. API 24 and
        // up reads the first configured locale; older versions read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
        } else {
            locale = getResources().getConfiguration().locale.getDisplayCountry();

        }
        Log.d("non_refundable_diloug", "locale: " + locale);
        countriesListLowerCase.addAll(countriesList);
        ListIterator<String> iterator = countriesListLowerCase.listIterator();
        while (iterator.hasNext()) {
            iterator.set(iterator.next().toLowerCase());
        }
        // Matching ignores case, so a display name that differs from a list entry only in letter
        // case still matches. When found, setSelection moves the spinner there, which fires the
        // listener above and requests that country's cities. When not found, the spinner stays on
        // the hint.
        if (countriesListLowerCase.contains(locale.toLowerCase())) {
            int index = countriesListLowerCase.indexOf(locale.toLowerCase());
            spinner_country.setSelection(index);
        }
    }

    /**
     * Same hint-at-0 layout as the country spinner, built from ModelCityList.
     */
    private void setCitySpinnerData() {
        citiesList.clear();
        for (int j = 0; j < ModelCityList.getInstance().getSetterCityLists().size(); j++) {
            citiesList.add(ModelCityList.getInstance().getSetterCityLists().get(j).getCityName());
        }
        citiesList.add(0, "City");

        ArrayAdapter<String> adapterCityList = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, citiesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinner_city.setAdapter(adapterCityList);
        adapterCityList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // position - 1 maps the spinner row back to its model entry, as for countries.
                    cityId = ModelCityList.getInstance().getSetterCityLists().get(position - 1).getCityid();
                    cityName = ModelCityList.getInstance().getSetterCityLists().get(position - 1).getCityName();
                    Log.d("non_refundable_diloug", "cityId: " + cityId);
                    txt_city.setText(cityName);
                    if (txt_city.getError() != null) {
                        txt_city.setError(null);
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselects the first real city at position 1, so a freshly loaded list shows a concrete
        // city rather than the hint. The listener then writes its name into txt_city.
        spinner_city.setSelection(1);

    }

    /**
     * Swaps the currency adapter for one over the shared model list, whose element 0 is the hint
     * row added by HandlerGetCurrencyResponse. It also clears the local list.
     */
    private void setCurrencySpinnerData() {

        currenciesList.clear();
        AdapterCurrencyList adapterCurrencyList = new AdapterCurrencyList(ActivityRegister.this, ModelCurrencyList.getInstance().getSetterCurrencyListArrayList());
        spinner_currency.setAdapter(adapterCurrencyList);
        spinner_currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // Builds the label from the selected row's own views: full name, symbol and
                    // short name joined by tabs. txt_currency therefore shows what the row shows.
                    RelativeLayout layout = (RelativeLayout) spinner_currency.getSelectedView();
                    String currency = ((TextView) layout.findViewById(R.id.txt_currencyFullName)).getText().toString() + "\t"
                            + ((TextView) layout.findViewById(R.id.txt_currencySymbol)).getText().toString() + "\t"
                            + ((TextView) layout.findViewById(R.id.txt_currencyShortName)).getText().toString();
                    txt_currency.setText(currency);
                    if (txt_currency.getError() != null) {
                        txt_currency.setError(null);
                    }
                    // No offset here: the hint is part of the model list, so the spinner position
                    // indexes it directly.
                    currencyId = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyCode();
                    currencyShortName = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyShortname();
                    currencyFullName = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyFullName();
                    currencySymbol = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencySymbol();
                    // The short name is also stored in the shared currency singleton, where other
                    // code using that model can read it.
                    ModelCurrencyList.getInstance().setCurrency(currencyShortName);


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * All toolbar wiring is skipped if the layout has no view with the toolbar id.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            txt_toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            txt_toolbarTitle.setText("SUBAGENT REGISTRATION");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    private void initViews() {
        edTxt_companyName = (EditText) findViewById(R.id.edTxt_companyName);
        edTxt_firstName = (EditText) findViewById(R.id.edTxt_firstName);
        edTxt_address = (EditText) findViewById(R.id.edTxt_address);
        edTxt_website = (EditText) findViewById(R.id.edTxt_website);
        edTxt_zipCode = (EditText) findViewById(R.id.edTxt_zipCode);
        edTxt_mobile_number = (EditText) findViewById(R.id.edTxt_mobile_number);
        edTxt_telephone_number = (EditText) findViewById(R.id.edTxt_telephone_number);
        edTxt_skypeId = (EditText) findViewById(R.id.edTxt_skypeId);
        edTxt_whatsappNo = (EditText) findViewById(R.id.edTxt_whatsappNo);
        edTxt_email = (EditText) findViewById(R.id.edTxt_email);
        edTxt_userName = (EditText) findViewById(R.id.edTxt_userName);
        edTxt_password = (EditText) findViewById(R.id.edTxt_password);
        edTxt_confirmPassword = (EditText) findViewById(R.id.edTxt_confirmPassword);

        txt_mobile_countryCode = (TextView) findViewById(R.id.txt_mobile_countryCode);
        txt_telephone_countryCode = (TextView) findViewById(R.id.txt_telephone_countryCode);

        spinner_designation = (Spinner) findViewById(R.id.spinner_designation);
        spinner_country = (Spinner) findViewById(R.id.spinner_country);
        spinner_city = (Spinner) findViewById(R.id.spinner_city);
        spinner_currency = (Spinner) findViewById(R.id.spinner_currency);


        txt_city = (TextView) findViewById(R.id.txt_city);
        txt_country = (TextView) findViewById(R.id.txt_country);
        txt_currency = (TextView) findViewById(R.id.txt_currency);
        txt_designation = (TextView) findViewById(R.id.txt_designation);

        btn_submit = (TextView) findViewById(R.id.btn_submit);

        txt_terms1 = (TextView) findViewById(R.id.txt_terms1);
        // Underlines the terms text by OR-ing the underline flag into the existing paint flags,
        // which keeps any flags already set.
        txt_terms1.setPaintFlags(txt_terms1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cb_terms = (CheckBox) findViewById(R.id.cb_terms);

        txt_country.setText(getString(R.string.country));
        txt_currency.setText(getString(R.string.currency));
        txt_designation.setText(getString(R.string.designation));

        txt_currency = (TextView) findViewById(R.id.txt_currency);
        txt_RatePlan = (TextView) findViewById(R.id.txt_RatePlan);

        // The rate plan label, markup field and the privileges and services sections are hidden on
        // this screen. None of them is read or validated here.
        txt_RatePlan.setVisibility(View.GONE);

        EditText markup = (EditText) findViewById(R.id.edTxt_markup);
        LinearLayout privileges = (LinearLayout) findViewById(R.id.linLay_privileges);
        LinearLayout services = (LinearLayout) findViewById(R.id.linLay_services);
        markup.setVisibility(View.GONE);
        privileges.setVisibility(View.GONE);
        services.setVisibility(View.GONE);

        // Mirrors the email into the username whenever the email field loses focus. Submit copies
        // it again in case focus never left.
        edTxt_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    edTxt_userName.setText(edTxt_email.getText().toString());
            }
        });

        txt_designation.setOnClickListener(this);
        txt_currency.setOnClickListener(this);
        txt_country.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        txt_city.setOnClickListener(this);
        txt_terms1.setOnClickListener(this);
        // With the key listener removed, typing into the username does nothing, so its value can
        // only come from the email field. A tap explains this with a toast.
        edTxt_userName.setKeyListener(null);
        edTxt_userName.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item triggers back navigation and still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // The four txt_ cases open the matching spinner's drop-down, so the labels act as the
        // visible controls for the hidden-looking spinners.
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
            case R.id.txt_designation:
                spinner_designation.performClick();
                break;
            case R.id.txt_city:
                spinner_city.performClick();
                break;
            case R.id.txt_country:
                spinner_country.performClick();
                break;
            case R.id.txt_currency:
                spinner_currency.performClick();
                break;
            case R.id.edTxt_userName:
                Toast.makeText(ActivityRegister.this, "Email Id is your Username.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_terms1:
                Intent intent = new Intent(ActivityRegister.this, ActivityTermsAndConditions.class);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                // Copied before validation so the username check sees the latest email text.
                edTxt_userName.setText(edTxt_email.getText().toString());
                Log.d("non_refundable_diloug", "companyName: "+ edTxt_companyName.getText().toString());
                Log.d("non_refundable_diloug", "firstName: "+ edTxt_firstName.getText().toString());
                Log.d("non_refundable_diloug", "designation: "+ spinner_designation.getSelectedItem().toString());
                Log.d("non_refundable_diloug", "address: "+ edTxt_address.getText().toString());
                Log.d("non_refundable_diloug", "website: "+ edTxt_website.getText().toString());
                Log.d("non_refundable_diloug", "countryId: "+ countryId);
                Log.d("non_refundable_diloug", "countryName: "+ countryName);
                Log.d("non_refundable_diloug", "countryISD: "+ countryISDCode);
                Log.d("non_refundable_diloug", "cityId: "+ cityId);
                Log.d("non_refundable_diloug", "cityName: "+ cityName);
                Log.d("non_refundable_diloug", "zipcode: "+ edTxt_zipCode.getText().toString());
                Log.d("non_refundable_diloug", "currency: "+ txt_currency.getText());
                Log.d("non_refundable_diloug", "currencyID: "+ currencyId);
                Log.d("non_refundable_diloug", "mobile: "+ edTxt_mobile_number.getText().toString());
                Log.d("non_refundable_diloug", "telephone: "+ edTxt_telephone_number.getText().toString());
                Log.d("non_refundable_diloug", "skype: "+ edTxt_skypeId.getText().toString());
                Log.d("non_refundable_diloug", "whatsapp: "+ edTxt_whatsappNo.getText().toString());
                Log.d("non_refundable_diloug", "email: "+ edTxt_email.getText().toString());
                Log.d("non_refundable_diloug", "username: "+ edTxt_userName.getText().toString());
                Log.d("non_refundable_diloug", "ipAddress: "+ ipAddress);




                // The gates run in order: connectivity, then field validation, then the terms box.
                // callServer runs only when all three pass, and each failure shows its own toast.
                if (Utils.getConnectivityStatus(ActivityRegister.this) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(ActivityRegister.this);
                } else {
                    if (isValid()) {
                        if(cb_terms.isChecked()){
                            callServer();

                        }else{
                            Toast.makeText(ActivityRegister.this, "You must agree Terms and Conditions to utilize our Services", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(ActivityRegister.this, "Please provide required informations (Correctly).", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    /**
     * Every check runs, setting an error on a failing view and clearing it on a passing one, so
     * one submit marks all problem fields at once. The result is then read back from the views'
     * error states rather than tracked per check.
     */
    private boolean isValid() {
        Boolean flag = true;
        if (edTxt_companyName.getText().length() == 0) {
            edTxt_companyName.setError(getString(R.string.error_companyName));
        } else {
            edTxt_companyName.setError(null);
        }
        if (edTxt_firstName.getText().length() == 0) {
            edTxt_firstName.setError(getString(R.string.error_firstName));
        } else {
            edTxt_firstName.setError(null);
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
        // Reads the full-name text of the currently shown currency row and compares it with
        // element 0 of the list the adapter shows. When that row is the hint, the names match and
        // an error is set.
        RelativeLayout layout1 = (RelativeLayout) spinner_currency.getSelectedView();
        CharSequence currencySelectedName = ((TextView) layout1.findViewById(R.id.txt_currencyFullName)).getText();
        List<SetterCurrencyList> shownCurrencies = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList();
        // Falls back to the local list when the shared model has not been filled, before the
        // currency request has returned.
        if (shownCurrencies == null) {
            shownCurrencies = currenciesList;
        }
        if (currencySelectedName.equals(shownCurrencies.get(0).getCurrencyFullName())) {
            txt_currency.setError(getString(R.string.error_currency));
        } else {
            txt_currency.setError(null);
        }
        // The spinner's selected value is compared with the first designation from resources,
        // which is the hint entry.
        if (spinner_designation.getSelectedItem().equals(designationList.get(0))) {
            txt_designation.setError(getString(R.string.error_designation));
        } else {
            txt_designation.setError(null);
        }
        if (spinner_country.getSelectedItem().equals(countriesList.get(0))) {
            txt_country.setError(getString(R.string.error_countryName));
        } else {
            txt_country.setError(null);
        }
        // txt_city holds the hint text until a city is shown. After that, the shown name must
        // appear in the current ModelCityList.
        if (txt_city.getText().equals(citiesList.get(0))) {
            txt_city.setError(getString(R.string.error_cityName));
        } else {
            List<String> cityList = new ArrayList<>();
            for (int i = 0; i < ModelCityList.getInstance().getSetterCityLists().size(); i++) {
                cityList.add(ModelCityList.getInstance().getSetterCityLists().get(i).getCityName());
            }
            // On a match, cityId is taken from the first model entry with that name, so the
            // submitted id follows the displayed name. A name absent from the current list is
            // rejected with an error and a toast.
            if (cityList.contains(txt_city.getText().toString())) {
                for (int i = 0; i < ModelCityList.getInstance().getSetterCityLists().size(); i++){
                    if (txt_city.getText().equals(ModelCityList.getInstance().getSetterCityLists().get(i).getCityName())){
                        cityId = ModelCityList.getInstance().getSetterCityLists().get(i).getCityid();
                        break;
                    }
                }
                txt_city.setError(null);
            }else {
                txt_city.setError("Please Update City");
                Toast.makeText(ActivityRegister.this,"Please Update City",Toast.LENGTH_LONG).show();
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
        // The email must match the platform's EMAIL_ADDRESS pattern; being non-empty is not
        // enough.
        if (!Patterns.EMAIL_ADDRESS.matcher(edTxt_email.getText()).matches()) {
            edTxt_email.setError(getString(R.string.error_email));
        } else {
            edTxt_email.setError(null);
        }
        if (edTxt_userName.getText().length() == 0) {
            edTxt_userName.setError(getString(R.string.error_userName));
        } else {
            edTxt_userName.setError(null);
        }
        if (edTxt_password.getText().length() == 0) {
            edTxt_password.setError(getString(R.string.error_password));
        } else {
            edTxt_password.setError(null);
        }
        // Passes only when the confirmation equals the password and is non-empty. An empty pair
        // fails here as well as in the password check.
        if (edTxt_confirmPassword.getText().toString().equals(edTxt_password.getText().toString()) && edTxt_confirmPassword.getText().length() !=0) {
            edTxt_confirmPassword.setError(null);
        } else {
            edTxt_confirmPassword.setError(getString(R.string.error_confirmPassword));
        }
        // Any view still holding an error makes the form invalid.
        if (edTxt_companyName.getError() != null || edTxt_firstName.getError() != null || edTxt_address.getError() != null || edTxt_zipCode.getError() != null || edTxt_mobile_number.getError() != null || edTxt_telephone_number.getError() != null || edTxt_email.getError() != null || edTxt_userName.getError() != null || edTxt_password.getError() != null || edTxt_confirmPassword.getError() != null || txt_currency.getError() != null || txt_designation.getError() != null || txt_city.getError() != null || txt_country.getError() != null) {
            flag = false;
        }
        return flag;
    }

    /**
     * Sends the registration as a Payload wrapped in a SetterPayload with the stored token. Form
     * values come from the views and from the fields filled by the listeners and isValid. The
     * remaining values are fixed strings and flags, the same on every call.
     */
    private void callServer() {
        String url = "https://api.bookingplatform.example/api/Common/GetCommonAPIDetails";
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("agentusersignupsubagent");
        setterPayload.setIsB2B("0");
        Payload payload = new Payload();
        payload.setCompanyName(edTxt_companyName.getText().toString());
        payload.setAddress(edTxt_address.getText().toString());
        payload.setWebSite(edTxt_website.getText().toString());
        // Ids are sent as strings. cityId here is the value isValid has just resolved from the
        // shown city name.
        payload.setCountryID(String.valueOf(countryId));
        payload.setCityID(String.valueOf(cityId));
        payload.setPinCode(edTxt_zipCode.getText().toString());
        payload.setAgentName(edTxt_firstName.getText().toString());
        payload.setISD_MobileCode(txt_mobile_countryCode.getText().toString());
        payload.setMobileNo(edTxt_mobile_number.getText().toString());
        payload.setSTD_TelephoneNumber(txt_telephone_countryCode.getText().toString());
        payload.setTelephoneNo(edTxt_telephone_number.getText().toString());
        payload.setEmailID(edTxt_email.getText().toString());
        payload.setPreferedCurrencyID(currencyId);
        payload.setSkypeId(edTxt_skypeId.getText().toString());
        payload.setDesignation(txt_designation.getText().toString());
        payload.setWhatsAPPNo(edTxt_whatsappNo.getText().toString());
        // The username is always the email text, copied from the email field.
        payload.setUserName(edTxt_userName.getText().toString());
        // The confirm field is sent as the password; isValid has already required it to equal the
        // password field.
        payload.setPassword(edTxt_confirmPassword.getText().toString());
        payload.setHostIp(ipAddress);
        payload.setMarkUp("0");
        payload.setIsSubUser("false");
        payload.setIsSubAgent("true");
        payload.setAgentId("30414");
        payload.setUpdateBy("AGT-21289");
        payload.setParentId("0");
        payload.setCanVoucher("false");
        payload.setCanBook("false");
        payload.setCanBookWithinCancellationDeadlIne("false");
        payload.setHotel("false");
        payload.setHolidays("false");
        payload.setIsShowSupplier(1);
        payload.setTariff("false");
        payload.setUrl("travelagency.example");
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        // The reply goes to HandlerAgentRegisterResponse.
        new WebServicePOST(ActivityRegister.this, new HandlerAgentRegisterResponse(), url, gson.toJson(setterPayload)).execute();

    }

    /**
     * Shows the success layout in a cancelable dialog. Only the OK button leads to closing the
     * activity; dismissing the dialog any other way leaves the form open.
     */
    private void openDialog() {
        View dialogView = LayoutInflater.from(ActivityRegister.this).inflate(R.layout.layout_register_successfully, null, false);

        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView text1_tv = (TextView) dialogView.findViewById(R.id.text1_tv);
        TextView text2_tv = (TextView) dialogView.findViewById(R.id.text2_tv);
        TextView text3_tv = (TextView) dialogView.findViewById(R.id.text3_tv);

        Fonts.getInstance().setTextViewFont(dialog_title, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.ASAP_REGULAR, false);
        new AlertDialog.Builder(ActivityRegister.this)
                .setView(dialogView).setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Handler handler = new Handler();
                        // finish runs 2000 ms after OK is tapped, posted through a Handler on the
                        // current thread's looper, here the main thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);

                    }
                })
                .show();

    }

    /**
     * Handles the sign-up reply by parsing the body as a JSON object. Status 0 opens the success
     * dialog, and the server's Message is toasted in every parsed case. optInt gives 0 when Status
     * is missing or not a number, so such a reply also opens the dialog. A null body or unparsable
     * JSON shows a retry toast.
     */
    private class HandlerAgentRegisterResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.optInt("Status") == 0){
                        openDialog();
                    }
                    String message = jsonObject.optString("Message");
                    Toast.makeText(ActivityRegister.this,message,Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(ActivityRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * First handler in the startup chain. It parses the IP with ParserIpAddress when a body
     * arrives, then always moves on to the currency request.
     */
    private class HandlerGetPublicIPAddress extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "IP Address: " + response);
            if (response != null) {
                SetterIpAddress setterIpAddress = ParserIpAddress.getPublicIpAddress(response);
                ipAddress = setterIpAddress.getIp();

            }
            getCurrencyList();

        }

    }

    /**
     * Third link: parses the country array into ModelCountryList and rebuilds the spinner. The
     * rebuild may preselect a country and start the city request.
     */
    private class HandlerGetCountryResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    // The body is parsed as an array and re-serialised for the parser. Malformed
                    // JSON is caught here as a JSONException, which leaves the previous country
                    // list in place.
                    JSONArray countriesList = new JSONArray(response);
                    ArrayList<SetterCountryList> cList = ParserCountryList.getCountryList(countriesList.toString());
                    ModelCountryList.getInstance().setSetterCountryListArrayList(cList);
                    setCountrySpinnerData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(ActivityRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
            // Dismisses only when no country ended up selected, since then no city request is
            // pending to close the dialog. When the locale preselected a country, the dialog is
            // left for HandlerGetCityResponse.
            if (spinner_country.getSelectedItemPosition() == 0 && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Second link: decodes the symbols, prepends the hint row, publishes the list to
     * ModelCurrencyList and rebinds the spinner. It then requests countries, even if parsing
     * failed.
     */
    private class HandlerGetCurrencyResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONArray currencies = new JSONArray(response);
                    ArrayList<SetterCurrencyList> currencyLists = ParserCurrencyList.getCurrencyList(currencies.toString());
                    for (int i = 0; i < currencyLists.size(); i++) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            // The symbols arrive HTML-encoded. Html.fromHtml turns an entity such
                            // as &euro; into the character itself. API 24 and up needs the
                            // overload that takes flags.
                            currencyLists.get(i).setCurrencySymbol(
                                    String.valueOf(Html.fromHtml(currencyLists.get(i).getCurrencySymbol(), Html.FROM_HTML_MODE_LEGACY)));
                        } else {
                            // Below API 24 the single-argument fromHtml is used.
                            currencyLists.get(i).setCurrencySymbol(
                                    String.valueOf(Html.fromHtml(currencyLists.get(i).getCurrencySymbol())));


                        }
                    }
                    // The hint is added after decoding, so it never passes through fromHtml. It
                    // becomes model index 0, the placeholder the currency listener skips and
                    // isValid compares against.
                    currencyLists.add(0, new SetterCurrencyList("-1", "Currency", "", ""));
                    ModelCurrencyList.getInstance().setSetterCurrencyListArrayList(currencyLists);
                    setCurrencySpinnerData();


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Placed outside the try so the chain reaches countries after a null body or a parse
            // failure too.
            getCountryList();

        }

    }

    /**
     * Last step of the chain. The startup progress dialog is dismissed here once the city request
     * has finished, whether or not a city list parsed.
     */
    private class HandlerGetCityResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONArray cityList = new JSONArray(response);
                    ArrayList<SetterCityList> cityLists = ParserCityList.getCityList(cityList.toString());
                    ModelCityList.getInstance().setSetterCityLists(cityLists);
                    setCitySpinnerData();
                    // Resets cityId after each new list; isValid sets it again from the displayed
                    // city name before anything is sent.
                    cityId = -1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }



        }
    }
}
