/*
 * Runs a contact form that sends either a general enquiry or a visa enquiry, depending on how the
 * activity was started. onCreate reads the intent extras and inflates the layout. onClick
 * validates the fields, builds the matching request object, and passes it to sendEnquiry or
 * setVisaEnquiry. Those methods serialize the request with Gson and hand it, with an endpoint, to
 * ThreadLoadHotelFromSearch. The reply comes back as a String in HandlerEnquiryResponse, which
 * opens ActivityToast on success. The isFromHome flag is shared by onClick and the handler, so
 * both follow the same branch. Nationality is picked from a filterable list dialog and stored as
 * the text of txtSpinnerInquiryNow.
 */
package com.alderio.android;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.Adapters.InquireNowAdapter;
import com.alderio.android.Utils.Utility;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.enquiry.SetterEnquiry;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadLoadHotelFromSearch;
import com.alderio.android.toast.ActivityToast;
import com.alderio.android.toast.ToastConstant;
import com.alderio.android.visamodule.VisaModel;
import com.alderio.android.visamodule.visaobject.visainquiry.Payload;
import com.alderio.android.visamodule.visaobject.visainquiry.SetterVisaEnquiry;
import com.alderio.android.visamodule.visasetter.VisaDatum;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the send button, the toolbar back arrow and the nationality row;
 * onClick tells them apart by view id.
 */
