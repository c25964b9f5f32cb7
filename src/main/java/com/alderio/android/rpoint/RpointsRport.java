/*
 * Builds a filter screen for a points report and hands the chosen filters to ProfileReportDetail.
 * onCreate binds the views and posts a GetSubAgentList request. HandlerSubAgentListResponse parses
 * the reply, stores the sub-agent and sub-user lists in the ModelSubAgentList singleton and only
 * then calls spinnerData, so both spinners stay empty until a valid reply arrives. Date picks go
 * through showDateDialog, which keeps the from/to strings and calendars in fields, and the to date
 * can be picked only after a from date. Clicking the report view turns spinner positions into
 * intent extras and passes the dates through the ModelCheckout singleton.
 */
package com.alderio.android.rpoint;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.checkout.ModelCheckout;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.mybooking.parser.ParserMyBooking;
import com.alderio.android.raynab2b.mybooking.setter.SetterSubAgentListResponse;
import com.alderio.android.raynab2b.myreport.model.ModelSubAgentList;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is the click listener for the report button and both date fields, and onClick tells
 * them apart by view id.
 */
public class RpointsRport extends AppCompatActivity implements View.OnClickListener{
    private Spinner serviceTypeSpinner;
    private ImageView actionBarBackButton;
    private Toolbar toolbar;
    private TextView titleTextView,viewReportTV,agentDetailsTV,serviceTypeTV,fromDate1TV,
            toDate1TV,fromDateTV, toDateTV,redeem_point_id,headingTV;
    private ProgressBar progressBar;
    /**
     * Seed for the points-type spinner; spinnerData copies it into a list and appends four more
     * labels, so "All" is always position 0.
     */
    private String[] serviceName = new String[]{"All"};
    private Calendar calFromDateSelection = Calendar.getInstance();
    private Calendar calToDateSelection = Calendar.getInstance();
    /**
     * Holds the last chosen from date and serves as the earliest day the to-date picker allows.
     */
    private Calendar calToDateMinLimit = Calendar.getInstance();
    private EditText bookingRefNoET;
    /**
     * These stay empty strings until a date is picked and are passed to ModelCheckout as they are,
     * so a report opened without picking dates carries empty dates.
     */
    private String fromDate = "", toDate = "";
    /**
     * Becomes true once a from date is picked; until then the to-date field shows a toast instead
     * of a picker.
     */
    private boolean dateSet = false;
    private String serviceStatus="";
    private ArrayList<String> agentDetails;
    /**
     * Index of the "SubUser" header row in agentDetails; sub-user rows begin right after it. It is
     * 0 until spinnerData runs.
     */
    private int subUserStartingPosition;
    private Spinner agentDetailsSpinner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpoints_rport);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        serviceTypeSpinner = (Spinner) findViewById(R.id.service_type_spinner);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTextView.setText("R Points Report Details");
        viewReportTV = (TextView) findViewById(R.id.view_report_tv);
        titleTextView.setTextColor(getResources().getColor(R.color.app_white));
        agentDetailsTV = (TextView) findViewById(R.id.agentDetailsTV);
        serviceTypeTV = (TextView) findViewById(R.id.serviceTypeTV);
        fromDate1TV = (TextView) findViewById(R.id.fromDate1TV);
        toDate1TV = (TextView) findViewById(R.id.toDate1TV);
        fromDateTV= (TextView) findViewById(R.id.from_date_tv);
        toDateTV =(TextView) findViewById(R.id.to_date_tv);
        agentDetailsSpinner =findViewById(R.id.agent_details_spinner);
        bookingRefNoET =findViewById(R.id.booking_ref_no_et);
        // The request runs asynchronously, so the spinners are filled later from the handler
        // rather than here.
        getSubAgentList();
        viewReportTV.setOnClickListener(this);
        fromDateTV.setOnClickListener(this);
        toDateTV.setOnClickListener(this);
    }

    /**
     * Wraps the agent id in a Payload, then wraps that with the stored token and API name in a
     * SetterPayload, and posts it as JSON; the reply goes to HandlerSubAgentListResponse.
     */
    private void getSubAgentList() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("GetSubAgentList");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));
        new WebServicePOST(this, new HandlerSubAgentListResponse(), "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Builds the agent list with fixed rows: 0 "All", 1 the "Agent" header, 2 the signed-in agent,
     * 3 the "SubAgent" header, then one row per sub-agent, then the "SubUser" header and one row
     * per sub-user. For example, with two sub-agents and one sub-user, the sub-agents sit at 4 and
     * 5, subUserStartingPosition is 6 and the sub-user is at 7.
     */
    public void spinnerData(){
        agentDetails=new ArrayList<String>();
        agentDetails.add("All");
        agentDetails.add("Agent");
        agentDetails.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode()
                +" "+ ModelLoginDetails.getInstance().getSetterLoginDetails().getUserName());
        agentDetails.add("SubAgent");
        ArrayList<String> subAgentName = new ArrayList<>();
        // A null list in the model leaves that section with only its header.
        if (ModelSubAgentList.getInstance().getSetterSubAgentListArrayList() != null) {
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().size(); i++) {
                subAgentName.add(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentCode() + " " + ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentName());
            }
        }

        agentDetails.addAll(subAgentName);
        // Read before "SubUser" is added, so it equals that header's index.
        subUserStartingPosition = agentDetails.size();
        agentDetails.add("SubUser");
        ArrayList<String> subUserName = new ArrayList<>();
        if (ModelSubAgentList.getInstance().getSetterSubUserListArrayList() != null) {
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubUserListArrayList().size(); i++) {
                subUserName.add(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getSubUserCode() + " " + ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getName());
            }
        }

        agentDetails.addAll(subUserName);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, agentDetails) {
            // Header rows 1, 3 and subUserStartingPosition cannot be chosen; they act as section
            // labels.
            public boolean isEnabled(int position) {
                if (position == 1 || position == 3 || position == subUserStartingPosition) {
                    return false;
                } else {
                    return true;
                }
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Get the view
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView, Fonts.ASAP_REGULAR, false);
                // Disabled headers are drawn grey so they read as labels; every other row is
                // black.
                if (position == 1 || position == 3 || position == subUserStartingPosition) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(view, Fonts.ASAP_REGULAR, false);
                // The same greying is applied to the row shown in the closed spinner.
                if (position == 1 || position == 3 || position == subUserStartingPosition) {
                    view.setTextColor(Color.GRAY);
                } else {
                    view.setTextColor(Color.BLACK);
                }
                return view;
            }

        };
        agentDetailsSpinner.setAdapter(dataAdapter);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The order of these labels must match the position switch in onClick, which maps each
        // index to a status code.
        List<String> list = new ArrayList<String>(Arrays.asList(serviceName));
        list.add("AvailablePoints");
        list.add("EarnedPoints");
        list.add("FuturePoints");
        list.add("RedeemedPoints");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, list) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Get the view
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView, Fonts.ASAP_REGULAR, false);
                mTextView.setTextColor(Color.BLACK);

                return mView;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(view, Fonts.ASAP_REGULAR, false);
                view.setTextColor(Color.BLACK);

                return view;
            }

        };
        serviceTypeSpinner.setAdapter(dataAdapter1);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Constructed on the UI thread in getSubAgentList, so with the no-argument Handler constructor
     * its messages run on that thread's looper and it may update views.
     */
    private class HandlerSubAgentListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseBody = (String) msg.obj;
            // A null body means no reply text: nothing happens, no message is shown and the
            // spinners stay empty.
            if (responseBody != null) {
                try {
                    // Parsing first checks that the body is a JSON array; anything else throws
                    // JSONException and shows the toast instead of filling the spinners.
                    JSONArray jsonArray = new JSONArray(responseBody);
                    String resultArray = jsonArray.toString();
                    ArrayList<SetterSubAgentListResponse> setterSubAgentListResponseArrayList = ParserMyBooking.getSubAgentListResponses(resultArray);
                    // Each entry overwrites both model lists, so when there are several entries
                    // only the last entry's lists remain.
                    for (int i = 0; i < setterSubAgentListResponseArrayList.size(); i++) {
                        ModelSubAgentList.getInstance().setSetterSubAgentListArrayList(setterSubAgentListResponseArrayList.get(i).getSubAgentList());
                        ModelSubAgentList.getInstance().setSetterSubUserListArrayList(setterSubAgentListResponseArrayList.get(i).getSubUserList());
                    }
                    spinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RpointsRport.this, "Unable to load agent list. Please try again.", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    /**
     * Opens a date picker that starts at selectionCal, and for the to field also blocks days
     * before minLimitCal. The chosen day is written to the given TextView in dd-MMM-yyyy with US
     * month names and stored in fields according to that view's id.
     */
    private void showDateDialog(Calendar minLimitCal, Calendar selectionCal, final TextView textView) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        DatePickerDialog datePickerDialog = new DatePickerDialog(RpointsRport.this,R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar cal = Calendar.getInstance();
                    cal.set(year, month, day);
                    textView.setText(simpleDateFormat.format(cal.getTime()));
                    switch (textView.getId()) {
                        case R.id.from_date_tv:
                            // Picking a from date also moves the to-date minimum to that day and
                            // presets the to date 30 days later. For example, picking the 1st of a
                            // 31-day month presets the 31st of the same month.
                            calToDateMinLimit.set(year, month, day);
                            calFromDateSelection.set(year, month, day);
                            fromDate = simpleDateFormat.format(cal.getTime());
                            cal.add(Calendar.DAY_OF_MONTH, 30);
                            toDateTV.setText(simpleDateFormat.format(cal.getTime()));
                            toDate = simpleDateFormat.format(cal.getTime());
                            // Lets onClick open the to-date picker from now on.
                            dateSet = true;
                            break;
                        case R.id.to_date_tv:
                            // Stored so that reopening the to picker starts at the last choice.
                            calToDateSelection.set(year, month, day);
                            toDate = simpleDateFormat.format(cal.getTime());
                            break;
                    }
            }
        }, selectionCal.get(Calendar.YEAR), selectionCal.get(Calendar.MONTH), selectionCal.get(Calendar.DAY_OF_MONTH));

        switch (textView.getId()) {
            case R.id.from_date_tv:
                break;
            case R.id.to_date_tv:
                // The from picker has no limits, while the to picker cannot go before the chosen
                // from date.
                datePickerDialog.getDatePicker().setMinDate(minLimitCal.getTimeInMillis());
                break;
        }
        datePickerDialog.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.from_date_tv:
                // The from picker starts at its last pick and has no minimum day.
                showDateDialog(Calendar.getInstance(), calFromDateSelection, fromDateTV);
                break;
            case R.id.to_date_tv:
                if (dateSet) {
                    showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                }else{
                    Toast.makeText(this,"Please Set From Date",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.view_report_tv:

                int serviceSelectedPosition  = serviceTypeSpinner.getSelectedItemPosition();

                // Maps the points-type position to the code sent as SERVICESTATUS: All gives -1,
                // AvailablePoints 3, EarnedPoints 2, FuturePoints 1 and RedeemedPoints 0; any
                // other position, such as no selection, also gives -1.
                switch (serviceSelectedPosition) {
                    case 0:
                        serviceStatus="-1";
                        break;
                    case 1:
                        serviceStatus="3";
                        break;
                    case 2:
                        serviceStatus="2";
                        break;
                    case 3:
                        serviceStatus="1";
                        break;
                    case 4:
                        serviceStatus="0";
                        break;
                    default:
                        serviceStatus="-1";
                }
                // The dates travel through the ModelCheckout singleton rather than as intent
                // extras.
                ModelCheckout.getInstance().setIndate(fromDate);
                ModelCheckout.getInstance().setOutdate(toDate);
                Intent sendDataIntent = new Intent(this, ProfileReportDetail.class);
                // The booking reference is sent as typed, even when it is empty.
                sendDataIntent.putExtra("BOOKING_ID", bookingRefNoET.getText().toString());
                if (!serviceStatus.isEmpty()){
                    sendDataIntent.putExtra("SERVICESTATUS",serviceStatus);
                }else {
                    sendDataIntent.putExtra("SERVICESTATUS","-1");
                }
                // A sub-agent row sends that sub-agent's id and a sub-user row its sub-user id.
                // "All", the agent's own row and a spinner not yet filled send neither, so the
                // report is the signed-in agent's.
                int agentPosition = agentDetailsSpinner.getSelectedItemPosition();
                // With two sub-agents (subUserStartingPosition 6), position 8 picks sub-user index
                // 8 − 7 = 1 and position 5 picks sub-agent index 5 − 4 = 1. Because the header at
                // subUserStartingPosition is disabled, that index never reaches the sub-agent
                // branch.
                if (agentPosition > subUserStartingPosition) {
                    sendDataIntent.putExtra("SUBUSERID", String.valueOf(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(agentPosition - (subUserStartingPosition + 1)).getSubUserID()));
                } else if (agentPosition > 3) {
                    sendDataIntent.putExtra("AGENTID", String.valueOf(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(agentPosition - 4).getAgentID()));
                }
                startActivity(sendDataIntent);
                break;

        }
    }
}
