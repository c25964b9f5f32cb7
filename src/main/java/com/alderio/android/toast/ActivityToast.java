/*
 * Shows a result screen for an enquiry or feedback submission. onCreate first binds the views and
 * applies fonts, then reads the type code, reference number and user name from the launching
 * intent. From those it fills in the greeting, the reference line, the toolbar title and the
 * description, using string resources chosen by type. The toolbar back arrow only closes the
 * screen. The home button closes it and then starts one of two home activities, chosen by a stored
 * key URL.
 */
package com.alderio.android.toast;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;

public class ActivityToast extends AppCompatActivity implements View.OnClickListener{

	/**
	 * Holds one of the ToastConstant type codes, which picks the title and text in
	 * showSelectedData.
	 */
	private int selectedToastType;

	private Toolbar toolbar;

	private TextView titleTextView;

	private ImageView actionBarBackButton;

	/**
	 * Both start empty but are overwritten by the intent extras, which come back null when an
	 * extra is absent.
	 */
	private String rtNumber = "", name= "";

	private Button btnHome;

	private TextView txtName, txtToastRefNo, txtTostDescription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_toast);
		// initViews must run first because getData ends in showSelectedData, which writes into the
		// views looked up here.
		initViews();
		getData();
	}

	private void getData(){
		// A missing type extra falls back to TOAST_ENQUIRY.
		selectedToastType = getIntent().getIntExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_ENQUIRY);
		rtNumber = getIntent().getStringExtra(ToastConstant.TOAST_RT_NUMBER);
		name = getIntent().getStringExtra(ToastConstant.TOAST_USER_NAME);

		showSelectedData();
	}

	private void initViews(){
		btnHome = findViewById(R.id.btnToastHome);
		txtName = findViewById(R.id.txtToastName);
		txtTostDescription = findViewById(R.id.txtToasData);
		txtToastRefNo = findViewById(R.id.txtToastRefNo);

		Fonts.getInstance().setButtonFont(btnHome, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtName, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtToastRefNo, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtTostDescription, Fonts.ASAP_REGULAR);

		toolbar = 				(Toolbar) 			findViewById(R.id.toolbar);
		// The title and back views are looked up inside the toolbar's own layout, not the whole
		// activity.
		titleTextView = 		(TextView) 		toolbar.findViewById(R.id.toolbar_text);
		actionBarBackButton = 	(ImageView) 		toolbar.findViewById(R.id.sliding_drawer);

		actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
		actionBarBackButton.setVisibility(View.VISIBLE);
		actionBarBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnHome.setOnClickListener(this);
		// The toolbar becomes the action bar only after its views and listeners are set up.
		setSupportActionBar(toolbar);
	}

	private void showSelectedData() {
        String title = "";
		String data = "";

		txtName.setText("Hey " + name + ",");


		// Feedback has no reference number, so its line is hidden; every other code, including
		// unknown ones, shows it.
		if (selectedToastType == ToastConstant.TOAST_FEEDBACK) {
			txtToastRefNo.setVisibility(View.GONE);
		} else {
			txtToastRefNo.setVisibility(View.VISIBLE);
			txtToastRefNo.setText("Reference No: " + rtNumber);
		}

        // Unknown codes match no case and leave title and text empty. For example, TOAST_ENQUIRY
        // with reference "R1" gives the first inquiry string, then " R1.", then the second inquiry
        // string.
        switch (selectedToastType) {
            case ToastConstant.TOAST_ENQUIRY:
                title = getResources().getString(R.string.title_toast_inquiry);
                data = getResources().getString(R.string.text_toast_inquiry_first) + " " + rtNumber + ".";
                data += getResources().getString(R.string.text_toast_inquiry_second);
                break;
            case ToastConstant.TOAST_VISA_ENQUIRY:
                title = getResources().getString(R.string.title_toast_visa_inquiry);
                data = getResources().getString(R.string.text_toast_visa_inquiry_first) + " " + rtNumber + ".";
				data += getResources().getString(R.string.text_toast_visa_inquiry_second);
                break;
            // Unlike the two enquiry cases, the holiday description does not include the reference
            // number.
            case ToastConstant.TOAST_HOLIDAY_ENQUIRY:
                title = getResources().getString(R.string.title_toast_holiday);
				data += getResources().getString(R.string.text_toast_holiday);
                break;
            case ToastConstant.TOAST_FEEDBACK:
                title = getResources().getString(R.string.title_toast_feedback_enquiry);
                data = getResources().getString(R.string.text_toast_feedback_enquiry);
                break;
        }

		Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        titleTextView.setText(title);
        txtTostDescription.setText(data);
    }

	@Override
	public void onClick(View v) {
			switch (v.getId()){
				case R.id.btnToastHome:
					// CLEAR_TOP closes any activities above an existing instance of the target, so
					// the chosen home screen comes back to the top.
					finish();
					// The key URL is compared case-insensitively with a fixed string: a match
					// opens ActivityHome, and any other value opens the other home activity.
					if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")){
						Intent homeIntent = new Intent(this, ActivityHome.class);
						homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(homeIntent);
					}else {
						Intent homeIntent = new Intent(this, RaynaToursActivity.class);
						homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(homeIntent);
					}

					break;
			}
	}
}
