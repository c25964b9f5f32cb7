/*
 * Runs the launch screen. It starts two background services, checks connectivity, requests an API
 * token and registers the device for push messages, then asks the server for a white-label
 * configuration and opens the next screen based on the reply. onCreate fires getToken and a
 * three-second timer, and whichever of the timer and HandlerGetTokenResponse finishes second
 * triggers callServer(0); the tokenReceived and serverCallPending flags coordinate this.
 * callServer picks an agent payload by type, records the chosen flow in intentType and Pref, and
 * posts the request; HandlerB2BResponse stores the parsed configuration in the
 * ModelWhiteLableAPIDetails singleton and routes on intentType. Push registration runs alongside:
 * registerGCM reuses a cached id or lets the inner AsyncTask obtain, save and send one.
 */
package com.alderio.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.MyIntentenService;
import com.alderio.android.Utils.PushNotificationService;
import com.alderio.android.Utils.Utility;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.gcm.GcmManager;
import com.alderio.android.holiday.model.HolidayModel;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.listners.RegistrationIdResponseListener;
import com.alderio.android.login.RaynaLoginManager;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.SetterWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.token.SetterToken;
import com.alderio.android.tourmodule.TourModel;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the three choice views and as the listener GcmManager calls
 * back after the registration id is sent.
 */
public class SplashScreenActivity extends Activity implements RegistrationIdResponseListener, View.OnClickListener {

    private static final String TAG = "SplashScreenActivity";
    String url = "";

    private GoogleCloudMessaging gcm;
    /**
     * Cached push registration id, filled from shared preferences by registerGCM and overwritten
     * on a background thread by the inner AsyncTask.
     */
    private String regId;
    private String currentCurrency;

    List<Integer> list = new ArrayList<Integer>();
    Set<Integer> uniqueno;

    private String userEmail;

    private int loginType = -1;
    private boolean tabstand = false;
    private RelativeLayout relativeLayoutButtons;
    private TextView raynaB2B, raynaB2C, concierge;
    /**
     * Application context assigned in mobileMode; the inner AsyncTask and HandlerB2BResponse read
     * it, so it must be set before registerGCM runs.
     */
    private Context context;
    /**
     * Flow chosen by callServer and read by HandlerB2BResponse to pick the next screen; it stays
     * null until callServer handles type 0, 1 or 2.
     */
    private String intentType;
    /**
     * Set by HandlerGetTokenResponse once the token request answers, even when the reply was null
     * or failed to parse.
     */
    private boolean tokenReceived;
    /**
     * Set when the startup timer fires before the token reply, so the token handler makes the
     * first callServer(0) instead and it happens exactly once.
     */
    private boolean serverCallPending;


    private static final String GOOGLE_PROJECT_ID = "YOUR_GCM_SENDER_ID";
    private String userName, userPassword;
    private String userId;
    private String userUniqueNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        // Both services are started before the connectivity check, so they start even when the
        // device is offline.
        MyIntentenService service = new MyIntentenService();
        Intent intent = new Intent(getApplicationContext(), service.getClass());

        startService(intent);

        PushNotificationService pushService = new PushNotificationService();
        Intent pushIntent = new Intent(getApplicationContext(), pushService.getClass());
        startService(pushIntent);

        // When offline, this finishes the activity, opens the connection-failed screen and returns
        // before any token, push or UI setup runs.
        if (!Utility.isInternet(SplashScreenActivity.this)) {
            Utility.showMessage(SplashScreenActivity.this, "No Internet Access");
            finish();
            startActivity(new Intent(this, ActivityConnectionFailed.class));
            return;
        } else {
            getToken();
        }

        // Runs only when online, after the token request is already in flight.
        mobileMode();

        // The default Handler binds to the main looper here, so callServer and the handler it
        // creates run on the UI thread after three seconds, or once the token response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tokenReceived) {
                    callServer(0);
                } else {
                    serverCallPending = true;
                }
            }
        }, 3000);
    }

