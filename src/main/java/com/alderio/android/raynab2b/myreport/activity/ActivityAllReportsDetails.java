/*
 * Shows the detail rows of one of five reports (voucher, receipt, invoice, customer or profit),
 * chosen by the "reportName" string extra. onCreate checks connectivity first, then sets the
 * toolbar title, looks up the views, applies fonts and calls the one request builder that matches
 * the report name. Each builder reads the saved filters from ModelAllReportsPayload and the
 * session token from Pref, wraps them in a SetterPayload with a report-specific API name, and
 * posts the Gson JSON through WebServicePOST along with a matching inner Handler. That handler
 * parses the reply with ParserMyReport, splits each record into a group row and a one-row child
 * list, and hands both to a report-specific adapter on the ExpandableListView. Empty or unparsable
 * replies show the no-records text instead. The view fields are assigned in onCreate before any
 * request is sent, so the handlers can use them.
 */
package com.alderio.android.raynab2b.myreport.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myreport.adapter.AdapterCustomerReportDetails;
import com.alderio.android.raynab2b.myreport.adapter.AdapterInvoicesDetails;
import com.alderio.android.raynab2b.myreport.adapter.AdapterProfitReportDetails;
import com.alderio.android.raynab2b.myreport.adapter.AdapterReceiptsDetails;
import com.alderio.android.raynab2b.myreport.adapter.AdapterVoucherDetails;
import com.alderio.android.raynab2b.myreport.model.ModelAllReportsPayload;
import com.alderio.android.raynab2b.myreport.parser.ParserMyReport;
import com.alderio.android.raynab2b.myreport.setter.SetterCustomerReportChild;
import com.alderio.android.raynab2b.myreport.setter.SetterCustomerReportParent;
import com.alderio.android.raynab2b.myreport.setter.SetterCustomerReportResponse;
import com.alderio.android.raynab2b.myreport.setter.SetterInvoicesChild;
import com.alderio.android.raynab2b.myreport.setter.SetterInvoicesParent;
import com.alderio.android.raynab2b.myreport.setter.SetterInvoicesResponse;
import com.alderio.android.raynab2b.myreport.setter.SetterProfitReportChild;
import com.alderio.android.raynab2b.myreport.setter.SetterProfitReportParent;
import com.alderio.android.raynab2b.myreport.setter.SetterProfitReportResponse;
import com.alderio.android.raynab2b.myreport.setter.SetterReceiptsChild;
import com.alderio.android.raynab2b.myreport.setter.SetterReceiptsParent;
import com.alderio.android.raynab2b.myreport.setter.SetterReceiptsResponse;
import com.alderio.android.raynab2b.myreport.setter.SetterVoucherChild;
import com.alderio.android.raynab2b.myreport.setter.SetterVoucherParent;
import com.alderio.android.raynab2b.myreport.setter.SetterVoucherResponse;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as its own click listener so that the toolbar back arrow can be wired with
 * setOnClickListener(this) and handled in onClick.
 */
