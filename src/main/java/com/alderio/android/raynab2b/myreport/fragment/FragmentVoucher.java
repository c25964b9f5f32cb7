/*
 * Builds the voucher report search form and hands the chosen filters to the report details screen.
 * onCreateView finds the views, sets fonts, fills both spinners from the login and white-label
 * singletons, then wires the click handler. The user sets a from/to date range through date
 * dialogs, types a booking reference, or both. On "view report", setterVoucherPayLoad stores a
 * SetterAllReportsPayLoad in ModelAllReportsPayload and ActivityAllReportsDetails starts with
 * reportName "voucher". The date strings, the dateSet flag, the three calendars and
 * subUserStartingPosition are shared between the dialog callback, the click handler and the
 * payload builder.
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

public class FragmentVoucher extends Fragment implements View.OnClickListener {

    private TextView headingTV;
    private TextView fromDateTV;
    private TextView toDateTV;
    private EditText bookingRefNoET;
    private TextView viewReportTV;
    private Spinner serviceTypeSpinner;
    private Spinner agentDetailsSpinner;
    private TextView agentDetailsTV;
    private TextView serviceTypeTV;
    private TextView fromDate1TV;
    private TextView toDate1TV;

    private View view;
    /**
     * Seeds the service spinner so "All" is always its first entry; setSpinnerData appends the
     * enabled services after it.
     */
    private String[] serviceName = {"All"};
    private ArrayList<String> agentDetails;
    /**
     * Gates the to-date dialog: it stays false until a from date has been picked, and is never
     * reset afterwards.
     */
    private boolean dateSet = false;
    /**
     * Initial date shown by the from-date dialog; updated each time a from date is picked.
     */
    private Calendar calFromDateSelection = Calendar.getInstance();
    /**
     * Initial date shown by the to-date dialog; it changes only when the user picks a to date, not
     * when the to date is auto-filled from the from date.
     */
    private Calendar calToDateSelection = Calendar.getInstance();
    /**
     * Earliest date the to-date dialog allows; set to the picked from date.
     */
    private Calendar calToDateMinLimit = Calendar.getInstance();
    /**
     * Empty string means no date has been chosen; the view-report check and the payload both read
     * these formatted strings.
     */
    private String fromDate = "";
    private String toDate = "";
    /**
     * Index of the "SubUser" header in agentDetails; setterVoucherPayLoad uses it to tell
     * sub-agent rows from sub-user rows.
     */
    private int subUserStartingPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.layout_fragment_all_reports, container, false);

        // Replaces the process-wide default uncaught exception handler, not just this fragment's,
        // whenever the controller flag is on.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));

        // initView must run first because setTypeFace and setSpinnerData both use the views it
        // looks up.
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
     * Agent list layout: 0 "All", 1 "Agent" header, 2 own agent, 3 "SubAgent" header, then n
     * sub-agents, then the "SubUser" header, then sub-users. With 2 sub-agents they sit at 4 and
     * 5, the header at 6, and sub-users start at 7.
     */
    private void setSpinnerData() {

        agentDetails = new ArrayList<>();
        agentDetails.add("All");
        agentDetails.add("Agent");
        agentDetails.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode() + " " + ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName());
        agentDetails.add("SubAgent");
        ArrayList<String> agentSubAgentList = new ArrayList<>();
        // A null sub-agent list adds no rows, but the "SubAgent" header is still added, so
        // positions 1 and 3 stay fixed.
        if (ModelSubAgentList.getInstance().getSetterSubAgentListArrayList() != null) {
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().size(); i++) {
                agentSubAgentList.add(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentCode() + " " +
                        ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentName());
            }
        }
        agentDetails.addAll(agentSubAgentList);
        // Read before "SubUser" is added, so the value equals that header's index; for n
        // sub-agents it is 4 + n.
        subUserStartingPosition = agentDetails.size();
        agentDetails.add("SubUser");
        ArrayList<String> subUserList = new ArrayList<>();
        if (ModelSubAgentList.getInstance().getSetterSubUserListArrayList() != null) {
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubUserListArrayList().size(); i++) {
                subUserList.add(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getSubUserCode() + " " +
                        ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getName());
            }
        }
        agentDetails.addAll(subUserList);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, agentDetails) {

            // The "Agent", "SubAgent" and "SubUser" entries are group headers and cannot be selected
            @Override
            public boolean isEnabled(int position) {
                // Positions 1 and 3 can be hard-coded because only fixed entries come before them;
                // the sub-user header position moves with the sub-agent count.
                if (position == 1 || position == 3 || position == subUserStartingPosition) {
                    return false;
                }
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                // Headers are greyed so they look as disabled as isEnabled makes them.
                if (position == 1 || position == 3 || position == subUserStartingPosition) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                return tv;
            }
        };
        agentDetailsSpinner.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        List<String> serviceList = new ArrayList<>(Arrays.asList(serviceName));

        // For a SubUser, a service is offered only when the first white-label Home entry enables
        // it and the user holds the matching right. Other user types need only the Home flag. The
        // two branches also add the services in different orders.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays() &&
                    ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight()) {
                serviceList.add("Holidays");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour() &&
                    ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight()) {
                serviceList.add("Activities");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel() &&
                    ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight()) {
                serviceList.add("Hotel");
            }
        } else {

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour())
                serviceList.add("Activities");

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel())
                serviceList.add("Hotel");

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays())
                serviceList.add("Holidays");
        }

        ArrayAdapter<String> serviceAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, serviceList) {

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
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                return tv;
            }
        };
        serviceTypeSpinner.setAdapter(serviceAdapter);
        serviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Also hides the agent spinner and its label for every user type except Agent, because only
     * the Agent branch of setterVoucherPayLoad reads that spinner.
     */
    private void initView() {

        headingTV = (TextView) view.findViewById(R.id.heading_voucher_tv);
        fromDateTV = (TextView) view.findViewById(R.id.from_date_tv);
        toDateTV = (TextView) view.findViewById(R.id.to_date_tv);
        bookingRefNoET = (EditText) view.findViewById(R.id.booking_ref_no_et);
        viewReportTV = (TextView) view.findViewById(R.id.view_report_tv);
        serviceTypeSpinner = (Spinner) view.findViewById(R.id.service_type_spinner);
        agentDetailsSpinner = (Spinner) view.findViewById(R.id.agent_details_spinner);
        agentDetailsTV = (TextView) view.findViewById(R.id.agentDetailsTV);
        serviceTypeTV = (TextView) view.findViewById(R.id.serviceTypeTV);
        fromDate1TV = (TextView) view.findViewById(R.id.fromDate1TV);
        toDate1TV = (TextView) view.findViewById(R.id.toDate1TV);

        headingTV.setText(getResources().getString(R.string.heading_voucher));

        if (!ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
            agentDetailsSpinner.setVisibility(View.GONE);
            agentDetailsTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.from_date_tv:

                // The from-date dialog gets no minimum date; showDateDialog applies setMinDate
                // only for the to-date view.
                showDateDialog(Calendar.getInstance(), calFromDateSelection, fromDateTV);

                break;

            case R.id.to_date_tv:

                // The to date can be picked only after a from date, because the from date sets the
                // minimum the to dialog allows.
                if (dateSet)
                    showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                else
                    Toast.makeText(getActivity(), "Please Set From Date", Toast.LENGTH_LONG).show();

                break;

            case R.id.view_report_tv:
                // At least a booking reference or a date is required. Picking a from date also
                // fills toDate, so when fromDate is set toDate is set too.
                if ((bookingRefNoET.getText().toString().isEmpty()) && (fromDate.equalsIgnoreCase("")) && (toDate.equalsIgnoreCase(""))) {
                    Toast.makeText(getActivity(), "Please Enter Booking Ref. No. or From date/To date.", Toast.LENGTH_SHORT).show();
                } else {
                    // The payload must be stored before the activity starts; the intent itself
                    // carries only the report name.
                    setterVoucherPayLoad();
                    Intent intent = new Intent(getActivity(), ActivityAllReportsDetails.class);
                    intent.putExtra("reportName", "voucher");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Maps the agent spinner position to agent and sub-user ids. For Agent users, positions 0 and
     * 2 mean the logged-in agent with sub-user "-1". A position after the sub-user header indexes
     * the sub-user list: with header 6, position 7 gives index 0. Anything else indexes the
     * sub-agent list from position 4: position 5 gives index 1.
     */
    private void setterVoucherPayLoad() {

        SetterAllReportsPayLoad setterAllReportsPayLoad = new SetterAllReportsPayLoad();
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
            int pos = agentDetailsSpinner.getSelectedItemPosition();
            int startPos = subUserStartingPosition;
            if (pos == 2 || pos == 0) {
                setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                setterAllReportsPayLoad.setSubUserId("-1");
            } else if (pos > startPos) {
                setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                setterAllReportsPayLoad.setSubUserId(String.valueOf(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(pos - (startPos + 1)).getSubUserID()));
            } else {
                // This branch also covers a position before the sub-agent rows other than 0 and 2;
                // header rows are disabled in the adapter, so they are not meant to be picked.
                setterAllReportsPayLoad.setAgentDetail(String.valueOf(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(pos - 4).getAgentID()));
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
        // The service type is sent as the visible label, such as "All" or "Hotel", not as an
        // index.
        setterAllReportsPayLoad.setServiceType(serviceTypeSpinner.getSelectedItem().toString());
        setterAllReportsPayLoad.setFromDate(fromDate);
        setterAllReportsPayLoad.setToDate(toDate);
        // Stored in the shared ModelAllReportsPayload instance, which replaces any payload set
        // earlier.
        ModelAllReportsPayload.getInstance().setSetterAllReportsPayLoad(setterAllReportsPayLoad);
    }

    /**
     * calendar supplies the minimum date and is used only for the to-date view. calendar1 gives
     * the date the dialog opens on. The id of resView picks which state the callback updates.
     */
    private void showDateDialog(Calendar calendar, Calendar calendar1, TextView resView) {

        final TextView textView = resView;
        // Locale.US keeps the month abbreviation in English whatever the device locale is, so the
        // stored strings have one fixed format.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they are passed through
                // unchanged. The instance keeps the current time of day.
                newDate.set(year, monthOfYear, dayOfMonth);

                textView.setText(simpleDateFormat.format(newDate.getTime()));
                switch (textView.getId()) {

                    case R.id.from_date_tv:
                        // Picking a from date moves the to-date minimum and auto-fills the to date
                        // 30 days later. From the 10th of a 31-day month, for example, that lands
                        // on the 9th of the next month.
                        calToDateMinLimit.set(year, monthOfYear, dayOfMonth);
                        calFromDateSelection.set(year, monthOfYear, dayOfMonth);
                        fromDate = simpleDateFormat.format(newDate.getTime());
                        newDate.add(Calendar.DAY_OF_MONTH, 30);
                        toDateTV.setText(simpleDateFormat.format(newDate.getTime()));
                        toDate = simpleDateFormat.format(newDate.getTime());
                        // Unlocks the to-date dialog in onClick.
                        dateSet = true;
                        break;

                    case R.id.to_date_tv:
                        // Only the picked to date changes; the from date and the minimum limit
                        // stay as they were.
                        calToDateSelection.set(year, monthOfYear, dayOfMonth);
                        toDate = simpleDateFormat.format(newDate.getTime());
                        break;
                }
            }
        }, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH),
                calendar1.get(Calendar.DAY_OF_MONTH));
        if (textView.getId() == R.id.to_date_tv) {
            // The minimum is the millisecond value of calToDateMinLimit, so the from date itself
            // can still be chosen as the to date.
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        }
        datePickerDialog.show();
    }
}
