/*
 * A screen first registers its listener, which also hooks this manager into NetworkManager, then
 * calls a send method; NetworkManager later calls back with the reply text and the RequestType the
 * request was sent with. The callbacks parse the text with Gson, treat errorCode 0 as success,
 * record the user's name and id or the sign-up error text in fields, and forward the result to
 * whichever listener is set. Replies that arrive while no matching listener is registered are
 * dropped.
 */
package com.alderio.android.login;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.network.NetworkResponseListener;
import com.alderio.android.network.NetworkResponseListenerForConcierge;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that sends the traveller's sign-in requests (e-mail, Facebook, Google and concierge)
 * and sign-up requests through NetworkManager and hands each reply to the registered listener. It also keeps the
 * signed-in user's details for the screens that read them.
 */
public class RaynaLoginManager implements NetworkResponseListener, NetworkResponseListenerForConcierge {
    private static final String TAG = RaynaLoginManager.class.getSimpleName();

    /**
     * Login modes: 1 e-mail and password, 2 Facebook, 3 Google.
     */
    private int currentLoginMode;

    /**
     * Static, so they live beyond any one screen and instance; in this class only userName is
     * written, on a successful sign-in.
     */
    public static String userName;
    public static String userUniqueNo;
    public static String userEmail;
    public static String userPassword;

    /**
     * name, loginUserName and userId are filled on a successful traveller sign-in;
     * signupErrorDescription holds the server's text from the last failed sign-up, or null.
     */
    public String name;
    public String UserUniqueNo;
    public String userId;
    public String loginUserName;
    public String forgotPasswordErrorDescription;
    public String signupErrorDescription;

    private LoginResponceListener mLoginResponceListener;
    private SignUpResponseListener mSignUpResponseListener;

    private static RaynaLoginManager mInstance;

    private RaynaLoginManager() {
    }

    /**
     * Created on the first call and reused afterwards, so every screen shares the same listeners
     * and user fields.
     */
    public static RaynaLoginManager getInstance() {
        if (mInstance == null) {
            mInstance = new RaynaLoginManager();
        }
        return mInstance;
    }

    /**
     * Registers for both the normal and the concierge reply channels; call this before sending,
     * since a reply that finds mLoginResponceListener null is ignored.
     */
    public void registerListener(LoginResponceListener listener) {
        NetworkManager.getInstance().registerListener(this);
        NetworkManager.getInstance().registerListenerForConcierge(this);
        mLoginResponceListener = listener;
    }

    /**
     * The forgot-password reply reaches LoginFragment through its own handler, so no listener is kept.
     */
    public void registerForgotPasswordListener(ForgotPasswordResponseListener listener) {
    }

    /**
     * Only the normal channel is registered; sendSignUpRequest sends through it.
     */
    public void registerSignUPListener(SignUpResponseListener listener) {
        NetworkManager.getInstance().registerListener(this);
        mSignUpResponseListener = listener;
    }

