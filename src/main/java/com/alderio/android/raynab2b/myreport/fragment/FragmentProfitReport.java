/*
 * Shows a profit-report search form and, on submit, hands the chosen filters to the report details
 * screen through a shared singleton. onCreateView inflates the shared all-reports layout, binds
 * the views, applies fonts and fills two spinners: an agent selector built from the logged-in user
 * and the ModelSubAgentList lists, and a service selector gated by white-label flags and, for
 * sub-users, by user rights. Picking dates updates the fromDate and toDate strings, and picking a
 * from date also fills the to date 30 days later. When View Report is tapped,
 * setterCustomerReportPayload writes a SetterAllReportsPayLoad into ModelAllReportsPayload, then
 * ActivityAllReportsDetails starts with reportName "profit".
 */
package com.alderio.android.raynab2b.myreport.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.mybooking.setter.SetterSubAgentList;
import com.alderio.android.raynab2b.mybooking.setter.SetterSubUserList;
import com.alderio.android.raynab2b.myreport.activity.ActivityAllReportsDetails;
import com.alderio.android.raynab2b.myreport.model.ModelAllReportsPayload;
import com.alderio.android.raynab2b.myreport.model.ModelSubAgentList;
import com.alderio.android.raynab2b.myreport.setter.SetterAllReportsPayLoad;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.Home;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FragmentProfitReport extends Fragment implements View.OnClickListener {
    private Spinner agentDetailsSpinner, serviceTypeSpinner;
    private EditText bookingRefNoET;
    private TextView fromDateTV, toDateTV, viewReportTV, headingTV, serviceTypeTV, fromDate1TV, toDate1TV, agentDetailsTV;
    /**
     * True once a from date has been picked; the to-date picker refuses to open until then.
     */
    private boolean dateSet = false;
    /**
     * calFromDateSelection and calToDateSelection hold the day each picker opens on;
     * calToDateMinLimit holds the chosen from date and becomes the to-date picker's minimum.
     */
    private Calendar calFromDateSelection = Calendar.getInstance(), calToDateSelection = Calendar.getInstance(), calToDateMinLimit = Calendar.getInstance();
    /**
     * An empty fromDate or toDate means no date has been chosen, and onClick relies on that for
     * its check. serviceName seeds the service spinner, so "All" is always its first row.
     */
    private String fromDate = "", toDate = "", serviceName[] = {"All"};
    private View view;
    private ArrayList<String> agentDetails;
    /**
     * Index of the disabled "SubUser" header in agentDetails; rows after it are sub-users, so it
     * drives both the disabled rows and the sub-user index in the payload.
     */
    private int subUserStartingPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_all_reports, container, false);
        // When the flag is on, the handler is installed for the whole process, not just this
        // screen, and it replaces any previous default handler.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }
        // initView must run first, since setTypeFace, setSpinnerData and the listener calls below
        // all use the views it finds.
        initView();
        setTypeFace();
        setSpinnerData();
        viewReportTV.setOnClickListener(this);
        fromDateTV.setOnClickListener(this);
        toDateTV.setOnClickListener(this);
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(headingTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setEditTextFont(bookingRefNoET, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(fromDateTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(toDateTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(viewReportTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(agentDetailsTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(serviceTypeTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(fromDate1TV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(toDate1TV, Fonts.ASAP_REGULAR, false);
    }

    /**
     * Builds the agent list as fixed rows followed by dynamic ones: 0 "All", 1 "Agent" header, 2
     * the logged-in agent, 3 "SubAgent" header, then one row per sub-agent, then the "SubUser"
     * header and one row per sub-user. With 2 sub-agents, they sit at 4 and 5, the header at 6,
     * and sub-users start at 7. setterCustomerReportPayload maps positions back to these lists, so
     * the order here and there must stay in step.
     */
    private void setSpinnerData() {
        agentDetails = new ArrayList<>();
        agentDetails.add("All");
        agentDetails.add("Agent");
        agentDetails.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode() + " " + ModelLoginDetails.getInstance().getSetterLoginDetails().getUserName());
        agentDetails.add("SubAgent");
        ArrayList<String> list = new ArrayList<>();
        // A null sub-agent list adds no rows, which leaves the "SubUser" header at position 4.
        if (ModelSubAgentList.getInstance().getSetterSubAgentListArrayList() != null)
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().size(); i++) {
                list.add(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentCode() + " " + ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentName());
            }
        agentDetails.addAll(list);
        // Taken before "SubUser" is added, so it equals that header's index.
        subUserStartingPosition = agentDetails.size();
        agentDetails.add("SubUser");
        ArrayList<String> list1 = new ArrayList<>();
        if (ModelSubAgentList.getInstance().getSetterSubUserListArrayList() != null)
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubUserListArrayList().size(); i++) {
                list1.add(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getSubUserCode() + " " + ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getName());
            }
        agentDetails.addAll(list1);
        ArrayAdapter<String> agentDetailsArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, agentDetails) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 1 || position == 3 || position == subUserStartingPosition) {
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
                // Uses the same three positions as isEnabled; changing one without the other
                // leaves an enabled grey row or a disabled black one.
                if (position == 1 || position == 3 || position == subUserStartingPosition) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Styles the collapsed spinner's selected text, which getDropDownView does not
                // reach.
                TextView textview = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textview, Fonts.ASAP_REGULAR, false);
                return textview;
            }
        };
        agentDetailsSpinner.setAdapter(agentDetailsArrayAdapter);
        agentDetailsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list that would
        // throw on add.
        List<String> serviceNames = new ArrayList<>(Arrays.asList(serviceName));
        // Sub-users get a service only when the white-label home entry enables it and their own
        // right allows it; other user types depend on the white-label flags alone. The order also
        // differs, so the same service can sit at a different position for each user type. Only
        // the first home entry, index 0, is read.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight()) {
                serviceNames.add("Holidays");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight()) {
                serviceNames.add("Activities");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight()) {
                serviceNames.add("Hotel");
            }
        } else {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                serviceNames.add("Activities");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
                serviceNames.add("Hotel");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
                serviceNames.add("Holidays");
            }
        }
        ArrayAdapter<String> serviceNameArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, serviceNames) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                tv.setTextColor(Color.BLACK);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textview = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textview, Fonts.ASAP_REGULAR, false);
                return textview;
            }
        };
        serviceTypeSpinner.setAdapter(serviceNameArrayAdapter);
        serviceNameArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Binds views from the layout shared with the other report screens, sets this screen's heading
     * and hides the agent selector for every user type except "Agent", since only the Agent branch
     * of the payload reads it.
     */
    private void initView() {
        headingTV = view.findViewById(R.id.heading_voucher_tv);
        fromDateTV = view.findViewById(R.id.from_date_tv);
        toDateTV = view.findViewById(R.id.to_date_tv);
        bookingRefNoET = view.findViewById(R.id.booking_ref_no_et);
        viewReportTV = view.findViewById(R.id.view_report_tv);
        serviceTypeSpinner = view.findViewById(R.id.service_type_spinner);
        agentDetailsSpinner = view.findViewById(R.id.agent_details_spinner);
        agentDetailsTV = view.findViewById(R.id.agentDetailsTV);
        serviceTypeTV = view.findViewById(R.id.serviceTypeTV);
        fromDate1TV = view.findViewById(R.id.fromDate1TV);
        toDate1TV = view.findViewById(R.id.toDate1TV);
        headingTV.setText("Profit Report");
        if (!ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
            agentDetailsSpinner.setVisibility(View.GONE);
            agentDetailsTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.from_date_tv:
                // The from picker gets no minimum date, so the Calendar passed first is not used
                // for it.
                showDateDialog(Calendar.getInstance(), calFromDateSelection, fromDateTV);
                break;
            case R.id.to_date_tv:
                // The to picker needs calToDateMinLimit, which only holds the from date after one
                // has been set.
                if (dateSet) {
                    showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                } else {
                    Toast.makeText(getActivity(), "Please Set From Date", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.view_report_tv:
                // Any one of booking reference, from date or to date lets the report run. Picking
                // a from date also sets toDate, so both dates are empty only when no from date has
                // been picked.
                if (bookingRefNoET.getText().toString().isEmpty() && fromDate.equalsIgnoreCase("") && toDate.equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Enter Booking Ref. No. or From date/To date.", Toast.LENGTH_SHORT).show();
                else {
                    // The payload goes into the singleton before the activity starts; the intent
                    // itself carries only the report name.
                    setterCustomerReportPayload();
                    Intent intent = new Intent(getActivity(), ActivityAllReportsDetails.class);
                    intent.putExtra("reportName", "profit");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Picks the agent id and sub-user id by user type, then adds the shared filters. Agents choose
     * through the spinner; SubAgent users report on their own agent id; every other type reports
     * under its parent id with its own sub-user id. Sub-user id "-1" is sent whenever no sub-user
     * is chosen.
     */
    private void setterCustomerReportPayload() {
        SetterAllReportsPayLoad setterAllReportsPayLoad = new SetterAllReportsPayLoad();
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
            int pos = agentDetailsSpinner.getSelectedItemPosition();
            // Row 0 ("All") and row 2 (the own agent) both send the own agent id with no sub-user.
            if (pos == 2 || pos == 0) {
                setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                setterAllReportsPayLoad.setSubUserId("-1");
            } else if (pos > subUserStartingPosition) {
                setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                setterAllReportsPayLoad.setSubUserId(String.valueOf(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(pos - (subUserStartingPosition + 1)).getSubUserID()));
            } else {
                // Any remaining row is a sub-agent. Sub-agents start at position 4, so position 5
                // maps to sub-agent index 1.
                setterAllReportsPayLoad.setAgentDetail(String.valueOf(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(agentDetailsSpinner.getSelectedItemPosition() - 4).getAgentID()));
                setterAllReportsPayLoad.setSubUserId("-1");
            }
        } else if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
            setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            setterAllReportsPayLoad.setSubUserId("-1");
        } else {
            setterAllReportsPayLoad.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            setterAllReportsPayLoad.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        }
        setterAllReportsPayLoad.setBookingRefNo(bookingRefNoET.getText().toString());
        // Sends the displayed service label, such as "All" or "Hotel", not a position, so the
        // different spinner order for each user type does not affect the payload.
        setterAllReportsPayLoad.setServiceType(serviceTypeSpinner.getSelectedItem().toString());
        setterAllReportsPayLoad.setFromDate(fromDate);
        setterAllReportsPayLoad.setToDate(toDate);
        ModelAllReportsPayload.getInstance().setSetterAllReportsPayLoad(setterAllReportsPayLoad);
    }

    /**
     * Opens a date picker on calSelected's day and writes the result to dateTV and to the matching
     * field; calMinDate is applied only for the to-date view.
     */
    private void showDateDialog(Calendar calMinDate, Calendar calSelected, final TextView dateTV) {
        // Locale.US keeps month abbreviations in English whatever the device locale, so the
        // strings sent in the payload always take the same form.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar myCalendar = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they pass straight through.
                myCalendar.set(year, month, dayOfMonth);
                dateTV.setText(dateFormat.format(myCalendar.getTime()));
                switch (dateTV.getId()) {
                    case R.id.from_date_tv:
                        calToDateMinLimit.set(year, month, dayOfMonth);
                        calFromDateSelection.set(year, month, dayOfMonth);
                        fromDate = dateFormat.format(myCalendar.getTime());
                        // Proposes a 30-day range: picking the 10th of a 31-day month sets the to
                        // date to the 9th of the next month. calToDateSelection is not updated
                        // here.
                        myCalendar.add(Calendar.DATE, 30);
                        toDateTV.setText(dateFormat.format(myCalendar.getTime()));
                        toDate = dateFormat.format(myCalendar.getTime());
                        dateSet = true;
                        break;
                    case R.id.to_date_tv:
                        calToDateSelection.set(year, month, dayOfMonth);
                        toDate = dateFormat.format(myCalendar.getTime());
                        break;
                }
            }
        }, calSelected.get(Calendar.YEAR), calSelected.get(Calendar.MONTH), calSelected.get(Calendar.DAY_OF_MONTH));
        // Only the to picker is bounded, so its earliest selectable day is the chosen from date.
        if (dateTV.getId() == R.id.to_date_tv) {
            datePickerDialog.getDatePicker().setMinDate(calMinDate.getTimeInMillis());
        }
        datePickerDialog.show();
    }
}
