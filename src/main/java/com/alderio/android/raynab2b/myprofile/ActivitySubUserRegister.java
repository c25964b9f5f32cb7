/*
 * Collects a sub-user's contact details, credentials, credit limit, privilege flags and service
 * flags on one screen and submits them as a sign-up request for the logged-in agent. On start it
 * checks connectivity and, if online, asks a public lookup service for the device's IP address. A
 * handler stores that address in a field that is later copied into the request. Which checkboxes
 * the form shows comes from two shared singletons: the white-label settings decide the service
 * boxes, and the login details decide which privileges can be granted. Submitting runs the
 * connectivity and form checks, serializes the request with Gson and posts it; the response
 * handler toasts the server message and, on status 0, shows a dialog whose OK button closes the
 * screen after a delay.
 */
package com.alderio.android.raynab2b.myprofile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.network.WebServiceGET;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.raynab2b.utils.ipaddress.ParserIpAddress;
import com.alderio.android.raynab2b.utils.ipaddress.SetterIpAddress;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and checked-change listener, so onClick and onCheckedChanged both dispatch
 * on the id of the view that fired.
 */
public class ActivitySubUserRegister extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // getting object for toolbar...
    private Toolbar toolbar;

    private ImageView arrowBack;
    private TextView txt_toolbarTitle;

    private TextView txt_privileges, txt_services;

    private TextView btn_createSubuser;

    // EditText variable
    private EditText edTxt_mobile_number, edTxt_telephone_number, edTxt_userName, edTxt_password,
            edTxt_confirmPassword, edTxt_email_user, edTxt_creditlimit_user;

    // getting the checkbox variable
    private CheckBox cb_can_book, cb_can_voucher, cb_can_book_cDeadline, cb_show_supplier;

    // getting the checkbox variable
    private CheckBox cb_hotel, cb_holiday, cb_tour, cb_tariff;
    // user public Ip Address
    private String ipAddress = "";


    /**
     * The IP lookup starts only when a connection is present; offline, ipAddress keeps its initial
     * empty value, and callServer sends that as the host IP. The toolbar, views and fonts are set
     * up in both cases, and setTypeFace must run after initToolbar and initView because it uses
     * the view fields those two fill.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subuser_register);

        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(this);
        } else {
            // before calling server getting public Ip adderss
            getPublicIPAddress();
        }

        initToolbar();

        initView();

        setTypeFace();
    }

    /**
     * Hands the lookup URL and a fresh HandlerGetPublicIPAddress to WebServiceGET; the result
     * arrives later through that handler rather than as a return value, so ipAddress can still be
     * empty if the user submits before the reply lands.
     */
    private void getPublicIPAddress() {
        // Requesting for public ip address...
        String urlString = "https://ifconfig.co/json";
        // getting pulic ip adress response to handle
        new WebServiceGET(ActivitySubUserRegister.this,
                new HandlerGetPublicIPAddress(),
                urlString).execute();
    }

    /**
     * All toolbar wiring is skipped when the layout has no toolbar view, which leaves arrowBack
     * and txt_toolbarTitle null; the back arrow routes to onClick, which maps it to onBackPressed.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            // getting the reference for toolbar view
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);

            txt_toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            txt_toolbarTitle.setText("SUBUSER REGISTRATION");

            // set toolbar as activity toolbar
            setSupportActionBar(toolbar);

            arrowBack.setOnClickListener(this);
        }
    }

    /**
     * Binds every field, then hides the service and privilege boxes the current account does not
     * have, so a sub-user is only offered what the white-label setup and the logged-in agent
     * allow. The show-supplier and tariff boxes are not gated here. Listeners are attached last so
     * that onCheckedChanged can clear validation errors as soon as a box is ticked.
     */
    private void initView() {
        findViewById(R.id.linLay_services).setVisibility(View.GONE);

        edTxt_mobile_number = (EditText) findViewById(R.id.edTxt_mobile_number);
        edTxt_telephone_number = (EditText) findViewById(R.id.edTxt_telephone_number);
        edTxt_userName = (EditText) findViewById(R.id.edTxt_userName);
        edTxt_password = (EditText) findViewById(R.id.edTxt_password);
        edTxt_confirmPassword = (EditText) findViewById(R.id.edTxt_confirmPassword);
        btn_createSubuser = (TextView) findViewById(R.id.btn_createSubuser);

        edTxt_email_user = (EditText) findViewById(R.id.edTxt_email_user);
        edTxt_creditlimit_user = (EditText) findViewById(R.id.edTxt_creditlimit_user);

        txt_privileges = (TextView) findViewById(R.id.txt_privileges);
        txt_services = (TextView) findViewById(R.id.txt_services);

        // getting privileges checkboxes references
        cb_can_book = (CheckBox) findViewById(R.id.cb_can_book);
        cb_can_voucher = (CheckBox) findViewById(R.id.cb_can_voucher);
        cb_can_book_cDeadline = (CheckBox) findViewById(R.id.cb_can_book_cDeadline);
        cb_show_supplier = (CheckBox) findViewById(R.id.cb_show_supplier);

        // getting services checkboxes references
        cb_hotel = (CheckBox) findViewById(R.id.cb_hotel);
        cb_holiday = (CheckBox) findViewById(R.id.cb_holiday);
        cb_tour = (CheckBox) findViewById(R.id.cb_tour);
        cb_tariff = (CheckBox) findViewById(R.id.cb_tariff);

        // The white-label home list must hold at least one entry, since only get(0) is read for
        // the hotel, holiday and tour flags.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
            cb_hotel.setVisibility(View.VISIBLE);
        } else {
            cb_hotel.setVisibility(View.GONE);
        }

        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
            cb_holiday.setVisibility(View.VISIBLE);
        } else {
            cb_holiday.setVisibility(View.GONE);
        }

        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
            cb_tour.setVisibility(View.VISIBLE);
        } else {
            cb_tour.setVisibility(View.GONE);
        }

        // Each privilege box is shown only if the logged-in agent holds that privilege; for
        // example, an agent whose login details report isCanVoucher false never sees the voucher
        // box, so it stays unchecked and is sent as "false".
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBook()) {
            cb_can_book.setVisibility(View.VISIBLE);
        } else {
            cb_can_book.setVisibility(View.GONE);
        }

        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
            cb_can_voucher.setVisibility(View.VISIBLE);
        } else {
            cb_can_voucher.setVisibility(View.GONE);
        }

        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne()) {
            cb_can_book_cDeadline.setVisibility(View.VISIBLE);
        } else {
            cb_can_book_cDeadline.setVisibility(View.GONE);
        }

        // setting listener to checkboxes
        cb_can_book.setOnCheckedChangeListener(this);
        cb_can_voucher.setOnCheckedChangeListener(this);
        cb_can_book_cDeadline.setOnCheckedChangeListener(this);
        cb_show_supplier.setOnCheckedChangeListener(this);

        cb_hotel.setOnCheckedChangeListener(this);
        cb_holiday.setOnCheckedChangeListener(this);
        cb_tour.setOnCheckedChangeListener(this);
        cb_tariff.setOnCheckedChangeListener(this);

        btn_createSubuser.setOnClickListener(this);
    }

    /**
     * Uses the regular font for inputs, labels and checkboxes and the medium font for the toolbar
     * title; only the create button passes true as the third argument.
     */
    private void setTypeFace() {
        Fonts.getInstance().setEditTextFont(edTxt_mobile_number, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_telephone_number, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_userName, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_password, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_confirmPassword, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setEditTextFont(edTxt_email_user, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_creditlimit_user, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(btn_createSubuser, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_toolbarTitle, Fonts.ASAP_MEDIUM, false);

        Fonts.getInstance().setTextViewFont(txt_privileges, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_services, Fonts.ASAP_REGULAR, false);

        // setting text FONT to checkboxes
        Fonts.getInstance().setCheckBoxFont(cb_can_book, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_voucher, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_book_cDeadline, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_show_supplier, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setCheckBoxFont(cb_holiday, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_hotel, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_tariff, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_tour, Fonts.ASAP_REGULAR, false);

    }

    /**
     * The toolbar arrow goes back, and the create button starts the submit path.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;

            // Connectivity is checked before validation, so while offline the field errors are not
            // refreshed; online, isValid both marks the faulty fields and decides whether the
            // request is sent, and the toast appears only when it fails.
            case R.id.btn_createSubuser:
                // checking internet connection and input validity
                if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(this);
                } else if(isValid()){
                    //call server
                    callServer();
                }else {
                    Toast.makeText(this, "Please provide required informations (Correctly).", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds the sign-up request as two nested objects: the outer one carries the session token,
     * the API name and the B2B flag, and the inner Payload carries the sub-user fields. The agent
     * code and id come from the shared login details, so ModelLoginDetails must already be filled
     * by a login before this runs.
     */
    private void callServer() {
        /************* generating payload with POJO **********/
        SetterPayload setterPayload = new SetterPayload();

        setterPayload.setToken(Pref.getInstance(ActivitySubUserRegister.this).getToken());
        setterPayload.setApiName("AgentUserSignUp_MT");
        setterPayload.setIsB2B("1");

        Payload payload = new Payload();

        payload.setAgentCode(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        // Both dial-code fields are sent as a fixed dash; only the raw mobile and telephone texts
        // come from the form.
        payload.setISD_MobileCode("-");
        payload.setMobileNo(edTxt_mobile_number.getText().toString());
        payload.setSTD_TelephoneNumber("-");
        payload.setTelephoneNo(edTxt_telephone_number.getText().toString());
        payload.setUserName(edTxt_userName.getText().toString());
        // The confirm field is used as the password; isValid has already required it to match the
        // password field, so both hold the same text here.
        payload.setPassword(edTxt_confirmPassword.getText().toString());
        // Holds whatever the IP handler has stored by now, or the initial empty string if the
        // lookup has not answered or was never started.
        payload.setHostIp(ipAddress);
        payload.setIsSubUser("true");
        payload.setIsSubAgent("false");
        // The credit limit is sent as a number, so the text 5000 becomes 5000.0.
        payload.setCreditLimit(Double.valueOf(edTxt_creditlimit_user.getText().toString()));
        payload.setEmailid(edTxt_email_user.getText().toString());
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        // Boolean flags are sent as strings: a checked box becomes "true" and an unchecked one
        // "false".
        payload.setCanVoucher(String.valueOf(cb_can_voucher.isChecked()));
        payload.setCanBook(String.valueOf(cb_can_book.isChecked()));
        payload.setCanBookWithinCancellationDeadlIne(String.valueOf(cb_can_book_cDeadline.isChecked()));

        // Unlike the other flags, show-supplier is sent as an int, 1 when checked and 0 otherwise.
        if (cb_show_supplier.isChecked()) {
            payload.setIsShowSupplier(1);
        } else {
            payload.setIsShowSupplier(0);
        }

        payload.setHotel(String.valueOf(cb_hotel.isChecked()));
        payload.setTour(String.valueOf(cb_tour.isChecked()));
        payload.setHolidays(String.valueOf(cb_holiday.isChecked()));
        payload.setTariff(String.valueOf(cb_tariff.isChecked()));
        payload.setUrl("www.b2bportal.example");

        setterPayload.setPayload(payload);

        // parsing pojo into json String
        Gson gson = new Gson();
        // Gson serializes the outer object with the payload nested inside it, giving the single
        // JSON body that WebServicePOST sends.
        String reqBody = gson.toJson(setterPayload);

        // the request body holds the token and the password, so it is not logged
        Log.d("non_refundable_diloug", "payload prepared");
        // getting server url to hit server
        String urlString = "https://api.b2bportal.example/api/Common/GetCommonAPIDetails";
        // sending server for getting response
        new WebServicePOST(ActivitySubUserRegister.this,
                new HandlerAgentRegisterResponse(),
                urlString, reqBody).execute();
    }

    // handling agent register response ...
    private class HandlerAgentRegisterResponse extends Handler {
        /**
         * Runs on the UI thread, because callServer creates this handler there without a looper
         * argument, so it can show toasts and dialogs directly. The message object is cast to
         * String, and a null obj gets only the retry toast.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //expected msg as json String...
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt returns 0 when Status is absent or not numeric, so a reply without a
                    // usable Status is also treated as success and opens the dialog.
                    int status = object.optInt("Status");
                    if (status == 0) {
                        //Agent is successfully Registered.
                        openDialog();
                    }

                    // The server message is toasted for every reply that parses, whether or not
                    // the status was 0.
                    String message = object.optString("Message");
                    Toast.makeText(ActivitySubUserRegister.this, message, Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    // A reply that is not JSON is logged, and the user is asked to try again.
                    e.printStackTrace();
                    Toast.makeText(ActivitySubUserRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActivitySubUserRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs every check before deciding, so all faulty fields show their error at once instead of
     * stopping at the first. Each check sets or clears the error on its own view, and the result
     * is read back from those errors. For example, with every field filled, passwords abc and abd,
     * and can-book ticked, only the confirm field gets an error and the method returns false.
     */
    private boolean isValid() {
        // checking validation for mobile number
        if (edTxt_mobile_number.getText().length() == 0) {
            // erroe to show
            edTxt_mobile_number.setError(getString(R.string.error_mobileNumber));
        } else {
            edTxt_mobile_number.setError(null);
        }

        // checking validation for telephone number
        if (edTxt_telephone_number.getText().length() == 0) {
            // erroe to show
            edTxt_telephone_number.setError(getString(R.string.error_telephoneNumber));
        } else {
            edTxt_telephone_number.setError(null);
        }

        // checking validation for subUsername
        if (edTxt_userName.getText().length() == 0) {
            // erroe to show
            edTxt_userName.setError(getString(R.string.error_userName));
        } else {
            edTxt_userName.setError(null);
        }

        // checking validation for password
        if (edTxt_password.getText().length() == 0) {
            // erroe to show
            edTxt_password.setError(getString(R.string.error_password));
        } else {
            edTxt_password.setError(null);
        }
        // checking validation for email
        if (edTxt_email_user.getText().length() == 0) {
            // error to show
            edTxt_email_user.setError(getString(R.string.error_email));
        } else {
            edTxt_email_user.setError(null);
        }

        // checking validation for credit limit
        if (edTxt_creditlimit_user.getText().length() == 0) {
            // error to show
            edTxt_creditlimit_user.setError(getString(R.string.error_Creditlimit));
        } else {
            edTxt_creditlimit_user.setError(null);
        }

        // checking validation for confirmPassword
        if (edTxt_confirmPassword.getText().toString().equals(edTxt_password.getText().toString())
                && edTxt_confirmPassword.getText().length() != 0) {
            edTxt_confirmPassword.setError(null);
        } else {
            // Reached when the two fields differ or the confirm field is empty; both fields empty
            // gives this error even though they are equal.
            edTxt_confirmPassword.setError(getString(R.string.error_confirmPassword));
        }


        // check if any checkbox for privileges is checked...
        if (!cb_can_book.isChecked() && !cb_can_voucher.isChecked()
                && !cb_can_book_cDeadline.isChecked() && !cb_show_supplier.isChecked()) {
            // error meesage should display
            txt_privileges.setError(getString(R.string.error_privileges));
        } else {
            // Cleared once any one of the four privilege boxes is ticked; with none ticked the
            // label carries the error and the form fails.
            txt_privileges.setError(null);
        }

        // Validity comes only from the error state just written, so any new check must set an
        // error on a view and also be added to this expression.
        return edTxt_mobile_number.getError() == null
                && edTxt_telephone_number.getError() == null
                && edTxt_userName.getError() == null
                && edTxt_password.getError() == null
                && edTxt_email_user.getError() == null
                && edTxt_creditlimit_user.getError() == null
                && edTxt_confirmPassword.getError() == null
                && txt_privileges.getError() == null;
    }

    // dialog to let know user that he is successfully registered reauest...
    private void openDialog() {
        // Shows a cancellable dialog with the success layout; dismissing it without pressing OK
        // leaves the screen open.
        View customView = LayoutInflater.from(this).inflate(R.layout.layout_register_successfully,
                null, false);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(customView)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing is delayed by 2000 ms through a Handler on the UI thread;
                        // after the delay the screen closes and a static flag on FragmentMyProfile
                        // is set for that fragment to read.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivitySubUserRegister.this.finish();
                                FragmentMyProfile.initiateCallServer = true;
                            }
                        }, 2000);
                    }
                })
                .create();

        alertDialog.show();
    }

    /**
     * Ticking any box clears its group's error at once; unticking does nothing, so an error only
     * comes back on the next submit's isValid run.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_hotel:
                if (isChecked) {
                    clearServicesError();
                }
                break;
            case R.id.cb_holiday:
                if (isChecked) {
                    clearServicesError();
                }
                break;
            case R.id.cb_tour:
                if (isChecked) {
                    clearServicesError();
                }
                break;
            case R.id.cb_tariff:
                if (isChecked) {
                    clearServicesError();
                }
                break;


            case R.id.cb_can_book:
                if (isChecked) {
                    clearPrivilegesError();
                }
                break;

            case R.id.cb_can_voucher:
                if (isChecked) {
                    clearPrivilegesError();
                }
                break;

            case R.id.cb_can_book_cDeadline:
                if (isChecked) {
                    clearPrivilegesError();
                }
                break;

            case R.id.cb_show_supplier:
                if (isChecked) {
                    clearPrivilegesError();
                }
                break;
        }
    }

    // clearing privileges error...
    private void clearPrivilegesError() {
        // Calls setError only when an error is actually shown on the privileges label.
        if (txt_privileges.getError() != null) {
            txt_privileges.setError(null);
        }
    }

    // clearing services error...
    private void clearServicesError() {
        // Same as clearPrivilegesError, but for the services label.
        if (txt_services.getError() != null) {
            txt_services.setError(null);
        }
    }

    // handle public Ip Address response...
    private class HandlerGetPublicIPAddress extends Handler {
        /**
         * Created on the UI thread in getPublicIPAddress, so this runs there and can write
         * ipAddress without locking. The raw response is logged, and a null obj leaves ipAddress
         * unchanged.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //expected msg as json String...
            String responseJson = (String) msg.obj;
            Log.d("non_refundable_diloug", "IP Address: " + responseJson);

            // ParserIpAddress turns the JSON into a SetterIpAddress, and its ip value replaces the
            // empty default that callServer would otherwise send.
            if (responseJson != null) {
                //  Parsing public Ip Address...
                SetterIpAddress setterIpAddress = ParserIpAddress.getPublicIpAddress(responseJson);
                // getting public Ip address...
                ipAddress = setterIpAddress.getIp();

            }
        }
    }
}
