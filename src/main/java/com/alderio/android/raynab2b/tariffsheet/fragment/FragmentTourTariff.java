/*
 * Builds the tour tariff search screen: it loads countries, cities, tour types and transfer types
 * from the tariff API, lets the user choose a country, city, tour type, markup, date range,
 * transfer options and tariff options, checks them, fetches an exchange rate and then requests the
 * tariff sheets. The choices collect in one SetterTourTariffOptions object, a few id fields and
 * transfersList, kept in step by spinner listeners, checkbox listeners and two option dialogs. The
 * spinners are rebuilt from the stored search-items response in a cascade: a country pick filters
 * the cities, and a city pick filters the tour types. A search runs isValid, stores the options in
 * ModelTourTariffOptions and calls the currency service; only that handler sends the tariff
 * request, and its handler opens a result screen chosen by how many tables come back.
 */
package com.alderio.android.raynab2b.tariffsheet.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.network.WebServiceGET;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.network.payload.Tourtype;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityTariffTables;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityTourTariffResult;
import com.alderio.android.raynab2b.tariffsheet.model.ModelTourSearchItemsResponse;
import com.alderio.android.raynab2b.tariffsheet.model.ModelTourTariffOptions;
import com.alderio.android.raynab2b.tariffsheet.model.ModelTourTariffResult;
import com.alderio.android.raynab2b.tariffsheet.parser.ParserTariffSheet;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterTourSearchItemsResponse;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterTourTariffOptions;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterTourTariffResult;
import com.alderio.android.raynab2b.tariffsheet.setter.TourType;
import com.alderio.android.raynab2b.utils.Utils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener and the checkbox listener for its own views and for the views of both
 * dialogs, so onClick and onCheckedChanged tell sources apart by view id. The same ids must not be
 * reused by other views routed here.
 */
