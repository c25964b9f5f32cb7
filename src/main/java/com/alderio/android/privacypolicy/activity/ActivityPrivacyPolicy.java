/*
 * Fetches privacy-policy sections from a server and shows them as a list under a toolbar with a
 * back arrow. onCreate inflates the layout, and initViews binds the views and then calls
 * callServer. callServer posts a Gson-serialized token and API name through ThreadGetResponsePost,
 * handing it a HandlerPrivacyPolicyResponse. The handler turns the reply string into
 * SetterPrivacyPolicy items via ParserPrivacyPolicy and gives them to an AdapterPrivacyPolicy on
 * the list view. The progress bar is shown before the request and hidden as soon as a reply
 * message arrives.
 */
package com.alderio.android.privacypolicy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.Utility;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.privacypolicy.adapter.AdapterPrivacyPolicy;
import com.alderio.android.privacypolicy.parser.ParserPrivacyPolicy;
import com.alderio.android.privacypolicy.setter.SetterPrivacyPolicy;
import com.alderio.android.privacypolicy.setter.SetterPrivacyPolicyPayload;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActivityPrivacyPolicy extends AppCompatActivity {
    /**
     * Log tag, the simple class name, used for the request and parse-failure messages.
     */
    private String TAG = ActivityPrivacyPolicy.class.getSimpleName();
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ListView privacyPolicyListView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there searches it.
        setContentView(R.layout.activity_checkout_terms);

        initViews();

        // Without a connection the user sees a message, this screen closes and the
        // connection-failed screen opens in its place.
        if (!Utility.isInternet(ActivityPrivacyPolicy.this))
        {
            Utility.showMessage(ActivityPrivacyPolicy.this,"No Internet Access");
            finish();
            startActivity(new Intent(this,ActivityConnectionFailed.class));
        }
    }

    private void initViews() {
        TextView titleTextView;
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The title and back arrow live inside the toolbar, so they are looked up on it rather
        // than on the whole layout.
        titleTextView=(TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("Privacy Policy");
        backArrowImage=(ImageView)toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view ) {
                finish();
            }
        });
        privacyPolicyListView = (ListView)findViewById(R.id.terms_listview);
        progressBar = (ProgressBar)findViewById(R.id.privacyPolicy_progress);
        Fonts.getInstance().setTextViewFont(titleTextView,Fonts.ASAP_REGULAR);
        // The request is sent from here, as soon as the views exist during onCreate.
        callServer();
    }

    private void callServer() {
        String postUrl = getString(R.string.urlPrivacyPolicy);
        progressBar.setVisibility(View.VISIBLE);
        SetterPrivacyPolicyPayload setterPrivacyPolicyPayload = new SetterPrivacyPolicyPayload();
        setterPrivacyPolicyPayload.setToken(Pref.getInstance(this).getToken());
        // The API name selects the privacy-policy call at the URL read from resources; the token
        // comes from stored preferences.
        setterPrivacyPolicyPayload.setApiname("getprivacypolicy");

        Gson gson=new Gson();
        String payload = gson.toJson(setterPrivacyPolicyPayload);
        // The payload carries the session token, so it is not logged
        Log.d(TAG,"requesting privacy policy");
        // The handler is created on the main thread, so handleMessage runs there and may touch the
        // views; the reply is read as a String from msg.obj.
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(this,new HandlerPrivacyPolicyResponse(),postUrl,payload);
        threadGetResponsePost.execute();
    }

    private class HandlerPrivacyPolicyResponse extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden before any check, so it also disappears on a null reply or a
            // parse failure.
            progressBar.setVisibility(View.GONE);
            String responseString = (String)msg.obj;
            if (responseString!=null)
            {
                ArrayList<SetterPrivacyPolicy> setterPrivacyPolicies;
                try {
                    setterPrivacyPolicies=ParserPrivacyPolicy.getListPrivacyPolicy(responseString);
                } catch (RuntimeException e) {
                    Log.e(TAG,"could not parse privacy policy reply",e);
                    return;
                }
                AdapterPrivacyPolicy adapterPrivacyPolicy = new AdapterPrivacyPolicy(ActivityPrivacyPolicy.this,setterPrivacyPolicies);
                privacyPolicyListView.setAdapter(adapterPrivacyPolicy);
            }
        }
    }

}