// get token

    public void getToken() {
        // This local url shadows the field of the same name; the endpoint comes from a string
        // resource.
        String url = getResources().getString(R.string.urlGetToken);
        SetterToken token = new SetterToken();
        token.setUserName("non_refundable_diloug");
        token.setPassword("YOUR_PASSWORD");
        token.setServiceName("RaynaTours");
        Gson gson = new Gson();
        // Gson serializes the setter's fields into the JSON body of the POST.
        String payloadToken = gson.toJson(token);
        Log.d("non_refundable_diloug", "url:" + url);
        // The handler is created here on the main thread, so the token reply is handled on the UI
        // thread.
        new ThreadGetResponsePost(this, new HandlerGetTokenResponse(), url, payloadToken).execute();
    }

    private void mobileMode() {

        Log.i(TAG, "Mobile Mode : ");

        // Must precede registerGCM, whose background task falls back to this context when gcm is
        // null.
        context = getApplicationContext();

        relativeLayoutButtons = (RelativeLayout) findViewById(R.id.relayButtoms);
        if (tabstand) {
            relativeLayoutButtons.setVisibility(View.GONE);
        } else {
            relativeLayoutButtons.setVisibility(View.GONE);
        }

        raynaB2B = (TextView) findViewById(R.id.raynaB2B);
        raynaB2C = (TextView) findViewById(R.id.raynaB2C);
        concierge = (TextView) findViewById(R.id.concierge);

        // onClick maps these three views to callServer types 0, 1 and 2, in this order.
        raynaB2B.setOnClickListener(this);
        raynaB2C.setOnClickListener(this);
        concierge.setOnClickListener(this);

        this.registerGCM();

        AppPreference preference = new AppPreference(this);

        packageInfo();
        // The saved currency and its symbol are copied into static fields of RaynaCurrencyManager.
        currentCurrency = preference.getCurrentCurrency();

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_screen_top_to_center);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(true);
        findViewById(R.id.name_rayna).setAnimation(animation);

        RaynaCurrencyManager.currentCurrency = currentCurrency;
        RaynaCurrencyManager.currentCurrencySymbol = preference.getCurrentCurrencySymbol();

        RaynaCurrencyManager.getInstance().registerNetworkListener();
        // A rate request is sent only when the saved currency is not "AED"; for "AED" no request
        // goes out.
        if (!currentCurrency.equals("AED"))
            RaynaCurrencyManager.getInstance().sendCurrencyRequest(SplashScreenActivity.this,
                    currentCurrency);

        // Waits three seconds off the UI thread, then posts back to it; callServer(1) runs there
        // only when tabstand is true.
        new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Posting from finally means the UI callback is queued even if the sleep is
                    // interrupted.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tabstand)
                                callServer(1);
                        }
                    });
                }
            }
        }.start();


        // Only logs whether a configuration is already held by the singleton; nothing branches on
        // it.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            Log.d("WhiteLableAPI", "not null");
        } else {
            Log.d("WhiteLableAPI", "is null");
        }

    }

    private void packageInfo() {

        try {
            // Looks up the signing certificates of the named package, hashes each with SHA and
            // logs it as Base64; if the package or algorithm is missing, the catch blocks end the
            // method with nothing logged.
            PackageInfo info = getPackageManager().getPackageInfo("com.raynab2b.android", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i(TAG, Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Initialize data.
     */
    private void initializeData() {
        // The chained assignment writes the same value to an instance field and a static field of
        // the login manager.
        RaynaLoginManager.getInstance().name = RaynaLoginManager.userName = this.userName;
        RaynaLoginManager.getInstance().UserUniqueNo = RaynaLoginManager.userUniqueNo = this.userUniqueNo;
        RaynaLoginManager.userEmail = this.userEmail;
        RaynaLoginManager.getInstance().userId = this.userId;
        RaynaLoginManager.userPassword = this.userPassword;
    }


    /**
     * Registering with GCM.
     */
    public String registerGCM() {
        this.gcm = GoogleCloudMessaging.getInstance(this);
        // Returns the stored id, or "" when none was saved.
        this.regId = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("REGISTRATION_ID", "");
        Log.i(TAG, "Registration Id checking whether registered or not");
        // TextUtils.isEmpty treats both null and "" as not registered, which starts a background
        // registration.
        if (TextUtils.isEmpty(this.regId)) {
            this.registerInBackground();
            Log.d(TAG, "If found empty then registered : " + this.regId);
        } else {
            Log.d(TAG, "RegId already available. RegId: " + this.regId);
        }

        // When registration was just started, this still returns the empty value, because the
        // background task sets regId later.
        return this.regId;
    }

    /**
     * Registering with GCM service in back ground
     */
    private void registerInBackground() {
        // The three nulls become the unused varargs of doInBackground.
        new AsyncTask().execute(null, null, null);
    }

    /**
     * Storing Registration Id to shared preference.
     */
    private void storeRegistrationId(Context context, String regId) {
        Log.i(TAG, "Registration Id" + regId);
        Log.d("non_refundable_diloug", "registored id:" + regId);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("REGISTRATION_ID", regId);
        // commit writes synchronously; this method is called from the background task, so the UI
        // thread is not blocked.
        editor.commit();

        // Send Registration Id to the server
        this.sendRegistrationRequest(regId);
    }

    /**
     * Sending registration request.
     *
     * @param regId the reg id
     */
    private void sendRegistrationRequest(String regId) {
        // Registers this activity so one of the two callbacks below fires when the server answers.
        GcmManager.getInstance().registerRegistrationIdListener(this);
        GcmManager.getInstance().sendRegistrationIdRequest(this, GcmManager.getInstance()
                .getRegistrationIdParam(regId));
    }

    @Override
    public void onRegistrationIdResponseReceived() {
        // Both registration callbacks only log; startup does not wait for either.
        Log.i(TAG, "onRegistrationIdResponseReceived");
    }

    @Override
    public void onRegistrationIdResponseFailed() {
        Log.i(TAG, "onRegistrationIdResponseFailed");
    }

    @Override
    public void onClick(View view) {
        // Each button starts the same configuration request as the timer, with its own type.
        int id = view.getId();

        if (id == R.id.raynaB2B) {
            callServer(0);

        } else if (id == R.id.raynaB2C) {
            callServer(1);

        } else if (id == R.id.concierge) {
            callServer(2);

        }
    }

    /**
     * type selects the agent payload and flow: 0 also resets the stored user id to "0", 1 zeroes
     * tour, holiday and hotel markups, 2 zeroes only the tour markup. Any other type sends an
     * empty payload and keeps the earlier intentType.
     */
    private void callServer(int type) {

        JSONObject jsonParamObject = new JSONObject();

        try {
            jsonParamObject.put("apiname", "GetWhiteLabelConfigSetting");
            JSONObject jsonObjectPayload = new JSONObject();
            // Example: the startup path calls type 0, so AgentId 12085 is sent and intentType
            // becomes the value HandlerB2BResponse checks first.
            if (type == 0) {
                jsonObjectPayload.put("AgentId", "12085");
                jsonObjectPayload.put("Url", "www.b2b-portal.example");
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agency-portal.example");
                AppPreference preference = new AppPreference(this);
                preference.setUserId("0");
                intentType = "raynab2b";
                Pref.getInstance(this).setKeyUrl(intentType);
            } else if (type == 1) {
                jsonObjectPayload.put("AgentId", "11981");
                jsonObjectPayload.put("Url", "staging.tours-portal.example");
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("staging.tours-portal.example");
                TourModel.getInstance().setAgentMarkup(0.00);
                HolidayModel.getInstance().setAgentMarkupHoliday(0.00);
                HotelModel.getInstance().setB2bMarkup(0.00);
                intentType = "raynab2c";
                Pref.getInstance(this).setKeyUrl(intentType);
            } else if (type == 2) {
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agency-portal.example");
                TourModel.getInstance().setAgentMarkup(0.00);
                jsonObjectPayload.put("AgentId", "11897");
                jsonObjectPayload.put("Url", "www.b2b-portal.example");
                intentType = "concierge";
                Pref.getInstance(this).setKeyUrl(intentType);
            }


            jsonParamObject.put("payload", jsonObjectPayload);
            // The token is read from Pref when this runs; the first call from onCreate waits for
            // the getToken response, but other calls may send an earlier token or none.
            jsonParamObject.put("token", Pref.getInstance(this).getToken());


        } catch (JSONException e) {
            // A JSONException leaves the object partly filled, and that object is still posted
            // below.
            e.printStackTrace();
        }
        Log.d(TAG, "payloadString:" + jsonParamObject.optJSONObject("payload"));


        // Like the token handler, this one is created on the main thread, so routing and
        // startActivity run on the UI thread.
        new ThreadGetResponsePost(this, new HandlerB2BResponse(),
                "https://api.tours-portal.example/api/WhiteLable/GetWhiteLableAPIDetails",
                jsonParamObject.toString()).execute();

    }


    /**
     * Parses the configuration reply, saves it in the singleton, and opens the next screen based
     * on intentType.
     */
    private class HandlerB2BResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            try {
                Log.d(TAG, "response:" + response);

                // A null or non-JSON response, or an empty home list below, throws into the catch
                // at the end, which opens the connection-failed screen.
                JSONObject object = new JSONObject(response);
                int status = object.optInt("Status");

                // Status 1 shows a message but does not finish, so the splash screen stays open
                // and a button press can retry.
                if (status == 1) {
                    Utility.showMessage(SplashScreenActivity.this, "Some issues are occured");
                } else {
                    Gson gson = new Gson();
                    // Gson maps the whole reply onto SetterWhiteLableAPIDetails, and the singleton
                    // keeps it for later screens.
                    SetterWhiteLableAPIDetails signInObject = gson.fromJson(response, SetterWhiteLableAPIDetails.class);
                    ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(signInObject);
                    Log.d("My Response", "signInObject.getRateCategoryId():" + signInObject.getRateCategoryId());

                    if (intentType.equalsIgnoreCase("raynab2b")) {
                        // Type 0 takes the guest user id from the first home entry, then opens the
                        // main screen in tablet mode or the B2B login screen otherwise.
                        Pref.getInstance(context).setGuestUserId(signInObject.getHome().get(0).getGuestUserId() + "");
                        if (tabstand) {
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(false);
                            ModelWhiteLableAPIDetails.geInstance().setTabStand(true);
                            Intent intent = new Intent(SplashScreenActivity.this, RaynaToursActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SplashScreenActivity.this, ActivityLoginRaynaB2B.class);
                            startActivity(intent);
                        }
                    } else if (intentType.equalsIgnoreCase("concierge")) {
                        Intent intent = new Intent(SplashScreenActivity.this, ActivityLoginRaynaB2B.class);
                        startActivity(intent);
                    } else {

                        // This branch covers type 1 and clears the concierge flag in the stored
                        // configuration.
                        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(false);

                        if (tabstand) {
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(false);
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setVisa(false);
                            ModelWhiteLableAPIDetails.geInstance().setTabStand(true);
                        }


                        AppPreference preference = new AppPreference(SplashScreenActivity.this);
                        // A logged-in user keeps the guest id saved earlier; otherwise the first
                        // home entry's guest id becomes both guest and user id, and the cart count
                        // is cleared.
                        if (preference.getLoginFlag()) {
                            Log.d("non_refundable_diloug", "user is already login");
                            Pref.getInstance(context).setGuestUserId(preference.getGuestUserId() + "");
                        } else {
                            preference.setGuestUserId(signInObject.getHome().get(0).getGuestUserId());
                            preference.setUserId(signInObject.getHome().get(0).getGuestUserId() + "");
                            Pref.getInstance(SplashScreenActivity.this).setShoppingCartCount("");
                        }

                        Intent intent = new Intent(SplashScreenActivity.this, RaynaToursActivity.class);
                        startActivity(intent);
                    }

                    // Every successful route finishes the splash screen after starting the next
                    // activity, so Back does not return to it.
                    finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Utility.showMessage(SplashScreenActivity.this, "Some issues are occured");
                finish();
                startActivity(new Intent(SplashScreenActivity.this, ActivityConnectionFailed.class));
            }

        }
    }

    /**
     * Inner task named AsyncTask that obtains a push id on a worker thread and then stores it and
     * sends it to the server.
     */
    class AsyncTask extends android.os.AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String message;
            try {
                if (gcm == null) {
                    // Falls back to the stored application context if the push client was not
                    // created earlier.
                    gcm = GoogleCloudMessaging.getInstance(context);
                }

                // Blocking network call; an IOException skips both the store and the server send,
                // so no id is saved.
                regId = gcm.register(GOOGLE_PROJECT_ID);
                Log.d("RegisterActivity", "registerInBackground - regId: " + regId);

                message = "Device registered, registration ID=" + regId;

                // Runs on the worker thread, so both the preference write and the server send
                // start here.
                storeRegistrationId(context, regId);
            } catch (IOException ex) {

                message = "Error :" + ex.getMessage();

                Log.d("RegisterActivity", "Error: " + message);
            }

            Log.d("RegisterActivity", "AsyncTask completed: " + message);

            return message;
        }

        @Override
        protected void onPostExecute(String msg) {

        }
    }


    /**
     * Saves the token and agent id to Pref, then releases the startup server call if the timer
     * already fired.
     */
    public class HandlerGetTokenResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;

            // A null reply skips parsing, but tokenReceived is still set, so the configuration
            // call goes ahead with whatever token Pref holds.
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String token = jsonObject.getString("Token");
                    // If AgentId is missing, getString throws before either setter runs, so a
                    // reply that has a Token but no AgentId saves neither value.
                    String agentId = jsonObject.getString("AgentId");
                    Pref.getInstance(SplashScreenActivity.this).setToken(token);
                    Pref.getInstance(SplashScreenActivity.this).setAgentId(agentId);
                    Log.d("non_refundable_diloug", "token received");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            tokenReceived = true;
            if (serverCallPending) {
                // The flag is cleared before the call, so a second token reply cannot start
                // another request.
                serverCallPending = false;
                callServer(0);
            }

        }
    }

}
