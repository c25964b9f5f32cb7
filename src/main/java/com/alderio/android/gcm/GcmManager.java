/*
 * Sends a device registration id to the backend as a GET query string and reports success or
 * failure to one listener. The caller registers a listener, which also subscribes this singleton
 * to NetworkManager responses. It then builds parameters with getRegistrationIdParam and calls
 * sendRegistrationIdRequest. NetworkManager later calls onNetworkResponseReceived or
 * onNetworkResponseFailed, and only responses tagged GCM_REGISTRATION are handled.
 */
package com.alderio.android.gcm;

import android.content.Context;

import com.alderio.android.listners.RegistrationIdResponseListener;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.network.NetworkResponseListener;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class GcmManager implements NetworkResponseListener {
    private static final String REGISTRATION_ID = "RegistrationId";
    private static final String IS_APNS = "IsApns";

    private static GcmManager mGcmManager;
    private RegistrationIdResponseListener mRegistrationIdResponseListener;
    private static String TAG = "GcmManager";

    /**
     * Created lazily on the first call, and every later call returns that same instance, so one
     * listener is shared by all callers.
     */
    public static GcmManager getInstance() {
        if (mGcmManager == null) {
            mGcmManager = new GcmManager();
        }
        return mGcmManager;
    }

    public void registerRegistrationIdListener(RegistrationIdResponseListener registrationIdResponseListener) {
        // Responses reach this object only between register and deregister, and deregistering also
        // drops the listener.
        NetworkManager.getInstance().registerListener(this);
        mRegistrationIdResponseListener = registrationIdResponseListener;
    }

    public void deregisterRegistrationIdListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mRegistrationIdResponseListener = null;
    }

    public void sendRegistrationIdRequest(Context context, ArrayList<NameValuePair> param) {
        String request = NetworkManager.getInstance().getRegistrationId();

        String params = null;
        if (param != null) {
            // format joins the pairs as percent-encoded name=value items separated by &. For
            // example, RegistrationId=abc and IsApns=0 give ?RegistrationId=abc&IsApns=0, while a
            // null list sends the base URL with no query.
            params = URLEncodedUtils.format(param, "utf-8");
            request = request +"?"+params;

        }
        request.replace("%252F","/");

        // method 0 is a GET request
        NetworkManager.getInstance().sendJsonObjectRequest(context, 0, request, null, NetworkManager.RequestType.GCM_REGISTRATION);
    }

    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType) {
        Gson gson = new Gson();
        //here's what we got back from the server
        if(requestType == NetworkManager.RequestType.GCM_REGISTRATION) {
            GcmRegistrationResponseObject myObj = gson.fromJson(response, GcmRegistrationResponseObject.class);
            if (myObj != null) {
                // Comparing from the constant keeps a missing Status from throwing, so null, like
                // any value other than 1, takes the failure path. A null parse result calls
                // neither listener method.
                if (Integer.valueOf(1).equals(myObj.getStatus())) {
                    mRegistrationIdResponseListener.onRegistrationIdResponseReceived();
                } else {
                    mRegistrationIdResponseListener.onRegistrationIdResponseFailed();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {
        if(requestType == NetworkManager.RequestType.GCM_REGISTRATION) {
            if(mRegistrationIdResponseListener!= null)
                mRegistrationIdResponseListener.onRegistrationIdResponseFailed();
        }
    }

    public ArrayList<NameValuePair> getRegistrationIdParam(String regId) {
        ArrayList<NameValuePair> mParams = new ArrayList<NameValuePair>();
        // A null or empty id yields an empty list rather than null, and IsApns is always sent as
        // 0.
        if (regId != null && !regId.isEmpty()) {
            mParams.add(new BasicNameValuePair(REGISTRATION_ID, regId));
            mParams.add(new BasicNameValuePair(IS_APNS, "0"));
        }
        return mParams;
    }
}
