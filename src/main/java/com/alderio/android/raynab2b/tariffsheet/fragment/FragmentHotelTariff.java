/*
 * Builds a hotel tariff search form and runs the three server requests behind it. When the device
 * is online, creating the view binds the widgets, fills the region and markup spinners with a
 * disabled hint row at index 0, and asks for the hotel list; the reply fills the autocomplete
 * suggestions. Picking a suggestion records the hotel's raynaId and requests its regions, which
 * replace the region spinner items. Search validates region and hotel, stores the chosen options
 * in the ModelHotelTariffOptions singleton, and posts a tariff request read back from it. The
 * tariff reply is parsed into ModelHotelTariffResult, per-row price and policy lists are attached,
 * and the result screen opens.
 */
package com.alderio.android.raynab2b.tariffsheet.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityHotelTariffResult;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelList;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelRegion;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffOptions;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffResult;
import com.alderio.android.raynab2b.tariffsheet.parser.ParserTariffSheet;
import com.alderio.android.raynab2b.tariffsheet.setter.CancellationRate;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelMealRateWeek;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelMealRateWeekend;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelRateWeek;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelRateWeekend;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelSetting;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelListResponse;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelRegionResponse;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelTariffOptions;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelTariffResult;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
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
 * Hotel Tariff Sheet Search Details
 */