    /**
     * Clears both listeners, so any reply still in flight is ignored by the null checks in the
     * callbacks.
     */
    public void deregisterListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mLoginResponceListener = null;
        mSignUpResponseListener = null;
    }

    public int getCurrentLoginMode() {
        return currentLoginMode;
    }

    public void setCurrentLoginMode(int currentLoginMode) {
        this.currentLoginMode = currentLoginMode;
    }

    public void sendLoginRequest(Context context, RaynaLoginObject loginObject) {
        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST,
                NetworkManager.getInstance().getSignInRequest(), toJson(loginObject), NetworkManager.RequestType.SIGN_IN);
    }

    /**
     * Same URL, body and RequestType as sendLoginRequest, but sent through NetworkManager's
     * concierge path, so the reply arrives in the ForConcierge callbacks below.
     */
    public void sendLoginRequestForConcierge(Context context, RaynaLoginObject loginObject) {
        NetworkManager.getInstance().sendJsonObjectRequestForConcierge(context, Request.Method.POST,
                NetworkManager.getInstance().getSignInRequest(), toJson(loginObject), NetworkManager.RequestType.SIGN_IN);
    }

    public void sendFbSignInRequest(String facebookId, String email) {
        sendSocialSignInRequest("FacebookId", facebookId, email);
    }

    public void sendGooglePlusSignInRequest(String googleId, String email) {
        sendSocialSignInRequest("GoogleId", googleId, email);
    }

    public void sendSignUpRequest(Context context, JSONObject signUpObject) {
        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST,
                NetworkManager.getInstance().getSignUpRequest(), signUpObject, NetworkManager.RequestType.SIGN_UP);
    }

    /**
     * Builds a body with EmailId and the given id key, e.g. a Facebook sign-in with id 42 gives
     * EmailId plus FacebookId 42, and sends it as a normal SIGN_IN request without a Context.
     */
    private void sendSocialSignInRequest(String idKey, String id, String email) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("EmailId", email);
            jsonObject.put(idKey, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkManager.getInstance().sendJsonObjectRequest(null, Request.Method.POST,
                NetworkManager.getInstance().getSignInRequest(), jsonObject, NetworkManager.RequestType.SIGN_IN);
    }

    /**
     * Gson leaves null fields out by default, so a two-argument RaynaLoginObject is sent without
     * ConciergeId; if the text cannot be reparsed, an empty JSON object is sent instead.
     */
    private JSONObject toJson(Object object) {
        try {
            return new JSONObject(new Gson().toJson(object));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType) {
        if (requestType == NetworkManager.RequestType.SIGN_UP && mSignUpResponseListener != null) {
            SignUpResponseObject signUpResponseObject = new Gson().fromJson(response, SignUpResponseObject.class);
            // Gson returns null for an empty reply, which counts as failure here just like a
            // nonzero errorCode.
            if (signUpResponseObject != null && signUpResponseObject.getErrorCode() == 0) {
                signupErrorDescription = null;
                mSignUpResponseListener.onSignUpResponseReceived(signUpResponseObject);
            } else {
                signupErrorDescription = signUpResponseObject == null ? null : signUpResponseObject.getErrorDescription();
                mSignUpResponseListener.onSignUpResponseFailed();
            }
        }
        // A SIGN_UP reply, handled above, also leaves here, so it never reaches the sign-in
        // parsing.
        if (requestType != NetworkManager.RequestType.SIGN_IN || mLoginResponceListener == null) {
            return;
        }
        Log.d(TAG, "sign-in response: " + response);
        SignInResponseObject signInResponseObject = new Gson().fromJson(response, SignInResponseObject.class);
        // errorCode 0 is a successful sign-in; any other code is a refusal.
        if (signInResponseObject != null && signInResponseObject.getErrorCode() == 0) {
            // The chained assignment gives the static userName and the instance fields
            // loginUserName and name the same value.
            userName = loginUserName = name = signInResponseObject.getName();
            userId = signInResponseObject.getId();
            mLoginResponceListener.onLoginResponseReceived(signInResponseObject);
        } else {
            mLoginResponceListener.onLoginResponseFailed();
        }
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {
        if (requestType == NetworkManager.RequestType.SIGN_UP && mSignUpResponseListener != null) {
            // Cleared so a server message from an earlier failed sign-up is not reported for this
            // network failure.
            signupErrorDescription = null;
            mSignUpResponseListener.onSignUpResponseFailed();
        }
        if (requestType == NetworkManager.RequestType.SIGN_IN && mLoginResponceListener != null) {
            mLoginResponceListener.onLoginResponseFailed();
        }
    }

    @Override
    public void onNetworkResponseReceivedForConcierge(String response, NetworkManager.RequestType requestType) {
        if (requestType != NetworkManager.RequestType.SIGN_IN || mLoginResponceListener == null) {
            return;
        }
        // A concierge reply whose errorCode is nonzero, or that is empty, goes to
        // onLoginResponseFailed, while a network failure goes to onLoginResponseFailedConcierge
        // below.
        SignInResponseObjectConcierge conciergeObject = new Gson().fromJson(response, SignInResponseObjectConcierge.class);
        if (conciergeObject != null && conciergeObject.getErrorCode() == 0) {
            mLoginResponceListener.onLoginResponseReceivedConcierge(conciergeObject);
        } else {
            mLoginResponceListener.onLoginResponseFailed();
        }
    }

    @Override
    public void onNetworkResponseForConcierge(NetworkManager.RequestType requestType) {
        if (requestType == NetworkManager.RequestType.SIGN_IN && mLoginResponceListener != null) {
            mLoginResponceListener.onLoginResponseFailedConcierge();
        }
    }
}
