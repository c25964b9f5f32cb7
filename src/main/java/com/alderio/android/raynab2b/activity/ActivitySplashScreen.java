/*
 * Runs the launch screen: it starts two background services and, without internet, closes itself
 * and opens the connection-failed screen. Otherwise it asks for an API token while it also
 * registers for cloud messaging, logs signing-certificate hashes and applies the saved currency.
 * When the token arrives, a white-label configuration request is sent with flag 0, and three
 * buttons send the same request with other flags. Each request stores its kind in the shared
 * intentType field. The response handler reads that field to save the parsed configuration in a
 * shared model and choose the next screen.
 */
package com.alderio.android.raynab2b.activity;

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
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;
import com.alderio.android.SplashScreenActivity;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.MyIntentenService;
import com.alderio.android.Utils.PushNotificationService;
import com.alderio.android.Utils.Utility;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.gcm.GcmManager;
import com.alderio.android.holiday.model.HolidayModel;
import com.alderio.android.listners.RegistrationIdResponseListener;
import com.alderio.android.login.RaynaLoginManager;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.alderio.android.raynab2b.sharedpreference.RaynaB2BPreferences;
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
 * Acts as the listener for registration-id results from GcmManager and as the click listener for
 * the three portal buttons.
 */
public class ActivitySplashScreen extends AppCompatActivity implements RegistrationIdResponseListener, View.OnClickListener {
    private static final String TAG = SplashScreenActivity.class.getSimpleName();
    private TextView titleTV;
    private Context context;
    //String For Current Currency
    private String currentCurrency;
    //Auth data for Logged In & Guest User
    private String userId;
    private String userName;
    private String userUniqueNo;
    private String userEmail;
    private String userPassword;
    private GoogleCloudMessaging gcm;
    private String regId;
    String url = "";
    List<Integer> list = new ArrayList<Integer>();
    Set<Integer> uniqueno;
    /**
     * Holds "raynab2b", "raynab2c" or "concierge", set by callServer. HandlerB2BResponse reads it
     * when the response arrives, not when the request was sent, so if two requests overlap, the
     * one sent last decides the branch for both responses.
     */
    private String intentType;
    private int loginType = -1;
    /**
     * Switches both the timed request in mobileMode and the tab variants in HandlerB2BResponse,
     * where the holiday and visa features are turned off.
     */
    private boolean tabstand = false;
    /**
     * Sender id passed to gcm.register in the background registration task.
     */
    private static final String GOOGLE_PROJECT_ID = "YOUR_GCM_SENDER_ID";