public class FragmentHotelTariff extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Root of the inflated layout; initView looks up every widget through it, so it must be set
     * before initView runs.
     */
    private View view;
    private AutoCompleteTextView hotelNameACTV;
    private EditText regionET, markupET;
    private Spinner regionSpinner, markupSpinner;
    /**
     * Holds the hint "Markup %" at index 0 followed by "0 %" to "50 %", so 52 entries in all and
     * position p means p - 1 percent.
     */
    private List<String> markupList = new ArrayList<>();
    private TextView fromDateTV, toDateTV, searchTV, text1;
    /**
     * Starts at creation time; the from-date dialog opens on this date, and choosing a from date
     * moves it.
     */
    private Calendar calFromDateSelection = Calendar.getInstance();
    /**
     * Starts at creation time but initView adds one day, so the to-date dialog first opens on
     * tomorrow.
     */
    private Calendar calToDateSelection = Calendar.getInstance();
    /**
     * Lowest date the to-date picker allows; starts at creation time and is moved to each from
     * date the user sets.
     */
    private Calendar calToDateMinLimit = Calendar.getInstance();
    /**
     * Lowest date the from-date picker allows; nothing reassigns it, so it stays at the moment the
     * fragment was created.
     */
    private Calendar calFromDateMinLimit = Calendar.getInstance();
    private boolean dateSet = false;
    private CheckBox cb_ratesOnly, cb_roomOccupancy, cb_hotelDescription, cb_cancellationPolicy, cb_offersAndPromo,
            cb_blackoutDates;
    /**
     * Shared by the region adapters of setSpinnerData and setHotelRegion; index 0 is always the
     * hint "Region", which isValid compares against.
     */
    private List<String> regionList = new ArrayList<>();
    /**
     * Chosen markup percent; stays 0 until a non-hint item is picked, since the hint row never
     * changes it.
     */
    private int markup = 0;
    /**
     * Id of the hotel last picked from the suggestions; an int field, so it is 0 before any pick.
     */
    private int raynaId;
    /**
     * Name of the hotel last picked; null until then, so isValid rejects any typed text before a
     * suggestion is chosen.
     */
    private String raynaHotelName;
    /**
     * Number of Price columns read from each room rate row, e.g. 2 rate slabs times 3 board bases
     * gives 6, read as Price1 to Price6.
     */
    private int roomRateSlabSize;
    /**
     * Number of PolicyText columns read from each cancellation row; equals the count of
     * cancellation slabs in the last reply that had them.
     */
    private int cancelPolicySlabSize;
    /**
     * Number of Price columns read from each meal rate row; how it is derived depends on the first
     * hotel setting's SlabWise value.
     */
    private int mealRateSlabSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_hotel_tariff, container, false);

        if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(getActivity());
        } else {
            initView();
            setTypeFace();
            setSpinnerData();
            regionET.setOnClickListener(this);
            markupET.setOnClickListener(this);
            fromDateTV.setOnClickListener(this);
            toDateTV.setOnClickListener(this);
            searchTV.setOnClickListener(this);

            // The hotel name suggestions exist only after this request's reply reaches
            // HandlerHotelListResponse, so until then the autocomplete offers nothing.
            getHotelList();
        }
        return view;
    }

    //    Use to get the hotel list
    private void getHotelList() {
        // Every request here sends the same envelope of stored token, apiName and isB2B "1" around
        // an inner Payload; this one sends only an empty prefix.
        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());
        payload.setApiName("GetHotelForTariff");
        payload.setIsB2B("1");

        Payload pl = new Payload();
        pl.setPrefix("");
        payload.setPayload(pl);

        Gson gson = new Gson();
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(pl));

        // All three requests post to the same endpoint and differ in apiName, inner payload and
        // the Handler that receives the reply as a String in msg.obj.
        new WebServicePOST(getActivity(), new HandlerHotelListResponse(), "https://tariff.example/api/Tariff/GetTariffAPIDetails", gson.toJson(payload)).execute();
    }

    //    Use to set the type face
    private void setTypeFace() {
        // Applies the same regular font to every text widget; the spinner rows get theirs in the
        // adapters' getView and getDropDownView.
        Fonts.getInstance().setAutoCompleteTextViewFont(hotelNameACTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(regionET, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(markupET, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(fromDateTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(toDateTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(searchTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text1, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_ratesOnly, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_roomOccupancy, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_hotelDescription, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_cancellationPolicy, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_offersAndPromo, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_blackoutDates, Fonts.ASAP_REGULAR, false);
    }

    //    Region and markup filter set here
    private void setSpinnerData() {
        // The lists outlive the view, so a recreated view starts them afresh.
        regionList.clear();
        // Region spinner, first item is the hint
        regionList.add(0, "Region");
        // The adapter keeps the hint row visible but unselectable: isEnabled turns down index 0,
        // the dropdown paints it gray and the others black, and both the closed view and the
        // dropdown rows get the app font.
        final ArrayAdapter<String> regionAdapter =
                new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, regionList) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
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
                        TextView textView = (TextView) super.getView(position, convertView, parent);
                        Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_REGULAR, false);
                        return textView;
                    }
                };


        // Once the adapter is set the spinner selects position 0, so the listener below writes the
        // hint "Region" into regionET, which isValid treats as no region chosen.
        regionSpinner.setAdapter(regionAdapter);
        regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // regionET only mirrors the spinner; picking a real region also clears an error
                // left by an earlier failed search.
                regionET.setText(regionSpinner.getSelectedItem().toString());
                if (regionET.getError() != null) {
                    regionET.setError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cleared for the same reason as regionList, so a recreated view does not append a second
        // run of percentages.
        markupList.clear();
        // 51 passes give "0 %" through "50 %"; inserting the hint at index 0 afterwards shifts
        // each one up by one.
        for (int i = 0; i < 51; i++) {
            markupList.add(String.valueOf(i) + " %");
        }

        markupList.add(0, "Markup %");
        final ArrayAdapter<String> markupAdapter =
                new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1, markupList) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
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
                        TextView textView = (TextView) super.getView(position, convertView, parent);
                        Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_REGULAR, false);
                        return textView;
                    }
                };


        markupSpinner.setAdapter(markupAdapter);
        markupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        markupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The text is copied even for the hint row, but markup changes only for real rows,
                // e.g. position 11 ("10 %") gives markup 10.
                markupET.setText(markupSpinner.getSelectedItem().toString());
                if (position != 0)
                    markup = position - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    //    Perform Validation
    private boolean isValid() {
        // Both checks run and set or clear their error before anything returns, so a user who
        // filled in neither field sees both messages at once.
        if (regionET.getText().toString().equalsIgnoreCase(regionList.get(0))) {
            regionET.setError(getString(R.string.error_region));
        } else {
            regionET.setError(null);
        }

        // The search sends the raynaId of the hotel last picked from the suggestions, so the text
        // must still be that hotel's name.
        if (hotelNameACTV.getText().toString().isEmpty() || !hotelNameACTV.getText().toString().equals(raynaHotelName)) {
            // Typing after a pick changes the text, so this check fails until a suggestion is
            // chosen again; the match is case-sensitive.
            hotelNameACTV.setError(getString(R.string.error_hotel));
        } else {
            hotelNameACTV.setError(null);
        }

        // The result is read back from the error state, which relies on each check clearing its
        // error with setError(null) when the field is valid.
        return regionET.getError() == null && hotelNameACTV.getError() == null;
    }

    //    initialise view
    private void initView() {
        // Binds every widget from the inflated view, ticks all six options by default, and fills
        // both date fields in dd/MM/yyyy; Locale.US keeps the digits ASCII whatever the device
        // language is.
        hotelNameACTV = (AutoCompleteTextView) view.findViewById(R.id.hotel_name_actv);
        regionET = (EditText) view.findViewById(R.id.region_et);
        markupET = (EditText) view.findViewById(R.id.markup_et);
        regionSpinner = (Spinner) view.findViewById(R.id.spinner_region);
        markupSpinner = (Spinner) view.findViewById(R.id.spinner_markup);
        fromDateTV = (TextView) view.findViewById(R.id.txt_fromDate);
        toDateTV = (TextView) view.findViewById(R.id.txt_toDate);
        searchTV = (TextView) view.findViewById(R.id.search_tv);
        text1 = (TextView) view.findViewById(R.id.text1);

        cb_ratesOnly = (CheckBox) view.findViewById(R.id.cb_ratesOnly);
        cb_roomOccupancy = (CheckBox) view.findViewById(R.id.cb_roomOccupancy);
        cb_hotelDescription = (CheckBox) view.findViewById(R.id.cb_hotelDescription);
        cb_cancellationPolicy = (CheckBox) view.findViewById(R.id.cb_cancellationPolicy);
        cb_offersAndPromo = (CheckBox) view.findViewById(R.id.cb_offersAndPromo);
        cb_blackoutDates = (CheckBox) view.findViewById(R.id.cb_blackoutDates);

//        set default option is true
        cb_ratesOnly.setChecked(true);
        cb_roomOccupancy.setChecked(true);
        cb_hotelDescription.setChecked(true);
        cb_cancellationPolicy.setChecked(true);
        cb_offersAndPromo.setChecked(true);
        cb_blackoutDates.setChecked(true);


//        set default fromDate and toDate
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        fromDateTV.setText(dateFormatter.format(calFromDateSelection.getTime()));

        // Mutates the shared selection, not a copy, so the to-date dialog later opens on this
        // date; Calendar.add rolls over, so the last day of a month gives the first of the next.
        calToDateSelection.add(Calendar.DATE, 1);
        toDateTV.setText(dateFormatter.format(calToDateSelection.getTime()));
    }

