/*
 * Shows the launch animation while it fetches an access token, then asks the server for the
 * white-label configuration and opens the next screen. onCreate starts the push service, loads the
 * saved currency, sends the token request and, after a short delay, starts the logo, bag and sky
 * animations. The token reply handler and the end callback of the sky animation meet through
 * tokenReady, animationEnded and the saved skyListener. Whichever of the two finishes last shows
 * an update prompt or a disabled notice, or calls callServer. The configuration reply is kept in
 * the shared model singleton and copied into preferences. Together with the launch intent's
 * notification extras, it picks the screen to open. Most failures on the way open the
 * connection-failed screen.
 */
package com.alderio.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.PushNotificationService;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.Utility;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.holiday.HolidayDetailActivity;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.model.HolidayModel;
import com.alderio.android.holiday.payloadSetter.ModelRoomData;
import com.alderio.android.holiday.payloadSetter.RoomData;
import com.alderio.android.holiday.payloadSetter.RoomDatum;
import com.alderio.android.login.RaynaTourLoginAcivity;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.SetterWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.token.SetterToken;
import com.alderio.android.tourmodule.ActivityComboDetail;
import com.alderio.android.tourmodule.ActivityNewCategory;
import com.alderio.android.tourmodule.ActivitySelectTourCity;
import com.alderio.android.tourmodule.ActivityTourDetail;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;
import com.alderio.android.tourmodule.setters.tour.ComboList;
import com.alderio.android.tourmodule.setters.tour.TourList;
import com.alderio.android.visamodule.VisaDetailActivity;
import com.alderio.android.visamodule.VisaModel;
import com.alderio.android.visamodule.visasetter.Listofvisa;
import com.alderio.android.visamodule.visasetter.LstLiving;
import com.alderio.android.visamodule.visasetter.LstNationlity;
import com.alderio.android.visamodule.visasetter.SetterVisaOption;
import com.daimajia.androidanimations.library.specials.in.DropOutAnimator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every callback here is a Handler or animation listener created on the main thread, so the flag
 * fields below are read and written on that one thread.
 */
public class ActivitySplash extends Activity {
    /**
     * Codes for the NotificationType extra. A numeric extra is used directly, so "3" means a
     * combo. A named extra such as "Combo" or "TourDetail" is mapped to the same code.
     * TOUR_NOTIFICATION and PASSENGER_PAYMENT_INFO also select the configuration request in
     * callServer.
     */
    private final int NORMAL_NOTIFICATION = 0;
    private final int TOUR_NOTIFICATION = 1;
    private final int VISA_NOTIFICATION = 2;
    private final int COMBO_NOTIFICATION = 3;
    private final int SHOPPINGCART_NOTIFICATION = 4;
    private final int PASSENGER_PAYMENT_INFO = 5;
    private final int TOUR_CITY_LIST = 6;
    private final int ALL_TOUR_CATEGORRY = 7;
    private final int LAST_VISITED_TOUR_DETAIL = 8;
    private final int LAST_VISITED_HOLIDAY_DETAIL = 9;
    private final int LAST_VISITED_VISA_DETAIL = 10;
    private final int SIGN_IN = 11;
    private final int TOUR_DETAIL = 12;

    /**
     * The plain splash image is hidden once the delayed animation starts. The bag, logo and sky
     * views are the ones that get animated.
     */
    private ImageView imgLogo, imageView, imgBag, imgSky;
    /**
     * Set by callServer from the request type and read by the configuration reply handler to
     * choose its branch. The tour request stores "raynab2c", which matches neither "raynab2b" nor
     * "concierge", so it takes the last branch.
     */
    private String intentType;
    /**
     * With its initial false, the "raynab2b" branch of the configuration reply opens the login
     * screen instead of the default screen.
     */
    private boolean tabstand = false;
    private static final String TAG = ActivitySplash.class.getSimpleName();
    /**
     * Both flags are only ever set to true, and only from the token reply. Between them they
     * decide whether the end of the animation shows a dialog or goes on to callServer.
     */
    private boolean isTempOff = false;
    private boolean isForceFullyUpdate = false;
    private AnimationDrawable rocketAnimation;
    private String currentCurrency;
    /**
     * This flag and animationEnded form a two-sided handshake. Each side records that it is done
     * and acts only if the other is already done, so the next step runs once whichever order they
     * finish in.
     */
    private boolean tokenReady = false;
    private boolean animationEnded = false;
    /**
     * Kept in a field so the token handler can replay the animation-end logic if the animation
     * ended before the token arrived.
     */
    private Animation.AnimationListener skyListener;

