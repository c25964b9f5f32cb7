/*
 * Receives Firebase instance-id token refreshes, which here are only logged, and posts the current
 * token to a server. getTonke wraps the token and the user id in a Payload inside a CommonPayload
 * with API name "addregid", B2B flag "1" and the stored auth token. It then serializes the result
 * with Gson and posts it on ThreadGetResponsePost, and HandlerGetResponse logs whatever reply
 * comes back.
 */
package com.alderio.android.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.pref.Pref;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.Gson;

public class MyIntentenService extends FirebaseInstanceIdService {
    private Context context;

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("non_refundable_diloug", "Refreshed token: " + (refreshedToken != null ? "received" : "null"));
    }

    public void getTonke(String url, String userID, Context context){
        // Must be set before saveRegisrationToken runs, because that method passes this field to
        // the posting thread.
        this.context=context;
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("non_refundable_diloug", "Refreshed token: " + (refreshedToken != null ? "received" : "null"));
        CommonPayload payload = new CommonPayload();
        payload.setApiname("addregid");
        payload.setIsB2B("1");
        // The auth token is looked up with the service itself as context, while the post uses the
        // context passed in.
        payload.setToken(Pref.getInstance(this).getToken());
        Payload commenPaload = new Payload();
        // A null token, which the log above reports, is sent unchanged.
        commenPaload.setRegId(refreshedToken);
        commenPaload.setUserId(userID);
        payload.setPayload(commenPaload);
        saveRegisrationToken(url, payload);

    }


    private void saveRegisrationToken(String url,CommonPayload payload) {
        String json = new Gson().toJson(payload);
        Log.d("non_refundable_diloug", "payload prepared");
        ThreadGetResponsePost getResponsePost = new ThreadGetResponsePost(context, new HandlerGetResponse(), url, json);
        getResponsePost.execute();
    }

    public class HandlerGetResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast to String, so any other reply object throws ClassCastException.
            String responseString = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + responseString);
        }
    }
}
