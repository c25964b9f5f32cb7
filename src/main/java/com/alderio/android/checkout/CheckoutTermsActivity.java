/*
 * Shows the terms and conditions list at checkout. onCreate inflates the layout, and initView
 * wires the toolbar and then starts the request through getTermsAndConditions. The request posts a
 * JSON payload with ThreadGetResponsePost and hands the reply to HandlerTACResponse. That handler
 * hides the spinner, parses the reply into SetterTermsAndConditions rows and binds them to the
 * ListView through TermsAdapter. If the connectivity check in onCreate fails, the screen closes
 * and ActivityConnectionFailed opens instead.
 */
package com.alderio.android.checkout;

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
import com.alderio.android.checkout.adapters.TermsAdapter;
import com.alderio.android.checkout.parser.ParserTermsAndCondition;
import com.alderio.android.checkout.setters.SetterTermsAndConditions;
import com.alderio.android.checkout.setters.SetterTermsAndConditionsPayload;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CheckoutTermsActivity extends AppCompatActivity {
 private Toolbar toolbar;
 
  private ProgressBar progressBar;
 private ImageView backArrowImage;
    private ListView termListView;
    /**
     * Holds the last parsed list; it stays null until a reply parses as a JSON array.
     */
    private ArrayList<SetterTermsAndConditions> setterTermsAndConditionsArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_terms);
        // initView runs before the connectivity check, so the spinner is shown and the request is
        // started even when the check then fails.
        initView();
        if(! Utility.isInternet(CheckoutTermsActivity.this)){
            Utility.showMessage(CheckoutTermsActivity.this,"No Internet Access");
            // finish only marks the activity to close, so the connection-failed screen on the next
            // line is still started.
            finish();
            startActivity(new Intent(CheckoutTermsActivity.this,ActivityConnectionFailed.class));
        }
    }
    private void initView(){
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView txt_toolbar_text = (TextView) toolbar.findViewById(R.id.toolbar_text);
        txt_toolbar_text.setText("Terms & Conditions");
        Fonts.getInstance().setTextViewFont(txt_toolbar_text,Fonts.ASAP_MEDIUM);
    
        // The toolbar's drawer icon is reused as a back button that just closes this screen.
        backArrowImage = (ImageView) toolbar.findViewById(R.id. sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        termListView = (ListView)findViewById(R.id.terms_listview);
        progressBar = (ProgressBar)findViewById(R.id.privacyPolicy_progress);
        // This must follow the findViewById calls above, since getTermsAndConditions makes
        // progressBar visible at once.
        getTermsAndConditions();
    }
    private void getTermsAndConditions() {
        progressBar.setVisibility(View.VISIBLE);
        String registerURL = getResources().getString(R.string.urlCommonAPIWeb);
       SetterTermsAndConditionsPayload setterTermsAndConditionsPayload = new SetterTermsAndConditionsPayload();
        setterTermsAndConditionsPayload.setToken(Pref.getInstance(CheckoutTermsActivity.this).getToken());
        setterTermsAndConditionsPayload.setApiname("gettermsandcondition");
        // The payload carries the saved login token, the API name and a B2B flag of "1", all as
        // strings; Gson turns it into the JSON body posted to the shared API URL.
        setterTermsAndConditionsPayload.setIsB2B("1");
        Gson gson = new Gson();
        String payloadJson = gson.toJson(setterTermsAndConditionsPayload);
        // The Handler is built here on the main thread, so it is bound to the main looper and
        // handleMessage may update views.
        ThreadGetResponsePost threadGetGetResponsePost = new ThreadGetResponsePost(CheckoutTermsActivity.this, new HandlerTACResponse(), registerURL, payloadJson);
        threadGetGetResponsePost.execute();
    }
    /**
     * Receives the raw reply string in msg.obj. The spinner is hidden first so it goes away on
     * every path, including a null reply or a parse failure.
     */
    public class HandlerTACResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String strTACResponse = (String)msg.obj;
            if (strTACResponse != null) {
               try {
                  JSONArray jsonArray = new JSONArray(strTACResponse);
                  // A reply that is not a JSON array throws JSONException before the adapter is
                  // set, which leaves the list empty; a valid array is serialized back to text for
                  // the parser.
                  ArrayList<SetterTermsAndConditions> setterTermsAndConditions = ParserTermsAndCondition.getListTermsAndConditions(jsonArray.toString());
                  TermsAdapter termsAdapter = new TermsAdapter(CheckoutTermsActivity.this,setterTermsAndConditions);
                  termListView.setAdapter(termsAdapter);
                  setterTermsAndConditionsArrayList = setterTermsAndConditions;
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
        }
    }
}
