/*
 * Collects an e-mail address and asks a server to send a password-reset mail to it. The submit
 * button checks connectivity, then validates the address, and only then calls callServer.
 * callServer wraps the token, an API name and a body of e-mail, site and company name into one
 * Gson JSON string posted by WebServicePOST. HandlerForgotPasswordResponse reads the Message field
 * of the JSON reply and shows it in a toast. onCreate must run initToolbar and initView before
 * setTypeFace and the listener, since those two assign the views the later calls use.
 */
package com.alderio.android.raynab2b.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityForgotPassword extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV,descTV,desc1TV,btnSubmit;
    private EditText emailET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initToolbar();
        initView();
        setTypeFace();

        btnSubmit.setOnClickListener(this);
    }

    private void initView() {

        descTV = findViewById(R.id.desc_tv);
        desc1TV = findViewById(R.id.desc1_tv);
        btnSubmit = findViewById(R.id.btn_submit);
        emailET = findViewById(R.id.email_et);
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(descTV,Fonts.ASAP_MEDIUM,false);
        Fonts.getInstance().setTextViewFont(desc1TV,Fonts.ASAP_MEDIUM,false);
        Fonts.getInstance().setTextViewFont(btnSubmit,Fonts.ASAP_MEDIUM,false);
        Fonts.getInstance().setEditTextFont(emailET,Fonts.ASAP_MEDIUM,false);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV,Fonts.ASAP_MEDIUM,false);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_raynab2b);
        // If the layout has no such toolbar, the back arrow and title are left unset and no back
        // listener is attached.
        if(toolbar != null){
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText("FORGOT PASSWORD");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // Offline taps go to Utils.connectionFailed and skip both validation and the
                // request.
                if(Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED){
                    Utils.connectionFailed(this);
                }else {
                    if (isValid()) {
                        callServer(emailET.getText().toString());
                    }
                }
                break;
        }
    }
    private boolean isValid() {

        if(!Patterns.EMAIL_ADDRESS.matcher(emailET.getText()).matches()){
            emailET.setError(getString(R.string.error_email));
        }else emailET.setError(null);

        return emailET.getError() == null;
    }

    private void callServer(String value) {

        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(this).getToken());
        payload.setApiName("ForgetPassMail_MT");
        Payload body = new Payload();
        body.setEmailId(value);
        body.setUrl("travelhost.example");
        // The company name comes from the first home entry of the white-label details, so that
        // list must hold at least one item when submit is pressed.
        body.setCompanyName(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome()
                .get(0).getCompanyName());
        payload.setPayload(body);

        Gson gson = new Gson();
        // The body is nested inside the outer object, so the server gets one JSON document holding
        // the token, the API name and the payload.
        String jsonString = gson.toJson(payload);
        // The payload carries the session token and e-mail, so it is not logged
        Log.d("non_refundable_diloug", "sending forgot password request");
        // A new handler is created on the main thread for each submit, so the toast is shown on
        // that thread.
        WebServicePOST servicePOST = new WebServicePOST(this,new HandlerForgotPasswordResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails",jsonString);
        servicePOST.execute();

    }


    private class HandlerForgotPasswordResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseString=(String)msg.obj;
            if(responseString!=null){
                try {
                    JSONObject jsonObject=new JSONObject(responseString);
                    jsonObject.optInt("Status");
                    // optString returns an empty string when the reply has no Message key, so the
                    // toast can be blank; unparsable replies only print a stack trace.
                    String message=jsonObject.optString("Message");
                    Toast.makeText(ActivityForgotPassword.this,message,Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
