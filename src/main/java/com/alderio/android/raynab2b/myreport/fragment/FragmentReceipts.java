/*
 * Shows a receipts search form that asks only for a date range and, on submit, passes it to the
 * report details screen through a shared singleton. It reuses the all-reports layout, and initView
 * hides the agent, service and booking reference controls. Picking dates fills fromDate and
 * toDate, and a from pick also sets the to date 30 days later. View Report then stores a
 * SetterAllReportsPayLoad in ModelAllReportsPayload and starts ActivityAllReportsDetails with
 * reportName "receipt".
 */
package com.alderio.android.raynab2b.myreport.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.alderio.android.raynab2b.myreport.setter.SetterAllReportsPayLoad;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FragmentReceipts extends Fragment implements View.OnClickListener {
    private Spinner agentDetailsSpinner, serviceTypeSpinner;
    private EditText bookingRefNoET;
    private TextView fromDateTV, toDateTV, viewReportTV, headingReceiptsTV, serviceTypeTV, fromDate1TV, toDate1TV, agentDetailsTV;
    /**
     * Set once a from date is picked; until then, tapping the to date only shows a toast.
     */
    private boolean dateSet = false;
    /**
     * calToDateMinLimit tracks the chosen from date and becomes the to picker's minimum; the two
     * selection calendars set the day each picker opens on.
     */
    private Calendar calFromDateSelection = Calendar.getInstance(), calToDateSelection = Calendar.getInstance(), calToDateMinLimit = Calendar.getInstance();
    /**
     * Empty strings mean no date has been chosen, which is what onClick checks.
     */
    private String fromDate = "", toDate = "";
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_all_reports, container, false);
        // When the flag is on, this installs a default handler for the whole process, not just
        // this screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }
        // initView binds the views that setTypeFace and the listeners below need, so it must come
        // first.
        initView();
        setTypeFace();
        viewReportTV.setOnClickListener(this);
        fromDateTV.setOnClickListener(this);
        toDateTV.setOnClickListener(this);
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(fromDateTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(toDateTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(viewReportTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(headingReceiptsTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(agentDetailsTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(serviceTypeTV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(fromDate1TV, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(toDate1TV, Fonts.ASAP_REGULAR, false);
    }

    /**
     * Hides the agent and service spinners, their labels and the booking reference field, leaving
     * only the date controls; setTypeFace still styles the hidden labels.
     */
    private void initView() {
        fromDateTV = view.findViewById(R.id.from_date_tv);
        toDateTV = view.findViewById(R.id.to_date_tv);
        viewReportTV = view.findViewById(R.id.view_report_tv);
        bookingRefNoET = view.findViewById(R.id.booking_ref_no_et);
        serviceTypeSpinner = view.findViewById(R.id.service_type_spinner);
        agentDetailsSpinner = view.findViewById(R.id.agent_details_spinner);
        headingReceiptsTV = view.findViewById(R.id.heading_voucher_tv);
        agentDetailsTV = view.findViewById(R.id.agentDetailsTV);
        serviceTypeTV = view.findViewById(R.id.serviceTypeTV);
        fromDate1TV = view.findViewById(R.id.fromDate1TV);
        toDate1TV = view.findViewById(R.id.toDate1TV);
        agentDetailsTV.setVisibility(View.GONE);
        serviceTypeTV.setVisibility(View.GONE);
        bookingRefNoET.setVisibility(View.GONE);
        serviceTypeSpinner.setVisibility(View.GONE);
        agentDetailsSpinner.setVisibility(View.GONE);
        headingReceiptsTV.setText(getResources().getString(R.string.heading_receipts));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.from_date_tv:
                showDateDialog(Calendar.getInstance(), calFromDateSelection, fromDateTV);
                break;
            case R.id.to_date_tv:
                if (dateSet) {
                    showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                } else {
                    Toast.makeText(getActivity(), "Please Set From Date", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.view_report_tv:
                // The report runs when either date is set. A from pick always sets toDate too, so
                // in practice this needs a from date.
                if (fromDate.equalsIgnoreCase("") && toDate.equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Enter From date and To date.", Toast.LENGTH_SHORT).show();
                else {
                    // The filters travel through the singleton; the intent carries only the report
                    // name.
                    setterReceiptsPayload();
                    Intent intent = new Intent(getActivity(), ActivityAllReportsDetails.class);
                    intent.putExtra("reportName", "receipt");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sub-users report under their parent id with their own sub-user id; other users send their
     * agent id with sub-user id "-1". Booking reference and service type are left unset, matching
     * the inputs this screen hides.
     */
    private void setterReceiptsPayload() {
        SetterAllReportsPayLoad setterAllReportsPayLoad = new SetterAllReportsPayLoad();
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
            setterAllReportsPayLoad.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            setterAllReportsPayLoad.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        } else {
            setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            setterAllReportsPayLoad.setSubUserId("-1");
        }
        setterAllReportsPayLoad.setFromDate(fromDate);
        setterAllReportsPayLoad.setToDate(toDate);
        ModelAllReportsPayload.getInstance().setSetterAllReportsPayLoad(setterAllReportsPayLoad);
    }

    /**
     * As in FragmentProfitReport, the picker opens on calSelected's day and, for the to view only,
     * cannot go before calMinDate.
     */
    private void showDateDialog(Calendar calMinDate, Calendar calSelected, final TextView dateTV) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.set(year, month, dayOfMonth);
                dateTV.setText(dateFormat.format(myCalendar.getTime()));
                switch (dateTV.getId()) {
                    case R.id.from_date_tv:
                        calToDateMinLimit.set(year, month, dayOfMonth);
                        calFromDateSelection.set(year, month, dayOfMonth);
                        fromDate = dateFormat.format(myCalendar.getTime());
                        // Picking a from date proposes a 30-day range: from the 10th of a 31-day
                        // month, the to date becomes the 9th of the next month. The user can still
                        // change it with the to picker.
                        myCalendar.add(Calendar.DATE, 30);
                        toDateTV.setText(dateFormat.format(myCalendar.getTime()));
                        toDate = dateFormat.format(myCalendar.getTime());
                        dateSet = true;
                        break;
                    // Changes only the to date; fromDate and the to picker's minimum stay as they
                    // were.
                    case R.id.to_date_tv:
                        calToDateSelection.set(year, month, dayOfMonth);
                        toDate = dateFormat.format(myCalendar.getTime());
                        break;
                }
            }
        }, calSelected.get(Calendar.YEAR), calSelected.get(Calendar.MONTH), calSelected.get(Calendar.DAY_OF_MONTH));
        if (dateTV.getId() == R.id.to_date_tv) {
            datePickerDialog.getDatePicker().setMinDate(calMinDate.getTimeInMillis());
        }
        datePickerDialog.show();
    }
}
