/*
 * Sign-in screen for agents. It loads the layout and logo and pre-fills any saved credentials.
 * Tapping the login label checks the three fields, posts a SignIn_MT request and, when Status is
 * zero, copies the returned account details into several shared singletons and preferences before
 * opening ActivityHome. Unless the activity was started with a true fromSplash extra, onCreate
 * first requests a token, and HandlerGetTokenResponse stores it in Pref so callServer can send it;
 * if that request fails, the screen is replaced by ActivityConnectionFailed. While a sign-in
 * request is pending, the window ignores touches and a progress bar shows, and
 * HandlerLoginResponse undoes both on any outcome.
 */
package com.alderio.android.raynab2b.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.holiday.model.HolidayModel;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityForgotPassword;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.activity.ActivityRegister;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.login.parser.ParserLoginResponse;
import com.alderio.android.raynab2b.login.setter.SetterLoginDetails;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.sharedpreference.RaynaB2BPreferences;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.token.SetterToken;
import com.alderio.android.tourmodule.TourModel;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLoginRaynaB2B extends AppCompatActivity implements View.OnClickListener {

    private static final int RC_LOCATION = 100;
    private TextView registerBtn;
    /**
     * The image loader is taken once, when the activity is built, and reused by the
     * NetworkImageView logo in initView.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    private RelativeLayout loginLayout;
    private View waitPage;
    private TextView loginTV;

    private TextView forgotPassTV;
    private TextView account_text;
    private CheckBox rememberMeCB;

    private EditText agentIdET;
    private EditText userNameET;
    private EditText passwordET;
    private ProgressBar progress_login;

    //Raynab2bPreferences
    private RaynaB2BPreferences raynaB2BPreferences;
    /**
     * App-wide preferences that receive the signed-in user's profile and rights in
     * HandlerLoginResponse; raynaB2BPreferences holds only the remember-me data and the markup
     * values.
     */
    private AppPreference appPreference;

    /**
     * Stays false unless the launching intent carries a true "fromSplash" extra; false means this
     * screen must fetch its own token.
     */
    private boolean fromSplash;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both branches load the same layout; the "concierge" key only changes texts, the logo
        // call and post-login flags further on.
        if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")){
            setContentView(R.layout.activity_login_raynab2b);
        }else {
            setContentView(R.layout.activity_login_raynab2b);
        }

        appPreference=new AppPreference(ActivityLoginRaynaB2B.this);

        if(getIntent().getExtras()!= null) {
            // Bundle.getBoolean returns false when the key is absent, so extras without
            // "fromSplash" still lead to a token request.
            fromSplash=getIntent().getExtras().getBoolean("fromSplash");
        }

        //Requesting Token
        if(!fromSplash) {
            // The token request starts before the views exist, but its handler touches only Pref
            // and, on failure, starts another activity, so it does not depend on initView having
            // run.
            getToken();
        }

        // initView must run before setTypeFace and the remember-me block, since both use the view
        // fields it assigns.
        initView();
        setTypeFace();

        //Initialize RaynaB2BPreferences
        raynaB2BPreferences = new RaynaB2BPreferences(this);

        //Check if RememberMe Flag is enable.
        if (raynaB2BPreferences.isRememberMeFlag()) {
            // The stored values are written back only when the box was ticked at a previous login
            // (see onClick), so these fields refill with the credentials from that login.
            agentIdET.setText(raynaB2BPreferences.getAgentCode());
            userNameET.setText(raynaB2BPreferences.getUserName());
            passwordET.setText(raynaB2BPreferences.getPassword());

            //update remember_me checkbox
            rememberMeCB.setChecked(true);
        }


    }

    //Method for API call for Token
    public void getToken(){
        //Getting URl
        final String url = getResources().getString(R.string.urlGetTokenWeb);
        //Payload
        SetterToken getTokenPayload = new SetterToken();
        getTokenPayload.setUserName("info@company.example");
        getTokenPayload.setPassword("YOUR_PASSWORD");
        getTokenPayload.setApptype("android");
        getTokenPayload.setAppversion("3");
        Gson gson = new Gson();
        String payloadGetToken = gson.toJson(getTokenPayload);
        Log.d("non_refundable_diloug","url"+":"+url);

        // The handler is created on the main thread in onCreate, so its handleMessage runs there
        // and may touch Pref and start activities.
        new ThreadGetResponsePost(this, new ActivityLoginRaynaB2B.HandlerGetTokenResponse(), url, payloadGetToken).execute();
    }
    @Override
    public void onBackPressed() {
        // This ends the whole process rather than finishing just this activity, so pressing back
        // never returns to a previous screen.
        System.exit(0);
    }

    private void setTypeFace(){
        Fonts.getInstance().setTextViewFont(forgotPassTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(account_text, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(registerBtn, Fonts.ASAP_REGULAR, true);

        Fonts.getInstance().setEditTextFont(userNameET,Fonts.ASAP_MEDIUM,false);
        Fonts.getInstance().setEditTextFont(passwordET,Fonts.ASAP_MEDIUM,false);
        Fonts.getInstance().setEditTextFont(agentIdET,Fonts.ASAP_MEDIUM,false);

        Fonts.getInstance().setCheckBoxFont(rememberMeCB,Fonts.ASAP_MEDIUM,false);


        Fonts.getInstance().setTextViewFont(loginTV, Fonts.ASAP_SEMIBOLD, false);
        // registerBtn was already styled above; this second call sets its final font to semibold.
        Fonts.getInstance().setTextViewFont(registerBtn,Fonts.ASAP_SEMIBOLD,false);

    }

    private void initView() {

        waitPage = findViewById(R.id.wait_page);
        loginLayout = (RelativeLayout) findViewById(R.id.login_layout);

        loginTV = (TextView) findViewById(R.id.login_tv);
        registerBtn = (TextView) findViewById(R.id.register_btn);
        forgotPassTV = (TextView) findViewById(R.id.forgot_pass_tv);
        account_text=(TextView)findViewById(R.id.account_text);

        agentIdET = (EditText) findViewById(R.id.agent_id_et);
        userNameET = (EditText) findViewById(R.id.user_name_et);
        passwordET = (EditText) findViewById(R.id.password_et);

        rememberMeCB = (CheckBox) findViewById(R.id.remember_me_cb);
        progress_login = (ProgressBar) findViewById(R.id.progress_login);

        NetworkImageView loginLogo = (NetworkImageView) findViewById(R.id.imgView_login_logo);
        // The logo path comes from the first Home entry of the white-label details; if those
        // details or the list are missing, the exception is caught and the screen opens without a
        // logo.
        try {
            if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")){
                loginLogo.setImageUrl("http://www.agentportal.example/"
                        + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo(),imageLoader);
            }else {
                //logoUrl
                String logoUrl = "http://www.agentportal.example/"+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo();
                Log.d("non_refundable_diloug", logoUrl);
                loginLogo.setImageUrl(logoUrl,
                        imageLoader);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only these three views route clicks to onClick; the remember-me box is read at login
        // time instead of reacting to clicks.
        forgotPassTV.setOnClickListener(this);
        loginTV.setOnClickListener(this);
        registerBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv:
                // With no connection the request is not built and the remember-me setting is left
                // untouched.
                if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(this);
                } else {
                    if (isValid()) {
                        //Check if remember_me checkbox is checked and save agent credentials to Shared_Preferences.
                        if (rememberMeCB.isChecked()) {
                            // The flag and the credentials are written before the request goes
                            // out, so they are saved even if the sign-in then fails.
                            raynaB2BPreferences.setRememberMeFlag(true);
                            saveAgentCredentials();
                        } else {
                            // Clearing only the flag is enough to stop onCreate from pre-filling
                            // the fields, although the old values stay in storage.
                            raynaB2BPreferences.setRememberMeFlag(false);
                        }
                        //Call Server
                        callServer();
                    }
                }
                break;

            case R.id.forgot_pass_tv:
                startActivity(new Intent(this, ActivityForgotPassword.class));
                break;

            case R.id.register_btn:
                startActivity(new Intent(this, ActivityRegister.class));
                break;
        }
    }

    private void saveAgentCredentials() {

        raynaB2BPreferences.setAgentCode(agentIdET.getText().toString());
        raynaB2BPreferences.setUserName(userNameET.getText().toString());
        raynaB2BPreferences.setPassword(passwordET.getText().toString());

    }

    /**
     * Every field is checked, not just the first empty one, so all missing fields get an error
     * icon at once. For example, an empty agent code with a filled user name and password sets
     * only agentIdET's error, and the method returns false.
     */
    private boolean isValid() {

        if (agentIdET.getText().length() == 0) {
            // In concierge mode the agent and user fields use concierge wording for their error
            // messages; the password error is the same in both modes.
            if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")) {
                agentIdET.setError(getString(R.string.error_conciergeCode));
            }else {
                agentIdET.setError(getString(R.string.error_agentId));
            }
        } else {
            agentIdET.setError(null);
        }
        if (userNameET.getText().length() == 0) {
            if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")) {
                userNameET.setError(getString(R.string.error_conciergeName));
            }else {
                userNameET.setError(getString(R.string.error_userName));
            }
        } else {
            userNameET.setError(null);
        }
        if (passwordET.getText().length() == 0) {
            passwordET.setError(getString(R.string.error_password));
        } else passwordET.setError(null);
        // Validity is read back from the views' own error state: each branch above sets a non-null
        // error exactly when its field is empty.
        if (agentIdET.getError() == null && userNameET.getError() == null && passwordET.getError() == null) {
            return true;
        } else {
            return false;
        }
    }

    private void callServer() {
        // The progress bar and the not-touchable flag block repeated taps while the request is
        // running; HandlerLoginResponse clears both.
        progress_login.setVisibility(View.VISIBLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        String url = getResources().getString(R.string.urlCommonAPIWeb);

        SetterPayload setterPayload = new SetterPayload();

        //Token from Pref
        setterPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();

        // The common endpoint picks the operation by this API name, and the credentials travel in
        // the nested payload object.
        setterPayload.setApiName("SignIn_MT");

        payload.setAgentCode(agentIdET.getText().toString());
        payload.setUserName(userNameET.getText().toString());
        payload.setPassword(passwordET.getText().toString());

        setterPayload.setPayload(payload);

        Gson gson = new Gson();
        String payloadStr = gson.toJson(setterPayload);

        new WebServicePOST(this, new HandlerLoginResponse(), url, payloadStr).execute();

    }

    private class HandlerLoginResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The response body arrives as the message object; when it is null, only the progress
            // bar and the touch block are reset, and no message is shown.
            String response = (String) msg.obj;
            String errorMessage;
            progress_login.setVisibility(View.GONE);
            //Remove Not Touchable Flag
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (response != null) {

                try {
                    JSONObject loginJO = new JSONObject(response);

                    //Parsing Response, if login successfull
                    if (loginJO.optInt("Status") == 0) {
                        // Parse Response
                        SetterLoginDetails setterLoginDetails = ParserLoginResponse.getLoginResponseDetails(response);

                        ModelLoginDetails modelLoginDetails = ModelLoginDetails.getInstance();
                        modelLoginDetails.setSetterLoginDetails(setterLoginDetails);

                        //LogoUrl set for Voucher
                        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0)
                                .setLogoUrl(setterLoginDetails.getLogo());

                        //Setting token to Pref
                        Pref.getInstance(ActivityLoginRaynaB2B.this).setToken(ModelLoginDetails.getInstance().getSetterLoginDetails().getToken());

                        // The key URL decides the account mode: concierge sets the concierge
                        // flags, and any other value marks the user as a regular agent. Both paths
                        // zero the tour markups, and only the agent path also zeroes the hotel B2B
                        // markup.
                        if(Pref.getInstance(ActivityLoginRaynaB2B.this).getKeyUrl().equalsIgnoreCase("concierge")) {
                            appPreference.setConcierge(true);
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(true);

                            // For concierge markup is 0
                            TourModel.getInstance().setAgentMarkup(0.0);
                            TourModel.getInstance().setConciergeMarkup(0.0);
                        }else{
                            appPreference.setConcierge(false); //RayanB2B
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(false);

                            TourModel.getInstance().setAgentMarkup(0.0);
                            TourModel.getInstance().setConciergeMarkup(0.0);
                            HotelModel.getInstance().setB2bMarkup(0.0);
                        }

                        // Holiday markup is zeroed in both modes, outside the branch.
                        HolidayModel.getInstance().setAgentMarkupHoliday(0.0);

                        //Assign Agent Id
                        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setAgentId(Integer.parseInt(setterLoginDetails.getAgentId()));

                        //Assign Rate Category Id
                        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setRateCategoryId(setterLoginDetails.getMapCategoryId());

                        //check user types
                        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")){
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setSubagentTrue(true);
                        }else {
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setSubagentTrue(false);
                        }

                        //Setting Values to AppPreference
                        appPreference.setUserName(setterLoginDetails.getUserName());
                        // The user id preference receives the guest user id as a string, next to
                        // the same value stored as guest user id.
                        appPreference.setUserId(""+setterLoginDetails.getGuestUserId());
                        appPreference.setGuestUserId(setterLoginDetails.getGuestUserId());

                        appPreference.setEmail(setterLoginDetails.getEmailId());
                        appPreference.setRateCategoryId(setterLoginDetails.getMapCategoryId());
                        appPreference.setAgentCode(setterLoginDetails.getAgentCode());
                        appPreference.setUserType(setterLoginDetails.getUserType());
                        appPreference.setParentId(setterLoginDetails.getParentId());
                        appPreference.setHasTourRight(setterLoginDetails.isHasTourRight());
                        appPreference.setHasHotelRight(setterLoginDetails.isHasHotelRight());
                        appPreference.setHasHolidayRight(setterLoginDetails.isHasHolidaysRight());
                        appPreference.setHasTariffRight(setterLoginDetails.isHasTariffRight());

                        appPreference.setCurrencyShortName(setterLoginDetails.getCurrencyShortName());
                        appPreference.setParent(setterLoginDetails.isParent());
                        appPreference.setSubuser(setterLoginDetails.isSubuser());

                        //show supplier
                        Pref.getInstance(ActivityLoginRaynaB2B.this).setShowSupplier(setterLoginDetails.isShowSupplier());

                        //Set Shopping cart Count Zero
                        Pref.getInstance(ActivityLoginRaynaB2B.this).setShoppingCartCount("0");

                            //Reset Tour, Hotel and Holiday Markup to 0

                            raynaB2BPreferences.setTourMarkup(0);
                            // These stored markups are reset along with the in-memory markups set
                            // above, so both start at zero.
                            raynaB2BPreferences.setHotelMarkup(0);
                            raynaB2BPreferences.setHolidayMarkup(0);


                        Intent intent = new Intent(ActivityLoginRaynaB2B.this, ActivityHome.class);
                        // The extra tells ActivityHome that the login came with a user currency;
                        // it is set on every successful login.
                        intent.putExtra("isLoginUserCurrency", true);
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack, so back from
                        // home does not return here.
                        finish();

                    } else {
                        //Getting Error Message from Login Response API
                        errorMessage = loginJO.optString("Message");
                        //Show Error Message
                        Toasty.error(ActivityLoginRaynaB2B.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON gives a generic error toast; the entered fields stay as they
                    // were, so the user can retry right away.
                    Toasty.error(ActivityLoginRaynaB2B.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class HandlerGetTokenResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;

            if (response != null) {

                try{
                    JSONObject getTokenJO = new JSONObject(response);
                    // getString throws when "Token" is absent, which sends the flow to the catch
                    // block and ActivityConnectionFailed. AgentId and the other flag use optInt,
                    // so missing values become 0.
                    String token = getTokenJO.getString("Token");
                    int agentId=getTokenJO.optInt("AgentId");
                    int getAg_IsMoengage = getTokenJO.optInt("IsMoEngage");
                    Pref.getInstance(ActivityLoginRaynaB2B.this).setToken(token);
                    Pref.getInstance(ActivityLoginRaynaB2B.this).setAgentId(agentId+"");
                    Pref.getInstance(ActivityLoginRaynaB2B.this).setIsMoengage(getAg_IsMoengage);

                }catch (JSONException e){
                    e.printStackTrace();
                    // On failure the agent id is set to "0" before leaving, so later readers of
                    // Pref see a defined value.
                    Pref.getInstance(ActivityLoginRaynaB2B.this).setAgentId("0");
                    Intent intent = new Intent(ActivityLoginRaynaB2B.this, ActivityConnectionFailed.class);
                    // The code 101 is passed to ActivityConnectionFailed in both failure paths,
                    // after a parse error and after a null response.
                    intent.putExtra("responseCode", 101);
                    startActivity(intent);
                    finish();
                }

            }else {
                Pref.getInstance(ActivityLoginRaynaB2B.this).setAgentId("0");
                    Intent intent = new Intent(ActivityLoginRaynaB2B.this, ActivityConnectionFailed.class);
                    intent.putExtra("responseCode", 101);
                    startActivity(intent);
                    finish();

            }
        }
    }
}