//    view click perform here

    @Override
    public void onClick(View v) {
        // The region and markup EditTexts only open their spinners, whose listeners write the
        // choice back. Each date field opens a picker with its own minimum and current selection.
        switch (v.getId()) {

            case R.id.region_et:
                regionSpinner.performClick();
                break;
            case R.id.markup_et:
                markupSpinner.performClick();
                break;
            case R.id.txt_fromDate:
                showDateDialog(calFromDateMinLimit, calFromDateSelection, fromDateTV);

                break;
            case R.id.txt_toDate:
                showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                break;

            case R.id.search_tv:
                // Options are stored before the connectivity check, and callServer reads them back
                // from ModelHotelTariffOptions, so setterHotelTariffOptions must run first.
                if (isValid()) {
                    setterHotelTariffOptions();
                    if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
                        Utils.connectionFailed(getActivity());
                    } else {
                        callServer();
                    }
                }
                break;
        }
    }

    private void callServer() {
        // The inner payload is built entirely from singletons: agent id from the login details,
        // the search options just stored, and the rate category from the white-label details.
        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());
        payload.setApiName("gethoteltariffdata");
        payload.setIsB2B("1");

        Payload pl = new Payload();
        pl.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        pl.setRaynaId(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getRaynaId());
        pl.setFromDate(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getFromDate());
        pl.setToDate(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getToDate());
        pl.setRegion(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getRegion());
        // Options whose box was unticked are never set on SetterHotelTariffOptions, so these
        // getters return whatever that class holds by default.
        pl.setRateonly(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getRateonly());
        pl.setHoteldesc(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getHoteldesc());
        pl.setOffers(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getOffers());
        pl.setOccupancy(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getOccupancy());
        pl.setStopsales(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getStopsales());
        pl.setCancelpolicy(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getCancelpolicy());
        // The int markup is sent as text, e.g. 10 becomes "10".
        pl.setExtramarkup(String.valueOf(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getExtramarkup()));
        pl.setRateCategoryId(String.valueOf(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId()));
        payload.setPayload(pl);
        Gson gson = new Gson();
        Log.d("non_refundable_diloug", "payload: " + gson.toJson(pl));
        // The reply goes to HandlerHotelTariffResponse, which opens the result screen only when
        // the reply holds a TariffList object.
        new WebServicePOST(getActivity(), new HandlerHotelTariffResponse(), "https://tariff.example/api/Tariff/GetTariffAPIDetails", gson.toJson(payload)).execute();
    }

    private void setterHotelTariffOptions() {
        // A fresh options object per search replaces the stored one, so nothing from an earlier
        // search carries over; the dates are the dd/MM/yyyy strings shown on screen.
        SetterHotelTariffOptions setterHotelTariffOptions = new SetterHotelTariffOptions();
        // raynaId is sent as text; isValid has already required a picked suggestion, so it is the
        // picked hotel's id.
        setterHotelTariffOptions.setRaynaId(String.valueOf(raynaId));
        setterHotelTariffOptions.setRegion(regionET.getText().toString());
        setterHotelTariffOptions.setFromDate(fromDateTV.getText().toString());
        setterHotelTariffOptions.setToDate(toDateTV.getText().toString());
        setterHotelTariffOptions.setExtramarkup(markup);
        Log.d("non_refundable_diloug", "markup:" + markup);

        if (cb_ratesOnly.isChecked())
            setterHotelTariffOptions.setRateonly("1");

        if (cb_roomOccupancy.isChecked())
            setterHotelTariffOptions.setOccupancy("1");

        if (cb_hotelDescription.isChecked())
            setterHotelTariffOptions.setHoteldesc("1");

        if (cb_cancellationPolicy.isChecked())
            setterHotelTariffOptions.setCancelpolicy("1");

        if (cb_offersAndPromo.isChecked())
            setterHotelTariffOptions.setOffers("1");

        if (cb_blackoutDates.isChecked())
            setterHotelTariffOptions.setStopsales("1");

        ModelHotelTariffOptions.getInstance().setSetterHotelTariffOptions(setterHotelTariffOptions);
    }

    /**
     * The dialog opens on calSelection and cannot go below calMinDate. A chosen date is written to
     * the field it was opened for; a new from date also becomes the to-date minimum, and the to
     * date is reset to the next day.
     */
    private void showDateDialog(Calendar calMinDate, Calendar calSelection, final TextView textView) {

        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                // Only year, month and day are set, so newDate keeps the current time of day,
                // which the date format does not show.
                newDate.set(year, monthOfYear, dayOfMonth);
                textView.setText(dateFormatter.format(newDate.getTime()));

                switch (textView.getId()) {
                    case R.id.txt_fromDate:
                        // Moving the to-date minimum to the new from date means a later to-date
                        // dialog cannot go below that date.
                        calToDateMinLimit.set(year, monthOfYear, dayOfMonth);
                        calFromDateSelection.set(year, monthOfYear, dayOfMonth);
                        // The to date is reset to the day after the chosen from date; Calendar.add
                        // rolls the month and year over when needed.
                        newDate.add(Calendar.DATE, 1);
                        toDateTV.setText(dateFormatter.format(newDate.getTime()));
                        break;

                    case R.id.txt_toDate:
                        calToDateSelection.set(year, monthOfYear, dayOfMonth);
                        break;
                }

            }
        }, calSelection.get(Calendar.YEAR), calSelection.get(Calendar.MONTH), calSelection.get(Calendar.DAY_OF_MONTH));

        // Both branches apply the passed minimum; it carries a time of day, and the from-date
        // minimum is the fragment's creation time.
        switch (textView.getId()) {
            case R.id.txt_fromDate:
                datePickerDialog.getDatePicker().setMinDate(calMinDate.getTimeInMillis());
                break;

            case R.id.txt_toDate:
                datePickerDialog.getDatePicker().setMinDate(calMinDate.getTimeInMillis());
                break;
        }

        datePickerDialog.show();
    }


    private void setHotelName(ArrayList<SetterHotelListResponse> list) {
        // Names keep the server's order, so index i of the suggestions matches element i of the
        // parsed list.
        ArrayList<String> rayna_hotel_name_list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            rayna_hotel_name_list.add(list.get(i).getRaynaHotelName());
        }

        ArrayAdapter<String> rayna_hotel_name_adapter =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, rayna_hotel_name_list) {
                    @NonNull
                    @Override
                    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                        TextView textView = (TextView) super.getView(position, convertView, parent);
                        Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_REGULAR, false);
                        return textView;
                    }
                };

        // With threshold 1, suggestions appear after one typed character; choosing one calls
        // onItemClick on this fragment.
        hotelNameACTV.setThreshold(1);//will start working from first character
        hotelNameACTV.setAdapter(rayna_hotel_name_adapter);//setting the adapter data into the AutoCompleteTextView
        hotelNameACTV.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picked text is the suggestion's exact name, which isValid later compares with the
        // field's text.
        raynaHotelName = String.valueOf(parent.getItemAtPosition(position));
        Log.d("non_refundable_diloug", "raynaHotelName :" + raynaHotelName);

        // The hotel id is found by a linear, case-insensitive scan of the stored list: if several
        // names match, the last match wins, and if none does, raynaId keeps its earlier value.
        for (int i = 0; i < ModelHotelList.getInstance().getSetterHotelListResponse().size(); i++) {
            if (ModelHotelList.getInstance().getSetterHotelListResponse().get(i).getRaynaHotelName().equalsIgnoreCase(raynaHotelName)) {
                raynaId = ModelHotelList.getInstance().getSetterHotelListResponse().get(i).getRaynaId();
            }
        }
        Log.d("non_refundable_diloug", "raynaId :" + raynaId);
        // Every pick asks for that hotel's regions, and the reply replaces the region spinner
        // items.
        getHotelRegion(raynaId);
    }

    //    Use to get the hotel regions by rayna id
    private void getHotelRegion(int raynaId) {
        // Same envelope as the hotel list request; the inner payload carries only the picked
        // hotel's id.
        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());
        payload.setApiName("GetHotelRegionForTariff");
        payload.setIsB2B("1");

        Payload pl = new Payload();
        pl.setRaynaId(Integer.valueOf(raynaId));
        payload.setPayload(pl);

        Gson gson = new Gson();
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(pl));
        new WebServicePOST(getActivity(), new HandlerHotelRegionResponse(), "https://tariff.example/api/Tariff/GetTariffAPIDetails", gson.toJson(payload)).execute();
    }

    private void setHotelRegion(ArrayList<SetterHotelRegionResponse> list) {
        // The shared list is refilled in place, the hint is added back at index 0, and a new
        // adapter is built, so an earlier region choice no longer stays selected. An empty reply
        // leaves only the disabled hint, and then isValid cannot pass.
        regionList.clear();
        for (int i = 0; i < list.size(); i++) {
            regionList.add(list.get(i).getRegionName());
        }

        // Region spinner, first item is the hint
        regionList.add(0, "Region");
        final ArrayAdapter<String> regionAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, regionList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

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
                TextView textView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_REGULAR, false);
                return textView;
            }
        };

        regionSpinner.setAdapter(regionAdapter);
        regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The new listener does the same job as the one in setSpinnerData: it copies the picked
        // row into regionET and clears its error.
        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                regionET.setText(regionSpinner.getSelectedItem().toString());
                if (regionET.getError() != null) {
                    regionET.setError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

//    Handler to get the hotel list
    private class HandlerHotelListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The response is handled only if it is non-null and the fragment is still attached; a
            // JSON error is only printed, so no suggestions appear.
            String strResponse = (String) msg.obj;
            // A null response object, or one arriving after the user has left the screen, is
            // ignored, so nothing changes on screen. JSON errors are only printed.
            if (strResponse != null && isAdded()) {
                try {
                    // The reply is parsed as an array of arrays; the loop leaves jsonHotels
                    // holding the last inner array, and optJSONArray yields null for elements that
                    // are not arrays.
                    JSONArray jsonArray = new JSONArray(strResponse);
                    JSONArray jsonHotels = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonHotels = jsonArray.optJSONArray(i);
                    }
                    ArrayList<SetterHotelListResponse> responses = ParserTariffSheet.getHotelList(jsonHotels.toString());
                    // Stored before the suggestions are shown because onItemClick looks up the
                    // picked name's id in ModelHotelList.
                    ModelHotelList.getInstance().setSetterHotelListResponse(responses);
                    setHotelName(responses);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class HandlerHotelRegionResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Same checks as the hotel list handler; on a JSON error the region spinner keeps its
            // old items.
            String strResponse = (String) msg.obj;
            // Ignored once the user has left the screen and the fragment is detached
            if (strResponse != null && isAdded()) {
                try {
                    // As with the hotel list, only the last inner array of the reply is parsed
                    // into regions.
                    JSONArray jsonArray = new JSONArray(strResponse);
                    JSONArray jsonHotelRegion = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonHotelRegion = jsonArray.optJSONArray(i);
                    }
                    ArrayList<SetterHotelRegionResponse> setterHotelRegionResponses = ParserTariffSheet.getHotelRegion(jsonHotelRegion.toString());
                    // The regions are kept in ModelHotelRegion as well as being shown in the
                    // spinner.
                    ModelHotelRegion.getInstance().setSetterHotelRegionResponses(setterHotelRegionResponses);
                    setHotelRegion(setterHotelRegionResponses);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class HandlerHotelTariffResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Handled only while the fragment is attached. A reply without a TariffList object
            // shows a toast, and a JSON error is only printed with no message shown.
            String strResponse = (String) msg.obj;
            // Ignored once the user has left the screen and the fragment is detached
            if (strResponse != null && isAdded()) {
                try {
                    JSONObject jsonObjHead = new JSONObject(strResponse);
                    JSONObject jsonObjTarrifList = jsonObjHead.optJSONObject("TariffList");
                    if (jsonObjTarrifList!=null) {
                        // The whole reply is parsed into the result singleton first; the steps
                        // below then reread the raw JSON rows to attach the numbered columns the
                        // parser leaves out.
                        SetterHotelTariffResult setterHotelTariffResult=ParserTariffSheet.getHotelTariffResult(jsonObjHead.toString());
                        ModelHotelTariffResult.getInstance().setSetterHotelTariffResult(setterHotelTariffResult);
                        // Column count is rate slabs times board bases; when there are no rate
                        // slabs, the count from an earlier reply is kept.
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs() != null)
                            roomRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs().size() * ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size();

                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting() != null) {
                            for (int i = 0; i < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().size(); i++) {
                                // Each pass tests the first setting, so its SlabWise value alone
                                // decides: "SlabWise" gives meal slabs times meal types, e.g. 2
                                // times 4 gives 8, and any other value gives the meal type count,
                                // e.g. 4.
                                if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().get(0).getSlabWise().equalsIgnoreCase("SlabWise")) {
                                    mealRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateSlabs().size() * ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size();
                                } else {
                                    mealRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size();
                                }
                            }
                        }



                        // Also kept from an earlier reply when this one has no cancellation slabs.
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getCancellationSlabe() != null)
                            cancelPolicySlabSize = setterHotelTariffResult.getTariffList().getCancellationSlabe().size();
//                        RoomRate Week
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek() != null) {
                            // JSON row i fills parsed row i, so both lists must be in the same
                            // order; getJSONArray throws when the key is absent, which ends the
                            // whole handler before the result screen opens.
                            JSONArray jsonArray = jsonObjTarrifList.getJSONArray("HotelRate_Week");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ArrayList<String> list = new ArrayList<>();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                for (int j = 0; j < roomRateSlabSize; j++) {
                                    // optString gives "" for a missing PriceN, so each list always
                                    // holds roomRateSlabSize entries, e.g. Price1 to Price6 for a
                                    // size of 6.
                                    list.add(jsonObject.optString("Price" + (j + 1)));
                                }
                                ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek().get(i).setRoomRateArrayList(list);
                            }
                        }

