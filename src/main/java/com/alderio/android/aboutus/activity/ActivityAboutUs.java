/*
 * Shows the about-us screen. It sets up a toolbar with a back arrow, then posts a JSON payload to
 * a URL taken from string resources; the payload holds the stored token and the API name
 * "getaboutus". The reply comes back through an inner Handler, which hides the spinner, parses the
 * text into SetterAboutUs items with ParserAboutUs, and binds them to the ListView through
 * AdapterAboutUs. When no connection is detected, onCreate shows a message, closes this screen and
 * opens ActivityConnectionFailed.
 */
package com.alderio.android.aboutus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.Utility;
import com.alderio.android.aboutus.adapter.AdapterAboutUs;
import com.alderio.android.aboutus.parser.ParserAboutUs;
import com.alderio.android.aboutus.setter.SetterAboutUs;
import com.alderio.android.aboutus.setter.SetterAboutUsPayload;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActivityAboutUs extends Activity implements View.OnClickListener {
    private ImageView backArrowImage;
    private final String TAG = ActivityAboutUs.class.getSimpleName();
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private ListView aboutUsListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_about_us);
	initViews();
	// This check runs after initViews, so the views are already built and callServer has already
	// been called; finish followed by startActivity replaces this screen with the failure screen.
	if (!Utility.isInternet(this)) {
	    Utility.showMessage(this, "No Internet Access");
	    finish();
	    startActivity(new Intent(this, ActivityConnectionFailed.class));
	}
    }

    private void initViews() {
	// action bar
	toolbar = (Toolbar) findViewById(R.id.toolbar);
	TextView toolbar_text = (TextView) toolbar.findViewById(R.id.toolbar_text);
	backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
	backArrowImage.setVisibility(View.VISIBLE);
	backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
	// The toolbar's drawer icon is reused as a back arrow; onClick matches it by
	// R.id.sliding_drawer and closes the activity.
	backArrowImage.setOnClickListener(this);
	toolbar_text.setText("About Us");

	progressBar = (ProgressBar) findViewById(R.id.aboutus_progress);
	progressBar.setVisibility(View.VISIBLE);
	aboutUsListView = (ListView) findViewById(R.id.aboutus_listview);

	Fonts.getInstance().setTextViewFont(toolbar_text, Fonts.ASAP_MEDIUM);
	callServer();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	// handle arrow click here
	if (item.getItemId() == android.R.id.home) {
	    // The home id comes from the action-bar up button; after handling it, the call still falls
	    // through to the superclass.
	    onBackPressed();
	}
	return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

	if (v.getId() == R.id.sliding_drawer) {
	    // Do Back Operation
	    finish();
	}

    }

    private void callServer() {
	String url = getString(R.string.urlPrivacyPolicy);

	progressBar.setVisibility(View.VISIBLE);

	SetterAboutUsPayload payload = new SetterAboutUsPayload();
	payload.setToken(Pref.getInstance(this).getToken());
	payload.setApiname("getaboutus");

	Gson gson = new Gson();
	// Gson serializes the payload from its fields, so the JSON keys follow the setter class's
	// field names.
	String postData = gson.toJson(payload);
	Log.d(TAG, "payload:" + postData);
	// The handler is created here on the main thread, so handleMessage runs there and may touch
	// the views; the response text is read from msg.obj.
	ThreadGetResponsePost responsePost = new ThreadGetResponsePost(this, new HandlerAboutUsResponse(), url, postData);
	responsePost.execute();
    }

    private class HandlerAboutUsResponse extends Handler {
	public HandlerAboutUsResponse() {
	}

	@Override
	public void handleMessage(Message msg) {
	    super.handleMessage(msg);
	    // The spinner is hidden before the null check, so a null response leaves the list area
	    // empty with no spinner.
	    progressBar.setVisibility(View.GONE);
	    String response = (String) msg.obj;

	    if (response != null) {

		ArrayList<SetterAboutUs> listAboutUs = ParserAboutUs.getListAboutUs(response);
		AdapterAboutUs adapterAboutUs = new AdapterAboutUs(ActivityAboutUs.this, listAboutUs);
		aboutUsListView.setAdapter(adapterAboutUs);

	    }

	}
    }

}