    private RaynaB2BPreferences raynaB2BPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_raynab2b);

        // Both services are started by class, so the instances made here only supply getClass().
        MyIntentenService myService = new MyIntentenService();
        startService(new Intent(getApplicationContext(), myService.getClass()));

        PushNotificationService pushNotification = new PushNotificationService();
        startService(new Intent(getApplicationContext(), pushNotification.getClass()));

        //If No Internet is available, Finish the Application
        if (!Utility.isInternet(ActivitySplashScreen.this)) {
            Utility.showMessage(ActivitySplashScreen.this, "No Internet Access");
            // finish is called before the new screen is started, which still works because the
            // activity is only marked to close. Back from the connection-failed screen therefore
            // does not return here.
            finish();

            Intent intent = new Intent(ActivitySplashScreen.this, ActivityConnectionFailed.class);
            startActivity(intent);
        } else {
            // Both steps run on the UI thread. getToken only starts a request, and its response
            // later leads to callServer(0).
            getToken();
            mobileMode();
        }


    }

    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        // Must be set before registerGCM, because the background task falls back to this context
        // when gcm is null.
        context = getApplicationContext();
        registerGCM();
        AppPreference preference = new AppPreference(ActivitySplashScreen.this);
        packageInfo();

        currentCurrency = preference.getCurrentCurrency();

        Animation animation = AnimationUtils.loadAnimation(ActivitySplashScreen.this, R.anim.splash_screen_top_to_center);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(true);

        // The static currency fields are filled before the network listener is registered, so that
        // listener sees the saved values.
        RaynaCurrencyManager.currentCurrency = currentCurrency;
        RaynaCurrencyManager.currentCurrencySymbol = preference.getCurrentCurrencySymbol();
        RaynaCurrencyManager.getInstance().registerNetworkListener();

        // A currency request is only sent for currencies other than AED. The saved currency must
        // not be null, or equals throws here.
        if (!currentCurrency.equals("AED")) {
            RaynaCurrencyManager.getInstance().sendCurrencyRequest(
                    ActivitySplashScreen.this, currentCurrency);
        }
        //Wait 3 seconds, then continue on the UI thread
        Thread timer = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {

                    // callServer creates a Handler with the default constructor, which binds to
                    // the calling thread's looper. It therefore has to run on the UI thread and
                    // not on this timer thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tabstand) {
                                callServer(1);

                            }

                        }
                    });
                }
            }
        };
        timer.start();

        titleTV = (TextView) findViewById(R.id.title_tv);
        Fonts.getInstance().setTextViewFont(titleTV, Fonts.ARIAL, false);

        // Rayna B2B Object
        raynaB2BPreferences = new RaynaB2BPreferences(ActivitySplashScreen.this);

        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            Log.d("WhiteLableAPI", "not null");
        } else {
            Log.d("WhiteLableAPI", "is null");
        }

    }

    /**
     * Hashes each signing certificate of the named package with SHA and logs it as Base64. A
     * missing package or a missing algorithm is silently ignored, so nothing is logged.
     */
    private void packageInfo() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.raynab2b.android",
                    PackageManager.GET_SIGNATURES);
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
     * Copies the activity's auth fields into both the static and the instance fields of
     * RaynaLoginManager, so code that reads either one sees the same user.
     */
    private void initializeData() {

        RaynaLoginManager.getInstance().name = RaynaLoginManager.userName = userName;
        RaynaLoginManager.getInstance().UserUniqueNo = RaynaLoginManager.userUniqueNo = userUniqueNo;
        RaynaLoginManager.userEmail = userEmail;
        RaynaLoginManager.getInstance().userId = userId;
        RaynaLoginManager.userPassword = userPassword;
    }

    /**
     * Returns the stored id right away. On a first run it returns "", because registration
     * finishes later on a background thread, and the log below also prints that empty value.
     */
    public String registerGCM() {

        gcm = GoogleCloudMessaging.getInstance(this);
        regId = PreferenceManager.getDefaultSharedPreferences(this).getString("REGISTRATION_ID", "");
        Log.i(TAG, "Registration Id checking whether registered or not");
        if (TextUtils.isEmpty(regId)) {

            registerInBackground();

            Log.d(TAG, "If found empty then registered : " + regId);
        } else {
            Log.d(TAG, "RegId already available. RegId: " + regId);
        }
        return regId;
    }

    private void registerInBackground() {

        AsyncTask task = new AsyncTask();
        task.execute(null, null, null);
    }

    /**
     * Runs on the background thread of AsyncTask. commit writes synchronously there, so the id is
     * saved before it is sent to the server. The context parameter is not used; the activity's own
     * preferences are written.
     */
    private void storeRegistrationId(Context context, String regId) {
        Log.i(TAG, "Registration Id" + regId);
        Log.d("non_refundable_diloug", "registored id:" + regId);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("REGISTRATION_ID", regId);
        editor.commit();

        //Send the Registration Id to Server
        sendRegistrationRequest(regId);
    }

    private void sendRegistrationRequest(String regId) {

        // The activity registers itself before the request, so the GcmManager callbacks below can
        // reach it. Both callbacks only log.
        GcmManager.getInstance().registerRegistrationIdListener(this);
        GcmManager.getInstance().sendRegistrationIdRequest(ActivitySplashScreen.this,
                GcmManager.getInstance().getRegistrationIdParam(regId));
    }

    @Override
    public void onRegistrationIdResponseReceived() {
        Log.i(TAG, "onRegistrationIdResponseReceived");
    }

    @Override
    public void onRegistrationIdResponseFailed() {
        Log.i(TAG, "onRegistrationIdResponseFailed");
    }

    /**
     * Button ids map to the request flags: raynaB2B to 0, raynaB2C to 1 and concierge to 2.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.raynaB2B) {
            callServer(0);
        } else if (view.getId() == R.id.raynaB2C) {
            callServer(1);
        } else if (view.getId() == R.id.concierge) {
            callServer(2);
        }
    }

    /**
     * The class name hides android.os.AsyncTask inside this activity, which is why the superclass
     * is fully qualified.
     */
    class AsyncTask extends android.os.AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            String msg = "";

            try {
                if (gcm == null) {
                    gcm = GoogleCloudMessaging.getInstance(context);
                }

                // A failed register call throws IOException. The id is then neither stored nor
                // sent, and the next launch tries again because the saved id is still empty.
                regId = gcm.register(GOOGLE_PROJECT_ID);
                Log.d("RegisterActivity", "registerInBackground - regId: " + regId);
                msg = "Device registered, registration ID=" + regId;


                storeRegistrationId(context, regId);
            } catch (IOException ex) {
                msg = "Error :" + ex.getMessage();
                Log.d("RegisterActivity", "Error: " + msg);
            }

            Log.d("RegisterActivity", "AsyncTask completed: " + msg);

            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
        }

    }

    private void callServer(int flag) {

        JSONObject payload = new JSONObject();

        try {
            payload.put("apiname", "GetWhiteLabelConfigSetting");
            JSONObject jsonObject = new JSONObject();

            if (flag == 0) {
                jsonObject.put("AgentId", "12085");
                jsonObject.put("Url", "www.portal.example");
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agency-portal.example");
                AppPreference preference = new AppPreference(this);
                preference.setUserId("0");
                intentType = "raynab2b";
                Pref.getInstance(this).setKeyUrl(intentType);
            } else if (flag == 1) {

                jsonObject.put("AgentId", "11981");
                jsonObject.put("Url", "staging.travel.example");
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("staging.travel.example");

                TourModel.getInstance().setAgentMarkup(0);
                HolidayModel.getInstance().setAgentMarkupHoliday(0);
                intentType = "raynab2c";
                Pref.getInstance(this).setKeyUrl(intentType);
            } else if (flag == 2) {

                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agency-portal.example");

                TourModel.getInstance().setAgentMarkup(0);

                jsonObject.put("AgentId", "11897");
                jsonObject.put("Url", "www.portal.example");

                intentType = "concierge";
                Pref.getInstance(this).setKeyUrl(intentType);
            }
            payload.put("payload", jsonObject);
            // The token is read from Pref when the request is sent. A call made before the token
            // response is stored sends whatever Pref already holds.
            payload.put("token", Pref.getInstance(this).getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token is left out of the log
        Log.d(TAG, "payloadString:" + payload.optJSONObject("payload"));

        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(
                ActivitySplashScreen.this,
                new HandlerB2BResponse(),
                "https://xmlapi.travel.example/api/WhiteLable/GetWhiteLableAPIDetails",
                payload.toString());
        threadGetResponsePost.execute();
    }


    /**
     * Runs on the UI thread's looper because it is created in callServer, so it can start
     * activities directly. It expects the raw response string in msg.obj.
     */
    private class HandlerB2BResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseStr = (String) msg.obj;
            try {

                Log.d(TAG, "response:" + responseStr);

                // optInt returns 0 when Status is missing, so only an explicit 1 counts as
                // failure. A response without Status is parsed as a configuration.
                if (new JSONObject(responseStr).optInt("Status") == 1) {
                    Utility.showMessage(ActivitySplashScreen.this, "Some issues are occured");
                } else {

                    SetterWhiteLableAPIDetails signInObject = null;
                    Gson gson = new Gson();
                    signInObject = gson.fromJson(responseStr, SetterWhiteLableAPIDetails.class);
                    // The parsed object is kept in the shared model. The branches below change it
                    // through that model, and later screens read it from there.
                    ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(signInObject);

                    Log.d("My Response", "signInObject.getRateCategoryId():" + signInObject.getRateCategoryId());

                    // Every branch reads getHome().get(0), so an empty home list throws. The catch
                    // below reports it with a message and opens the connection-failed screen.
                    if (intentType.equalsIgnoreCase("raynab2b")) {
                        // The guest id is stored as text through the application context, while
                        // the other branch uses the activity.
                        com.alderio.android.pref.Pref.getInstance(context).setGuestUserId(signInObject.getHome().get(0).getGuestUserId() + "");

                        if (tabstand) {
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(false);
                            ModelWhiteLableAPIDetails.geInstance().setTabStand(true);
                            startActivity(new Intent(ActivitySplashScreen.this,
                                    RaynaToursActivity.class));

                        } else {
                            startActivity(new Intent(ActivitySplashScreen.this,
                                    ActivityLoginRaynaB2B.class));
                        }
                    } else if (intentType.equalsIgnoreCase("concierge")) {
                        startActivity(new Intent(ActivitySplashScreen.this,
                                ActivityLoginRaynaB2B.class));
                    } else {
                        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(false);

                        if (tabstand) {
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(false);
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setVisa(false);
                            ModelWhiteLableAPIDetails.geInstance().setTabStand(true);
                        }

                        AppPreference preference = new AppPreference(ActivitySplashScreen.this);

                        // Only a user who is not logged in gets the server's guest id as both
                        // guest id and user id, and their cart count is reset. A logged-in user
                        // keeps their saved guest id, which is copied into Pref.
                        if (!preference.getLoginFlag()) {

                            preference.setGuestUserId(signInObject.getHome().get(0).getGuestUserId());
                            preference.setUserId(signInObject.getHome().get(0).getGuestUserId() + "");
                            Pref.getInstance(ActivitySplashScreen.this).setShoppingCartCount("");
                        } else {
                            Log.d("non_refundable_diloug", "user is already login");
                            Pref.getInstance(context).setGuestUserId(preference.getGuestUserId() + "");
                        }
                        startActivity(new Intent(ActivitySplashScreen.this,
                                RaynaToursActivity.class));
                    }
                    // finish runs only after a navigation, so Back does not return here. On Status
                    // 1, this activity stays open.
                    finish();

                }

            } catch (Exception e) {
                e.printStackTrace();
                Utility.showMessage(ActivitySplashScreen.this, "Some issues are occured");
                finish();
                startActivity(new Intent(ActivitySplashScreen.this, ActivityConnectionFailed.class));
            }
        }
    }


    /**
     * Sends the API credentials as JSON built from SetterToken to the token URL in resources. The
     * reply goes to HandlerGetTokenResponse.
     */
    public void getToken() {

        String url = getResources().getString(R.string.urlGetToken);
        SetterToken token = new SetterToken();
        token.setUserName("YOUR_API_USERNAME");
        token.setPassword("YOUR_API_PASSWORD");
        token.setServiceName("RaynaTours");

        Gson gson = new Gson();
        String getTokenJson = gson.toJson(token);

        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(
                ActivitySplashScreen.this,
                new HandlerGetTokenResponse(),
                url,
                getTokenJson);
        threadGetResponsePost.execute();
    }

    public class HandlerGetTokenResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseStr = (String) msg.obj;
            JSONObject json = null;

            // A null response is ignored without a message, so the configuration request is never
            // sent and the splash stays open.
            if (responseStr != null) {

                try {
                    json = new JSONObject(responseStr);
                    // getString throws when Token or AgentId is missing. In that case neither
                    // value is stored, callServer is skipped and only the message appears.
                    String tocken = json.getString("Token");
                    String agentId = json.getString("AgentId");
                    Pref.getInstance(ActivitySplashScreen.this).setToken(tocken);
                    Pref.getInstance(ActivitySplashScreen.this).setAgentId(agentId);

                    // Called after the token is saved, so the B2B request carries the new token.
                    callServer(0);
                    Log.d("non_refundable_diloug", "token received");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(ActivitySplashScreen.this, "Some issues are occured");
                }
            }
        }
    }
}
