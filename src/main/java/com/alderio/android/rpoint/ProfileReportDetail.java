/*
 * Shows an R points report and lets the user submit chosen bookings for redemption. onCreate reads
 * the SERVICESTATUS extra, fills the four point totals from the RpointsSetter that RpointActivity
 * stored in TourModel, and calls rpointReport. rpointReport posts a getrpointreport request and
 * blocks touches until HandlerRpointReportDetail fills the list from the reply. Booking ids passed
 * to getAllSelectedBookingIds collect in idList; the redeem button joins them with commas into
 * bookingIds and calls SubmitToRedeemBT, whose handler shows a success dialog when the reply's
 * status is 1. Both requests go to the same endpoint and differ by the API name in the
 * SetterPayload.
 */
package com.alderio.android.rpoint;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.checkout.ModelCheckout;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.rpoint.adapter.AdapterProfileReportDetail;
import com.alderio.android.rpoint.setter.RpointDetailSetter;
import com.alderio.android.rpoint.setter.RpointReportSetter;
import com.alderio.android.tourmodule.TourModel;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileReportDetail extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ListView listView;
    private ImageView actionBarBackButton;
    private TextView avail_points_id, earne_point_id, future_pts_id, redem_pts_id, no_rc_id;
    private List<RpointReportSetter> reportSetterList;
    private ProgressBar progressBar;
    private AdapterProfileReportDetail adapterProfileReportDetail;
    private Button btn_sbt_rdm_id;
    /**
     * Booking ids in the order they were checked; getAllSelectedBookingIds adds and removes them,
     * and the redeem button joins them on each press.
     */
    private ArrayList<String> idList = new ArrayList<>();
    private Dialog dialogFilter;
    private String serviceStatus;
    private List<RpointReportSetter> rpointReportSetters;
    private List<String> repoertSetter;
    private RpointDetailSetter rpointDetailSetter;
    private static final DecimalFormat newFormat = new DecimalFormat("#");
    boolean ischecked = true;
    /**
     * Comma-separated ids rebuilt on every redeem press and read by SubmitToRedeemBT, so that
     * method must run only after the button has set it.
     */
    StringBuilder bookingIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_report_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        listView = (ListView) findViewById(R.id.booking_ptn_id);
        avail_points_id = (TextView) findViewById(R.id.avail_points_id);
        earne_point_id = (TextView) findViewById(R.id.earne_point_id);
        future_pts_id = (TextView) findViewById(R.id.future_pts_id);
        redem_pts_id = (TextView) findViewById(R.id.redem_pts_id);
        btn_sbt_rdm_id = (Button) findViewById(R.id.btn_sbt_rdm_id);
        no_rc_id = (TextView) findViewById(R.id.no_rc_id);

        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) findViewById(R.id.tourPrefferCityProgress);
        // redeem status passed in the intent
        if (getIntent().getExtras() != null) {
            serviceStatus = getIntent().getStringExtra("SERVICESTATUS");
        }

        // rpointReport needs the intent extras: it reads BOOKING_ID from them and parses
        // SERVICESTATUS as an int.
        rpointReport();

        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTextView.setText("R Points Report Detail");

        btn_sbt_rdm_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new builder on each press, so ids from an earlier press never carry over. For
                // idList ["A12", "B7"] the loop gives "A12,B7": the first id goes in bare and each
                // later one gets a leading comma.
                bookingIds = new StringBuilder();
                if (idList.size() > 0) {
                    for (int i = 0; i < idList.size(); i++) {
                        if (i == 0 && bookingIds.toString().isEmpty()) {
                            bookingIds.append(idList.get(i));
                        } else {
                            bookingIds.append("," + idList.get(i));
                        }
                    }
                }

                Log.d("test", "BOOKING LIST++++++++" + bookingIds.toString());

                // An empty idList leaves the builder empty, so nothing is sent and only the toast
                // shows.
                if(!bookingIds.toString().isEmpty()){
                 SubmitToRedeemBT();
                }else {
                   Toast.makeText(ProfileReportDetail.this,"Please Select Atleast One Tour", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // These totals come from TourModel, where RpointActivity's handler stores the
        // RpointsSetter it parsed; neither request on this screen refreshes them.
        avail_points_id.setText(TourModel.getInstance().getRpointsSetter().getAvailablePoints());
        earne_point_id.setText(TourModel.getInstance().getRpointsSetter().getEarnedPoints());
        future_pts_id.setText(TourModel.getInstance().getRpointsSetter().getFuturePoints());
        redem_pts_id.setText(TourModel.getInstance().getRpointsSetter().getRedeemedPoints());
    }

    /**
     * Sends the RedeemRPoints call with the saved token and the joined bookingIds, and the reply
     * arrives in HandlerRpointReportSubmit. Unlike rpointReport, it shows no progress bar and
     * leaves touches enabled.
     */
    public void SubmitToRedeemBT() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(ProfileReportDetail.this).getToken());
        setterPayload.setApiName("RedeemRPoints");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setBookingIds(bookingIds.toString());
        setterPayload.setPayload(payload);
        Gson gson = new Gson();

        Log.d("test", "payload:" + gson.toJson(payload));

        new WebServicePOST(ProfileReportDetail.this, new HandlerRpointReportSubmit(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Reads the redeem reply from msg.obj as a String; a null reply does nothing at all, with no
     * toast.
     */
    private class HandlerRpointReportSubmit extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Parsing through JSONObject first means a non-object reply throws
                    // JSONException, which is caught, logged and reported in a toast.
                    rpointDetailSetter = new Gson().fromJson(jsonObject.toString(), RpointDetailSetter.class);
                    // Status 1 opens the success dialog. Any other status shows the server's
                    // message, and a null message prints as the text "null" through the string
                    // concatenation.
                    if (rpointDetailSetter.getStatus() == 1) {
                        dilogFilter();
                    } else {
                        Toast.makeText(ProfileReportDetail.this, "" + rpointDetailSetter.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ProfileReportDetail.this, "Unable to redeem R points. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Shows an untitled dialog sized to its content on a transparent background. Its yes button
     * dismisses it and starts ActivityHome; this activity is not finished here.
     */
    private void dilogFilter() {
        dialogFilter = new Dialog(this, R.style.DialogTheme);
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.setContentView(R.layout.rpoint_succes_dialog);
        dialogFilter.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogFilter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogFilter.show();

        TextView btn_yes = (TextView) dialogFilter.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFilter.dismiss();
                Intent intent = new Intent(ProfileReportDetail.this, ActivityHome.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Requests the report for one agent and booking, filtered by the redeem status. It shows the
     * progress bar and sets FLAG_NOT_TOUCHABLE so the window ignores touches until
     * HandlerRpointReportDetail clears the flag.
     */
    public void rpointReport() {
        progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(ProfileReportDetail.this).getToken());
        setterPayload.setApiName("getrpointreport");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        // A sub-agent or sub-user picked on the report screen comes as an extra. Without one the
        // report is the signed-in agent's, for no sub-user ("0").
        payload.setAgentId(getIntent().hasExtra("AGENTID") ? getIntent().getStringExtra("AGENTID")
                : ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        payload.isParent();
        payload.setSubUserId(getIntent().hasExtra("SUBUSERID") ? getIntent().getStringExtra("SUBUSERID") : "0");
        // The check-in and check-out dates come from the shared ModelCheckout singleton, not from
        // this intent.
        payload.setIndate(ModelCheckout.getInstance().getIndate());
        payload.setOutdate(ModelCheckout.getInstance().getOutdate());
        // Requires extras on the intent; BOOKING_ID is cast to String, so that extra must be a
        // String or absent.
        payload.setBookingid((String) getIntent().getExtras().get("BOOKING_ID"));
        // SERVICESTATUS must be a decimal integer string such as "1"; null or non-numeric text
        // makes Integer.parseInt throw NumberFormatException here, inside onCreate.
        payload.setRedeemStatus(Integer.parseInt(serviceStatus));
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));
        new WebServicePOST(ProfileReportDetail.this, new HandlerRpointReportDetail(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Runs when the report reply arrives. It first hides the progress bar and clears
     * FLAG_NOT_TOUCHABLE, so the screen is usable again even if the reply is null or fails to
     * parse.
     */
    private class HandlerRpointReportDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    // The reply must be a JSON array. An object throws JSONException, the list is
                    // left unset and a toast says so.
                    JSONArray jsonArray = new JSONArray(response);
                    Gson gson = new Gson();
                    RpointReportSetter[] rpointReportSetter = gson.fromJson(jsonArray.toString(), RpointReportSetter[].class);
                    // The list backing the adapter has a fixed size, so adding or removing rows
                    // through it throws UnsupportedOperationException.
                    List<RpointReportSetter> reportList = Arrays.asList(rpointReportSetter);
                    adapterProfileReportDetail = new AdapterProfileReportDetail(ProfileReportDetail.this, reportList);
                    listView.setAdapter(adapterProfileReportDetail);
                    // Only the exact text "[]" followed by one newline counts as empty here. In
                    // that case the no-record label shows and the redeem button stops taking
                    // clicks, and the other branch does not make it clickable again.
                    if (response.equals("[]\n")) {
                        no_rc_id.setVisibility(View.VISIBLE);
                        btn_sbt_rdm_id.setClickable(false);
                    } else {
                        no_rc_id.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ProfileReportDetail.this, "Unable to load R points report. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Called with a booking id and its new checked state. Checking appends the id even when it is
     * already present, and unchecking removes only the first case-insensitive match: for ["A1",
     * "B2", "A1"], unchecking "a1" leaves ["B2", "A1"].
     */
    public void getAllSelectedBookingIds(String bookingId, boolean isChecked) {
        if (isChecked) {
            idList.add(bookingId);
        } else {
            if (idList != null) {
                for (int i = 0; i < idList.size(); i++) {
                    if (idList.get(i).equalsIgnoreCase(bookingId)) {
                        idList.remove(i);
                        break;
                    }
                }
            }
        }
    }
}