    /**
     * Any saved state is ignored. Every launch sends a new token request and replays the
     * animation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.spash_screen);

        // When the global flag is on, crashes on any thread in the process go to the custom
        // handler from here on.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(
                    this));
        }

        // The service instance is built only to get its class for the Intent. The running service
        // is a separate instance that Android creates.
        PushNotificationService nservice = new PushNotificationService();
        Intent service = new Intent(getApplicationContext(), nservice.getClass());
        startService(service);
        AppPreference appPreference = new AppPreference(this);
        currentCurrency = appPreference.getCurrentCurrency();

        // The saved currency and symbol are copied into the currency manager's static fields
        // before the manager is used.
        RaynaCurrencyManager.currentCurrency = currentCurrency;
        RaynaCurrencyManager.currentCurrencySymbol = appPreference.getCurrentCurrencySymbol();
        RaynaCurrencyManager.getInstance().registerNetworkListener();
        // No rate request is sent when the saved currency is "AED". Any other code, for example
        // "USD", sends a rate request for that currency.
        if (!currentCurrency.equals("AED"))
            RaynaCurrencyManager.getInstance().sendCurrencyRequest(ActivitySplash.this, currentCurrency);
        imgLogo = (ImageView) findViewById(R.id.logo);
        imageView = (ImageView) findViewById(R.id.imgSplash);
        imgBag = (ImageView) findViewById(R.id.logo_bag);
        imgSky = (ImageView) findViewById(R.id.imgSky);
        getToken();
        // The token request above and this animation run at the same time. The check at the end of
        // the animation waits for the token reply, so it sees isForceFullyUpdate, isTempOff and the
        // stored token whichever of the two finishes first.
        checkIfAnimationDone();

        // Runs last, after the network request and the animation are already under way. It only
        // writes log lines.
        packageInfo();

    }

    // Logs the SHA key hashes of the signing certificates
    private void packageInfo() {
        // The package name is fixed here. If that package is not installed, NameNotFoundException
        // is caught and nothing is logged.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.raynab2b.android",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is made for each signature, so every logged hash covers one
                // certificate only. In the standard Java providers, "SHA" names SHA-1.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the text with a newline.
                Log.i(TAG, Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Starts the entrance animations 300 ms after the call. The end of the sky animation is the
     * animation's half of the token handshake.
     */
    private void checkIfAnimationDone() {


        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread here because onCreate calls this. The Runnable may therefore touch views.
        Handler splashHandler = new Handler();


        splashHandler.postDelayed(new Runnable() {
            public void run() {
                // The static splash image is swapped for the bag and logo before they animate, so
                // the two never show at once.
                imageView.setVisibility(View.GONE);
                imgBag.setVisibility(View.VISIBLE);
                imgLogo.setVisibility(View.VISIBLE);
                // The logo drops in over 1000 ms, the same length as the bag and sky animations,
                // so all three finish together.
                DropOutAnimator animator = new DropOutAnimator();
                animator.setTarget(imgLogo);
                animator.setDuration(1000);
                animator.start();

                // setFillAfter(true) keeps the bag at the end position of the slide instead of
                // snapping back. Its listener does nothing, so only the sky animation drives what
                // comes next.
                Animation slide = AnimationUtils.loadAnimation(ActivitySplash.this, R.anim.splash_screen_top_to_center);
                slide.setInterpolator(new AccelerateDecelerateInterpolator());
                slide.setDuration(1000);
                slide.setFillAfter(true);
                imgBag.setAnimation(slide);
                slide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // The sky view is set GONE and then given its own 1000 ms animation, whose
                // listener carries the decision logic.
                imgSky.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(ActivitySplash.this,
                        R.anim.topanimation);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                animation.setDuration(1000);
                animation.setFillAfter(true);
                imgSky.setAnimation(animation);
                // The listener is kept in skyListener while it is set, so HandlerGetTokenResponse
                // can call onAnimationEnd itself later. The animation argument is never read, so
                // passing null is fine.
                animation.setAnimationListener(skyListener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // If the token reply has not arrived, this only records that the animation
                        // has ended. The token handler then calls this method again once the reply
                        // is stored.
                        if (!tokenReady) {
                            animationEnded = true;
                            return;
                        }
                        // A forced update wins over a temporary shutdown when the server sets
                        // both.
                        if (isForceFullyUpdate) {
                            // setCancelable(false) stops Back or an outside tap from closing the
                            // dialog, so the user must pick Exit or Update. Both buttons end with
                            // finishAffinity, which closes this activity and those below it in the
                            // same task.
                            AlertDialog alertDialog = new AlertDialog.Builder(ActivitySplash.this).setCancelable(false).setMessage("Upgrade your App to Experience new Features with TripDesk.").setTitle("App Update").setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finishAffinity();
                                }
                            }).setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // It first tries the store app's market scheme. If no
                                    // installed app handles it, ActivityNotFoundException is
                                    // thrown and the store's web page opens in a browser instead.
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alderio.android")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.alderio.android")));

                                    }
                                    finishAffinity();
                                }
                            }).create();
                            alertDialog.show();
                        } else if (isTempOff) {
                            // Unlike the update prompt, this dialog stays cancelable and offers
                            // only Exit.
                            AlertDialog alertDialog = new AlertDialog.Builder(ActivitySplash.this).setMessage("TripDesk is currently Disabled. Come back Later").setTitle("App Disabled").setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finishAffinity();
                                }
                            }).create();
                            alertDialog.show();
                        } else
                            callServer(getIntent().hasExtra("NotificationType") ? TOUR_NOTIFICATION : 5);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {


                    }
                });

            }
        }, 300);
    }


    /**
     * @param type selects the white-label configuration to request
     */
    private void callServer(int type) {

        // The request body has three keys: apiname, a payload object whose fields depend on type,
        // and the token stored by the token reply. For example, the tour type sends
        // {"apiname":"GetWhiteLabelConfigSetting","payload":{"AgentId":"11981","Url":…},"token":…}.
        String url = getResources().getString(R.string.urlWhitelableWeb);
        JSONObject json = new JSONObject();
        try {

            json.put("apiname", "GetWhiteLabelConfigSetting");

            JSONObject payload = new JSONObject();


            // In the shopping-cart, combo and normal branches the payload stays empty, and the
            // stored user id is reset to "0". The configuration reply later reads "0" as "no user
            // yet".
            if (type == SHOPPINGCART_NOTIFICATION) {
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agency-portal.example");
                AppPreference appPreference = new AppPreference(this);
                appPreference.setUserId("0");

                intentType = "raynab2b.activityLinker";

                Pref.getInstance(this).setKeyUrl(intentType);
            } else if (type == COMBO_NOTIFICATION) {
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agency-portal.example");
                AppPreference appPreference = new AppPreference(this);
                appPreference.setUserId("0");

                intentType = "raynab2b.affiliate";

                Pref.getInstance(this).setKeyUrl(intentType);
            } else if (type == NORMAL_NOTIFICATION) {
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agency-portal.example");
                AppPreference appPreference = new AppPreference(this);
                appPreference.setUserId("0");

                intentType = "raynab2b";

                Pref.getInstance(this).setKeyUrl(intentType);
            } else if (type == TOUR_NOTIFICATION) {
                payload.put("AgentId", "11981");
                payload.put("Url", "staging.travel-site.example");
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("staging.travel-site.example");
                TourModel.getInstance().setAgentMarkup(0.0);
                HolidayModel.getInstance().setAgentMarkupHoliday(0.0);
                intentType = "raynab2c";
                Pref.getInstance(this).setKeyUrl(intentType);
            } else if (type == PASSENGER_PAYMENT_INFO) {
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agency-portal.example");
                TourModel.getInstance().setAgentMarkup(0.0);
                payload.put("AgentId", "30414");
                payload.put("Url", "www.agency-portal.example");
                intentType = "concierge";
                Pref.getInstance(this).setKeyUrl(intentType);
            }

            // A JSONException above is only printed. The request is still sent, without the keys
            // that had not been added yet.
            json.put("payload", payload);
            // By this point the token handshake has completed, so this reads the token the reply
            // stored and not the empty string getToken wrote.
            json.put("token", Pref.getInstance(this).getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back through HandlerB2BResponse, which creates the next screen.
        ThreadGetResponsePost responseTask = new ThreadGetResponsePost(this, new HandlerB2BResponse(), url, json.toString());
        responseTask.execute();
    }

    /**
     * These overrides only call through to Activity. No fields are saved or restored, so a
     * recreated splash starts the token request and handshake again.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Posts the app's credentials and its app type and version to the token URL. The reply goes to
     * HandlerGetTokenResponse.
     */
    public void getToken() {

        String url = getResources().getString(R.string.urlGetTokenWeb);

        SetterToken setterToken = new SetterToken();
        setterToken.setUserName("user@portal.example");
        setterToken.setPassword("PASSWORD_PLACEHOLDER");
        setterToken.setApptype("android");
        setterToken.setAppversion("3");

        // Gson writes the setter's fields as a JSON object, and that object is the whole request
        // body.
        String params = new Gson().toJson(setterToken);

        // The stored token is cleared before the request, so only a fresh reply can restore it.
        // callServer reads it back once both the reply has been stored and the animation has ended.
        Pref.getInstance(this).setToken("");


        // The handler is built here, on the main thread, so its handleMessage runs there too. That
        // matches the thread of the animation callbacks.
        ThreadGetResponsePost responseTask = new ThreadGetResponsePost(this, new HandlerGetTokenResponse(), url, params);
        responseTask.execute();

    }


    /**
     * Handles the token reply. On success it stores the token and agent settings and completes its
     * half of the handshake. Otherwise it replaces the splash with the connection-failed screen,
     * passing a code that tells the failures apart.
     */
    private class HandlerGetTokenResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null object means no reply body was received. That case goes to the failure screen
            // without a responseCode extra.
            String response = (String) msg.obj;

            if (response != null) {
                try {
                    JSONObject jsonObject2 = new JSONObject(response);
                    // getString throws when "Token" is missing. The catch below then opens the
                    // failure screen with code 3.
                    String token = jsonObject2.getString("Token");
                    // optInt returns 0 for a missing or non-numeric AgentId. For example,
                    // {"Token":"x"} gives agentId 0 and falls to the code-101 branch.
                    int agentId = jsonObject2.optInt("AgentId");
                    int isMoEngage = jsonObject2.optInt("IsMoEngage");
                    if (agentId != 0) {
                        // Both keys are required once the agent id is non-zero. A missing key
                        // throws, and the reply is treated as unparseable (code 3). Any value
                        // other than 1 leaves the flag false.
                        Integer isForceFullyUpdate = jsonObject2.getInt("isForceFullyUpdate");
                        Integer isTempOff = jsonObject2.getInt("isTempOff");
                        if (isForceFullyUpdate == 1) {
                            ActivitySplash.this.isForceFullyUpdate = true;
                        }
                        if (isTempOff == 1) {
                            ActivitySplash.this.isTempOff = true;
                        }
                        // The token is stored before tokenReady is set. callServer, which may run
                        // straight from the replayed listener below, reads it from Pref.
                        Pref.getInstance(ActivitySplash.this).setToken(token);
                        Pref.getInstance(ActivitySplash.this).setAgentId(agentId + "");
                        Pref.getInstance(ActivitySplash.this).setIsMoengage(isMoEngage);
                        tokenReady = true;
                        // The animation already ended while waiting. Calling the listener again
                        // runs its dialog-or-callServer logic now that tokenReady is true.
                        if (animationEnded && skyListener != null) {
                            skyListener.onAnimationEnd(null);
                        }

                    } else {
                        // A zero agent id is stored as "0" before the failure screen opens with
                        // code 101.
                        Pref.getInstance(ActivitySplash.this).setAgentId("0");
                        Intent intent = new Intent(ActivitySplash.this, ActivityConnectionFailed.class);
                        intent.putExtra("responseCode", 101);
                        startActivity(intent);
                        finish();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Intent intent = new Intent(ActivitySplash.this, ActivityConnectionFailed.class);
                    intent.putExtra("responseCode", 3);
                    startActivity(intent);
                    finish();
                }

            } else {
                Intent intent = new Intent(ActivitySplash.this, ActivityConnectionFailed.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Handles the configuration reply. It saves the parsed settings, copies the first Home entry
     * into preferences, and opens the next screen based on intentType and the launch intent's
     * extras. Every exception in this method ends on the connection-failed screen.
     */
    private class HandlerB2BResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null or non-JSON response makes the JSONObject constructor below throw. The outer
            // catch then opens the failure screen.
            String response = (String) msg.obj;
            try {
                Log.d("non_refundable_diloug", "response:" + response);
                AppPreference appPreference = new AppPreference(ActivitySplash.this);
                Log.d("non_refundable_diloug","Response:"+ appPreference.getUserId());
                JSONObject jsonObject = new JSONObject(response);

                // optInt reads a missing Status as 0, so only an explicit 1 counts as an error. On
                // that path a message is shown and the splash is not finished, so it stays on
                // screen.
                if (jsonObject.optInt("Status") == 1) {
                    Utility.showMessage(ActivitySplash.this, "Some issues are occured");
                } else {
                    // Gson maps the reply's JSON fields onto SetterWhiteLableAPIDetails by name.
                    // The second copy is the one stored and used below.
                    SetterWhiteLableAPIDetails signInObject = new GsonBuilder().create().fromJson(response, SetterWhiteLableAPIDetails.class);
                    SetterWhiteLableAPIDetails signInObject2 = new Gson().fromJson(response, SetterWhiteLableAPIDetails.class);

                    // The parsed reply is kept in the shared singleton. The branches below read
                    // Home entry 0 through it, so the list must be non-empty. Otherwise the
                    // exception is caught below and the failure screen opens instead.
                    ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(signInObject2);
                    Log.d("My Response", "signInObject.getRateCategoryId():" + signInObject2.getRateCategoryId());


                    // Compared ignoring case. Only exactly "raynab2b" or "concierge" enters the
                    // first two branches. Every other value, including the tour request's
                    // "raynab2c", takes the last branch.
                    if (intentType.equalsIgnoreCase("raynab2b")) {
                        Pref.getInstance(ActivitySplash.this).setIsTempPatch(false);

                        // The guest user id is turned into a string by concatenating it with empty
                        // strings, for example 15 becomes "15".
                        Pref.getInstance(ActivitySplash.this).setGuestUserId("" + signInObject2.getHome().get(0).getGuestUserId() + "");

                        appPreference.setAgentId(ModelWhiteLableAPIDetails.geInstance()
                                .getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());

                        appPreference.setTour(ModelWhiteLableAPIDetails.geInstance()
                                .getSetterWhiteLableAPIDetails().getHome().get(0).getTour());

                        appPreference.setHotel(ModelWhiteLableAPIDetails.geInstance()
                                .getSetterWhiteLableAPIDetails().getHome().get(0).getHotel());

                        appPreference.setHoliday(ModelWhiteLableAPIDetails.geInstance()
                                .getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays());
                        appPreference.setHoliday(false);
                        // The URL chosen in callServer and the CDN path from the reply are saved,
                        // so later screens can read them from preferences.
                        appPreference.setCurrentUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
                        appPreference.setCDN_Path(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path());


                        // When tabstand is true, holidays are turned off in the shared model and
                        // the default screen opens. Otherwise the login screen opens with
                        // fromSplash set to true.
                        if (tabstand) {
                            ModelWhiteLableAPIDetails.geInstance()
                                    .getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(false);
                            ModelWhiteLableAPIDetails.geInstance().setTabStand(true);
                            startActivity(new Intent(ActivitySplash.this, RaynaToursActivity.class));

                        } else {
                            Intent intent = new Intent(ActivitySplash.this, ActivityLoginRaynaB2B.class);

                            intent.putExtra("fromSplash", true);
                            startActivity(intent);
                        }


                    } else if (intentType.equalsIgnoreCase("concierge")) {
                        // Makes the same preference copies as the "raynab2b" branch. Afterwards it
                        // always opens the login screen, without the fromSplash extra.
                        Pref.getInstance(ActivitySplash.this).setIsTempPatch(false);

                        Pref.getInstance(ActivitySplash.this).setGuestUserId("" + signInObject2.getHome().get(0).getGuestUserId() + "");

                        appPreference.setAgentId(ModelWhiteLableAPIDetails.geInstance()
                                .getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());

                        appPreference.setTour(ModelWhiteLableAPIDetails.geInstance()
                                .getSetterWhiteLableAPIDetails().getHome().get(0).getTour());

                        appPreference.setHotel(ModelWhiteLableAPIDetails.geInstance()
                                .getSetterWhiteLableAPIDetails().getHome().get(0).getHotel());

                        appPreference.setHoliday(ModelWhiteLableAPIDetails.geInstance()
                                .getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays());
                        appPreference.setHoliday(false);
                        appPreference.setCurrentUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
                        appPreference.setCDN_Path(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path());

                        Intent intent = new Intent(ActivitySplash.this, ActivityLoginRaynaB2B.class);

                        startActivity(intent);


                    } else {
                        // Concierge mode is turned off in the shared settings before any tour
                        // screen reads them.
                        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(false);

                        AppPreference appPreference1 = new AppPreference(ActivitySplash.this);
                        Log.d("non_refundable_diloug", "Guest user id:" + appPreference1.getUserId());

                        // A user who is logged in keeps their own guest id, which is copied into
                        // Pref. A stored user id of "0" means no user yet, so the reply's guest id
                        // becomes both the guest id and the user id, and the cart count is cleared
                        // to "".
                        if (appPreference1.getLoginFlag()) {
                            Log.d("non_refundable_diloug", "user is already login");
                            Pref.getInstance(ActivitySplash.this).setGuestUserId(appPreference1.getGuestUserId() + "");
                            Log.d("non_refundable_diloug", "email:" + appPreference1.getEmail());
                            JSONObject jsonObject1 = new JSONObject();
                            try {
                                jsonObject1.put("email_id", appPreference1.getEmail());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (appPreference1.getUserId().equalsIgnoreCase("0")) {
                            appPreference1.setGuestUserId(signInObject2.getHome().get(0).getGuestUserId());
                            appPreference1.setUserId("" + signInObject2.getHome().get(0).getGuestUserId());
                            Pref.getInstance(ActivitySplash.this).setShoppingCartCount("");
                        }
                        // Without extras, or without a NotificationType extra, the default screen
                        // opens.
                        if (getIntent().getExtras() != null) {
                            if (getIntent().hasExtra("NotificationType")) {
                                int type;
                                try {
                                    // Numeric strings are used as codes directly, so "7" is
                                    // ALL_TOUR_CATEGORRY. Text falls to the catch and is matched
                                    // by name, ignoring case. If the extra was stored as a
                                    // non-string, getStringExtra returns null, and
                                    // equalsIgnoreCase in the catch throws into the outer catch.
                                    type = Integer.parseInt(getIntent().getStringExtra("NotificationType"));
                                } catch (Exception e) {
                                    if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("Tour")) {
                                        type = TOUR_NOTIFICATION;
                                    } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("Combo")) {
                                        type = COMBO_NOTIFICATION;
                                    } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("Visa")) {
                                        type = VISA_NOTIFICATION;
                                    } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("ShoppingCart")) {
                                        type = SHOPPINGCART_NOTIFICATION;
                                    } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("PassangerPaymentInfo")) {
                                        type = PASSENGER_PAYMENT_INFO;
                                    } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("TourCityList")) {
                                        type = TOUR_CITY_LIST;
                                    } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("AllTourAndCatList")) {
                                        type = ALL_TOUR_CATEGORRY;
                                    } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("LastVisitedTourDetail")) {
                                        type = LAST_VISITED_TOUR_DETAIL;
                                    } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("LastVisitedHolidaysDetail")) {
                                        type = LAST_VISITED_HOLIDAY_DETAIL;
                                    } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("LastVisitedVisaDetail")) {
                                        type = LAST_VISITED_VISA_DETAIL;
                                    } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("SignIn")) {
                                        type = SIGN_IN;
                                    } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("TourDetail")) {
                                        type = TOUR_DETAIL;
                                        Log.d("non_refundable_diloug","Tour ID:"+getIntent().getStringExtra("TourId"));
                                        Log.d("non_refundable_diloug","Combo ID:"+getIntent().getStringExtra("ComboId"));
                                    } else {
                                        // An unknown name gets -1. Like any unknown number, it
                                        // matches no case in the switch, so no screen is started
                                        // before finish.
                                        type = -1;
                                    }

                                }
                                // Tour and combo links must carry CityId as a decimal string.
                                // parseInt throws on a missing or non-numeric value, which skips
                                // the routing below and opens the failure screen instead.
                                if (type == TOUR_NOTIFICATION || type == COMBO_NOTIFICATION) {
                                    // The city and country ids are stored as strings first, then
                                    // set on the shared preferred city. For example, CityId "12"
                                    // becomes the int 12.
                                    Pref pref = Pref.getInstance(ActivitySplash.this);
                                    pref.setLastVisitedCityId(getIntent().getStringExtra("CityId"));
                                    pref.setLastVisitedCountryId(getIntent().getStringExtra("CountryId"));

                                    SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                                    setterPrefferdCity.setCityId(Integer.parseInt(getIntent().getStringExtra("CityId")));
                                    Log.d("non_refundable_diloug","Country id:"+getIntent().getStringExtra("CountryId"));
                                    setterPrefferdCity.setCountryId(getIntent().getStringExtra("CountryId"));
                                    TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
                                    Log.d("non_refundable_diloug", "notification type" + getIntent().getStringExtra("NotificationType"));
                                }
                                // Each case fills the shared model singletons that the target
                                // screen reads, then starts it. finish below runs after any case.
                                switch (type) {
                                    case NORMAL_NOTIFICATION:
                                        Log.d("non_refundable_diloug", "normal");
                                        Intent i = new Intent(ActivitySplash.this, RaynaToursActivity.class);
                                        startActivity(i);
                                        break;
                                    case TOUR_NOTIFICATION:
                                        Log.d("non_refundable_diloug", "tour");

                                        // The tour type is set before the current tour, so the
                                        // detail screen knows to show a single tour.
                                        TourModel.getInstance().setSelectedTourType(TourModel.TOUR);

                                        TourList currenttourSetter = new TourList();
                                        if (getIntent().hasExtra("TourName")) {
                                            currenttourSetter.setTourName(getIntent().getStringExtra("TourName"));
                                        }
                                        // TourId is required. A missing or non-numeric value
                                        // throws NumberFormatException, which leads to the failure
                                        // screen. TourName is optional.
                                        currenttourSetter.setCityTourID(Integer.parseInt(getIntent().getStringExtra("TourId")));
                                        TourModel.getInstance().setCurrentTourNormal(currenttourSetter);
                                        Intent intent2 = new Intent(ActivitySplash.this, ActivityTourDetail.class);
                                        startActivity(intent2);
                                        break;
                                    case COMBO_NOTIFICATION:

                                        // ComboId is parsed the same way as TourId. The combo is
                                        // saved both as a ComboList and, with the same id, as a
                                        // TourList.
                                        TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                                        ComboList currentComboSetter = new ComboList();
                                        if (getIntent().hasExtra("TourName")) {
                                            currentComboSetter.setComboName(getIntent().getStringExtra("TourName"));
                                        }
                                        currentComboSetter.setComboId(Integer.parseInt(getIntent().getStringExtra("ComboId")));
                                        TourModel.getInstance().setCurrentComboNormal(currentComboSetter);
                                        // The combo screen asks for the combo held as a tour, and
                                        // takes its name and price from the answer.
                                        TourList currentComboTour = new TourList();
                                        currentComboTour.setCityTourID(currentComboSetter.getComboId());
                                        TourModel.getInstance().setCurrentComboNormalv2(currentComboTour);
                                        Intent intent = new Intent(ActivitySplash.this, ActivityComboDetail.class);
                                        intent.putExtra("FromNotification", true);
                                        startActivity(intent);
                                        break;
                                    case VISA_NOTIFICATION:
                                        Log.d("non_refundable_diloug", "visa");
                                        // Nothing opens for a visa notification that has no
                                        // CountryId. CountryName, when present, is passed on as
                                        // the category name.
                                        if (getIntent().hasExtra("CountryId")) {
                                            Listofvisa currentVisaCountry = new Listofvisa();
                                            currentVisaCountry.setCountryId(Integer.parseInt(getIntent().getStringExtra("CountryId")));
                                            Intent visaIntent = new Intent(ActivitySplash.this, VisaDetailActivity.class);
                                            VisaModel.getInstance().setCurrentVisaCountry(currentVisaCountry);
                                            if (getIntent().hasExtra("CountryName")) {
                                                visaIntent.putExtra("VISA_CATEGORY_NAME", getIntent().getStringExtra("CountryName"));
                                            }
                                            startActivity(visaIntent);
                                        }
                                        break;
                                    case SHOPPINGCART_NOTIFICATION:
                                        Intent shoppingCartIntent = new Intent(ActivitySplash.this, ActivityShoppingCart.class);
                                        startActivity(shoppingCartIntent);
                                        break;
                                    case PASSENGER_PAYMENT_INFO:
                                        Intent shoppingCartIntentForPaymentInfo = new Intent(ActivitySplash.this, ActivityShoppingCart.class);
                                        // The payment-info extra makes the cart screen open in
                                        // payment-info mode instead of as a plain cart.
                                        shoppingCartIntentForPaymentInfo.putExtra("is_for_payment_info", true);
                                        startActivity(shoppingCartIntentForPaymentInfo);
                                        break;
                                    case TOUR_CITY_LIST:
                                        Intent tourDest = new Intent(ActivitySplash.this, ActivitySelectTourCity.class);
                                        startActivity(tourDest);
                                        break;
                                    case ALL_TOUR_CATEGORRY:
                                        Pref pref = Pref.getInstance(ActivitySplash.this);
                                        Log.d("non_refundable_diloug", "last visited city:" + pref.getLastVisitedCityId());
                                        // The stored city id "-1" means no city has been visited,
                                        // and the default screen opens. Any other value must parse
                                        // as an int, for example "12", or the failure screen
                                        // follows.
                                        if (!(pref.getLastVisitedCityId().equalsIgnoreCase("-1"))) {
                                            SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                                            setterPrefferdCity.setCountryId(pref.getLastVistedCountryId());
                                            setterPrefferdCity.setCityName((pref.getLastVisitedCityName()));
                                            setterPrefferdCity.setCityId(Integer.parseInt(pref.getLastVisitedCityId()));
                                            TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
                                            Intent categoryIntent = new Intent(ActivitySplash.this, ActivityNewCategory.class);
                                            startActivity(categoryIntent);

                                        } else {
                                            Intent categoryIntent = new Intent(ActivitySplash.this, RaynaToursActivity.class);
                                            startActivity(categoryIntent);
                                        }
                                        break;
                                    case LAST_VISITED_TOUR_DETAIL:

                                        // Rebuilds the last city from Pref. The stored tour type
                                        // then picks between the last tour and the last combo.
                                        Pref pref1 = Pref.getInstance(ActivitySplash.this);
                                        SetterPrefferdCity setterPrefferdCity1 = new SetterPrefferdCity();

                                        setterPrefferdCity1.setCountryId(pref1.getLastVistedCountryId());
                                        setterPrefferdCity1.setCityName((pref1.getLastVisitedCityName()));
                                        setterPrefferdCity1.setCityId(Integer.parseInt(pref1.getLastVisitedCityId()));
                                        TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity1);

                                        // TOUR is set first and changed to COMBO only in the else
                                        // branch, so any stored type other than TourModel.TOUR
                                        // reopens the last combo.
                                        TourModel.getInstance().setSelectedTourType(TourModel.TOUR);

                                        if (pref1.getLastVisidetTourType() == TourModel.TOUR) {
                                            TourList currenttourSetter1 = new TourList();
                                            currenttourSetter1.setCityTourID(Integer.parseInt(pref1.getLastVisitedTourId()));
                                            TourModel.getInstance().setCurrentTourNormal(currenttourSetter1);
                                            Intent lastTourIntent = new Intent(ActivitySplash.this, ActivityTourDetail.class);
                                            startActivity(lastTourIntent);
                                        } else {
                                            TourModel.getInstance().setSelectedTourType(TourModel.COMBO);

                                            ComboList currentComboSetter1 = new ComboList();
                                            currentComboSetter1.setComboId(Integer.parseInt(pref1.getLastVisitedComboId()));
                                            currentComboSetter1.setComboName(pref1.getLastVisitedComboName());
                                            TourModel.getInstance().setCurrentComboNormal(currentComboSetter1);
                                            Intent intent3 = new Intent(ActivitySplash.this, ActivityComboDetail.class);
                                            startActivity(intent3);
                                        }
                                        break;
                                    case LAST_VISITED_HOLIDAY_DETAIL:
                                        Log.d("non_refundable_diloug", "last visted detail");
                                        // Sets a default occupancy of one "Double" room with 2
                                        // adults, no children and zero child ages. The totals
                                        // below say the same thing as strings: "2" adults, "0"
                                        // children, "1" room.
                                        RoomData roomData = new RoomData();
                                        List<RoomDatum> datumList = new ArrayList<>();
                                        RoomDatum roomDatum = new RoomDatum();
                                        roomDatum.setRoomNo(1);
                                        roomDatum.setRoomName("Double");
                                        roomDatum.setRoomType("Double");
                                        roomDatum.setNoofAdults(2);
                                        roomDatum.setNoofChild(0);
                                        roomDatum.setChild1Age(0);
                                        roomDatum.setChild2Age(0);
                                        roomDatum.setChild3Age(0);
                                        roomDatum.setChild4Age(0);
                                        datumList.add(roomDatum);
                                        roomData.setRoomData(datumList);
                                        ModelRoomData.getInstance().setRoomData(roomData);
                                        PackagePref.getInstance(ActivitySplash.this).setPACKAE_TOTAL_ADULT("2");
                                        PackagePref.getInstance(ActivitySplash.this).setPACKAE_TOTAL_CHILD("0");
                                        PackagePref.getInstance(ActivitySplash.this).setPACKAE_TOTAL_ROOMS("1");
                                        Intent holidayIntent = new Intent(ActivitySplash.this, HolidayDetailActivity.class);
                                        // The country and city ids saved for the last package are
                                        // parsed to ints. Package id and price are passed as
                                        // strings.
                                        holidayIntent.putExtra("COUNTRYID", Integer.parseInt(PackagePref.getInstance(ActivitySplash.this).getCOUNTRY_ID()));
                                        holidayIntent.putExtra("CITYID", Integer.parseInt(PackagePref.getInstance(ActivitySplash.this).getCITY_ID()));
                                        holidayIntent.putExtra("PACKAGEID", PackagePref.getInstance(ActivitySplash.this).getPACKAGE_ID() + "");
                                        holidayIntent.putExtra("PACKAGE_PRICE", PackagePref.getInstance(ActivitySplash.this).getPRICE() + "");
                                        startActivity(holidayIntent);
                                        break;
                                    case LAST_VISITED_VISA_DETAIL:
                                        Pref pref2 = Pref.getInstance(ActivitySplash.this);
                                        // Rebuilds the last visa selection from Pref: country,
                                        // visa and option ids, option name, nationality and living
                                        // ids. It fails to the failure screen if any id does not
                                        // parse.
                                        Listofvisa currentVisaCountry = new Listofvisa();
                                        currentVisaCountry.setCountryId(Integer.parseInt(pref2.getLastVistedCountryId()));
                                        VisaModel.getInstance().setCurrentVisaCountry(currentVisaCountry);
                                        SetterVisaOption setterVisaOption = new SetterVisaOption();
                                        setterVisaOption.setVisaId(Integer.parseInt(pref2.getLastVisitedVisaId()));
                                        setterVisaOption.setVisaOptionId(Integer.parseInt(pref2.getLastVisitedVisaOptionId()));
                                        setterVisaOption.setVisaOptionName(pref2.getLastVisitedVisaOptionName());
                                        VisaModel.getInstance().setCurrentSetterVisaOption(setterVisaOption);
                                        LstNationlity lstNationlity = new LstNationlity();
                                        lstNationlity.setNationalityId(pref2.getLastVisitedNationalityId());
                                        VisaModel.getInstance().setCurrentNationality(lstNationlity);
                                        LstLiving lstLiving = new LstLiving();
                                        lstLiving.setLivingId(pref2.getLastVisitedGetLivingId());
                                        VisaModel.getInstance().setCurrentLiving(lstLiving);
                                        startActivity(new Intent(ActivitySplash.this, VisaDetailActivity.class));


                                        break;
                                    case SIGN_IN:
                                        Intent signInIntent = new Intent(ActivitySplash.this, RaynaTourLoginAcivity.class);
                                        startActivity(signInIntent);
                                        break;
                                    case TOUR_DETAIL:
                                        // Both Id and ServiceType must be present. "Tours" opens a
                                        // tour detail and "ComboTours" opens a combo detail. Any
                                        // other service type opens nothing.
                                        if (getIntent().hasExtra("Id") && getIntent().hasExtra("ServiceType")) {
                                            if (getIntent().getStringExtra("ServiceType").equalsIgnoreCase("Tours")) {
                                                TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                                                TourList currenttourSetter2 = new TourList();
                                                currenttourSetter2.setCityTourID(Integer.parseInt(getIntent().getStringExtra("Id")));
                                                TourModel.getInstance().setCurrentTourNormal(currenttourSetter2);
                                                Intent tourDetailIntent = new Intent(ActivitySplash.this, ActivityTourDetail.class);
                                                startActivity(tourDetailIntent);
                                            } else if (getIntent().getStringExtra("ServiceType").equalsIgnoreCase("ComboTours")) {
                                                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                                                ComboList currentComboSetter2 = new ComboList();
                                                currentComboSetter2.setComboId(Integer.parseInt(getIntent().getStringExtra("Id")));

                                                TourModel.getInstance().setCurrentComboNormal(currentComboSetter2);
                                                Intent intent3 = new Intent(ActivitySplash.this, ActivityComboDetail.class);
                                                startActivity(intent3);
                                            }


                                        }
                                        break;

                                }

                            } else {
                                // A launch with extras but no NotificationType goes to the default
                                // screen.
                                Intent intent = new Intent(ActivitySplash.this, RaynaToursActivity.class);
                                startActivity(intent);
                            }


                        } else {
                            Intent intent = new Intent(ActivitySplash.this, RaynaToursActivity.class);
                            startActivity(intent);
                        }
                    }

                    // The splash closes after every branch of a non-error reply, so Back from the
                    // next screen does not return to it.
                    finish();
                }


            } catch (Exception e) {
                e.printStackTrace();
                startActivity(new Intent(ActivitySplash.this, ActivityConnectionFailed.class));
                finish();
            }
        }

    }

}
