/*
 * Sends the text from the "error" extra to the common API as a "logexception" call, and offers a
 * button that restarts the app at the splash screen. onCreate wraps the text in a Payload inside a
 * CommonPayload carrying the stored token, serializes it with Gson and posts it through
 * ThreadGetResponsePost. The reply goes to HandlerExceptionHandling, which only logs it.
 */
package com.alderio.android;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.pref.Pref;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

public class ActivityExceptionHandling extends AppCompatActivity {

    private String error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_handling);
        if (getIntent().getExtras() != null) {
            // Stays null when there are no extras; the request is still sent.
            error = getIntent().getExtras().getString("error");
        }
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("logexception");
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        payload.setType("Android");
        payload.setException(error);

        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String json = gson.toJson(commonPayload);

        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));
        // The handler is created here on the main thread, so its no-argument constructor binds it
        // to the main looper and the reply is handled there.
        new ThreadGetResponsePost(this, new HandlerExceptionHandling(), getResources().getString(R.string.commonApiDetail), json).execute();


        findViewById(R.id.btnTryAgain).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityExceptionHandling.this, ActivitySplash.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so the splash screen
                // becomes its only activity and back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


    }

    private class HandlerExceptionHandling extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("non_refundable_diloug", "Response:" + msg.obj);
        }
    }
}
