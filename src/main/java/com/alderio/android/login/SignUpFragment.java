/*
 * Runs the sign-up page: it loads a country list into a spinner, checks the form fields, and sends
 * the registration through RaynaLoginManager, which answers through the SignUpResponseListener
 * methods. initView registers this fragment with the manager and starts the country request only
 * when a connection is present. Before the request goes out with the progress bar shown, a submit
 * click needs valid fields, a country other than the placeholder at position 0, and a checked
 * terms box. On success the fragment stores login data in AppPreference, logs a sign-up analytics
 * event and closes the host activity. On failure it shows the manager's error text.
 */
package com.alderio.android.login;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.raynab2b.network.WebServiceGET;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.raynab2b.utils.countrylist.ModelCountryList;
import com.alderio.android.raynab2b.utils.countrylist.ParserCountryList;
import com.alderio.android.raynab2b.utils.countrylist.SetterCountryList;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpFragment extends Fragment implements View.OnClickListener, SignUpResponseListener {
    private final String TAG = SignUpFragment.class.getSimpleName();
    private View rootView;
    private TextView tcTextView;
    private CheckBox tcCheckbox;
    private EditText editTextName, editTextEmail, editTextPassword, editTextConfirmPassword;
    private Button signupBtn;
    private ProgressBar progressBar;
    private ScrollView raynaScrollView;
    private Spinner country_spinner;
    /**
     * Labels shown by the spinner; once setSpinnerData has run, index 0 holds the placeholder and
     * the countries follow.
     */
    private List<String> countryList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view to its container itself.
        rootView = inflater.inflate(R.layout.signup_fragment_layout, container, false);
        initView(rootView);

        return rootView;

    }

    /**
     * Initiate Views
     *
     * @param rootView
     */
    private void initView(View rootView) {
        editTextName = rootView.findViewById(R.id.editTextName);
        editTextEmail = rootView.findViewById(R.id.editTextEmail);
        editTextPassword = rootView.findViewById(R.id.editTextPassword);
        editTextConfirmPassword = rootView.findViewById(R.id.editTextConfirmPassword);
        raynaScrollView = rootView.findViewById(R.id.rayna_login_scrollview);
        progressBar = rootView.findViewById(R.id.signup_progress_bar);
        signupBtn = rootView.findViewById(R.id.btn_signUp_submit);
        tcCheckbox = rootView.findViewById(R.id.tcCheckbox);
        tcTextView = rootView.findViewById(R.id.tcTextView);

        // OR-ing in the underline flag keeps the paint flags the view already has.
        tcTextView.setPaintFlags(tcTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tcTextView.setOnClickListener(SignUpFragment.this);
        country_spinner = rootView.findViewById(R.id.country_spinner);

        signupBtn.setOnClickListener(SignUpFragment.this);

        // Registers with the manager singleton so that the sign-up callbacks reach this fragment.
        // This runs again each time the view is created.
        RaynaLoginManager.getInstance().registerSignUPListener(SignUpFragment.this);

        // Offline, no country request is made and the spinner gets no adapter. Its selected
        // position is then -1, so every submit stops at the country check.
        if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(getActivity());
        } else {
            getCountryList();
        }
    }

    /**
     * Requests the country list from the server
     */
    private void getCountryList() {
       // Asynchronous GET; the response body reaches HandlerCountryListResponse as a string in
       // msg.obj.
       new WebServiceGET(getActivity(), new HandlerCountryListResponse(),
               "https://webapi2018.service-host.example/api/Common/GetAllCountry").execute();

    }

    /**
     * Toggle progress View
     *
     * @param show - True to show, False to hide
     */
    private void toggleProgress(boolean show) {
        if (show) {
            // Tints the spinner drawable light grey with MULTIPLY each time the bar is shown.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey),
                    android.graphics.PorterDuff.Mode.MULTIPLY);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public boolean isValidEmail(CharSequence target) {
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Starting on CLick Events
     *
     * @param v - Clicked View
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_signUp_submit:
                // isValid runs first and marks every field. The country check and then the terms
                // check follow only when all fields are valid, so each click shows at most one
                // toast.
                if (isValid()) {

                    // Position 0 is the disabled placeholder, and -1 means the spinner has no
                    // adapter yet, so only a real country passes.
                    if (country_spinner.getSelectedItemPosition() > 0) {
                        if (!tcCheckbox.isChecked())
                            Toast.makeText(getActivity(), "You must agree Terms and Conditions to utilize our Services", Toast.LENGTH_SHORT).show();
                        else
                            sendSignUpRequest();

                    } else {
                        Toast.makeText(getActivity(), "Please select country", Toast.LENGTH_SHORT).show();

                    }


                }
                break;
        }
    }


    /**
     * Sends the form; the manager calls back onSignUpResponseReceived or onSignUpResponseFailed.
     */
    private void sendSignUpRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Name", editTextName.getText().toString());
            jsonObject.put("EmailId", editTextEmail.getText().toString());
            jsonObject.put("Password", editTextPassword.getText().toString());
            // Sends the country label as shown in the spinner, not an index.
            jsonObject.put("Country", country_spinner.getSelectedItem().toString());
        } catch (JSONException e) {
            // A JSONException is only printed, and the object is still sent with whatever keys
            // were added.
            e.printStackTrace();
        }
        // The progress bar is shown here and hidden by both listener callbacks.
        toggleProgress(true);
        RaynaLoginManager.getInstance().sendSignUpRequest(getActivity(), jsonObject);
    }

    /**
     * Class for ArrayList Country Response
     */
    private class HandlerCountryListResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj is expected to be a String. When it is null, the spinner is left as it was.
            String json = (String) msg.obj;
            Log.d("non_refundable_diloug", "country" + json);
            if (json != null) {
                try {
                    // Parsing into a JSONArray and back rejects a body that is not an array; the
                    // exception is only printed, and the spinner is left unchanged.
                    JSONArray array = new JSONArray(json);
                    String jsonArray = array.toString();

                    ArrayList<SetterCountryList> setterCountryListArrayList = ParserCountryList.getCountryList(jsonArray);
                    // Stores the parsed list in the ModelCountryList singleton, which
                    // setSpinnerData then reads back.
                    ModelCountryList.getInstance().setSetterCountryListArrayList(setterCountryListArrayList);
                    setSpinnerData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }


    /**
     * Shows Toast with given Message
     *
     * @param msg - Massage to be displayed
     */
    private void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        // Centers the long toast on the screen instead of showing it in the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onSignUpResponseReceived(SignUpResponseObject signUpResponseObject) {
        toggleProgress(false);
        // A null response object skips the preference writes, but the success toast, the analytics
        // event and finish still run.
        if(signUpResponseObject!=null)
        {

            AppPreference appPreference = new AppPreference(getActivity());
            // Marks the user as logged in with login type 0 and the id returned by the server.
            appPreference.setLoginFlag(true);
            appPreference.setLogintype(0);
            appPreference.setUserId(signUpResponseObject.getId());
        }
        showToast("Registered Successfully.");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        // Logs the platform SIGN_UP event with a fixed sign-up method value.
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, "Raynatours");
        analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
        // Finishing the host activity closes both pages and returns to the previous screen.
        getActivity().finish();
    }

    @Override
    public void onSignUpResponseFailed() {
        toggleProgress(false);
        // Reads the manager's public error field. A null or empty value falls back to the
        // connection message.
        String signupErrorDescription = RaynaLoginManager.getInstance().signupErrorDescription;

        if (signupErrorDescription != null && !signupErrorDescription.isEmpty()) {
            showToast(signupErrorDescription);
        } else {
            showToast("No Internet Connection");
        }
    }

    /**
     * Every check runs, so all faulty fields show their errors at once, and the result is read
     * back from the error state. The match check runs last and overwrites the confirm error: with
     * password "abc" and confirm "", the empty-confirm error becomes "Please enter same password".
     * With both empty, the confirm error is cleared, but the password error still makes the result
     * false.
     */
    private boolean isValid() {
        if (editTextName.getText().length() == 0) {
            editTextName.setError("Please enter first name");
        } else {
            editTextName.setError(null);
        }

        if (editTextEmail.getText().length() == 0) {
            editTextEmail.setError("Please enter email id");

        } else if (!isValidEmail(editTextEmail.getText().toString())) {
            editTextEmail.setError("Please enter valid email id");
        } else {
            editTextEmail.setError(null);
        }

        if (editTextPassword.getText().length() == 0) {
            editTextPassword.setError("Please enter password");
        } else {
            editTextPassword.setError(null);
        }

        if (editTextConfirmPassword.getText().length() == 0) {
            editTextConfirmPassword.setError("Please enter confirm password");
        } else {
            editTextConfirmPassword.setError(null);
        }

        if (!editTextPassword.getText().toString().
                equals(editTextConfirmPassword.getText().toString())) {
            editTextConfirmPassword.setError("Please enter same password");
        } else {
            editTextConfirmPassword.setError(null);
        }

        // Depends on setError(null) making getError return null, so a field with no error set
        // counts as valid.
        return editTextName.getError() == null
                && editTextEmail.getError() == null
                && editTextPassword.getError() == null
                && editTextConfirmPassword.getError() == null;
    }

    /**
     * Parses a JSON reply and reads Status, Message and GuestId. A status of 0 shows the message,
     * stores login data together with the typed name and email, and finishes the activity; any
     * other status only shows the message.
     */
    public class HandlerSignUpResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseJson = (String) msg.obj;
            if (responseJson != null) {
                try {
                    JSONObject jsonObject = new JSONObject(responseJson);
                    // optInt returns 0 when Status is missing or not numeric, so such a reply
                    // takes the success branch.
                    if (jsonObject.optInt("Status") == 0) {
                        Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                        AppPreference appPreference = new AppPreference(getActivity());
                        appPreference.setLoginFlag(true);
                        appPreference.setLogintype(0);
                        // A missing GuestId is stored as the string "0".
                        appPreference.setUserId(String.valueOf(jsonObject.optInt("GuestId")));
                        appPreference.setUserName(editTextName.getText().toString());
                        appPreference.setEmail(editTextEmail.getText().toString());
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Set Spinner data
     */
    private void setSpinnerData() {
        // The field list is cleared first, so a second response replaces the entries instead of
        // adding the countries again.
        countryList.clear();
        // Copies each country's group value in list order, reading the list from the singleton on
        // every step.
        for (int i = 0; i < ModelCountryList.getInstance().getSetterCountryListArrayList().size(); i++) {
            countryList.add(ModelCountryList.getInstance().getSetterCountryListArrayList().get(i).getGroupValue());
        }

        // The placeholder is inserted after the countries are added, which moves them to 1..n;
        // with 3 countries the spinner holds 4 entries.
        countryList.add(0, "Select Country");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.layout_spinner_item, countryList) {
            @Override
            public boolean isEnabled(int position) {
                // Disables only the placeholder row in the dropdown so that it can't be picked;
                // the other rows stay enabled.
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Restyles each dropdown row to 16sp light grey. The cast assumes the row's root
                // view is a TextView.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextSize(16);
                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_grey));
                return view;
            }


            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Gives the closed spinner's shown item the same 16sp light grey style as the
                // dropdown rows.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextSize(16);
                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_grey));

                return tv;
            }


        };
        country_spinner.setAdapter(arrayAdapter);


        // Sets the dropdown row layout after the adapter is attached; getDropDownView above still
        // restyles each row built from it.
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

}
