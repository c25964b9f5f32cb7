/*
 * Lets the user choose a markup percentage for activities, hotels and holidays from three
 * spinners. Each choice goes into the TourModel, HotelModel or HolidayModel singleton, and its
 * spinner position is saved in RaynaB2BPreferences. A TextView beside each spinner shows the
 * choice and opens the spinner when tapped. Which sections appear depends on the white-label home
 * config and, for sub-users, the login rights. Apply shows a toast and swaps in FragmentHome once
 * any spinner holds a real choice.
 */
package com.alderio.android.raynab2b.markup;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.holiday.model.HolidayModel;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.fragment.FragmentHome;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.sharedpreference.RaynaB2BPreferences;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.tourmodule.TourModel;

import java.util.ArrayList;
import java.util.List;

public class FragmentMarkup extends Fragment implements View.OnClickListener {

    private View view;

    private Spinner markupActivitiesSpinner, markupHotelSpinner, markupHolidaysSpinner;

    private TextView titleTV, text1TV, hotelsTV, activitiesTV, holidaysTV, applyTV, markupHolidaysTV, markupHotelsTV, markupActivitiesTV;

    /**
     * The lists live as long as the fragment object, and setSpinnerData appends to them without
     * clearing them first.
     */
    private List<String> markupActivitiesList = new ArrayList<String>();

    private List<String> markupHotelList = new ArrayList<String>();

    private List<String> markupHolidaysList = new ArrayList<String>();