//                        RoomRate Weekend
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeekend() != null) {
                            // Same column reading as the weekday rates, applied to the weekend
                            // room rate rows.
                            JSONArray jsonArray = jsonObjTarrifList.getJSONArray("HotelRate_Weekend");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ArrayList<String> list = new ArrayList<>();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                for (int j = 0; j < roomRateSlabSize; j++) {
                                    list.add(jsonObject.optString("Price" + (j + 1)));
                                }
                                ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeekend().get(i).setRoomRateWeekendArrayList(list);
                            }
                        }

//                      MealRate Week
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek() != null) {
                            JSONArray jsonArray = jsonObjTarrifList.getJSONArray("HotelMealRate_Week");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Meal prices are read as doubles; optDouble yields NaN for a
                                // missing or non-numeric PriceN, so the list length still equals
                                // mealRateSlabSize.
                                ArrayList<Double> list = new ArrayList<>();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                for (int j = 0; j < mealRateSlabSize; j++) {
                                    list.add(jsonObject.optDouble("Price" + (j + 1)));
                                }
                                ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek().get(i).setMealRateArrayList(list);
                            }
                        }

//                      MealRate Weekend
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeekend() != null) {
                            // Same as the weekday meal rates, for the weekend rows.
                            JSONArray jsonArray = jsonObjTarrifList.getJSONArray("HotelMealRate_Weekend");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ArrayList<Double> list = new ArrayList<>();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                for (int j = 0; j < mealRateSlabSize; j++) {
                                    list.add(jsonObject.optDouble("Price" + (j + 1)));
                                }
                                ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeekend().get(i).setMealRateWeekendArrayList(list);
                            }
                        }

//                        Cancellation policy
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getCancellationRate() != null) {
                            JSONArray jsonArray = jsonObjTarrifList.getJSONArray("CancellationRate");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ArrayList<String> list = new ArrayList<>();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                for (int j = 0; j < cancelPolicySlabSize; j++) {
                                    // Unlike the price columns, getString throws for a missing
                                    // PolicyText column, which aborts the handler and no result
                                    // screen opens.
                                    list.add(jsonObject.getString("PolicyText" + (j + 1)));
                                }
                                ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getCancellationRate().get(i).setCancelPolicyList(list);
                            }
                        }


                        // Starts only after every section has its lists attached, so the stored
                        // result is complete when the screen opens.
                        startActivity(new Intent(getActivity(), ActivityHotelTariffResult.class));
                    }else {
                        // Shown when the reply parses but has no TariffList object; the search
                        // form stays as it was.
                        Toast.makeText(getActivity(), "No Records Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Any JSON failure in this handler is only printed: no screen opens and the
                    // user sees no message.
                    e.printStackTrace();
                }
            }
        }
    }
}