public class FragmentTourTariff extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Root of the inflated layout, kept so initView can look up the child views after
     * onCreateView.
     */
    private View view;
    private TextView fromDateTV;
    private TextView toDateTV;
    private TextView searchTV;
    private TextView text1;
    private TextView btn_ok;
    private TextView btn_cancel;
    private TextView btn_ok1;
    private TextView btn_cancel1;
    private EditText transferTypeET;
    private EditText markupET;
    private EditText countryET;
    private EditText cityET;
    private EditText tourTypeET;
    private EditText tariff_type_et;
    private Spinner markupSpinner;
    private Spinner countrySpinner;
    private Spinner citySpinner;
    private Spinner tourTypeSpinner;
    private CheckBox cb_pickupTime;
    private CheckBox cb_description;
    private CheckBox cb_duration;
    private CheckBox cb_inclusions;
    private CheckBox cb_all;
    private CheckBox cb_without_transfer;
    private CheckBox cb_shared_transfer;
    private CheckBox cb_private_transfer;
    private CheckBox cb_super_saver_kind_tariff;
    private CheckBox cb_discount_tarif;
    private CheckBox cb_tour_tariff;

    private LinearLayout linLay_pax;
    private TextView txt_fromPax_plus;
    private TextView txt_fromPax_value;
    private TextView txt_fromPax_minus;
    private TextView txt_toPax_plus;
    private TextView txt_toPax_value;
    private TextView txt_toPax_minus;

    private List<String> markupList = new ArrayList<>();
    private List<String> currencyList = new ArrayList<>();

    /**
     * Each dialog is created anew every time it opens. The dialog checkbox fields, the pax text
     * fields and the OK/Cancel fields below always point at the views of the most recently opened
     * dialog.
     */
    private Dialog dialog1, dialog;

    /**
     * Two selections and two picker minimums. initView moves the from-date selection and both
     * minimums to tomorrow and the to-date selection two days ahead. Picking a from-date later
     * moves the to-date minimum to that from-date.
     */
    private Calendar calFromDateSelection = Calendar.getInstance();
    private Calendar calToDateSelection = Calendar.getInstance();
    private Calendar calToDateMinLimit = Calendar.getInstance();
    private Calendar calFromDateMinLimit = Calendar.getInstance();

    /**
     * Parsed search-items response, null until HandlerSearchItemsResponse succeeds. The country,
     * city and tour-type spinners and the transfer dialog labels are all built from it, and list
     * positions are mapped back to ids through it.
     */
    private SetterTourSearchItemsResponse setterTourSearchItemsResponse;
    private List<String> countryList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    private List<String> tourTypeList = new ArrayList<>();
    /**
     * Transfer ids sent as the transfers array in callServer. Checkbox toggles in the transfer
     * dialog change it at once. The dismiss listener rebuilds it from the saved flags, and
     * checking cb_all empties it.
     */
    private List<String> transfersList = new ArrayList<>();

    /**
     * The ids start as "-1" from initSpinnerData and are replaced only when a real spinner row
     * (position above 0) is chosen. Picking the header again leaves the last real id in place.
     */
    private String countryId;
    private String countryName;
    private String cityId;
    private String cityName;
    private String tourType;
    /**
     * Tour type id sent as the tour type in callServer, taken from the TourType entry matching the
     * chosen tour type row.
     */
    private String cityTourTypeId;

    /**
     * Shared state for the whole search: checkbox flags, transfer and tariff flags, pax range,
     * markup and names. It is created in initView, and the same object is later handed to
     * ModelTourTariffOptions.
     */
    private SetterTourTariffOptions setterTourTariffOptions;

    /**
     * Setup happens only when a connection is available. Offline, the layout is returned with no
     * views looked up, no listeners and no data request, so nothing on it responds.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_fragment_tour_tariff, container, false);
        if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(getActivity());
        } else {

            // Order matters: initView finds the views that setTypeFace and initSpinnerData use.
            // The search-items request goes last so its handler finds placeholder spinners ready
            // to be replaced.
            initView();
            setTypeFace();
            initSpinnerData();
            getTourTariffSearchItems();
        }
        return view;
    }

    /**
     * Applies the regular font to the fields, labels and main-screen checkboxes. The dialog
     * checkboxes are not set here because those views are only looked up when a dialog opens.
     */
    private void setTypeFace() {
        Fonts.getInstance().setEditTextFont(transferTypeET, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(markupET, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(countryET, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(cityET, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(tourTypeET, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(tariff_type_et, Fonts.ASAP_REGULAR, false);


        Fonts.getInstance().setTextViewFont(fromDateTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(toDateTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(searchTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text1, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setCheckBoxFont(cb_pickupTime, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_description, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_duration, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_inclusions, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_all, Fonts.ASAP_REGULAR, false);

    }

    /**
     * Asks the tariff API for the data behind the selectors: countries, cities, tour types and
     * transfer types. The request carries the stored login token, this API name and the B2B flag.
     * HandlerSearchItemsResponse parses the reply and fills the country spinner.
     */
    private void getTourTariffSearchItems() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("gettariffserchitems");
        setterPayload.setIsB2B("1");
        Gson gson = new Gson();

        // Runs asynchronously. The handler gets the raw response string in msg.obj, or null if
        // there is none.
        WebServicePOST webServicePOST = new WebServicePOST(getActivity(), new HandlerSearchItemsResponse(), "https://api.example/api/Tariff/GetTariffAPIDetails", gson.toJson(setterPayload));
        webServicePOST.execute();

    }

    /**
     * Looks up the main-screen views and mirrors the layout's initial checkbox states into a fresh
     * options object. It also routes clicks to onClick and sets the default dates.
     */
    private void initView() {

        setterTourTariffOptions = new SetterTourTariffOptions();
        fromDateTV = view.findViewById(R.id.txt_fromDate);
        toDateTV = view.findViewById(R.id.txt_toDate);
        searchTV = view.findViewById(R.id.search_tv);
        text1 = view.findViewById(R.id.text1);
        transferTypeET = view.findViewById(R.id.transfer_type_et);
        markupET = view.findViewById(R.id.markup_et);
        countryET = view.findViewById(R.id.country_et);
        cityET = view.findViewById(R.id.city_et);
        tourTypeET = view.findViewById(R.id.tour_type_et);
        tariff_type_et = view.findViewById(R.id.tariff_type_et);
        markupSpinner = view.findViewById(R.id.spinner_markup);
        countrySpinner = view.findViewById(R.id.spinner_country);
        citySpinner = view.findViewById(R.id.spinner_city);
        tourTypeSpinner = view.findViewById(R.id.spinner_tour_type);
        cb_pickupTime = view.findViewById(R.id.cb_pickupTime);
        cb_description = view.findViewById(R.id.cb_description);
        cb_duration = view.findViewById(R.id.cb_duration);
        cb_inclusions = view.findViewById(R.id.cb_inclusions);
        cb_all = view.findViewById(R.id.cb_all);

        // copy the initial checkbox states to setterTourTariffOptions.
        if (cb_pickupTime.isChecked()) {
            setterTourTariffOptions.setPickupTime(true);
        }
        if (cb_description.isChecked()) {
            setterTourTariffOptions.setDescription(true);
        }
        if (cb_duration.isChecked()) {
            setterTourTariffOptions.setDuration(true);
        }
        if (cb_inclusions.isChecked()) {
            setterTourTariffOptions.setInclusions(true);
        }
        if (cb_all.isChecked()) {
            setterTourTariffOptions.setAll(true);
        }

        // Listeners are attached only after the initial states have been copied, so copying them
        // does not run onCheckedChanged and its cross-resetting of cb_all.
        cb_pickupTime.setOnCheckedChangeListener(this);
        cb_description.setOnCheckedChangeListener(this);
        cb_duration.setOnCheckedChangeListener(this);
        cb_inclusions.setOnCheckedChangeListener(this);
        cb_all.setOnCheckedChangeListener(this);
        fromDateTV.setOnClickListener(this);
        toDateTV.setOnClickListener(this);
        markupET.setOnClickListener(this);
        countryET.setOnClickListener(this);
        cityET.setOnClickListener(this);
        tourTypeET.setOnClickListener(this);
        transferTypeET.setOnClickListener(this);
        searchTV.setOnClickListener(this);
        tariff_type_et.setOnClickListener(this);
        // Removing the key listener stops typing into these fields. They act only as tap targets
        // that open a spinner or a dialog through onClick and show the chosen text or a validation
        // error.
        tariff_type_et.setKeyListener(null);
        countryET.setKeyListener(null);
        cityET.setKeyListener(null);
        tourTypeET.setKeyListener(null);
        transferTypeET.setKeyListener(null);
        markupET.setKeyListener(null);

        // default from-date is tomorrow, default to-date the day after
        calFromDateSelection.add(Calendar.DATE, 1);
        calFromDateMinLimit.add(Calendar.DATE, 1);
        calToDateMinLimit.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        fromDateTV.setText(sdf.format(calFromDateSelection.getTime()));
        calToDateSelection.add(Calendar.DATE, 2);
        toDateTV.setText(sdf.format(calToDateSelection.getTime()));
    }

    /**
     * Sets up the four spinners with placeholder data so the fields show their header text before
     * the server answers. The country, city and tour-type adapters built here are replaced later
     * once real data arrives.
     */
    private void initSpinnerData() {
        // Until the search items arrive, each spinner holds only its header entry. Each id holds
        // "-1". The lists outlive the view, so a recreated view starts them afresh.
        countryList.clear();
        cityList.clear();
        tourTypeList.clear();
        markupList.clear();
        countryList.add(0, "Country");
        // Each adapter shows row 0 as the header. The drop-down draws it gray and disables it, so
        // it cannot be picked from the list, though it stays the spinner's first selection.
        ArrayAdapter<String> arrayAdapter11 = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, countryList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView;

                Fonts.getInstance().setTextViewFont(mTextView, Fonts.ASAP_REGULAR, false);
                return mTextView;
            }

            // Disabling row 0 keeps the header from being chosen in the drop-down. Code elsewhere
            // still reads row 0 as the "nothing chosen" text.
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        countrySpinner.setAdapter(arrayAdapter11);
        arrayAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countryId = "-1";
        countryName = countryList.get(0);
        countryET.setText(countryName);

        cityList.add(0, "City");
        ArrayAdapter<String> arrayAdapter12 = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, cityList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView;

                Fonts.getInstance().setTextViewFont(mTextView, Fonts.ASAP_REGULAR, false);
                return mTextView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        citySpinner.setAdapter(arrayAdapter12);
        arrayAdapter12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cityId = "-1";
        cityName = cityList.get(0);
        cityET.setText(cityName);

        tourTypeList.add(0, "Tour Type");
        ArrayAdapter<String> arrayAdapter13 = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, tourTypeList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView;

                Fonts.getInstance().setTextViewFont(mTextView, Fonts.ASAP_REGULAR, false);
                return mTextView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        tourTypeSpinner.setAdapter(arrayAdapter13);
        arrayAdapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cityTourTypeId = "-1";
        tourType = tourTypeList.get(0);
        tourTypeET.setText(tourType);

        // Adds 51 entries, "0 %" through "50 %". With the header added in front there are 52 rows,
        // so row n stands for n-1 percent.
        for (int ii = 0; ii <= 50; ii++) {
            markupList.add(String.valueOf(ii) + " %");
        }
        // The header is inserted at index 0 after the loop, which shifts every percentage row up
        // by one.
        markupList.add(0, "Markup %");
        ArrayAdapter<String> arrayAdapter15 = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1, markupList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView;

                Fonts.getInstance().setTextViewFont(mTextView, Fonts.ASAP_REGULAR, false);
                return mTextView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        markupSpinner.setAdapter(arrayAdapter15);
        arrayAdapter15.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // This is the only markup listener. It is set here because the markup list never depends
        // on the server response.
        markupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adv, View v, int position, long id) {
                // Row 0 is the header and is ignored, so markupET keeps the "Markup %" text that
                // isValid treats as missing.
                if (position != 0) {
                    markupET.setText(markupSpinner.getSelectedItem().toString());

                    if (markupET.getError() != null) {
                        markupET.setError(null);
                    }
                    // Converts the row back to the percentage: row 11 shows "10 %", so 11 - 1
                    // stores markup 10.
                    setterTourTariffOptions.setMarkup((position - 1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Replaces the placeholder country adapter with the server's countries, in response order,
     * behind the "Country" header. Row n therefore maps to getCountries().get(n - 1), which the
     * listener relies on.
     */
    private void setCountrySpinnerData() {

        // Clearing and refilling the same list keeps the order equal to the response, which the
        // position arithmetic below depends on.
        if (countryList != null && !countryList.isEmpty()) {
            countryList.clear();
        }

        for (int i = 0; i < setterTourSearchItemsResponse.getCountries().size(); i++) {
            countryList.add(setterTourSearchItemsResponse.getCountries().get(i).getCountryName());
        }
        countryList.add(0, "Country");
        ArrayAdapter<String> arrayAdapter14 = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, countryList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView;

                Fonts.getInstance().setTextViewFont(mTextView, Fonts.ASAP_REGULAR, false);
                return mTextView;
            }

            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };
        countrySpinner.setAdapter(arrayAdapter14);
        arrayAdapter14.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // A real country pick rebuilds the city spinner for that country and records the country
        // id. The header row only writes "Country" back into the field and the options.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adv, View v, int position, long id) {
                if (position != 0) {
                    // The city spinner is rebuilt before countryId changes. setCitySpinnerData
                    // reads the country through the position, not through countryId, so this order
                    // does not affect the result.
                    setCitySpinnerData(position);
                    countryId = setterTourSearchItemsResponse.getCountries().get(position - 1).getCountryId();
                }
                if (countryET.getError() != null) {
                    countryET.setError(null);
                }
                // Runs for row 0 too, so the options can briefly hold the header text "Country" as
                // the country name. isValid catches this through countryET.
                countryName = countryList.get(position);
                countryET.setText(countryName);
                setterTourTariffOptions.setCountryName(countryName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fills the city spinner with the cities whose country id matches the country at
     * countryPosition (1-based, as the spinner row). A new adapter and listener replace the old
     * ones each time.
     */
    private void setCitySpinnerData(int countryPosition) {

        if (cityList != null && !cityList.isEmpty()) {
            cityList.clear();
        }

        for (int i = 0; i < setterTourSearchItemsResponse.getCities().size(); i++) {

            // The country id string is turned into an Integer and compared with equals. A city
            // matches only when its country id is an Integer of the same value. If the country id
            // is not numeric, Integer.valueOf throws.
            if (setterTourSearchItemsResponse.getCities().get(i).getCountryId().equals(Integer.valueOf(setterTourSearchItemsResponse.getCountries().get(countryPosition - 1).getCountryId()))) {

                cityList.add(setterTourSearchItemsResponse.getCities().get(i).getCityName());
            }
        }
        cityList.add(0, "City");
        ArrayAdapter<String> arrayAdapter14 = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, cityList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView;

                Fonts.getInstance().setTextViewFont(mTextView, Fonts.ASAP_REGULAR, false);
                return mTextView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        citySpinner.setAdapter(arrayAdapter14);
        arrayAdapter14.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // A real city pick looks up the city id by name and rebuilds the tour type spinner. The
        // header row only resets the field text.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adv, View v, int position, long id) {

                // Set before the position check, so picking the header writes "City" into cityET
                // and isValid reports the city as missing.
                cityName = cityList.get(position);
                cityET.setText(cityName);
                if (position != 0) {
                    // The name is matched, ignoring case, against every city in the response, not
                    // only those of the chosen country. Each match sets cityId and rebuilds the
                    // tour types, so with repeated names the last match wins.
                    for (int i = 0; i < setterTourSearchItemsResponse.getCities().size(); i++) {
                        if (cityList.get(position).equalsIgnoreCase(setterTourSearchItemsResponse.getCities().get(i).getCityName())) {
                            cityId = setterTourSearchItemsResponse.getCities().get(i).getCityId();
                            setTourTypeSpinnerData(cityId);
                        }
                    }
                    if (cityET.getError() != null) {
                        cityET.setError(null);
                    }
                    setterTourTariffOptions.setCityName(cityName);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Fills the tour type spinner with the response's tour types for the given city id.
     * tourTypeArrayList holds the matching TourType objects in the same order as the names, behind
     * the header.
     */
    private void setTourTypeSpinnerData(String cityId) {

        if (tourTypeList != null && !tourTypeList.isEmpty()) {
            tourTypeList.clear();
        }
        // Local list captured by the listener below. Each rebuild gets its own list, so a listener
        // always maps positions against the tour types it was built with.
        List<TourType> tourTypeArrayList = new ArrayList<>();
        for (int i = 0; i < setterTourSearchItemsResponse.getTourTypes().size(); i++) {

            // Same Integer equality rule as the city filter: cityId is parsed with
            // Integer.valueOf, and a non-numeric id throws.
            if (setterTourSearchItemsResponse.getTourTypes().get(i).getCityId().equals(Integer.valueOf(cityId))) {
                tourTypeList.add(setterTourSearchItemsResponse.getTourTypes().get(i).getTourType());
                tourTypeArrayList.add(setterTourSearchItemsResponse.getTourTypes().get(i));
            }
        }
        tourTypeList.add(0, "Tour Type");
        ArrayAdapter<String> arrayAdapter14 = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, tourTypeList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView, Fonts.ASAP_REGULAR, false);

                return mTextView;
            }

            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };
        tourTypeSpinner.setAdapter(arrayAdapter14);
        arrayAdapter14.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        tourTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adv, View v, int position, long id) {

                tourType = tourTypeList.get(position);
                tourTypeET.setText(tourType);
                if (position != 0) {
                    // Row n maps to tourTypeArrayList.get(n - 1): with types A and B for the city,
                    // row 2 selects B and stores B's city-tour-type id.
                    cityTourTypeId = String.valueOf(tourTypeArrayList.get(position - 1).getCityTourTypeId());
                    if (tourTypeET.getError() != null) {
                        tourTypeET.setError(null);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Handles clicks for the main screen and both dialogs. Dialog buttons and pax steppers share
     * this switch, so their views must exist (that is, their dialog must have been opened) before
     * their cases run.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txt_fromDate:
                showDateDialog(calFromDateMinLimit, calFromDateSelection, fromDateTV);
                break;

            case R.id.txt_toDate:
                showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                break;

            // Logs the current selection, validates it, and only on success stores the options and
            // starts the exchange-rate request that leads to the tariff request.
            case R.id.search_tv:

                Log.d("non_refundable_diloug", "countryId: " + countryId);
                Log.d("non_refundable_diloug", "countryName: " + countryName);
                Log.d("non_refundable_diloug", "cityId: " + cityId);
                Log.d("non_refundable_diloug", "cityName: " + cityName);
                Log.d("non_refundable_diloug", "cityTourTypeId: " + cityTourTypeId);
                Log.d("non_refundable_diloug", "tourType: " + tourType);
                Log.d("non_refundable_diloug", "FromDate: " + (fromDateTV.getText()));
                Log.d("non_refundable_diloug", "ToDate: " + (toDateTV.getText()));
                Log.d("non_refundable_diloug", "markup: " + (markupET.getText()));

                Log.d("non_refundable_diloug", "pickupTime: " + cb_pickupTime.isChecked());
                Log.d("non_refundable_diloug", "duration: " + cb_duration.isChecked());
                Log.d("non_refundable_diloug", "description: " + cb_description.isChecked());
                Log.d("non_refundable_diloug", "inclusions: " + cb_inclusions.isChecked());
                Log.d("non_refundable_diloug", "withouttransfer: " + setterTourTariffOptions.isWithoutTransfer());
                Log.d("non_refundable_diloug", "sharingTransfer: " + setterTourTariffOptions.isSharingTransfer());
                Log.d("non_refundable_diloug", "privateTransfer: " + setterTourTariffOptions.isPrivateTransfer());
                Log.d("non_refundable_diloug", "SuperSaverTariff: " + setterTourTariffOptions.isSuperSaverTariff());
                Log.d("non_refundable_diloug", "DiscountDealTariff: " + setterTourTariffOptions.isDiscountDealTariff());
                Log.d("non_refundable_diloug", "TourTariff: " + setterTourTariffOptions.isTourtariff());
                Log.d("non_refundable_diloug", "fromPax: " + setterTourTariffOptions.getFromPax());
                Log.d("non_refundable_diloug", "toPax: " + setterTourTariffOptions.getToPax());
                Log.d("non_refundable_diloug", "currency: " + setterTourTariffOptions.getCurrencyCode());
                Log.d("non_refundable_diloug", "all: " + cb_all.isChecked());

                // isValid marks every failing field with an error before returning, so the toast
                // comes with all missing fields highlighted at once.
                if (isValid()) {
                    // Stored before getExchangeRate because that method reads the currency short
                    // name from ModelTourTariffOptions, not from the local options field.
                    ModelTourTariffOptions.getInstance().setSetterTourTariffResult(setterTourTariffOptions);
                    Log.d("non_refundable_diloug", "markup perc: " + ModelTourTariffOptions.getInstance().getSetterTourTariffResult().getMarkup());

                    // Connectivity is checked again here because the screen may have lost its
                    // connection since onCreateView.
                    if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
                        Utils.connectionFailed(getActivity());
                    } else {
                        getExchangeRate();
                    }

                } else {
                    Toast.makeText(getActivity(), "Please Provide All Information (Correctly).", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.transfer_type_et:

                // Passes the current search items, which may still be null. The dialog then keeps
                // its layout labels.
                showTransferTypeDialog(setterTourSearchItemsResponse);

                break;

            case R.id.tariff_type_et:

                showTariffTypeDialog();

                break;

            case R.id.markup_et:

                // The markup, country, city and tour type fields only forward the tap to their
                // hidden spinner, which opens its drop-down.
                markupSpinner.performClick();

                break;

            case R.id.country_et:

                countrySpinner.performClick();

                break;

            case R.id.city_et:

                citySpinner.performClick();

                break;

            case R.id.tour_type_et:

                tourTypeSpinner.performClick();

                break;

            // Saves the transfer dialog's choices into the options: the three transfer flags and
            // the displayed pax range. The range is parsed whether or not the pax row is visible.
            case R.id.btn_ok:

                setterTourTariffOptions.setWithoutTransfer(cb_without_transfer.isChecked());
                setterTourTariffOptions.setSharingTransfer(cb_shared_transfer.isChecked());
                setterTourTariffOptions.setPrivateTransfer(cb_private_transfer.isChecked());

                setterTourTariffOptions.setFromPax(Integer.parseInt(txt_fromPax_value.getText().toString()));
                setterTourTariffOptions.setToPax(Integer.parseInt(txt_toPax_value.getText().toString()));

                // Dismissing runs the dialog's dismiss listener, which rebuilds transfersList from
                // the flags just saved.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Choosing any transfer unchecks cb_all. Through onCheckedChanged this sets the
                // all flag to false, and it clears the transfer field's error.
                if (cb_private_transfer.isChecked() || cb_shared_transfer.isChecked() || cb_without_transfer.isChecked()) {
                    cb_all.setChecked(false);

                    if (transferTypeET.getError() != null) {
                        transferTypeET.setError(null);
                    }
                }


                break;

            // Saves the tariff dialog's choices. Until this button is pressed, checkbox changes in
            // that dialog are not stored in the options.
            case R.id.btn_ok1:

                setterTourTariffOptions.setSuperSaverTariff(cb_super_saver_kind_tariff.isChecked());
                setterTourTariffOptions.setDiscountDealTariff(cb_discount_tarif.isChecked());
                setterTourTariffOptions.setTourtariff(cb_tour_tariff.isChecked());

                if (dialog1.isShowing()) {
                    dialog1.dismiss();
                }

                // Clears the tariff field's error only when at least one tariff kind is checked.
                // With none checked the existing error stays.
                if (cb_super_saver_kind_tariff.isChecked() || cb_discount_tarif.isChecked() || cb_tour_tariff.isChecked()) {

                    if (tariff_type_et.getError() != null) {
                        tariff_type_et.setError(null);
                    }
                }

                break;

            // Cancel only dismisses. The options keep their previous values, and the transfer
            // dismiss listener resets transfersList to match them.
            case R.id.btn_cancel:

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;

            case R.id.btn_cancel1:

                if (dialog1.isShowing()) {
                    dialog1.dismiss();
                }
                break;

            // Moves the pax range down by one while keeping its width: 5 when shared or
            // without-transfer is checked, otherwise 9. For example, from 3 with shared checked
            // becomes 2 to 7; from 3 alone becomes 2 to 11. Nothing changes at 1.
            case R.id.txt_fromPax_minus:


                String fromPax = txt_fromPax_value.getText().toString().trim();
                // An empty field counts as 0, and then the lower bound check leaves the values
                // unchanged.
                if (fromPax.equals("")) {
                    fromPax = "0";
                }

                int from_value;

                if (cb_shared_transfer.isChecked() || cb_without_transfer.isChecked()) {
                    from_value = (Integer.parseInt(fromPax));
                    from_value = from_value + 5;
                } else {
                    from_value = (Integer.parseInt(fromPax));
                    from_value = from_value + 9;
                }

                // The range is only written back when the from value is above 1, so the lowest
                // from value reachable here is 1.
                if (Integer.parseInt(fromPax) > 1) {
                    txt_fromPax_value.setText(String.valueOf((Integer.parseInt(fromPax) - 1)));
                    txt_toPax_value.setText(String.valueOf(from_value - 1));
                }
                break;

            // Moves the range up by one with the same width rule. From 1 with shared checked
            // becomes 2 to 7. From 44 becomes 45 to 50, or 45 to 54 with the width of 9. At 45
            // nothing changes.
            case R.id.txt_fromPax_plus:

                String from_pax = txt_fromPax_value.getText().toString().trim();
                if (from_pax.equals("")) {
                    from_pax = "0";
                }

                int fromPlus_value;

                if (cb_without_transfer.isChecked() || cb_shared_transfer.isChecked()) {
                    fromPlus_value = (Integer.parseInt(from_pax)) + 5;
                } else {
                    fromPlus_value = (Integer.parseInt(from_pax)) + 9;
                }
                if (Integer.parseInt(from_pax) < 45) {
                    txt_fromPax_value.setText(String.valueOf((Integer.parseInt(from_pax) + 1)));
                    txt_toPax_value.setText(String.valueOf(fromPlus_value + 1));
                }
                break;

            // Reads and steps the from value exactly like the from-pax minus button, giving the
            // same result, for example from 3 with shared checked becomes 2 to 7.
            case R.id.txt_toPax_minus:

                String fromP = txt_fromPax_value.getText().toString().trim();
                if (fromP.equals("")) {
                    fromP = "0";
                }

                int from_val;

                if (cb_shared_transfer.isChecked() || cb_without_transfer.isChecked()) {
                    from_val = (Integer.parseInt(fromP));
                    from_val = from_val + 5;
                } else {
                    from_val = (Integer.parseInt(fromP));
                    from_val = from_val + 9;
                }

                if (Integer.parseInt(fromP) > 1) {
                    txt_fromPax_value.setText(String.valueOf((Integer.parseInt(fromP) - 1)));
                    txt_toPax_value.setText(String.valueOf(from_val - 1));
                }
                break;

            // Steps the range exactly like the from-pax plus button, with the same upper limit of
            // 45 for the from value.
            case R.id.txt_toPax_plus:

                String from_p = txt_fromPax_value.getText().toString().trim();
                if (from_p.equals("")) {
                    from_p = "0";
                }

                int toPlus_value;

                if (cb_without_transfer.isChecked() || cb_shared_transfer.isChecked()) {
                    toPlus_value = (Integer.parseInt(from_p)) + 5;
                } else {
                    toPlus_value = (Integer.parseInt(from_p)) + 9;
                }
                if (Integer.parseInt(from_p) < 45) {
                    txt_fromPax_value.setText(String.valueOf((Integer.parseInt(from_p) + 1)));
                    txt_toPax_value.setText(String.valueOf(toPlus_value + 1));
                }
                break;

        }
    }

    /**
     * Fetches the rate for the chosen currency. HandlerExchangeRate stores it and then sends the
     * tariff request, so a failed or unparsable reply means no tariff request is made.
     */
    private void getExchangeRate() {

        WebServiceGET webServiceGET = new WebServiceGET(getActivity(), new HandlerExchangeRate(), "https://api.example/api/Common/GetCurrency?CurrencyId=" + ModelTourTariffOptions.getInstance().getSetterTourTariffResult().getCurrencyShortName());
        webServiceGET.execute();

    }

    /**
     * Checks every required choice, setting or clearing each field's error marker, then returns
     * true only if all seven markers are clear. Header texts count as "not chosen", because a
     * field shows its header until a real row is picked.
     */
    private boolean isValid() {

        boolean bool = false;
        // Compares the shown text with the list's header, ignoring case. This works because each
        // listener writes the chosen row's text into the field.
        if (countryET.getText().toString().equalsIgnoreCase(countryList.get(0))) {
            countryET.setError(getString(R.string.error_countryName));
        } else {
            countryET.setError(null);
        }

        if (cityET.getText().toString().equalsIgnoreCase(cityList.get(0))) {
            cityET.setError(getString(R.string.error_cityName));
        } else {
            cityET.setError(null);
        }

        // The to-date is an error only when its instant is strictly earlier than the from-date.
        // Since both calendars keep a time of day, equal days compare by time.
        if (calToDateSelection.getTimeInMillis() < calFromDateSelection.getTimeInMillis()) {
            toDateTV.setError(getString(R.string.error_toDate));
        } else {
            toDateTV.setError(null);
        }

        if (tourTypeET.getText().toString().equalsIgnoreCase(tourTypeList.get(0))) {
            tourTypeET.setError(getString(R.string.error_tourType));
        } else {
            tourTypeET.setError(null);
        }

        if (markupET.getText().toString().equalsIgnoreCase(markupList.get(0))) {
            markupET.setError(getString(R.string.error_markup));
        } else {
            markupET.setError(null);
        }

        // A transfer choice is satisfied either by cb_all or by at least one saved transfer flag.
        // Unsaved toggles in an open dialog do not count.
        if (cb_all.isChecked() || setterTourTariffOptions.isWithoutTransfer() || setterTourTariffOptions.isSharingTransfer() || setterTourTariffOptions.isPrivateTransfer()) {
            transferTypeET.setError(null);

        } else {
            transferTypeET.setError(getString(R.string.error_transferType));
        }

        // At least one saved tariff kind is required. The dialog's checkboxes let at most one be
        // checked at a time.
        if (setterTourTariffOptions.isSuperSaverTariff() || setterTourTariffOptions.isDiscountDealTariff() || setterTourTariffOptions.isTourtariff()) {
            tariff_type_et.setError(null);

        } else {
            tariff_type_et.setError(getString(R.string.error_tariffType));
        }


        // Reads the markers back rather than keeping a running flag, so every field is checked and
        // marked even after the first failure.
        if (countryET.getError() == null && cityET.getError() == null && toDateTV.getError() == null && tourTypeET.getError() == null && markupET.getError() == null && transferTypeET.getError() == null && tariff_type_et.getError() == null) {
            bool = true;
        }

        return bool;
    }


    /**
     * Opens the full-screen tariff kind dialog. Its boxes are pre-checked from the saved options,
     * and OK or Cancel go through onClick.
     */
    private void showTariffTypeDialog() {

        dialog1 = new Dialog(getActivity());
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.layout_dialog_tour_tariff_type);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView txtTitle = dialog1.findViewById(R.id.txtTitleCustomePoupSpiner);
        cb_super_saver_kind_tariff = dialog1.findViewById(R.id.cb_superSaverTariff);
        cb_discount_tarif = dialog1.findViewById(R.id.cb_discountDealTariff);
        cb_tour_tariff = dialog1.findViewById(R.id.cb_tourtariff);
        btn_ok1 = dialog1.findViewById(R.id.btn_ok1);
        btn_cancel1 = dialog1.findViewById(R.id.btn_cancel1);

        // States are restored before the listeners are attached, so restoring does not run the
        // mutual-exclusion logic in onCheckedChanged.
        if (setterTourTariffOptions.isSuperSaverTariff()) {
            cb_super_saver_kind_tariff.setChecked(true);
        }
        if (setterTourTariffOptions.isDiscountDealTariff()) {
            cb_discount_tarif.setChecked(true);
        }
        if (setterTourTariffOptions.isTourtariff()) {
            cb_tour_tariff.setChecked(true);
        }
        cb_super_saver_kind_tariff.setOnCheckedChangeListener(this);
        cb_discount_tarif.setOnCheckedChangeListener(this);
        cb_tour_tariff.setOnCheckedChangeListener(this);

        btn_ok1.setOnClickListener(this);
        btn_cancel1.setOnClickListener(this);

        dialog1.show();

    }

    /**
     * Opens the full-screen transfer dialog with the pax row hidden. It shows the row, with the
     * saved range, only if private transfer was saved. Labels come from the search-items response
     * when available.
     */
    private void showTransferTypeDialog(SetterTourSearchItemsResponse setterTourSearchItemsResponse) {

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_transfer_type);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView txtTitle = dialog.findViewById(R.id.txtTitleCustomePoupSpiner);
        cb_without_transfer = dialog.findViewById(R.id.cb_withoutTransfer);
        cb_shared_transfer = dialog.findViewById(R.id.cb_sharingTransfer);
        cb_private_transfer = dialog.findViewById(R.id.cb_privateTransfer);
        linLay_pax = dialog.findViewById(R.id.linLay_pax);
        // Hidden by default. Only checking private transfer, here or in onCheckedChanged, shows
        // the pax steppers.
        linLay_pax.setVisibility(View.GONE);
        txt_fromPax_plus = dialog.findViewById(R.id.txt_fromPax_plus);
        txt_fromPax_value = dialog.findViewById(R.id.txt_fromPax_value);
        txt_fromPax_minus = dialog.findViewById(R.id.txt_fromPax_minus);
        txt_toPax_plus = dialog.findViewById(R.id.txt_toPax_plus);
        txt_toPax_value = dialog.findViewById(R.id.txt_toPax_value);
        txt_toPax_minus = dialog.findViewById(R.id.txt_toPax_minus);
        btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_cancel = dialog.findViewById(R.id.btn_cancel);

        // Checkbox labels come from the server's transfer types, matched by id. These ids must
        // stay in step with the ones added to transfersList in onCheckedChanged. An id missing
        // from the response, or no response yet (not arrived or failed), leaves that box with its
        // layout text.
        for (int i = 0; setterTourSearchItemsResponse != null && i < setterTourSearchItemsResponse.getTransferTypes().size(); i++) {
            if (setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferId() == 41865) {
                cb_without_transfer.setText(setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferType());
            }
            if (setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferId() == 41843) {
                cb_shared_transfer.setText(setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferType());
            }
            if (setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferId() == 41844) {
                cb_private_transfer.setText(setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferType());
            }
        }

        // Restoring happens before the listeners are attached. If it came after, checking the
        // private box would reset the pax range to its defaults and change transfersList.
        if (setterTourTariffOptions.isPrivateTransfer()) {
            cb_private_transfer.setChecked(true);
            linLay_pax.setVisibility(View.VISIBLE);
            txt_fromPax_value.setText(String.valueOf(setterTourTariffOptions.getFromPax()));
            txt_toPax_value.setText(String.valueOf(setterTourTariffOptions.getToPax()));
        }
        if (setterTourTariffOptions.isSharingTransfer()) {
            cb_shared_transfer.setChecked(true);
        }
        if (setterTourTariffOptions.isWithoutTransfer()) {
            cb_without_transfer.setChecked(true);
        }

        cb_without_transfer.setOnCheckedChangeListener(this);
        cb_shared_transfer.setOnCheckedChangeListener(this);
        cb_private_transfer.setOnCheckedChangeListener(this);
        txt_fromPax_plus.setOnClickListener(this);
        txt_fromPax_minus.setOnClickListener(this);
        txt_toPax_plus.setOnClickListener(this);
        txt_toPax_minus.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        // Closing by OK, Cancel or back leaves transfersList holding the ids of the saved flags only.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                transfersList.clear();
                if (setterTourTariffOptions.isWithoutTransfer()) {
                    transfersList.add("41865");
                }
                if (setterTourTariffOptions.isSharingTransfer()) {
                    transfersList.add("41843");
                }
                if (setterTourTariffOptions.isPrivateTransfer()) {
                    transfersList.add("41844");
                }
            }
        });

        dialog.show();

    }

    /**
     * Shows a picker starting at the field's current selection and bounded below by the given
     * minimum. The chosen date is written to the field as dd/MM/yyyy and copied into the matching
     * selection calendar.
     */
    private void showDateDialog(Calendar minDateCalender, Calendar dateCalender, TextView dateView) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Starts from the current time and overwrites only year, month and day, so the
                // formatted text reflects just the chosen date.
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.set(year, month, day);
                dateView.setText(sdf.format(myCalendar.getTime()));

                switch (dateView.getId()) {
                    case R.id.txt_fromDate:
                        // A new from-date D becomes the to-date's minimum, and the to-date is
                        // reset to D + 1. For example, picking day D for the from-date shows D + 1
                        // in the to-date field.
                        calToDateMinLimit.set(year, month, day);
                        calFromDateSelection.set(year, month, day);
                        // setting one step ahead date from fromDate
                        myCalendar.add(Calendar.DATE, 1);
                        calToDateSelection.setTime(myCalendar.getTime());
                        toDateTV.setText(sdf.format(myCalendar.getTime()));
                        break;

                    case R.id.txt_toDate:
                        // Only the selection changes. The to-date's minimum stays at the last
                        // chosen from-date, or tomorrow if none was chosen.
                        calToDateSelection.set(year, month, day);
                        break;

                }
            }
        }, dateCalender.get(Calendar.YEAR), dateCalender.get(Calendar.MONTH), dateCalender.get(Calendar.DATE));

        // Both branches apply the given minimum, so the picker cannot go earlier than tomorrow for
        // the from-date, or earlier than the from-date for the to-date.
        switch (dateView.getId()) {
            case R.id.txt_fromDate:
                dpd.getDatePicker().setMinDate(minDateCalender.getTimeInMillis());
                break;
            case R.id.txt_toDate:
                dpd.getDatePicker().setMinDate(minDateCalender.getTimeInMillis());
                break;
        }

        dpd.show();
    }

    /**
     * Builds and posts the tariff data request from the saved options, the id fields, the shown
     * dates and the login details. HandlerTourTariffResponse processes the reply.
     */
    private void callServer() {

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("gettourtariffdata");
        setterPayload.setIsB2B("1");
        Payload oPayload = new Payload();

        // A parent agent is sent as not a sub-agent with parent id "0". Any other login is sent as
        // a sub-agent with its parent id.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()) {
            oPayload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            oPayload.setIsSubAgent("false");
            oPayload.setParentId("0");
        } else {
            oPayload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            oPayload.setIsSubAgent("true");
            oPayload.setParentId(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
        }

        // The boolean options are sent as "1" or "0" strings.
        if (setterTourTariffOptions.isAll()) {
            oPayload.setAll("1");
        } else {
            oPayload.setAll("0");
        }

        // transfersList holds the ids of the transfer boxes saved with btn_ok. It is emptied when
        // cb_all is checked.
        oPayload.setTransfers(transfersList);
        if (setterTourTariffOptions.isPickupTime()) {
            oPayload.setPickup("1");
        } else {
            oPayload.setPickup("0");
        }
        if (setterTourTariffOptions.isDescription()) {
            oPayload.setDescription("1");
        } else {
            oPayload.setDescription("0");
        }
        if (setterTourTariffOptions.isInclusions()) {
            oPayload.setInclusion("1");
        } else {
            oPayload.setInclusion("0");
        }
        if (setterTourTariffOptions.isDuration()) {
            oPayload.setDuration("1");
        } else {
            oPayload.setDuration("0");
        }

        // The dates are sent exactly as displayed, in dd/MM/yyyy form.
        oPayload.setFromDate(fromDateTV.getText().toString());
        oPayload.setToDate(toDateTV.getText().toString());
        // These are the spinner-derived ids. If a header was never left they stay "-1", but
        // isValid blocks that path.
        oPayload.setCityId(cityId);
        oPayload.setCountryId(countryId);
        oPayload.setTourTypeId(cityTourTypeId);
        oPayload.setFromPax(String.valueOf(setterTourTariffOptions.getFromPax()));
        oPayload.setToPax(String.valueOf(setterTourTariffOptions.getToPax()));
        // The rate category comes from the login details, not from anything chosen on this screen.
        oPayload.setRateCategoryId(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getMapCategoryId()));

        // The saved tariff kind flags are sent as booleans inside a nested tour type object.
        Tourtype oTourtype = new Tourtype();
        oTourtype.setDiscountDealTariff(setterTourTariffOptions.isDiscountDealTariff());
        oTourtype.setSupperSaverTariff(setterTourTariffOptions.isSuperSaverTariff());
        oTourtype.setTourTariff(setterTourTariffOptions.isTourtariff());

        oPayload.setTourtype(oTourtype);
        oPayload.setUrl("staging.portal.example");


        setterPayload.setPayload(oPayload);
        Gson gson = new Gson();
        // log only the inner payload so the token stays out of the log
        Log.d("non_refundable_diloug", "payload: " + gson.toJson(oPayload));
        WebServicePOST webServicePOST = new WebServicePOST(getActivity(), new HandlerTourTariffResponse(), "https://api.example/api/Tariff/GetTariffAPIDetails", gson.toJson(setterPayload));
        webServicePOST.execute();

    }

    /**
     * Keeps the checkbox groups consistent. cb_all excludes the detail boxes and the transfer
     * flags. The transfer boxes maintain transfersList and the pax range. The tariff boxes exclude
     * one another.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {

            case R.id.cb_all:

                // Unchecking the four detail boxes here runs their cases with isChecked false,
                // which only store false. The saved transfer flags are cleared directly, since
                // their boxes may not exist.
                if (isChecked) {
                    cb_description.setChecked(false);
                    cb_duration.setChecked(false);
                    cb_inclusions.setChecked(false);
                    cb_pickupTime.setChecked(false);

                    setterTourTariffOptions.setSharingTransfer(false);
                    setterTourTariffOptions.setWithoutTransfer(false);
                    setterTourTariffOptions.setPrivateTransfer(false);
                    transfersList.clear();

                    if (transferTypeET.getError() != null) {
                        transferTypeET.setError(null);
                    }
                }
                setterTourTariffOptions.setAll(isChecked);
                break;

            // Checking any detail box unchecks cb_all, which runs the cb_all case with false and
            // clears the all flag.
            case R.id.cb_pickupTime:

                if (isChecked) {
                    resetCheckBoxAll();
                }
                setterTourTariffOptions.setPickupTime(isChecked);
                break;

            case R.id.cb_description:

                if (isChecked) {
                    resetCheckBoxAll();
                }
                setterTourTariffOptions.setDescription(isChecked);
                break;

            case R.id.cb_duration:

                if (isChecked) {
                    resetCheckBoxAll();
                }
                setterTourTariffOptions.setDuration(isChecked);

                break;

            case R.id.cb_inclusions:

                if (isChecked) {
                    resetCheckBoxAll();
                }
                setterTourTariffOptions.setInclusions(isChecked);
                break;

            // Checking private shows the pax row and resets the range to 1 to 6 when shared or
            // without-transfer is also checked, or to 1 to 10 otherwise, discarding earlier
            // stepper values.
            case R.id.cb_privateTransfer:

                if (isChecked) {
                    linLay_pax.setVisibility(View.VISIBLE);
                    if (cb_shared_transfer.isChecked() || cb_without_transfer.isChecked()) {
                        txt_fromPax_value.setText("1");
                        txt_toPax_value.setText("6");
                    } else {
                        txt_fromPax_value.setText("1");
                        txt_toPax_value.setText("10");
                    }

                    // transfersList changes as soon as a box is toggled; when the dialog closes it is
                    // set back to the flags saved by btn_ok, so toggles the user cancels are not
                    // sent. The contains check stops duplicate ids when a box is toggled
                    // repeatedly.
                    if (!transfersList.contains("41844")) {
                        transfersList.add("41844");
                    }
                } else {
                    if (transfersList.contains("41844")) {
                        transfersList.remove("41844");
                    }
                    linLay_pax.setVisibility(View.GONE);
                }
                break;

            // Keeps transfersList in step with the box, then recomputes the upper pax value from
            // the current from value. The width is 5 or 9 depending on which other boxes are
            // checked.
            case R.id.cb_sharingTransfer:

                if (isChecked) {
                    if (!transfersList.contains("41843")) {
                        transfersList.add("41843");
                    }
                } else {
                    if (transfersList.contains("41843")) {
                        transfersList.remove("41843");
                    }
                }

                // Shared just checked with private on: width 5, so from 1 gives 1 to 6.
                if (isChecked && cb_private_transfer.isChecked()) {

                    String from = txt_fromPax_value.getText().toString().trim();
                    if (from.equals("")) {
                        from = "0";
                    }
                    int value = (Integer.parseInt(from) + 5);
                    if (Integer.parseInt(from) < 45) {
                        txt_fromPax_value.setText(String.valueOf((Integer.parseInt(from))));
                        txt_toPax_value.setText(String.valueOf(value));
                    }
                } else if (cb_private_transfer.isChecked() && cb_without_transfer.isChecked()) {
                    String from = txt_fromPax_value.getText().toString().trim();
                    if (from.equals("")) {
                        from = "0";
                    }
                    int value = (Integer.parseInt(from) + 5);
                    if (Integer.parseInt(from) < 45) {
                        txt_fromPax_value.setText(String.valueOf((Integer.parseInt(from))));
                        txt_toPax_value.setText(String.valueOf(value));
                    }
                } else {
                    // All other cases use width 9, for example from 1 gives 1 to 10. This runs
                    // even when private is off and the pax row is hidden. Values of 45 or more are
                    // left as they are.
                    String from = txt_fromPax_value.getText().toString().trim();
                    if (from.equals("")) {
                        from = "0";
                    }
                    int value = (Integer.parseInt(from) + 9);

                    if (Integer.parseInt(from) < 45) {
                        txt_fromPax_value.setText(String.valueOf((Integer.parseInt(from))));
                        txt_toPax_value.setText(String.valueOf(value));
                    }
                }

                break;

            // Mirrors the shared transfer case with the roles of the two boxes swapped: width 5
            // while private is on together with either other box, otherwise width 9.
            case R.id.cb_withoutTransfer:

                if (isChecked) {
                    if (!transfersList.contains("41865")) {
                        transfersList.add("41865");
                    }
                } else {
                    if (transfersList.contains("41865")) {
                        transfersList.remove("41865");
                    }
                }

                if (isChecked && cb_private_transfer.isChecked()) {

                    String from = txt_fromPax_value.getText().toString().trim();
                    if (from.equals("")) {
                        from = "0";
                    }
                    int value = (Integer.parseInt(from) + 5);
                    if (Integer.parseInt(from) < 45) {
                        txt_fromPax_value.setText(String.valueOf((Integer.parseInt(from))));
                        txt_toPax_value.setText(String.valueOf(value));
                    }
                } else if (cb_private_transfer.isChecked() && cb_shared_transfer.isChecked()) {
                    String from = txt_fromPax_value.getText().toString().trim();
                    if (from.equals("")) {
                        from = "0";
                    }
                    int value = (Integer.parseInt(from) + 5);
                    if (Integer.parseInt(from) < 45) {
                        txt_fromPax_value.setText(String.valueOf((Integer.parseInt(from))));
                        txt_toPax_value.setText(String.valueOf(value));
                    }
                } else {
                    String from = txt_fromPax_value.getText().toString().trim();
                    if (from.equals("")) {
                        from = "0";
                    }
                    int value = (Integer.parseInt(from) + 9);

                    if (Integer.parseInt(from) < 45) {
                        txt_fromPax_value.setText(String.valueOf((Integer.parseInt(from))));
                        txt_toPax_value.setText(String.valueOf(value));
                    }
                }

                break;

            // Checking one tariff kind unchecks the other two, and those unchecks reach this
            // switch with false and do nothing. The options change only when btn_ok1 is pressed.
            case R.id.cb_superSaverTariff:

                if (isChecked) {
                    if (cb_discount_tarif.isChecked()) {
                        cb_discount_tarif.setChecked(false);
                    }
                    if (cb_tour_tariff.isChecked()) {
                        cb_tour_tariff.setChecked(false);
                    }
                }
                break;

            case R.id.cb_discountDealTariff:

                if (isChecked) {
                    if (cb_super_saver_kind_tariff.isChecked()) {
                        cb_super_saver_kind_tariff.setChecked(false);
                    }
                    if (cb_tour_tariff.isChecked()) {
                        cb_tour_tariff.setChecked(false);
                    }
                }
                break;

            case R.id.cb_tourtariff:

                if (isChecked) {
                    if (cb_discount_tarif.isChecked()) {
                        cb_discount_tarif.setChecked(false);
                    }
                    if (cb_super_saver_kind_tariff.isChecked()) {
                        cb_super_saver_kind_tariff.setChecked(false);
                    }
                }
                break;
        }
    }

    /**
     * Unchecks cb_all only if it is checked, so the cb_all case runs only on a real change.
     */
    private void resetCheckBoxAll() {

        if (cb_all.isChecked()) {
            cb_all.setChecked(false);
        }
    }

    /**
     * Receives the search-items reply on the handler's thread. It parses the reply, stores it for
     * this screen and in ModelTourSearchItemsResponse, then builds the country spinner, which
     * starts the cascade.
     */
    @SuppressLint("HandlerLeak")
    private class HandlerSearchItemsResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responceMsg = (String) msg.obj;

            // A null response, or one arriving after the user has left the screen, leaves the
            // placeholder spinners in place. A JSON error is logged and the spinners are left
            // unchanged.
            if (responceMsg != null && isAdded()) {
                try {
                    // Building a JSONObject first rejects text that is not a JSON object with a
                    // JSONException before the parser sees it. The parser then gets the
                    // re-serialized text.
                    JSONObject jsonObject = new JSONObject(responceMsg);
                    setterTourSearchItemsResponse = ParserTariffSheet.getTourSearchItems(jsonObject.toString());
                    ModelTourSearchItemsResponse.getInstance().setSetterTourTariffResult(setterTourSearchItemsResponse);
                    setCountrySpinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the parsed tariff result in ModelTourTariffResult and opens a screen that depends on
     * how many tables came back.
     */
    @SuppressLint("HandlerLeak")
    private class HandlerTourTariffResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseMsg = (String) msg.obj;
            // Ignored once the user has left the screen and the fragment is detached
            if (responseMsg != null && isAdded()) {

                SetterTourTariffResult oSetterTourTariffResult = ParserTariffSheet.getTourTariffResult(responseMsg);
                // Stored before the null and size checks, so the result screens opened below read
                // it from the model rather than from the intent.
                ModelTourTariffResult.getInstance().setSetterTourTariffResult(oSetterTourTariffResult);
                if (oSetterTourTariffResult != null) {
                    // One table with an empty tariff sheet shows "No Data Available". One
                    // non-empty table opens the single result screen at position 0. More than one
                    // table opens the table list. Zero tables or a null result show the toast.
                    if (oSetterTourTariffResult.getList().size() == 1) {
                        if (oSetterTourTariffResult.getList().get(0).getTariffSheet().size() == 0) {
                            Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("non_refundable_diloug", "tour tariff No. of table: " + 1);
                            Intent intent = new Intent(getActivity(), ActivityTourTariffResult.class);
                            intent.putExtra("position", 0);
                            startActivity(intent);
                        }
                    } else if (oSetterTourTariffResult.getList().size() > 1) {
                        Log.d("non_refundable_diloug", "tour tariff No. of table: " + oSetterTourTariffResult.getList().size());
                        startActivity(new Intent(getActivity(), ActivityTariffTables.class));
                    } else {
                        Log.d("non_refundable_diloug", "tour tariff No. of table: " + 0);
                        Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Receives the currency reply. A good reply sets the tariff exchange value and triggers
     * callServer. A null reply or a JSON error stops the flow without any message to the user.
     */
    @SuppressLint("HandlerLeak")
    private class HandlerExchangeRate extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responceMsg = (String) msg.obj;

            if (responceMsg != null) {
                try {

                    JSONArray jsonArray = new JSONArray(responceMsg);
                    // Only the first array element is read. An empty array throws JSONException,
                    // and no tariff request is sent.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    double exchangeRate = jsonObject.getDouble("AmtToExch");
                    // Stored in a static field of the currency manager, so other screens can read
                    // the rate for converting tariff amounts.
                    RaynaCurrencyManager.currentCurrencyExchangeValueTariff = exchangeRate;

                    // The tariff request waits until here so the exchange value is already set
                    // when its result screens open.
                    callServer();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
