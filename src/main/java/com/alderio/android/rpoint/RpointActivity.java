/*
 * Loads the agent's R points totals and opens the report and FAQ screens. onCreate wires the
 * toolbar and buttons, then getRpoint posts a GetRPointsData request for the signed-in agent and
 * blocks touches while it runs. The reply handler re-enables touches, shows the available, earned,
 * future and redeemed figures, and stores the parsed RpointsSetter in TourModel, where
 * ProfileReportDetail reads the same totals. The redeem button opens RpointsRport only after a
 * reply has come back.
 */
package com.alderio.android.rpoint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.rpoint.setter.RpointsSetter;
import com.alderio.android.tourmodule.TourModel;
import com.google.gson.Gson;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class RpointActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private TextView redeem_point_id,avail_points_id,earne_point_id,future_pts_id,redem_pts_id,faqs_id;
    private RpointsSetter rpointsSetter;
    private ProgressBar rpoint_Progress;
    /**
     * Stays false until the points reply is non-null; the redeem button does nothing while it is
     * false.
     */
    private boolean ischeck=false;
    private static final DecimalFormat newFormat = new DecimalFormat("#");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpoint);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        redeem_point_id=(TextView)findViewById(R.id.redeem_btn_id);
        avail_points_id=(TextView)findViewById(R.id.avail_points_id);
        earne_point_id=(TextView)findViewById(R.id.earne_point_id);
        future_pts_id=(TextView)findViewById(R.id.future_pts_id);
        redem_pts_id=(TextView)findViewById(R.id.redem_pts_id);
        faqs_id=(TextView)findViewById(R.id.faqs_id);

        rpoint_Progress=(ProgressBar)findViewById(R.id.rpoint_Progress);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTextView.setText("Introducing");
        titleTextView.setTextColor(getResources().getColor(R.color.app_white));
        getRpoint();
        // Taps before the reply arrives are ignored, not queued, so the user must tap again once
        // ischeck is true.
        redeem_point_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ischeck) {
                    Intent intent = new Intent(RpointActivity.this, RpointsRport.class);
                    startActivity(intent);
                }
            }
        });

        // The FAQ screen opens at any time, without waiting for the points reply.
        faqs_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RpointActivity.this, RpointFaqs.class);
                startActivity(intent);

            }
        });

    }
    /**
     * Builds a payload with only the agent id from ModelLoginDetails, plus the saved token. The
     * progress bar and FLAG_NOT_TOUCHABLE stay on until HandlerSubAgentListResponse clears them.
     */
    public void getRpoint() {
        rpoint_Progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(RpointActivity.this).getToken());
        setterPayload.setApiName("GetRPointsData");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        setterPayload.setPayload(payload);
        Gson gson = new Gson();

        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));

        new WebServicePOST(RpointActivity.this, new HandlerSubAgentListResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Handles the GetRPointsData reply. The progress bar and touch block are cleared before the
     * null check, so a null reply still unlocks the screen.
     */
    private class HandlerSubAgentListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rpoint_Progress.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            String response = (String) msg.obj;
            if (response != null) {
                // Set before parsing, so a reply that is not a JSON object still enables the
                // redeem button even though the totals stay unset.
                ischeck=true;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    rpointsSetter = new Gson().fromJson(jsonObject.toString(), RpointsSetter.class);
                    avail_points_id.setText(rpointsSetter.getAvailablePoints());
                    earne_point_id.setText(rpointsSetter.getEarnedPoints());
                    future_pts_id.setText(rpointsSetter.getFuturePoints());
                    redem_pts_id.setText(rpointsSetter.getRedeemedPoints());

                    // Storing the setter here lets ProfileReportDetail show the totals without its
                    // own request; it happens only after the parse succeeds.
                    TourModel.getInstance().setRpointsSetter(rpointsSetter);



                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RpointActivity.this, "Unable to load R points. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
