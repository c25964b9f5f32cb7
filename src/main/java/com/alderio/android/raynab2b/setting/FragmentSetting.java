/*
 * Lets a logged-in user change their password. onCreateView inflates the layout, initView finds
 * the fields and registers the buttons, and setTypeFace styles them. Pressing the update button
 * checks connectivity, then isValid, then callServer. callServer builds a request from the typed
 * passwords, the login details singleton and the first white-label home entry, serializes it with
 * Gson and posts it through WebServicePOST. HandlerChangePasswordResponse receives the raw
 * response and shows its Message field as a toast.
 */
package com.alderio.android.raynab2b.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSetting extends Fragment implements View.OnClickListener{

    /**
     * Root view from onCreateView. initView searches inside it, so it must be set before initView
     * runs.
     */
    private View view;
    private EditText edTxt_oldPassword, edTxt_newPassword, edTxt_confirmNewPassword;
    private TextView txt_title, txt_description, btn_updatePassword, btn_createDesktopShortcut;
    private final String TAG = FragmentSetting.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_fragment_setting, container, false);
        initView();
        setTypeFace();
        return view;
    }

    /**
     * Needs ModelLoginDetails to hold login details and the white-label home list to have at least
     * one entry, since get(0) throws on an empty list. The outer SetterPayload names the API and
     * carries the token from Pref. The inner Payload carries the user and password data.
     */
    private void callServer() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("ChangePassMail");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setEmailId(ModelLoginDetails.getInstance().getSetterLoginDetails().getEmailId());
        payload.setOldPassword(edTxt_oldPassword.getText().toString());
        payload.setUserName(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserName());
        payload.setConfirmPassword(edTxt_confirmNewPassword.getText().toString());
        payload.setNewPassword(edTxt_newPassword.getText().toString());
        payload.setUrl("www.travelagency.example");
        payload.setAgentCode(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        payload.setCompanyId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getCompanyId());
        payload.setCompanyName(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getCompanyName());
        payload.setUserType(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType());
        setterPayload.setPayload(payload);
        Gson gson = new Gson();

        // The handler is created here on the UI thread during the click, so its handleMessage runs
        // on the main looper, where a toast can be shown.
        new WebServicePOST(getActivity(), new HandlerChangePasswordResponse(), "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_title, Fonts.ASAP_MEDIUM, true);
        Fonts.getInstance().setTextViewFont(txt_description, Fonts.ASAP_MEDIUM, true);
        Fonts.getInstance().setTextViewFont(btn_updatePassword, Fonts.ASAP_MEDIUM, true);
        Fonts.getInstance().setEditTextFont(edTxt_oldPassword, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_newPassword, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edTxt_confirmNewPassword, Fonts.ASAP_REGULAR, false);
    }

    private void initView() {
        txt_title = view.findViewById(R.id.txt_title);
        txt_description = view.findViewById(R.id.txt_description);
        btn_updatePassword = view.findViewById(R.id.btn_updatePassword);
        btn_createDesktopShortcut = view.findViewById(R.id.btn_createDesktopShortcut);
        edTxt_oldPassword = view.findViewById(R.id.edTxt_oldPassword);
        edTxt_newPassword = view.findViewById(R.id.edTxt_newPassword);
        edTxt_confirmNewPassword = view.findViewById(R.id.edTxt_confirmNewPassword);

        btn_createDesktopShortcut.setOnClickListener(this);
        btn_updatePassword.setOnClickListener(this);
    }

    /**
     * With no connection, Utils.connectionFailed is called and neither validation nor the request
     * runs.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_updatePassword) {
            if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
                Utils.connectionFailed(getActivity());
            } else{
                if (isValid()) {
                    callServer();
                }
            }
        }
    }

    /**
     * Both checks always run, so both errors can show at once, and the result is read back from
     * the fields' error state. Example: old empty, new "abc" and confirm "abd" sets both errors
     * and returns false. Old "x" with new and confirm both "" returns true, since two empty
     * strings are equal.
     */
    private boolean isValid() {
        if (edTxt_oldPassword.getText().length() == 0) {
            edTxt_oldPassword.setError(getString(R.string.error_password));
        } else {
            // Clearing the error matters because the return value tests getError. Without it, an
            // error left from an earlier click would keep validation failing.
            edTxt_oldPassword.setError(null);
        }
        if (!edTxt_confirmNewPassword.getText().toString().equals(edTxt_newPassword.getText().toString())) {
            edTxt_confirmNewPassword.setError((getString(R.string.error_confirmPassword)));
        } else {
            edTxt_confirmNewPassword.setError(null);
        }
        return (edTxt_oldPassword.getError() == null && edTxt_confirmNewPassword.getError() == null);
    }

    /**
     * Declared as an inner, non-static class so it can call the fragment's getActivity when the
     * response arrives.
     */
    private class HandlerChangePasswordResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is expected to hold the response body as a String. A null response shows
            // nothing.
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // optString returns an empty string when the key is absent, so the toast may
                    // be blank instead of throwing.
                    String message = jsonObject.optString("Message");
                    // The fragment may be detached by the time the response arrives. In that case
                    // getActivity is null and no toast is shown.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON only prints the stack trace, and the user sees no message.
                    e.printStackTrace();
                }
            }
        }
    }
}