    private RaynaB2BPreferences raynaB2BPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_markup, container, false);
        // initView must run before setSpinnerData. It assigns the spinners, labels and
        // raynaB2BPreferences that setSpinnerData uses.
        initView();
        setTypeFace();
        setSpinnerData();
        applyTV.setOnClickListener(this);
        markupHolidaysTV.setOnClickListener(this);
        markupHotelsTV.setOnClickListener(this);
        markupActivitiesTV.setOnClickListener(this);
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_MEDIUM, true);
        Fonts.getInstance().setTextViewFont(text1TV, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(hotelsTV, Fonts.ASAP_MEDIUM, true);
        Fonts.getInstance().setTextViewFont(activitiesTV, Fonts.ASAP_MEDIUM, true);
        Fonts.getInstance().setTextViewFont(holidaysTV, Fonts.ASAP_MEDIUM, true);
        Fonts.getInstance().setTextViewFont(applyTV, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(markupHolidaysTV, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(markupHotelsTV, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(markupActivitiesTV, Fonts.ASAP_REGULAR, true);
    }

    private void setSpinnerData() {

        // Adds the entries "0 Markup %" through "50 Markup %". With the placeholder inserted at
        // index 0, the list holds 52 items, and spinner position p means p-1 percent.
        for (int i = 0; i < 51; i++) {
            markupActivitiesList.add(String.valueOf(i) + " " + "Markup %");
        }

        markupActivitiesList.add(0, "Markup %");

        // The adapter's getDropDownView and isEnabled overrides make row 0 grey and unclickable in
        // the drop-down. The placeholder can be shown but not picked from the list.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1, markupActivitiesList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, true);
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
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        markupActivitiesSpinner.setAdapter(spinnerArrayAdapter);

        // The drop-down layout only matters when drop-down rows are created. Setting it after
        // setAdapter still applies to the opened list.
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        markupActivitiesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label follows every selection, including the placeholder. Only the branch
                // below changes the model and the preference.
                markupActivitiesTV.setText(markupActivitiesSpinner.getSelectedItem().toString());

                if (position != 0) {
                    // The model gets the percentage while the preference keeps the raw position.
                    // For example, picking "10 Markup %" at position 11 sets TourModel markup to
                    // 10 and stores 11. The stored value can then be passed straight back to
                    // setSelection.
                    TourModel.getInstance().setAgentMarkup(position - 1);
                    raynaB2BPreferences.setTourMarkup(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Hotels offer 0 to 30 percent: 31 entries plus the placeholder, 32 positions in all.
        // Holidays below use the same range.
        for (int i = 0; i < 31; i++) {
            markupHotelList.add(String.valueOf(i) + " " + "Markup %");
        }

        markupHotelList.add(0, "Markup %");


        ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1, markupHotelList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, true);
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
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        markupHotelSpinner.setAdapter(spinnerArrayAdapter2);

        spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        markupHotelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                markupHotelsTV.setText(markupHotelSpinner.getSelectedItem().toString());

                if (position != 0) {
                    // Same mapping as activities: position 6 sets HotelModel's markup to 5 and
                    // saves 6 as the hotel preference.
                    HotelModel.getInstance().setB2bMarkup(position - 1);
                    raynaB2BPreferences.setHotelMarkup(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        for (int i = 0; i < 31; i++) {
            markupHolidaysList.add(String.valueOf(i) + " " + "Markup %");
        }

        markupHolidaysList.add(0, "Markup %");


        ArrayAdapter<String> spinnerArrayAdapter3 = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1, markupHolidaysList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, true);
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
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        markupHolidaysSpinner.setAdapter(spinnerArrayAdapter3);

        spinnerArrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        markupHolidaysSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                markupHolidaysTV.setText(markupHolidaysSpinner.getSelectedItem().toString());

                if (position != 0) {
                    // Same mapping again: position 1 sets the holiday markup to 0 and saves 1.
                    // Position 1 is the lowest one that is written.
                    HolidayModel.getInstance().setAgentMarkupHoliday(position - 1);
                    raynaB2BPreferences.setHolidayMarkup(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores each spinner to its saved position. Once laid out, the spinner's listener can
        // fire for that position and write the same percentage back into the model.
        markupActivitiesSpinner.setSelection(raynaB2BPreferences.getTourMarkup());
        markupHotelSpinner.setSelection(raynaB2BPreferences.getHotelMarkup());
        markupHolidaysSpinner.setSelection(raynaB2BPreferences.getHolidayMarkup());

        // The labels are set right away from the restored selection, so they show the saved choice
        // without waiting for the listener.
        markupActivitiesTV.setText(markupActivitiesSpinner.getSelectedItem().toString());
        markupHotelsTV.setText(markupHotelSpinner.getSelectedItem().toString());
        markupHolidaysTV.setText(markupHolidaysSpinner.getSelectedItem().toString());
    }

    private void initView() {
        markupActivitiesSpinner = (Spinner) view.findViewById(R.id.markup_activities_spinner);
        markupHotelSpinner = (Spinner) view.findViewById(R.id.markup_hotels_spinner);
        markupHolidaysSpinner = (Spinner) view.findViewById(R.id.markup_holidays_spinner);

        applyTV = (TextView) view.findViewById(R.id.apply_tv);
        markupHolidaysTV = (TextView) view.findViewById(R.id.markup_holidays_tv);
        markupActivitiesTV = (TextView) view.findViewById(R.id.markup_activities_tv);
        markupHotelsTV = (TextView) view.findViewById(R.id.markup_hotels_tv);
        titleTV = (TextView) view.findViewById(R.id.title_tv);
        text1TV = (TextView) view.findViewById(R.id.text1_tv);
        hotelsTV = (TextView) view.findViewById(R.id.hotels_tv);
        activitiesTV = (TextView) view.findViewById(R.id.activities_tv);
        holidaysTV = (TextView) view.findViewById(R.id.holidays_tv);

        LinearLayout hotel, holiday, activity;

        // This method only ever switches these sections to VISIBLE. A section that fails its check
        // keeps whatever visibility the layout file gives it.
        hotel = (LinearLayout) view.findViewById(R.id.hotelLayout);
        holiday = (LinearLayout) view.findViewById(R.id.holidaysLayout);
        activity = (LinearLayout) view.findViewById(R.id.activityLayout);

        // Created here so setSpinnerData can read saved positions and the selection listeners can
        // write them.
        raynaB2BPreferences = new RaynaB2BPreferences(getActivity());

        // A sub-user, matched by "SubUser" ignoring case, sees a section only when both the
        // white-label flag in the first getHome() entry and their own login right are true. Other
        // users need only the white-label flag.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight()) {
                holiday.setVisibility(View.VISIBLE);
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight()) {
                activity.setVisibility(View.VISIBLE);
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight()) {
                hotel.setVisibility(View.VISIBLE);
            }
        } else {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                activity.setVisibility(View.VISIBLE);
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
                hotel.setVisibility(View.VISIBLE);
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
                holiday.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for the three label taps, so those only open a spinner and no fragment
        // transaction runs.
        FragmentHome fragmentHome = null;
        switch (v.getId()) {
            case R.id.markup_activities_tv:
                markupActivitiesSpinner.performClick();
                break;
            case R.id.markup_hotels_tv:
                markupHotelSpinner.performClick();
                break;
            case R.id.markup_holidays_tv:
                markupHolidaysSpinner.performClick();
                break;
            case R.id.apply_tv:
                // The three spinners are checked in order, but every branch does the same thing.
                // In effect, Apply acts when any spinner shows something other than the "Markup %"
                // placeholder. When all three show it, nothing happens. Values were already saved
                // on selection, not here.
                if (!markupActivitiesSpinner.getSelectedItem().toString().equalsIgnoreCase("Markup %")) {
                    Toast.makeText(getActivity(), "Markup is applied", Toast.LENGTH_SHORT).show();
                    ((ActivityHome) getActivity()).visibilityGoneR();
                    // The host activity is cast to ActivityHome, so this fragment only works
                    // inside that activity.
                    fragmentHome = new FragmentHome();
                } else if (!markupHotelSpinner.getSelectedItem().toString().equalsIgnoreCase("Markup %")) {
                    Toast.makeText(getActivity(), "Markup is applied", Toast.LENGTH_SHORT).show();
                    ((ActivityHome) getActivity()).visibilityGoneR();
                    fragmentHome = new FragmentHome();
                } else if (!markupHolidaysSpinner.getSelectedItem().toString().equalsIgnoreCase("Markup %")) {
                    Toast.makeText(getActivity(), "Markup is applied", Toast.LENGTH_SHORT).show();
                    ((ActivityHome) getActivity()).visibilityGoneR();
                    fragmentHome = new FragmentHome();
                }
                break;
        }

        // The current fragment in fragment_container is replaced by a fresh FragmentHome. It is
        // not added to the back stack.
        if (fragmentHome != null)
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragmentHome).commit();
    }
}
