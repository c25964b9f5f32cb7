/*
 * Collects an enquiry about one package. The package id, name, country, city, duration and price
 * arrive as intent extras. The send button runs isValid, then sendEnquiry posts the form fields
 * with those values and the stored travel date through HolidayManager. The button stays disabled
 * until a reply comes: success shows the enquiry number kept by HolidayManager and closes the
 * screen, while an empty or failed reply enables the button again and shows a message.
 */
package com.alderio.android.holiday;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.Utils.Utility;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.listener.PackageEnquiryResponseListener;
import com.alderio.android.holiday.model.HolidayEnquiryPostObject;

/**
 * The enquiry form of a package: the traveller's name, email, mobile and message are sent with the package, its
 * travellers and date (SavePackageInquiry); the stored enquiry's number is shown.
 */
public class HolidayEnquieryActvity extends AppCompatActivity implements View.OnClickListener, PackageEnquiryResponseListener {

    private EditText edtFirstName, edtLastName, edtEmail, edtMobile, edtMessage;
    private ProgressBar mProgressBar;
    private Button btnSendEnquiry;
    /**
     * These stay 0 when the intent has no extras, and are then sent as "0".
     */
    private int packageId, countryId, cityId;
    private String packageName, duration, price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_enquiry_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backButton.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            packageId = bundle.getInt("PACKAGEID");
            // The package name is read under the key "com.raynab2b.android", so the starting
            // screen must use that same key or the name stays null.
            packageName = bundle.getString("com.raynab2b.android");
            countryId = bundle.getInt("COUNTRYID");
            cityId = bundle.getInt("CITYID");
            duration = bundle.getString("Duration");
            price = bundle.getString("Price");
        }
        titleTextView.setText("Enquiry");
        ((TextView) findViewById(R.id.txt_enquiry_package_name)).setText(packageName);
        edtFirstName = (EditText) findViewById(R.id.edt_enquiry_first_name);
        edtLastName = (EditText) findViewById(R.id.edt_enquiry_last_name);
        edtEmail = (EditText) findViewById(R.id.edt_enquiry_email);
        edtMobile = (EditText) findViewById(R.id.edt_enquiry_mobile);
        edtMessage = (EditText) findViewById(R.id.edt_enquiry_message);
        mProgressBar = (ProgressBar) findViewById(R.id.enquiry_progress_bar);
        btnSendEnquiry = (Button) findViewById(R.id.btn_send_enquiry);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setButtonFont(btnSendEnquiry, Fonts.ASAP_MEDIUM);
        btnSendEnquiry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sliding_drawer:
                finish();
                break;
            case R.id.btn_send_enquiry:
                if (isValid()) {
                    sendEnquiry();
                }
                break;
        }
    }

    /**
     * Checks stop at the first failing field and put the error on it, in the order first name,
     * last name, email, mobile. The message is optional.
     */
    private boolean isValid() {
        if (edtFirstName.getText().toString().trim().isEmpty()) {
            edtFirstName.setError("please enter first name");
            return false;
        }
        if (edtLastName.getText().toString().trim().isEmpty()) {
            edtLastName.setError("please enter last name");
            return false;
        }
        if (!RaynaUtils.isValidEmail(edtEmail.getText().toString().trim())) {
            edtEmail.setError("please enter valid email id");
            return false;
        }
        // Only the length is checked here, after trimming the ends, so any ten or more characters
        // pass. Example: "98765 4321" is exactly 10 characters and passes.
        if (edtMobile.getText().toString().trim().length() < 10) {
            edtMobile.setError("please enter minimum 10-digit mobile number");
            return false;
        }
        return true;
    }

    private void sendEnquiry() {
        HolidayEnquiryPostObject postObject = new HolidayEnquiryPostObject();
        postObject.setFirstName(edtFirstName.getText().toString().trim());
        postObject.setLastName(edtLastName.getText().toString().trim());
        postObject.setEmail(edtEmail.getText().toString().trim());
        postObject.setMobile(edtMobile.getText().toString().trim());
        postObject.setMessage(edtMessage.getText().toString().trim());
        mProgressBar.setVisibility(View.VISIBLE);
        // The button stays disabled until a reply, so a second tap cannot send a duplicate
        // enquiry. The empty and failed handlers enable it again.
        btnSendEnquiry.setEnabled(false);
        // Registered just before each send, so the three reply handlers below receive the result.
        HolidayManager.getInstance().registerPackageEnquiryListener(this);
        HolidayManager.getInstance().sendPackageEnquiryRequest(this, postObject, String.valueOf(countryId), String.valueOf(cityId),
                String.valueOf(packageId), packageName, duration, PackagePref.getInstance(this).getTRAVEL_DATE(), price);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in sendEnquiry, passing this activity.
        HolidayManager.getInstance().deregisterPackageEnquiryListener(this);
    }

    @Override
    public void onPackageResponseReceived() {
        mProgressBar.setVisibility(View.GONE);
        // Reads the number HolidayManager kept from the reply. The button stays disabled because
        // the screen finishes right after the message.
        Utility.showMessage(this, "Your enquiry number is " + HolidayManager.getInstance().packageEnquiryNo);
        finish();
    }

    @Override
    public void onEmptyResponseReceived() {
        mProgressBar.setVisibility(View.GONE);
        btnSendEnquiry.setEnabled(true);
        Utility.showMessage(this, "Enquiry not saved, please try again");
    }

    @Override
    public void onPackageResponseFailed() {
        mProgressBar.setVisibility(View.GONE);
        btnSendEnquiry.setEnabled(true);
        Utility.showMessage(this, "Please try again.");
    }
}
