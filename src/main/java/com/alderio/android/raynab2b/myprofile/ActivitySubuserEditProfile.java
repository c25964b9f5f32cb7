/*
 * Lets the logged-in agent edit one sub-user's contact details, password, credit limit, privileges
 * and service access, then posts the changes and reports the server's answer. onCreate reads the
 * row index from the intent, starts an asynchronous lookup of the device's public IP, and fills
 * the form from the shared agent-profile singleton. Tapping save validates the form, builds a
 * SetterPayload that wraps a Payload, and posts it as JSON; HandlerAgentRegisterResponse then
 * shows the result. The IP lookup and the save share the ipAddress field, which holds whatever the
 * lookup has stored by the time save is tapped.
 */
package com.alderio.android.raynab2b.myprofile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.alderio.android.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.alderio.android.raynab2b.network.WebServiceGET;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.raynab2b.utils.ipaddress.ParserIpAddress;
import com.alderio.android.raynab2b.utils.ipaddress.SetterIpAddress;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back arrow and the save button, and as its own
 * checked-change listener for all eight checkboxes, dispatching on the view id in each callback.
 */
public class ActivitySubuserEditProfile extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;
    private TextInputEditText edTxt_mobile_number;
    private TextInputEditText edTxt_telephone_number;
    private TextInputEditText edTxt_password_number;
    private TextInputEditText edTxt_email_number;
    private TextInputEditText edTxt_creditlimit_number;

    private TextView txt_privileges, txt_services, btn_save;

    private CheckBox cb_can_book, cb_can_voucher, cb_can_book_cDeadline, cb_show_supplier;
    private CheckBox cb_hotel, cb_holiday, cb_tour, cb_tariff;
    /**
     * Index into the sub-user list of the first profile response; every read in initView and the
     * save in callServer use this same index.
     */
    private int position;
    private ArrayList<SetterGetAgentProfileResponse> list;
    /**
     * Empty until HandlerGetPublicIPAddress stores a parsed IP, and sent as the host IP on save. A
     * save made before the lookup replies, or after starting without a connection, therefore sends
     * the empty string.
     */
    private String ipAddress = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subuser_edit_profile);
        // Defaults to 0 when the extra is missing, which edits the first sub-user; an index past
        // the end of the sub-user list throws in initView.
        position = getIntent().getIntExtra("position", 0);
        // Only the IP lookup depends on connectivity here; the form is still built offline, and
        // the check is repeated on each save.
        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(this);
        } else {
            getPublicIPAddress();
        }
        // Must run before initView, which reads list.get(0) for every field; an empty list throws
        // IndexOutOfBoundsException there.
        list = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();
        // Toolbar setup comes before setTypeFace because that method styles the title view found
        // here.
        initToolbar();
        initView();
        setTypeFace();

    }

    private void getPublicIPAddress() {
        // The reply is delivered to HandlerGetPublicIPAddress, created here on the main thread, so
        // its handleMessage runs on the main thread as well.
        new WebServiceGET(ActivitySubuserEditProfile.this, new HandlerGetPublicIPAddress(), "https://ifconfig.co/json").execute();
    }

    private void initToolbar() {
        //initialize Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        // Without a toolbar in the layout, no back-arrow listener is registered and the title is
        // not set.
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText(getString(R.string.edit_profile));
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    private void initView() {
        // Hidden before any field is filled; the service checkboxes below are still loaded and
        // given listeners either way.
        findViewById(R.id.linLay_services).setVisibility(View.GONE);
        edTxt_mobile_number = (TextInputEditText) findViewById(R.id.edTxt_mobile_number);
        edTxt_telephone_number = (TextInputEditText) findViewById(R.id.edTxt_telephone_number);
        edTxt_password_number = (TextInputEditText) findViewById(R.id.edTxt_password_number);
        edTxt_email_number = findViewById(R.id.edTxt_email_number);
        edTxt_creditlimit_number = findViewById(R.id.edTxt_creditlimit_number);
        btn_save = (TextView) findViewById(R.id.btn_save);
        txt_privileges = (TextView) findViewById(R.id.txt_privileges);
        cb_can_book = findViewById(R.id.cb_can_book);
        cb_can_voucher = findViewById(R.id.cb_can_voucher);
        cb_can_book_cDeadline = findViewById(R.id.cb_can_book_cDeadline);
        cb_show_supplier = findViewById(R.id.cb_show_supplier);
        txt_services = findViewById(R.id.txt_services);
        cb_hotel = findViewById(R.id.cb_hotel);
        cb_holiday = findViewById(R.id.cb_holiday);
        cb_tour = findViewById(R.id.cb_tour);
        cb_tariff = findViewById(R.id.cb_tariff);
        // Every field reads list.get(0).getSubUserList().get(position), so all values come from
        // the same sub-user entry.
        edTxt_mobile_number.setText(list.get(0).getSubUserList().get(position).getMobileNo());
        edTxt_telephone_number.setText(list.get(0).getSubUserList().get(position).getPhoneNo());
        // The stored password is Base64-encoded
        String encoded_Password = list.get(0).getSubUserList().get(position).getPassword();
        try {
            // Input that is not valid Base64 throws IllegalArgumentException, which the catch
            // below does not handle.
            byte[] data = Base64.decode(encoded_Password, Base64.DEFAULT);
            String text = new String(data, "UTF-8");
            edTxt_password_number.setText(text);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        edTxt_email_number.setText(list.get(0).getSubUserList().get(position).getEmailID());
        edTxt_creditlimit_number.setText(String.valueOf(list.get(0).getSubUserList().get(position).getCreditLimit()));
        // Each privilege checkbox is shown only when the logged-in agent holds that privilege. A
        // hidden box is never loaded from the sub-user's data, yet callServer still sends its
        // checked state.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBook()) {
            cb_can_book.setVisibility(View.VISIBLE);
            if (list.get(0).getSubUserList().get(position).getCanBook()){
                cb_can_book.setChecked(true);
            }
        } else {
            cb_can_book.setVisibility(View.GONE);
        }
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()){
            cb_can_voucher.setVisibility(View.VISIBLE);
            if (list.get(0).getSubUserList().get(position).getCanVoucher()){
                cb_can_voucher.setChecked(true);
            }

        }  else {
            cb_can_voucher.setVisibility(View.GONE);
        }
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne()){
            cb_can_book_cDeadline.setVisibility(View.VISIBLE);
            if (list.get(0).getSubUserList().get(position).getCanBookWithinCancellationDeadlIne()){
                cb_can_book_cDeadline.setChecked(true);
            }
        }else {
            cb_can_book_cDeadline.setVisibility(View.GONE);
        }
        // The supplier flag is an int: only 1 checks the box and any other value clears it. This
        // box has no visibility gate.
        if (list.get(0).getSubUserList().get(position).getIsShowSupplier()==1){
            cb_show_supplier.setChecked(true);
        } else {
            cb_show_supplier.setChecked(false);
        }
        // The holiday, hotel and tour boxes are gated by the first entry of the white-label home
        // configuration. When a service is enabled but the sub-user lacks it, the box keeps its
        // layout state, because only the true case is set.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
            if (list.get(0).getSubUserList().get(position).getHolidays()) {
                cb_holiday.setChecked(true);
            }
        } else {
            cb_holiday.setVisibility(View.GONE);
        }
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
            if (list.get(0).getSubUserList().get(position).getHotel()) {
                cb_hotel.setChecked(true);
            }
        } else {
            cb_hotel.setVisibility(View.GONE);
        }
        // Tariff has no configuration gate, so it is never hidden here.
        if (list.get(0).getSubUserList().get(position).getTariff()){
            cb_tariff.setChecked(true);
        }
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
            if (list.get(0).getSubUserList().get(position).getTour()) {
                cb_tour.setChecked(true);
            }
        } else {
            cb_tour.setVisibility(View.GONE);
        }
        // Listeners are attached only after all checked states are loaded, so the setChecked calls
        // above never reach onCheckedChanged.
        btn_save.setOnClickListener(this);
        cb_can_book.setOnCheckedChangeListener(this);
        cb_can_voucher.setOnCheckedChangeListener(this);
        cb_can_book_cDeadline.setOnCheckedChangeListener(this);
        cb_show_supplier.setOnCheckedChangeListener(this);
        cb_hotel.setOnCheckedChangeListener(this);
        cb_holiday.setOnCheckedChangeListener(this);
        cb_tour.setOnCheckedChangeListener(this);
        cb_tariff.setOnCheckedChangeListener(this);
    }

    private void setTypeFace() {
        // Every input, label and checkbox gets the regular face; only the toolbar title uses the
        // medium face, and only btn_save passes true.
        Fonts.getInstance().setTextInputEditTextFont(edTxt_mobile_number, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_telephone_number, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_password_number, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_email_number, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_creditlimit_number, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(btn_save, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(txt_privileges, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_services, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_book, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_voucher, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_book_cDeadline, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_show_supplier, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_hotel, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_holiday, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_tour, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setCheckBoxFont(cb_tariff, Fonts.ASAP_REGULAR, false);
    }

    @Override
    public void onClick(View v) {
        // Both ids arrive here because initToolbar and initView register this activity as their
        // click listener.
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
            case R.id.btn_save:
                // Connectivity is checked again at save time. Validation runs only when connected,
                // and only a valid form reaches callServer.
                if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(this);
                } else {
                    if (isValid()) {
                        callServer();
                    } else {
                        Toast.makeText(this, "Please provide required informations (Correctly).", Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

    private void callServer() {
        // The outer payload carries the session token and API name, while the inner Payload
        // carries the sub-user fields; Gson serialises both into one JSON body.
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("UpdateSubUser_MT");
        setterPayload.setIsB2B("1");
        Payload payloadModel = new Payload();
        payloadModel.setISD_MobileCode("-");
        payloadModel.setMobileNo(edTxt_mobile_number.getText().toString());
        payloadModel.setSTD_TelephoneNumber("-");
        payloadModel.setTelephoneNo(edTxt_telephone_number.getText().toString());
        payloadModel.setHostIp(ipAddress);
        payloadModel.setIsSubUser("true");
        payloadModel.setIsSubAgent("false");
        // AgentId is the sub-user's own id, and ParentId is the logged-in agent's id.
        payloadModel.setAgentId(String.valueOf(list.get(0).getSubUserList().get(position).getSubUserID()));
        payloadModel.setParentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());

        // Booleans are sent as the strings "true" or "false" via String.valueOf, whereas the
        // supplier flag below is sent as the int 1 or 0.
        payloadModel.setCanVoucher(String.valueOf(cb_can_voucher.isChecked()));
        payloadModel.setCanBook(String.valueOf(cb_can_book.isChecked()));
        payloadModel.setCanBookWithinCancellationDeadlIne(String.valueOf(cb_can_book_cDeadline.isChecked()));
        if (cb_show_supplier.isChecked()) {
            payloadModel.setIsShowSupplier(1);
        } else {
            payloadModel.setIsShowSupplier(0);
        }

        String password = edTxt_password_number.getText().toString();
        try {
            // Base64.DEFAULT appends a newline, so "abc" is sent as "YWJj\n". The server receives
            // the encoded form, matching how initView decodes the stored value.
            payloadModel.setPassword(Base64.encodeToString(password.getBytes("UTF-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        payloadModel.setEmailid(edTxt_email_number.getText().toString());
        // isValid only checks that this field is non-empty, so text such as "." reaches
        // Double.valueOf and throws NumberFormatException before any request is sent.
        payloadModel.setCreditLimit(Double.valueOf(edTxt_creditlimit_number.getText().toString()));

        payloadModel.setHotel(String.valueOf(cb_hotel.isChecked()));
        payloadModel.setTour(String.valueOf(cb_tour.isChecked()));
        payloadModel.setHolidays(String.valueOf(cb_holiday.isChecked()));
        payloadModel.setTariff(String.valueOf(cb_tariff.isChecked()));
        payloadModel.setUrl("www.b2b-portal.example");

        setterPayload.setPayload(payloadModel);

        Gson gson = new Gson();

        // The reply is handled by HandlerAgentRegisterResponse, which is created on the main
        // thread like the IP handler.
        new WebServicePOST(this, new HandlerAgentRegisterResponse(), "https://api.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    private boolean isValid() {
        // Each check runs unconditionally rather than returning early, so a single tap marks every
        // empty field at once. The result is then read back from the error states.
        if (edTxt_mobile_number.getText().length() == 0) {
            edTxt_mobile_number.setError(getString(R.string.error_mobileNumber));
        } else {
            edTxt_mobile_number.setError(null);
        }
        if (edTxt_creditlimit_number.getText().length() == 0) {
            edTxt_creditlimit_number.setError(getString(R.string.error_Creditlimit));
        } else {
            edTxt_creditlimit_number.setError(null);
        }
        if (edTxt_password_number.getText().length() == 0) {
            edTxt_password_number.setError(getString(R.string.error_password));
        } else {
            edTxt_password_number.setError(null);
        }
        if (edTxt_email_number.getText().length() == 0) {
            edTxt_email_number.setError(getString(R.string.error_email));
        } else {
            edTxt_email_number.setError(null);
        }
        if (edTxt_telephone_number.getText().length() == 0) {
            edTxt_telephone_number.setError(getString(R.string.error_telephoneNumber));
        } else {
            edTxt_telephone_number.setError(null);
        }
        // At least one of the four privilege boxes must be checked, and the services group is not
        // validated. For example, with only show-supplier checked, this check passes.
        if (!cb_can_book.isChecked() && !cb_can_voucher.isChecked() && !cb_can_book_cDeadline.isChecked() && !cb_show_supplier.isChecked()) {
            txt_privileges.setError(getString(R.string.error_privileges));
        } else {
            txt_privileges.setError(null);
        }
        // Example: with the mobile field empty, all other fields filled and Can book checked, only
        // the mobile field gets an error. The method returns false, and onClick shows the toast.
        return edTxt_mobile_number.getError() == null
                && edTxt_telephone_number.getError() == null
                && edTxt_creditlimit_number.getError() == null
                && edTxt_password_number.getError() == null
                && edTxt_email_number.getError() == null
                && txt_privileges.getError() == null;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking a box clears the matching group error at once. Unchecking never sets an error
        // back; that happens only on the next isValid call.
        switch (buttonView.getId()) {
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
        }
    }

    private void clearPrivilegesError() {
        if (txt_privileges.getError() != null) {
            txt_privileges.setError(null);
        }
    }

    private void clearServicesError() {
        if (txt_services.getError() != null) {
            txt_services.setError(null);
        }
    }

    private class HandlerAgentRegisterResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is expected to be the response text, and null means the request returned no
            // body.
            String strJSON = (String) msg.obj;

            if (strJSON != null) {
                try {
                    JSONObject jsonObject = new JSONObject(strJSON);
                    // optInt yields 0 when Status is missing or not numeric, so such a reply is
                    // treated as success; optString yields "" when Message is missing.
                    int status = jsonObject.optInt("Status");
                    String message = jsonObject.optString("Message");
                    if (status == 0) {
                        // After a 2000 ms delay, the two fragment flags are raised and a
                        // non-cancelable dialog shows the server message; only its Done button
                        // finishes the activity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Static flags read by the profile fragments. They are set before
                                // the dialog, so they hold even if showing it fails.
                                FragmentMyProfile.initiateCallServer = true;
                                FragmentMyProfileSubAgent.initiateCallServer = true;
                                // Showing a dialog after the activity has gone during the delay
                                // throws, so the exception is only printed and the flags stay set.
                                try {
                                    new AlertDialog.Builder(ActivitySubuserEditProfile.this)
                                            .setMessage(message)
                                            .setCancelable(false)
                                            .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    ActivitySubuserEditProfile.this.finish();
                                                }
                                            })
                                            .show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                    } else {
                        // Any non-zero status shows the server's message and keeps the form open
                        // for another attempt.
                        Toast.makeText(ActivitySubuserEditProfile.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A null body gets a generic retry toast and leaves the form as it was.
                Toast.makeText(ActivitySubuserEditProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class HandlerGetPublicIPAddress extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String strJSON = (String) msg.obj;
            // Logs the raw reply under a fixed tag before parsing.
            Log.d("non_refundable_diloug", "IP Address: " + strJSON);

            // A null reply leaves ipAddress unchanged, normally empty; otherwise the parsed IP
            // replaces it for later saves.
            if (strJSON != null) {
                SetterIpAddress setterIpAddress = ParserIpAddress.getPublicIpAddress(strJSON);
                ipAddress = setterIpAddress.getIp();
            }
        }
    }


}