public class EnquireNowActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Set in tabletMode or mobileMode; the other methods assume one of them has run first.
     */
    private EditText firstName, lastName, email, mobileNumber, remarks;
    /**
     * Written only by onItemSelected; the request builders read the nationality from
     * txtSpinnerInquiryNow instead.
     */
    private String nationality;
    /**
     * True only when the ISFROMHOME extra is present and true; selects the general-enquiry path in
     * onClick and the toast type in HandlerEnquiryResponse.
     */
    private boolean isFromHome;
    /**
     * Rebuilt every time the nationality dialog opens; the dialog's search listener pushes
     * filtered lists into it.
     */
    private InquireNowAdapter mInquireNowAdapter;
    private ProgressBar progressBar;
    private RelativeLayout spinner_layout;
    /**
     * Its displayed text is the nationality sent as countryName or nationality; it changes only
     * when a row in the dialog is tapped.
     */
    private TextView txtSpinnerInquiryNow;

    /**
     * Read only when ISFROMHOME is absent; otherwise, or if the extras are missing, both stay 0.
     */
    private int visaID,countryID;
    
    private final String TAG = EnquireNowActivity.class.getSimpleName();


    private Toolbar toolbar;
    private ImageView backArrowImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whether the extra is present, not its value, decides which extras are read: an intent
        // with ISFROMHOME=false takes the visa path but never reads VisaId or CountryId.
        if (getIntent().hasExtra("ISFROMHOME")) {
            isFromHome = getIntent().getBooleanExtra("ISFROMHOME", false);
        } else {
            visaID = getIntent().getIntExtra("VisaId", 0);
            countryID = getIntent().getIntExtra("CountryId", 0);
        }

        // Tablets in either orientation and phones all inflate the same inquire_now layout; the
        // two setup methods differ only in which font helpers they call and in the send button's
        // font weight.
        if (Utility.isTablet(this)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                tabletMode();
            } else {
                tabletMode();
            }
        } else {
            mobileMode();
        }
    }

    private void tabletMode() {
        setContentView(R.layout.inquire_now);
        // Keeps the soft keyboard closed when the form first appears, so the layout is not covered
        // until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        TextView headerText = (TextView) findViewById(R.id.inquire_now_header_text);
        txtSpinnerInquiryNow=(TextView)findViewById(R.id.txtSpinnerInquiryNow);
        Button sendButton = (Button) findViewById(R.id.inquire_now_send__button);

        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        // The back arrow is handled in onClick under the sliding_drawer id and simply finishes the
        // activity.
        backArrowImage.setOnClickListener(this);
        toolbarTextView.setText("Send Inquiry");

        firstName = (EditText) findViewById(R.id.inquire_now_first_name);
        lastName = (EditText) findViewById(R.id.inquire_now_last_name);
        email = (EditText) findViewById(R.id.inquire_now_email);
        mobileNumber = (EditText) findViewById(R.id.inquire_now_mobile);
        remarks = (EditText) findViewById(R.id.inquire_now_remarks);
        spinner_layout = (RelativeLayout) findViewById(R.id.spinner_layout);

        sendButton.setOnClickListener(this);
        // Tapping the nationality row opens showSpinnerDialog, not a native spinner.
        spinner_layout.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressInquireNow);
        Fonts.getInstance().setTextViewFont(headerText, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(firstName, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(lastName, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(email, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(mobileNumber, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(remarks, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setButtonFont(sendButton, Fonts.ASAP_REGULAR);
    }

    /**
     * Same view lookups and listeners as tabletMode, but the edit fields go through
     * setEditTextFont and the send button uses ASAP_MEDIUM.
     */
    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.inquire_now);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        TextView headerText = (TextView) findViewById(R.id.inquire_now_header_text);
        txtSpinnerInquiryNow=(TextView)findViewById(R.id.txtSpinnerInquiryNow);
        Button sendButton = (Button) findViewById(R.id.inquire_now_send__button);

        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        toolbarTextView.setText("Send Inquiry");

        firstName = (EditText) findViewById(R.id.inquire_now_first_name);
        lastName = (EditText) findViewById(R.id.inquire_now_last_name);
        email = (EditText) findViewById(R.id.inquire_now_email);
        mobileNumber = (EditText) findViewById(R.id.inquire_now_mobile);
        remarks = (EditText) findViewById(R.id.inquire_now_remarks);

        spinner_layout = (RelativeLayout) findViewById(R.id.spinner_layout);
        Fonts.getInstance().setTextViewFont(headerText, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setEditTextFont(firstName, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(lastName, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(email, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(mobileNumber, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setEditTextFont(remarks, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setButtonFont(sendButton, Fonts.ASAP_MEDIUM);

        sendButton.setOnClickListener(this);
        spinner_layout.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressInquireNow);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Maps the toolbar home button to the normal back behaviour; every other menu item goes to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        // The message string built below is assembled before validation, and nothing is sent
        // unless isValidate returns true.
        if (v.getId() == R.id.inquire_now_send__button) {
            String fn=firstName.getText().toString();
            String ln=lastName.getText().toString();
            String em=email.getText().toString();
            String mn=mobileNumber.getText().toString();
            String rm=remarks.getText().toString();
            String msg="Name: "+fn+" "+ln+"\n\nMobile Number: "+mn+"\n\nEmail: "+em+"\n\nNationality: "+txtSpinnerInquiryNow.getText()
                    +"\n\nRemark: "+rm;
            if (isValidate()) {
                // Picks the general enquiry when started with ISFROMHOME=true; every other start
                // builds a visa enquiry.
                if (isFromHome) {

                    SetterEnquiry enquiry = new SetterEnquiry();
                    enquiry.setFirstName(firstName.getText().toString());
                    enquiry.setLastName(lastName.getText().toString());
                    enquiry.setEmail(email.getText().toString());
                    enquiry.setMobile(mobileNumber.getText().toString());
                    enquiry.setCountryName(txtSpinnerInquiryNow.getText().toString());
                    enquiry.setMessage(remarks.getText().toString());
                    // Type "0" is the only enquiry type this screen sends on the general path.
                    enquiry.setEnquiryType("0");

                    sendEnquiry(enquiry);

                } else {


                    // Reads the current visa from the VisaModel singleton, so getSetterVisaDetail
                    // and getCurrentSetterVisaOption must be non-null and getVisaRates must hold
                    // at least one entry; only the first rate is sent.
                    SetterVisaEnquiry setterVisaEnquiry = new SetterVisaEnquiry();
                    Payload payload = new Payload();
                    payload.setFirstName(firstName.getText().toString());
                    payload.setLastName(lastName.getText().toString());
                    payload.setEmail(email.getText().toString());
                    payload.setMobileNo(mobileNumber.getText().toString());
                    payload.setNationality(txtSpinnerInquiryNow.getText().toString());
                    payload.setLocalCurrencySymbol(RaynaCurrencyManager.currentCurrency);
                    payload.setMessage(remarks.getText().toString());
                    payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
                    payload.setCountryId(VisaModel.getInstance().getSetterVisaDetail().getCountryId() + "");

                    // Getting visa details
                    String currentDate = new SimpleDateFormat("MM/dd/yyyy")
                            .format(new Date());
                    payload.setDate(currentDate);
                    ArrayList<VisaDatum> visaData = new ArrayList<VisaDatum>();
                    VisaDatum setterVisaOption = new VisaDatum();
                    // The request always carries exactly one visa row with a count of "1".
                    setterVisaOption.setNoOfVisa("1");
                    setterVisaOption.setOptionName(VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionName());
                    setterVisaOption.setVisaId(VisaModel.getInstance().getSetterVisaDetail().getVisaId() + "");
                    setterVisaOption.setVisaRate(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getFinalVisaRate() + "");
                    setterVisaOption.setVisaName(VisaModel.getInstance().getSetterVisaDetail().getVisaName());
                    visaData.add(setterVisaOption);
                    payload.setVisaData(visaData);

                    // The payload is wrapped with the API name and the token stored in Pref, so
                    // the server gets the whole request as one JSON object.
                    setterVisaEnquiry.setApiname("sendvisainquiry");
                    setterVisaEnquiry.setPayload(payload);
                    Pref preference = Pref.getInstance(this);
                    setterVisaEnquiry.setToken(preference.getToken());
                    setVisaEnquiry(setterVisaEnquiry);

                }
            }
        } else if (v.getId() == R.id.sliding_drawer) {
            finish();
        } else if (v.getId() == R.id.spinner_layout) {
            showSpinnerDialog();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. That field alone gets
     * setError and false is returned, so only one error is marked per tap. The mobile check counts
     * characters, not digits: nine characters fail and ten pass. Nationality is not checked here.
     */
    private boolean isValidate() {

        if (firstName.getText().length() > 0) {
            if (lastName.getText().length() > 0) {
                if (email.getText().length() > 0) {
                    if (isValidEmail(email.getText().toString())) {
                        if (mobileNumber.getText().length() >= 10) {
                            if (remarks.getText().length() > 0) {

                                return true;
                            } else {
                                remarks.setError("please enter remark");
                                return false;
                            }
                        } else {
                            mobileNumber.setError("please enter minimum 10-digit mobile number");
                            return false;
                        }
                    } else {
                        email.setError("please enter valid email id");
                        return false;
                    }
                } else {
                    email.setError("please enter email id");
                    return false;
                }
            } else {
                lastName.setError("please enter last name");
                return false;
            }
        } else {
            firstName.setError("please enter first name");
            return false;
        }
    }

    /**
     * Builds a new full-screen dialog with a transparent background on every tap, filled from the
     * nationality string array resource.
     */
    private void showSpinnerDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView countryListCustomPopUp = (ListView) dialog.findViewById(R.id.listViewSpinner);
        final TextView titleCustomPopUp = (TextView) dialog.findViewById(R.id.txtTitleCustomePoupSpiner);
        String[] countryArray = getResources().getStringArray(R.array.nationality);


        // A mutable copy of the full list; the search filter always scans this copy, so deleting
        // typed characters brings entries back.
        ArrayList<String> listCountry= new ArrayList<>();
        listCountry.addAll(Arrays.asList(countryArray));

        mInquireNowAdapter = new InquireNowAdapter(EnquireNowActivity.this, listCountry);


        EditText edtPopupSearch = (EditText) dialog.findViewById(R.id.edtPopupSearch);
        Fonts.getInstance().setTextViewFont(titleCustomPopUp, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setEditTextFont(edtPopupSearch, Fonts.ASAP_MEDIUM);

        edtPopupSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps entries that contain the typed text, ignoring case. For example, "IN"
                // keeps every name containing "in" in any case, and an empty box keeps all entries
                // because contains("") is true.
                ArrayList<String> listFilterData = new ArrayList<>();

                for (int i = 0; i < listCountry.size(); i++) {

                    if (listCountry.get(i).toString().toLowerCase().contains(s.toString().toLowerCase())) {

                        listFilterData.add(listCountry.get(i));
                    }
                }
                // The adapter is given a new filtered list on each keystroke; the full list is
                // left unchanged.
                mInquireNowAdapter.notifyData(listFilterData);


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        countryListCustomPopUp.setAdapter(mInquireNowAdapter);
        countryListCustomPopUp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                txtSpinnerInquiryNow.setText(countryArray[position]);
                // The text shown comes from whatever the adapter returns for the tapped position,
                // so it reflects the filtered list currently on screen.
                txtSpinnerInquiryNow.setText(parent.getItemAtPosition(position).toString());
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    private boolean isValidEmail(String email) {
        String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        nationality = ((TextView) view.findViewById(R.id.txtNationality)).getText().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Shows the progress bar before starting the request; HandlerEnquiryResponse hides it again
     * when the reply arrives. A new handler instance is created per request.
     */
    public void sendEnquiry(SetterEnquiry setterEnquiry) {


        progressBar.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        String dataToServer = gson.toJson(setterEnquiry);
        Log.d("non_refundable_diloug", "response after created:" + gson.toJson(setterEnquiry));
        ThreadLoadHotelFromSearch thread = new ThreadLoadHotelFromSearch(EnquireNowActivity.this, new HandlerEnquiryResponse(), "http://layout.tours-api.example/api/package/MobilePackageEnquiry", dataToServer);
        thread.execute();
    }



    
    /**
     * Follows the same flow as sendEnquiry with the visa request and a different endpoint; the
     * reply goes to the same handler, which uses isFromHome to tell the two apart.
     */
    public void setVisaEnquiry(SetterVisaEnquiry setterVisaEnquiry) {


        progressBar.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        String dataToServer = gson.toJson(setterVisaEnquiry);
        // The request carries the session token, so it is not written to the log
        Log.d("non_refundable_diloug", "response after created");
        ThreadLoadHotelFromSearch thread = new ThreadLoadHotelFromSearch(EnquireNowActivity.this, new HandlerEnquiryResponse(), "http://xmlapi.tours-api.example/api/Visa/GetVisaAPIDetails", dataToServer);
        thread.execute();
    }




    /**
     * An inner, non-static class, so it can read this activity's progressBar, firstName and
     * isFromHome when the reply arrives.
     */
    public class HandlerEnquiryResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before anything else is checked, so the spinner clears even when the reply is
            // null or cannot be parsed.
            progressBar.setVisibility(View.GONE);
            String data = (String) msg.obj;
            Log.d("non_refundable_diloug", "response:" + data);

            // A null reply ends here silently: the progress bar is hidden and no message is shown.
            if (data != null) {
                try {
                    JSONObject jobj = new JSONObject(data);
                    // getString throws JSONException when status or EnquiryId is missing; the
                    // catch below then shows the same failure toast as a non-zero status.
                    String status = jobj.getString("status");
                    // Only status "0" counts as success; its EnquiryId is passed on as the
                    // reference number.
                    if (status.equalsIgnoreCase("0")) {
                        String rateTourNumber = jobj.getString("EnquiryId");
                        Intent intent = new Intent(EnquireNowActivity.this, ActivityToast.class);


                        // The toast type follows the same isFromHome flag that chose the request
                        // in onClick.
                        if (isFromHome) {
                            intent.putExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_ENQUIRY);
                        } else {
                            intent.putExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_VISA_ENQUIRY);
                        }

                        // ActivityToast receives the first name as it is in the field when the
                        // reply arrives, not as it was when the request was sent.
                        intent.putExtra(ToastConstant.TOAST_USER_NAME, firstName.getText().toString());
                        intent.putExtra(ToastConstant.TOAST_RT_NUMBER, rateTourNumber);
                        startActivity(intent);
                    } else {
                        Toast toast = Toast.makeText(EnquireNowActivity.this, "There is some problem ,please try again later", 100);
                        toast.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EnquireNowActivity.this, "There is some problem ,please try again later", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
    
   
}
