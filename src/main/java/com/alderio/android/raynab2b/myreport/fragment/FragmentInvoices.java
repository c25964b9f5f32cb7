/*
 * Builds the invoices search form: an optional booking reference, a from/to date range, a service
 * type and, for Agent users only, a choice of agent, sub agent or sub user. onCreateView binds the
 * views, applies fonts and fills both spinners from the login, white-label and sub-agent list
 * singletons. The two date labels open pickers whose results are kept in fromDate and toDate;
 * picking a from date also fills a default to date and unlocks the to-date picker. Tapping view
 * report checks that a reference or dates are set, stores a SetterAllReportsPayLoad in
 * ModelAllReportsPayload and then opens ActivityAllReportsDetails with reportName "invoice".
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
import com.alderio.android.raynab2b.myreport.activity.ActivityAllReportsDetails;
import com.alderio.android.raynab2b.myreport.model.ModelAllReportsPayload;
import com.alderio.android.raynab2b.myreport.model.ModelSubAgentList;
import com.alderio.android.raynab2b.myreport.setter.SetterAllReportsPayLoad;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FragmentInvoices extends Fragment implements View.OnClickListener
{
    private View view;
    private TextView headingTV, fromDateTV, toDateTV, viewReportTV, agentDetailsTV, serviceTypeTV, fromDate1TV,
            toDate1TV;
    private EditText bookingRefNoET;
    private Spinner serviceTypeSpinner, agentDetailsSpinner;
    private String[] serviceName = {"All"};
    private ArrayList<String> agentDetails;
    /**
     * False until a from date is picked; onClick refuses to open the to-date picker while it is
     * false, because that picker's minimum comes from the from date.
     */
    private boolean dateSet = false;
    /**
     * calFromDateSelection and calToDateSelection hold the last picked dates so a reopened picker
     * starts on them; calToDateMinLimit holds the from date and becomes the earliest day the to
     * picker allows.
     */
    private Calendar calFromDateSelection = Calendar.getInstance();
    private Calendar calToDateSelection = Calendar.getInstance();
    private Calendar calToDateMinLimit = Calendar.getInstance();
    /**
     * An empty string means no date has been chosen, and the view report check relies on that;
     * once set they hold text in the dd-MMM-yyyy pattern with US month names.
     */
    private String fromDate = "", toDate = "";
    /**
     * Index of the "SubUser" heading in agentDetails, set in setSpinnerData; setterInvoicesPayLoad
     * uses it to turn a spinner position back into an index in the sub-user list.
     */
    private int subUserStartingPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.layout_fragment_all_reports, container, false);

        // Thread.setDefaultUncaughtExceptionHandler replaces the process-wide handler, so it
        // catches uncaught exceptions from every thread, not only from this screen.
        if (RaynaController.isHandleException)
        {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }

        // initView has to run first, since setTypeFace and setSpinnerData use the view fields it
        // fills.
        initView();
        setTypeFace();
        setSpinnerData();
        viewReportTV.setOnClickListener(this);
        fromDateTV.setOnClickListener(this);
        toDateTV.setOnClickListener(this);
        return view;
    }

    private void setTypeFace()
    {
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

    private void setSpinnerData()
    {

        // The agent list is laid out as 0 "All", 1 "Agent" heading, 2 the logged-in agent, 3
        // "SubAgent" heading, 4 onward the sub agents, then the "SubUser" heading, then the sub
        // users; setterInvoicesPayLoad depends on this exact order.
        agentDetails = new ArrayList<>();

        agentDetails.add("All");
        agentDetails.add("Agent");
        agentDetails.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode()
                + " " + ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName());
        agentDetails.add("SubAgent");
        ArrayList<String> subAgents = new ArrayList<>();
        // A null sub-agent list leaves the sub-agent group empty, so the "SubUser" heading follows
        // directly at index 4.
        if (ModelSubAgentList.getInstance().getSetterSubAgentListArrayList() != null)
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().size(); i++)
            {
                subAgents.add(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentCode()
                        + " " + ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentName());
            }
        agentDetails.addAll(subAgents);
        // Read before the heading is added, so it is the heading's own index. Example: two sub
        // agents give All, Agent, own agent, SubAgent, S1, S2, size 6, so the "SubUser" heading
        // lands at 6 and sub users start at 7.
        subUserStartingPosition = agentDetails.size();
        agentDetails.add("SubUser");
        ArrayList<String> subUsers = new ArrayList<>();
        if (ModelSubAgentList.getInstance().getSetterSubUserListArrayList() != null)
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubUserListArrayList().size(); i++)
            {
                subUsers.add(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getSubUserCode()
                        + " " + ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getName());
            }

        agentDetails.addAll(subUsers);
        ArrayAdapter<String> adapterSubAgentCode = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, agentDetails)
        {
            @Override
            public boolean isEnabled(int position)
            {
                // The three heading rows are disabled so tapping them in the dropdown cannot
                // select them; the enabled rows are the only ones setterInvoicesPayLoad has to
                // map.
                if (position == 1 || position == 3 || position == subUserStartingPosition)
                {
                    // Group headings (Agent, SubAgent, SubUser) can't be selected
                    return false;
                }
                else
                {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                // The colour is set on every call because dropdown views are recycled; without the
                // black branch a row reusing a heading's view would stay gray.
                if (position == 1 || position == 3 || position == subUserStartingPosition)
                {
                    // Group headings are shown gray
                    tv.setTextColor(Color.GRAY);
                }
                else
                {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {

                TextView view = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(view, Fonts.ASAP_REGULAR, false);
                return view;
            }
        };
        agentDetailsSpinner.setAdapter(adapterSubAgentCode);
        adapterSubAgentCode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        // serviceName is copied into an ArrayList because the list from Arrays.asList is
        // fixed-size and would reject add.
        List<String> serviceNames = new ArrayList<>(Arrays.asList(serviceName));

        // Sub users get a service only when the first white-label home entry enables it and their
        // login grants the matching right; other users get every enabled service. The order also
        // differs: Holidays, Activities, Hotel for sub users and Activities, Hotel, Holidays
        // otherwise.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser"))
        {

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays())
            {
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight())
                    serviceNames.add("Holidays");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour())
            {
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight())
                    serviceNames.add("Activities");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel())
            {
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight())
                    serviceNames.add("Hotel");
            }

        }
        else
        {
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

        // This adapter has no heading rows, so every dropdown row is black and enabled.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, serviceNames)
        {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.ASAP_REGULAR, false);
                tv.setTextColor(Color.BLACK);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {

                TextView view = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(view, Fonts.ASAP_REGULAR, false);
                return view;
            }
        };
        serviceTypeSpinner.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    }

    private void initView()
    {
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
        headingTV.setText(getResources().getString(R.string.heading_invoices));
        // Users who are not Agents get no agent choice; setterInvoicesPayLoad takes their agent
        // and sub-user ids from the login instead of the spinner.
        if (!ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent"))
        {
            agentDetailsSpinner.setVisibility(View.GONE);
            agentDetailsTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.from_date_tv:
                // The from picker opens on the last picked from date and has no minimum; the first
                // argument is only read for the to picker.
                showDateDialog(Calendar.getInstance(), calFromDateSelection, fromDateTV);
                break;

            case R.id.to_date_tv:
                // The to picker opens on the last picked to date, limited to no earlier than the
                // from date.
                if (dateSet)
                    showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                else
                    Toast.makeText(getActivity(), "Please Set From Date", Toast.LENGTH_LONG).show();
                break;

            case R.id.view_report_tv:
                // A reference alone or dates alone are enough; picking a from date always sets
                // toDate too, so the two strings are set together or not at all.
                if (bookingRefNoET.getText().toString().isEmpty()
                        && (fromDate.equalsIgnoreCase("") && toDate.equalsIgnoreCase("")))
                {
                    Toast.makeText(getActivity(), "Please Enter Booking Ref. No." + " or From date/To date.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The payload is stored before the activity is started, so it is already in
                    // place when the report screen opens.
                    setterInvoicesPayLoad();
                    Intent intent = new Intent(getActivity(), ActivityAllReportsDetails.class);
                    intent.putExtra("reportName", "invoice");
                    startActivity(intent);
                }
                break;
        }
    }

    private void setterInvoicesPayLoad()
    {
        SetterAllReportsPayLoad setterAllReportsPayLoad = new SetterAllReportsPayLoad();


        // For Agent users the ids come from the spinner position; SubAgent users send their own
        // agent id; any other type is treated as a sub user with the parent id as agent and their
        // own sub-user id.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent"))
        {
            // Position 0 ("All") and position 2 (the logged-in agent) both report the agent
            // itself, with "-1" meaning no particular sub user.
            if (agentDetailsSpinner.getSelectedItemPosition() == 2 ||
                    agentDetailsSpinner.getSelectedItemPosition() == 0)
            {
                setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                setterAllReportsPayLoad.setSubUserId("-1");

            }
            else if(agentDetailsSpinner.getSelectedItemPosition() > (subUserStartingPosition))
            {
                setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                setterAllReportsPayLoad.setSubUserId(
                        String.valueOf(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(
                                agentDetailsSpinner.getSelectedItemPosition() - (subUserStartingPosition+1)).getSubUserID()));

            }
            else{
                setterAllReportsPayLoad.setAgentDetail(
                        String.valueOf(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(
                                agentDetailsSpinner.getSelectedItemPosition() - 4).getAgentID()));
                setterAllReportsPayLoad.setSubUserId("-1");
            }

        }
        else if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent"))
        {
            setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            setterAllReportsPayLoad.setSubUserId("-1");
        }
        else
        {
            setterAllReportsPayLoad.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            setterAllReportsPayLoad.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        }
        // An empty reference is sent as an empty string, and the service type is the spinner's
        // visible text such as "All" or "Hotel".
        setterAllReportsPayLoad.setBookingRefNo(bookingRefNoET.getText().toString());
        setterAllReportsPayLoad.setServiceType(serviceTypeSpinner.getSelectedItem().toString());
        setterAllReportsPayLoad.setFromDate(fromDate);
        setterAllReportsPayLoad.setToDate(toDate);

        ModelAllReportsPayload.getInstance().setSetterAllReportsPayLoad(setterAllReportsPayLoad);
    }


    /**
     * calendar only sets the to picker's minimum, dateSelection sets the date the dialog opens on,
     * and textView both receives the formatted date and, through its id, decides which fields the
     * result updates.
     */
    private void showDateDialog(Calendar calendar, Calendar dateSelection, final TextView textView)
    {

        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day)
                    {
                        Calendar selectedCal = Calendar.getInstance();
                        // DatePicker months are zero-based like Calendar's, so year, month and day
                        // pass through unchanged.
                        selectedCal.set(year, month, day);
                        textView.setText(simpleDateFormat.format(selectedCal.getTime()));

                        switch (textView.getId())
                        {
                            case R.id.from_date_tv:
                                // Picking a from date moves the to picker's minimum to this day
                                // and replaces any to date picked earlier.
                                calToDateMinLimit.set(year, month, day);
                                calFromDateSelection.set(year, month, day);
                                fromDate = simpleDateFormat.format(selectedCal.getTime());

                                // To date defaults to 30 days after the from date
                                selectedCal.add(Calendar.DATE, 30);
                                // Calendar.add rolls over month and year as needed; for example
                                // day 15 of a 31-day month plus 30 days gives day 14 of the next
                                // month.
                                toDateTV.setText(simpleDateFormat.format(selectedCal.getTime()));
                                toDate = simpleDateFormat.format(selectedCal.getTime());
                                dateSet = true;
                                break;

                            case R.id.to_date_tv:
                                // Picking a to date changes only the to fields; the from date and
                                // the minimum are left as they were.
                                calToDateSelection.set(year, month, day);
                                toDate = simpleDateFormat.format(selectedCal.getTime());
                                break;
                        }

                    }

                }, dateSelection.get(Calendar.YEAR), dateSelection.get(Calendar.MONTH),
                dateSelection.get(Calendar.DAY_OF_MONTH));

        if (textView.getId() == R.id.to_date_tv)
        {
            // setMinDate uses the limit calendar's full time in milliseconds, and only the to
            // picker gets a minimum.
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        }

        datePickerDialog.show();
    }
}
