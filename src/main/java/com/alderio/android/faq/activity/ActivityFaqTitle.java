/*
 * Loads the FAQ category list from the server and shows it in a ListView. onCreate builds the
 * screen through mobileMode, and its getFAQ call posts a Gson-encoded payload with the stored
 * token and the API name through ThreadGetResponsePost. The HandlerFAQResponse passed along
 * receives the reply, hides the progress bar, parses the reply with ParserFaq and binds an
 * AdapterFaqList. isInternet runs afterwards and, when there is no connection, replaces this
 * screen with ActivityConnectionFailed.
 */
package com.alderio.android.faq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.Utility;
import com.alderio.android.faq.adapter.AdapterFaqList;
import com.alderio.android.faq.parser.ParserFaq;
import com.alderio.android.faq.setter.SetterFaq;
import com.alderio.android.faq.setter.SetterFaqPayload;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityFaqTitle extends AppCompatActivity {
    private final String TAG = ActivityFaqTitle.class.getSimpleName();
    private Toolbar toolbar;
    private TextView toolbarTxt;
    private ListView faqListview;
    private ProgressBar progressBar;

    private ArrayList<SetterFaq> setterFaqArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            mobileMode();
            isInternet();
    }

    /**
     * When Utility.isInternet reports no connection, the user sees a message, this activity
     * finishes and the connection-failed screen opens; with a connection, nothing happens.
     */
    private void isInternet() {
        if (!Utility.isInternet(this)) {
            Utility.showMessage(this, "No Internet Access");
            finish();
            startActivity(new Intent(this, ActivityConnectionFailed.class));
        }
    }

    /**
     * Same setup as mobileMode plus the ASAP_MEDIUM font on the toolbar title. Both methods bind
     * the views before calling getFAQ, which the response handler needs.
     */
    private void tabletMode() {

        setContentView(R.layout.faq_title_list);
        progressBar = (ProgressBar) findViewById(R.id.faqTitleProgressBar);
        faqListview = (ListView) findViewById(R.id.faq_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView toolbarActionBack = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        toolbarActionBack.setVisibility(View.VISIBLE);
        toolbarTxt.setText("FAQ's");
        toolbarActionBack.setImageResource(R.drawable.ic_action_bar_back_arrow);
        toolbarActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setSupportActionBar(toolbar);
        Fonts.getInstance().setTextViewFont(toolbarTxt, Fonts.ASAP_MEDIUM);
        getFAQ();
    }

    private void mobileMode() {
        setContentView(R.layout.faq_title_list);
        progressBar = (ProgressBar) findViewById(R.id.faqTitleProgressBar);
        faqListview = (ListView) findViewById(R.id.faq_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView toolbarActionBack = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        toolbarActionBack.setVisibility(View.VISIBLE);
        toolbarTxt.setText("FAQ's");
        toolbarActionBack.setImageResource(R.drawable.ic_action_bar_back_arrow);
        toolbarActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setSupportActionBar(toolbar);
        getFAQ();
    }


    private void getFAQ() {
        SetterFaqPayload setterFaqPayload;
        Gson gson;
        String payloadJason = "";
        String url, apiName;
        // The progress bar is shown before the request and is hidden only by the handler, so it
        // stays visible until a reply message arrives.
        progressBar.setVisibility(View.VISIBLE);

        // The endpoint URL comes from a string resource, and the apiname field inside the payload
        // selects the operation, here GetFAQCategory.
        url = getResources().getString(R.string.urlTermsAndConditions);

        setterFaqPayload = new SetterFaqPayload();
        setterFaqPayload.setToken(Pref.getInstance(this).getToken());
        setterFaqPayload.setApiname("GetFAQCategory");

        gson = new Gson();
        payloadJason = gson.toJson(setterFaqPayload);

        // The handler is created on the thread running onCreate, so its handleMessage runs on that
        // thread's looper and can update views.
        new ThreadGetResponsePost(this, new HandlerFAQResponse(), url,
                payloadJason).execute();
    }

    /**
     * An inner, non-static class, so it can reach the enclosing activity's progressBar,
     * faqListview and list field.
     */
    public class HandlerFAQResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is expected to carry the response body as a String; a null body only hides
            // the progress bar and leaves the list empty.
            String result = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            JSONArray jsonArray;
            if (result != null) {
                try {
                    // Parsing into a JSONArray first rejects any reply that is not a JSON array,
                    // which reaches the catch and shows "Unable to load FAQs"; the array's text is
                    // then passed to ParserFaq.
                    jsonArray = new JSONArray(result);
                    ArrayList<SetterFaq> setterFaqArrayList = ParserFaq.getListFAQ(jsonArray.toString());
                    AdapterFaqList adapterFaqList = new AdapterFaqList(ActivityFaqTitle.this, setterFaqArrayList);
                    faqListview.setAdapter(adapterFaqList);
                    // The loaded list is also kept in the field and replaces any earlier one.
                    ActivityFaqTitle.this.setterFaqArrayList = setterFaqArrayList;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(ActivityFaqTitle.this, "Unable to load FAQs");
                }
            }
        }
    }
}