public class ActivityAllReportsDetails extends AppCompatActivity implements View.OnClickListener {
    /**
     * Receives the adapter built by whichever response handler runs. It is also the target of the
     * single-expanded-group listener set in onCreate.
     */
    private ExpandableListView expandableListView;
    /**
     * Assigned in initToolbar, not initView. It stays null if the layout has no toolbar view.
     */
    private TextView toolbarTitleTV;
    /**
     * Header label that each handler makes visible once rows exist. Only the receipt handler also
     * replaces its text.
     */
    private TextView bookingNoTV;
    /**
     * Made visible when the reply has zero records or is not a JSON array. A null reply leaves it
     * untouched.
     */
    private TextView noRecords;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_reports_details);

        // The global uncaught-exception handler is replaced only when
        // RaynaController.isHandleException is set. It applies to every thread in the process, not
        // just this screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityAllReportsDetails.this));
        }

        // When offline, only Utils.connectionFailed runs. No views are looked up, no request is
        // made and no expand listener is attached.
        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(ActivityAllReportsDetails.this);
        } else {
            // The same reportName string drives both the toolbar title and the request choice. It
            // must be non-null, because a switch on a null String throws NullPointerException.
            Bundle bundle = getIntent().getExtras();
            String reportName = bundle.getString("reportName");
            initToolbar(reportName);
            initView();
            setTypeFace();
            // Starts the asynchronous request. Its result arrives later through one of the inner
            // Handler classes, which fill the list.
            getReportsDetails(reportName);

            // This method is called when the group is expanded
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                // Field of the anonymous listener, so it keeps its value between expansions. The
                // starting value -1 means no group has been expanded yet.
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    // Keeps at most one group open. For example, after expanding group 2 and then
                    // group 5, group 2 is collapsed and previousGroup becomes 5. Expanding group 5
                    // again skips the collapse.
                    if (groupPosition != previousGroup)
                        // Collapse the expanded group
                        expandableListView.collapseGroup(previousGroup);
                    // Recorded after the collapse check so that the next expansion compares
                    // against the group opened last.
                    previousGroup = groupPosition;
                }
            });
        }
    }

    /**
     * Runs after initToolbar, so the ASAP_MEDIUM font for the title is applied after the ARIAL
     * font set there. The header gets the medium font and the empty-state text gets the semibold
     * font.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(bookingNoTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(noRecords, Fonts.ASAP_SEMIBOLD, false);
    }

    /**
     * Looks up only the body views. The toolbar title is found separately in initToolbar.
     */
    private void initView() {
        expandableListView = findViewById(R.id.expandable_list_view);
        bookingNoTV = findViewById(R.id.booking_no_tv);
        noRecords = findViewById(R.id.no_records_tv);
    }

    /**
     * Everything here, including the back-arrow click wiring, is skipped when the layout has no
     * toolbar_raynab2b view.
     */
    private void initToolbar(String reportName) {
        Toolbar toolbar = findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            ImageView arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            // The case labels match those in getReportsDetails. A name outside these five leaves
            // the title unchanged, and getReportsDetails then sends no request.
            switch (reportName) {
                case "voucher":
                    toolbarTitleTV.setText("Voucher Details");
                    break;
                case "receipt":
                    toolbarTitleTV.setText("Receipt Details");
                    break;
                case "invoice":
                    toolbarTitleTV.setText("Invoice Details");
                    break;
                case "customer":
                    toolbarTitleTV.setText("Customer Report Details");
                    break;
                case "profit":
                    toolbarTitleTV.setText("Profit Report Details");
                    break;
            }
            // Makes this toolbar the activity's action bar after its title and arrow are set up.
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener. It behaves like the system back
        // button.
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Maps each report name to its request builder. There is no default branch, so an unknown name
     * produces an empty screen with no request sent.
     */
    private void getReportsDetails(String reportName) {
        switch (reportName) {
            case "voucher":
                getVoucherReport();
                break;
            case "receipt":
                getReceiptReport();
                break;
            case "invoice":
                getInvoiceReport();
                break;
            case "customer":
                getCustomerReport();
                break;
            case "profit":
                getProfitReport();
                break;
        }
    }

    /**
     * Builds and sends the profit report request. The agent, booking reference, date range,
     * service type and sub-user filters all come from the shared ModelAllReportsPayload singleton,
     * so that singleton must be filled before this screen opens.
     */
    private void getProfitReport() {
        SetterPayload setterPayload = new SetterPayload();
        // The stored session token goes in the outer envelope, not in the inner payload.
        setterPayload.setToken(Pref.getInstance(ActivityAllReportsDetails.this).getToken());
        // Every builder posts to the same endpoint. This API name is what tells the requests
        // apart, and it is paired with HandlerProfitReportResponse below.
        setterPayload.setApiName("getprofitreport");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setEmployee("0");
        // FromDate and ToDate are copied into the indate and outdate fields, so the report covers
        // the date range chosen on the previous screen.
        payload.setAgentId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getAgentDetail());
        payload.setBookingid(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getBookingRefNo());
        payload.setIndate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getFromDate());
        payload.setOutdate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getToDate());
        payload.setService(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getServiceType());
        payload.setSubUserId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getSubUserId());
        // Copies the logged-in account's parent flag into the payload. The same branch appears in
        // every builder except the receipt one.
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()){
            payload.setParent(true);
        }else payload.setParent(false);

        setterPayload.setPayload(payload);
        // The inner payload is serialized once for the log line and the whole envelope again for
        // the request body.
        Gson gson = new Gson();
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));
        // The new handler instance receives the reply. Each handler casts msg.obj to a String and
        // treats null as nothing to show.
        WebServicePOST webService = new WebServicePOST(ActivityAllReportsDetails.this, new HandlerProfitReportResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload));
        // Returns without waiting. The list is filled later, inside the handler's handleMessage.
        webService.execute();
    }

    /**
     * Same envelope and filters as the profit request, but with the customer-report API name and
     * the customer handler.
     */
    private void getCustomerReport() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(ActivityAllReportsDetails.this).getToken());
        setterPayload.setApiName("GetCustomerReport");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setEmployee("0");
        payload.setAgentId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getAgentDetail());
        payload.setBookingid(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getBookingRefNo());
        payload.setIndate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getFromDate());
        payload.setOutdate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getToDate());
        payload.setService(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getServiceType());
        payload.setSubUserId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getSubUserId());
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()){
            payload.setParent(true);
        }else payload.setParent(false);

        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));
        WebServicePOST webService = new WebServicePOST(ActivityAllReportsDetails.this, new HandlerCustomerReportResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload));
        webService.execute();
    }

    /**
     * Invoice request built the same way as the profit request. Only the API name and the handler
     * differ.
     */
    private void getInvoiceReport() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(ActivityAllReportsDetails.this).getToken());
        setterPayload.setApiName("GetInvoiceReport");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setEmployee("0");
        payload.setAgentId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getAgentDetail());
        payload.setBookingid(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getBookingRefNo());
        payload.setIndate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getFromDate());
        payload.setOutdate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getToDate());
        payload.setService(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getServiceType());
        payload.setSubUserId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getSubUserId());
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()){
            payload.setParent(true);
        }else payload.setParent(false);

        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));
        WebServicePOST webService = new WebServicePOST(ActivityAllReportsDetails.this, new HandlerInvoicesResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload));
        webService.execute();
    }

    /**
     * The receipt request sends a smaller payload than the other four. Only the agent, the date
     * range and the sub-user are set, and the booking reference, service and parent flag are left
     * unset.
     */
    private void getReceiptReport() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(ActivityAllReportsDetails.this).getToken());
        setterPayload.setApiName("GetReceiptReport");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        // The employee value here differs from the "0" used by the profit, customer and invoice
        // requests and the "-1" used by the voucher request. Each builder hardcodes its own value.
        payload.setEmployee("1");
        payload.setAgentId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getAgentDetail());
        payload.setIndate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getFromDate());
        payload.setOutdate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getToDate());
        payload.setSubUserId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getSubUserId());
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));
        WebServicePOST webService = new WebServicePOST(ActivityAllReportsDetails.this, new HandlerReceiptsResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload));
        webService.execute();
    }

    /**
     * Voucher request with the same filters and parent flag as the profit request, paired with
     * HandlerVoucherResponse.
     */
    private void getVoucherReport() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(ActivityAllReportsDetails.this).getToken());
        setterPayload.setApiName("GetVoucherReport");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        // Hardcoded employee value specific to the voucher request.
        payload.setEmployee("-1");
        payload.setAgentId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getAgentDetail());
        payload.setBookingid(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getBookingRefNo());
        payload.setIndate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getFromDate());
        payload.setOutdate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getToDate());
        payload.setService(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getServiceType());
        payload.setSubUserId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getSubUserId());
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()){
            payload.setParent(true);
        }else payload.setParent(false);

        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));
        WebServicePOST webService = new WebServicePOST(ActivityAllReportsDetails.this, new HandlerVoucherResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload));
        webService.execute();
    }

    /**
     * Turns the voucher reply into groups keyed by PNR number, service and booking status, each
     * with one detail child. Like the other handlers, it is created on the thread that sends the
     * request and runs its callback there.
     */
    private class HandlerVoucherResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast assumes the sender puts a String, or null, in msg.obj. Any other type would
            // throw ClassCastException here.
            String response = (String) msg.obj;

            Log.d("non_refundable_diloug", "" + response);

            // A null reply changes nothing on screen: no list and no no-records text.
            if (response != null) {
                try {
                    // Parsing into a JSONArray and serializing it back checks that the body is a
                    // JSON array. Anything else throws JSONException, which is printed and then
                    // shows the no-records text.
                    JSONArray reportArray = new JSONArray(response);
                    // Parses the re-serialized array string rather than the raw reply, so only
                    // input that already passed the array check reaches the parser.
                    ArrayList<SetterVoucherResponse> root = ParserMyReport.getVoucherReport(reportArray.toString());
                    Log.d("non_refundable_diloug", "root" + root.size());
                    // A valid but empty array, such as "[]", shows the no-records text and sets no
                    // adapter.
                    if(root.size()==0){
                        noRecords.setVisibility(View.VISIBLE);
                    }else {
                        // parents fixes the group order for the adapter. children links each group
                        // to its rows.
                        ArrayList<SetterVoucherParent> parents = new ArrayList<>();
                        HashMap<SetterVoucherParent, ArrayList<SetterVoucherChild>> children = new HashMap<>();
                        for (int i=0;i<root.size();i++){
                            SetterVoucherParent parent = new SetterVoucherParent();
                            parent.setPNRNo(root.get(i).getPNRNo());
                            parent.setServiceReport(root.get(i).getServiceReport());
                            parent.setBookingStatus(root.get(i).getBookingStatus());
                            parents.add(parent);

                            // Each group gets a new list holding exactly one child, so every group
                            // expands to a single detail row.
                            ArrayList<SetterVoucherChild> childArrayList = new ArrayList<>();
                            SetterVoucherChild child = new SetterVoucherChild();
                            child.setCurrentBookingDate(root.get(i).getCurrentBookingDate());
                            child.setCustomerName(root.get(i).getCustomerName());
                            child.setCheckInDate(root.get(i).getCheckInDate());
                            child.setAgentName(root.get(i).getAgentName());
                            child.setBookingTotalAmount(root.get(i).getBookingTotalAmount());
                            child.setServiceReport(root.get(i).getServiceReport());

                            childArrayList.add(child);
                            // parents.get(i) is the parent added in this same pass, because
                            // parents grows by one per record. For example, 3 records give 3
                            // parents and 3 one-child lists, with index i pairing them up.
                            children.put(parents.get(i),childArrayList);
                        }
                        // The header appears only when at least one record exists.
                        bookingNoTV.setVisibility(View.VISIBLE);
                        AdapterVoucherDetails adapterVoucherDetails = new AdapterVoucherDetails(
                                ActivityAllReportsDetails.this, parents, children);
                        expandableListView.setAdapter(adapterVoucherDetails);
                    }


                } catch (JSONException e) {
                    // JSON errors print the stack trace and show the no-records text.
                    e.printStackTrace();
                    noRecords.setVisibility(View.VISIBLE);
                }

            }

        }
    }

    /**
     * Turns the receipt reply into groups keyed only by transaction number. Each group has one
     * child holding the date, type, amount, remark and settled amount.
     */
    private class HandlerReceiptsResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;

            // In this handler the reply is logged only when it is non-null. The other handlers log
            // it before the null check.
            if (response != null) {

                Log.d("non_refundable_diloug", "" + response);

                try {
                    // The same array check as the other handlers: a body that is not a JSON array
                    // goes to the catch below.
                    JSONArray reportArray = new JSONArray(response);
                    ArrayList<SetterReceiptsResponse> root = ParserMyReport.getReceiptsReport(reportArray.toString());
                    Log.d("non_refundable_diloug", "root" + root.size());
                    // Zero receipts show the no-records text and leave any earlier adapter in
                    // place.
                    if(root.size()==0){
                        noRecords.setVisibility(View.VISIBLE);
                    }else {
                        ArrayList<SetterReceiptsParent> parents = new ArrayList<>();
                        HashMap<SetterReceiptsParent, ArrayList<SetterReceiptsChild>> children = new HashMap<>();
                        // One group and one single-child list per receipt record, paired by index
                        // i as in the voucher handler.
                        for (int i=0;i<root.size();i++){
                            SetterReceiptsParent parent = new SetterReceiptsParent();
                            parent.setTranNo(root.get(i).getTranNo());
                            parents.add(parent);

                            ArrayList<SetterReceiptsChild> childArrayList = new ArrayList<>();
                            SetterReceiptsChild child = new SetterReceiptsChild();
                            child.setTransactionDate(root.get(i).getTransactionDate());
                            child.setTransactionType(root.get(i).getTransactionType());
                            child.setAmount(root.get(i).getAmount());
                            child.setRemark(root.get(i).getRemark());
                            child.setSettleAmount(root.get(i).getSettleAmount());

                            childArrayList.add(child);
                            children.put(parents.get(i),childArrayList);
                        }
                        bookingNoTV.setVisibility(View.VISIBLE);
                        // This is the only handler that relabels the header, because receipts are
                        // grouped by transaction number rather than by PNR number.
                        bookingNoTV.setText(getResources().getString(R.string.transaction_no));
                        AdapterReceiptsDetails adapterReceiptsDetails = new AdapterReceiptsDetails(
                                ActivityAllReportsDetails.this, parents, children);
                        expandableListView.setAdapter(adapterReceiptsDetails);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    noRecords.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Invoice reply handler. Groups carry the PNR number and service, and the one child carries
     * the booking details plus the agent voucher number.
     */
    private class HandlerInvoicesResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;

            Log.d("non_refundable_diloug", "" + response);

            if (response != null) {

                try {
                    JSONArray reportArray = new JSONArray(response);
                    // Parsed from the array re-serialized on the line above. Parse failures that
                    // throw JSONException show the no-records text.
                    ArrayList<SetterInvoicesResponse> root = ParserMyReport.getInvoicesReport(reportArray.toString());
                    Log.d("non_refundable_diloug", "root" + root.size());
                    // An empty result shows the no-records text instead of the list.
                    if(root.size()==0){
                        noRecords.setVisibility(View.VISIBLE);
                    }else {
                        ArrayList<SetterInvoicesParent> parents = new ArrayList<>();
                        HashMap<SetterInvoicesParent, ArrayList<SetterInvoicesChild>> children = new HashMap<>();
                        // Builds one group and one single-child list per invoice, paired by index
                        // i.
                        for (int i=0;i<root.size();i++){
                            SetterInvoicesParent parent = new SetterInvoicesParent();
                            parent.setPNRNo(root.get(i).getPNRNo());
                            parent.setServiceReport(root.get(i).getServiceReport());
                            parents.add(parent);

                            ArrayList<SetterInvoicesChild> childArrayList = new ArrayList<>();
                            SetterInvoicesChild child = new SetterInvoicesChild();
                            child.setCurrentBookingDate(root.get(i).getCurrentBookingDate());
                            child.setCustomerName(root.get(i).getCustomerName());
                            child.setCheckInDate(root.get(i).getCheckInDate());
                            child.setAgentName(root.get(i).getAgentName());
                            child.setBookingTotalAmount(root.get(i).getBookingTotalAmount());
                            child.setAgentVoucherNo(root.get(i).getAgentVoucherNo());

                            childArrayList.add(child);
                            children.put(parents.get(i),childArrayList);
                        }
                        // The header stays at its layout text here. Only the receipt handler
                        // changes it.
                        bookingNoTV.setVisibility(View.VISIBLE);
                        AdapterInvoicesDetails adapterInvoicesDetails = new AdapterInvoicesDetails(
                                ActivityAllReportsDetails.this, parents, children);
                        expandableListView.setAdapter(adapterInvoicesDetails);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    noRecords.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Customer report handler. It fills the most fields of the five handlers: groups carry the PNR
     * number, service, booking status and service type, and each child carries the dates, names,
     * debit, credit, balance, against-PNR, payment type and service fields.
     */
    private class HandlerCustomerReportResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "" + response);

            // A null reply leaves the screen as it is, with no list and no no-records text.
            if (response != null) {
                try {
                    JSONArray reportArray = new JSONArray(response);
                    ArrayList<SetterCustomerReportResponse> root = ParserMyReport.getCustomerReport(reportArray.toString());
                    Log.d("non_refundable_diloug", "root" + root.size());
                    // An empty array shows the no-records text. Otherwise one group is built per
                    // record.
                    if(root.size()==0){
                        noRecords.setVisibility(View.VISIBLE);
                    }else {
                        ArrayList<SetterCustomerReportParent> parents = new ArrayList<>();
                        HashMap<SetterCustomerReportParent, ArrayList<SetterCustomerReportChild>> children = new HashMap<>();
                        // Service report and service type are copied into both the group and its
                        // child, so the adapter can read them from either level.
                        for (int i=0;i<root.size();i++){
                            SetterCustomerReportParent parent = new SetterCustomerReportParent();
                            parent.setPNRNo(root.get(i).getPNRNo());
                            parent.setServiceReport(root.get(i).getServiceReport());
                            parent.setBookingStatus(root.get(i).getBookingStatus());
                            parent.setServiceType(root.get(i).getServiceType());
                            parents.add(parent);

                            ArrayList<SetterCustomerReportChild> childArrayList = new ArrayList<>();
                            SetterCustomerReportChild child = new SetterCustomerReportChild();
                            child.setCurrentBookingDate(root.get(i).getCurrentBookingDate());
                            child.setCustomerName(root.get(i).getCustomerName());
                            child.setCheckInDate(root.get(i).getCheckInDate());
                            child.setAgentName(root.get(i).getAgentName());
                            child.setDebit(root.get(i).getDebit());
                            child.setCredit(root.get(i).getCredit());
                            child.setBalance(root.get(i).getBalance());
                            child.setBalanceData(root.get(i).getBalanceData());
                            child.setAgainstPNR(root.get(i).getAgainstPNR());
                            child.setServiceReport(root.get(i).getServiceReport());
                            child.setPaymentType(root.get(i).getPaymentType());
                            child.setServiceType(root.get(i).getServiceType());
                            childArrayList.add(child);
                            // Pairs the parent just added at index i with its one-element child
                            // list.
                            children.put(parents.get(i),childArrayList);
                        }
                        // The header is shown only after at least one customer record is found.
                        bookingNoTV.setVisibility(View.VISIBLE);
                        AdapterCustomerReportDetails adapterCustomerReportDetails = new AdapterCustomerReportDetails(
                                ActivityAllReportsDetails.this, parents, children);
                        expandableListView.setAdapter(adapterCustomerReportDetails);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    noRecords.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Profit report handler. Groups carry the PNR number and service, and each child carries the
     * buy, sell and profit values along with the balance and booking data.
     */
    private  class HandlerProfitReportResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "" + response);
            if (response != null) {
                try {
                    // Same array check as the other handlers: a body that is not a JSON array ends
                    // in the catch below, which shows the no-records text.
                    JSONArray root = new JSONArray(response);
                    // The validated array is turned back into a string because
                    // ParserMyReport.getProfitReport takes a String.
                    String jsonResponse = root.toString();
                    ArrayList<SetterProfitReportResponse> reports = ParserMyReport.getProfitReport(jsonResponse);
                    Log.d("non_refundable_diloug", "root" + reports.size());
                    // Zero profit records show the no-records text and set no adapter.
                    if(reports.size()==0){
                        noRecords.setVisibility(View.VISIBLE);
                    }else {
                        ArrayList<SetterProfitReportParent> parents = new ArrayList<>();
                        HashMap<SetterProfitReportParent, ArrayList<SetterProfitReportChild>> children = new HashMap<>();
                        // One group and one single-child list per record, keyed by the parent
                        // instance added at index i.
                        for (int i=0;i<reports.size();i++){
                            SetterProfitReportParent parent = new SetterProfitReportParent();
                            parent.setPNRNo(reports.get(i).getPNRNo());
                            parent.setServiceReport(reports.get(i).getServiceReport());
                            parents.add(parent);

                            ArrayList<SetterProfitReportChild> childArrayList = new ArrayList<>();
                            SetterProfitReportChild child = new SetterProfitReportChild();
                            child.setCurrentBookingDate(reports.get(i).getCurrentBookingDate());
                            child.setAgentName(reports.get(i).getAgentName());
                            child.setBuy(reports.get(i).getBuy());
                            child.setSell(reports.get(i).getSell());
                            child.setProfit(reports.get(i).getProfit());
                            child.setBalanceData(reports.get(i).getBalanceData());
                            child.setServiceReport(reports.get(i).getServiceReport());

                            childArrayList.add(child);
                            children.put(parents.get(i),childArrayList);
                        }
                        // As in the other handlers, the header appears just before the adapter is
                        // attached.
                        bookingNoTV.setVisibility(View.VISIBLE);
                        AdapterProfitReportDetails adapterProfitReportDetails = new AdapterProfitReportDetails(
                                ActivityAllReportsDetails.this, parents, children);
                        expandableListView.setAdapter(adapterProfitReportDetails);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    noRecords.setVisibility(View.VISIBLE);
                }

            }

        }
    }

}
