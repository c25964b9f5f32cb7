/*
 * Shows the logged-in agent's credit figures and profile fields, either from the profile list
 * cached in ModelGetAgentProfileResponse or from its own request. onCreateView binds and styles
 * the views, then fills them at once from the cache when the user is a parent account and not a
 * subuser. Any other user is fetched in onResume through callServer. HandlerMyProfileResponse
 * stores the reply in the same cache and passes it to setParsedData. The static initiateCallServer
 * flag limits that fetch to the first onResume after the view is created.
 */
package com.alderio.android.raynab2b.myprofile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.alderio.android.raynab2b.myprofile.parser.ParserMyProfile;
import com.alderio.android.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentAgentProfile extends Fragment implements View.OnClickListener {
    private View view;
    private TextView txt_creditLimit, txt_creditLimit_value, txt_creditAvailable, txt_creditAvailable_value, txt_creditUsed, txt_creditUsed_value,
            txt_agentCode, txt_agentCode_value, txt_travelAgencyName, txt_travelAgencyName_value, txt_streetAddress, txt_streetAddress_value,
            txt_country, txt_country_value, txt_city, txt_city_value, txt_zipcode, txt_zipcode_value, txt_telephoneNo, txt_telephoneNo_value,
            txt_mobileNo, txt_mobileNo_value, txt_userName, txt_userName_value, txt_emailId, txt_emailId_value, btn_editProfile, txt_creditDetails,
            txt_profileDetails;
    /**
     * Holds the cached list only on the parent, non-subuser path in onCreateView; the fetched path
     * passes its list straight to setParsedData and never sets this field.
     */
    ArrayList<SetterGetAgentProfileResponse> setterProfileList;
    private ProgressBar progressBar;
    /**
     * Static, so every instance of this fragment shares one flag; onCreateView sets it and
     * onResume clears it.
     */
    public static boolean initiateCallServer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_agent_profile, container, false);
        // Arms the one-time fetch in onResume. Rotating or recreating the view arms it again, so a
        // non-parent user or a subuser is fetched once per created view.
        initiateCallServer = true;
        Log.d("non_refundable_diloug", "onCreateView");
        initView();
        setTypeFace();
        // Parent accounts that are not subusers never fetch here and rely on the cached list. If
        // that list is still null, nothing is filled and the progress bar set in initView stays
        // visible.
        if (ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList() != null
                && ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()
                && !ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {

            setterProfileList = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();
            setParsedData(setterProfileList);
        }
        return view;
    }

    /**
     * Must run before setTypeFace and setParsedData, since both use the fields bound here and
     * would hit null views otherwise.
     */
    private void initView() {
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()
                && !ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
            ((TextView) view.findViewById(R.id.txt_title)).setVisibility(View.GONE);
            view.findViewById(R.id.txt_title_shadow).setVisibility(View.GONE);

        } else {
            ((TextView) view.findViewById(R.id.txt_title)).setVisibility(View.GONE);
            view.findViewById(R.id.txt_title_shadow).setVisibility(View.VISIBLE);
            // Only this branch sets a font on txt_title; the parent branch hides the title without
            // styling it.
            Fonts.getInstance().setTextViewFont(((TextView) view.findViewById(R.id.txt_title)), Fonts.ASAP_REGULAR, true);

        }
        txt_creditDetails = view.findViewById(R.id.txt_creditDetails);
        txt_creditLimit = view.findViewById(R.id.txt_creditLimit);
        txt_creditLimit_value = view.findViewById(R.id.txt_creditLimit_value);
        txt_creditAvailable = view.findViewById(R.id.txt_creditAvailable);
        txt_creditAvailable_value = view.findViewById(R.id.txt_creditAvailable_value);
        txt_creditUsed = view.findViewById(R.id.txt_creditUsed);
        txt_creditUsed_value = view.findViewById(R.id.txt_creditUsed_value);
        txt_profileDetails = view.findViewById(R.id.txt_profileDetails);
        btn_editProfile = view.findViewById(R.id.btn_editProfile);
        txt_agentCode = view.findViewById(R.id.txt_agentCode);
        txt_agentCode_value = view.findViewById(R.id.txt_agentCode_value);
        txt_travelAgencyName = view.findViewById(R.id.txt_travelAgencyName);
        txt_travelAgencyName_value = view.findViewById(R.id.txt_travelAgencyName_value);
        txt_streetAddress = view.findViewById(R.id.txt_streetAddress);
        txt_streetAddress_value = view.findViewById(R.id.txt_streetAddress_value);
        txt_country = view.findViewById(R.id.txt_country);
        txt_country_value = view.findViewById(R.id.txt_country_value);
        txt_city = view.findViewById(R.id.txt_city);
        txt_city_value = view.findViewById(R.id.txt_city_value);
        txt_zipcode = view.findViewById(R.id.txt_zipcode);
        txt_zipcode_value = view.findViewById(R.id.txt_zipcode_value);
        txt_telephoneNo = view.findViewById(R.id.txt_telephoneNo);
        txt_telephoneNo_value = view.findViewById(R.id.txt_telephoneNo_value);
        txt_mobileNo = view.findViewById(R.id.txt_mobileNo);
        txt_mobileNo_value = view.findViewById(R.id.txt_mobileNo_value);
        txt_userName = view.findViewById(R.id.txt_userName);
        txt_userName_value = view.findViewById(R.id.txt_userName_value);
        txt_emailId = view.findViewById(R.id.txt_emailId);
        txt_emailId_value = view.findViewById(R.id.txt_emailId_value);
        progressBar = view.findViewById(R.id.progress);
        // Stays visible until setParsedData hides it, so a failed or skipped load leaves the
        // spinner showing.
        progressBar.setVisibility(View.VISIBLE);
        // Subusers cannot reach ActivityEditProfile, because the only path to it is this button.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser())
            btn_editProfile.setVisibility(View.GONE);

        // Puts each value view in the selected state, which a TextView needs before marquee
        // scrolling can run, if its layout turns that on.
        txt_agentCode_value.setSelected(true);
        txt_travelAgencyName_value.setSelected(true);
        txt_streetAddress_value.setSelected(true);
        txt_country_value.setSelected(true);
        txt_city_value.setSelected(true);
        txt_zipcode_value.setSelected(true);
        txt_telephoneNo_value.setSelected(true);
        txt_mobileNo_value.setSelected(true);
        txt_userName_value.setSelected(true);
        txt_emailId_value.setSelected(true);

        // onClick tells buttons apart by view id, so this fragment can be the single listener.
        btn_editProfile.setOnClickListener(this);
    }

    private void setTypeFace() {
        // Only the three credit rows pass true; the headings, the edit button and the profile rows
        // pass false.
        Fonts.getInstance().setTextViewFont(txt_creditDetails, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_creditLimit, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_creditLimit_value, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_creditAvailable, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_creditAvailable_value, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_creditUsed, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_creditUsed_value, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_profileDetails, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(btn_editProfile, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_agentCode, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_agentCode_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_travelAgencyName, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_travelAgencyName_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_streetAddress, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_streetAddress_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_country, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_country_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_city, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_city_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_zipcode, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_zipcode_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_telephoneNo, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_telephoneNo_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_mobileNo, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_mobileNo_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_userName, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_userName_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_emailId, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_emailId_value, Fonts.ASAP_REGULAR, false);
    }

    /**
     * Uses only element 0 of the list and element 0 of its credit-limit and profile-details lists.
     * Any of these being empty throws IndexOutOfBoundsException, which the response handler
     * catches; the cached path in onCreateView has no such catch.
     */
    public void setParsedData(ArrayList<SetterGetAgentProfileResponse> setterAgentProfileResponse) {

        String currencySymbol = "";
        // AED and SAR get a fixed prefix, and any other code is its own text plus a space; a
        // current currency of "USD" gives "USD ".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                currencySymbol = "AED ";
            else
                currencySymbol = "SAR ";
        } else
            currencySymbol = RaynaCurrencyManager.currentCurrency + " ";

        // The limit strings must parse as numbers. Double.parseDouble throws NumberFormatException
        // on other text and NullPointerException on null.
        double dbl_creditAvailable = Double.parseDouble(setterAgentProfileResponse.get(0).getCreditLimit().get(0).getAvailableLimit());
        double dbl_creditLimit = Double.parseDouble(setterAgentProfileResponse.get(0).getCreditLimit().get(0).getCreditLimit());
        double dbl_creditUsed = Double.parseDouble(setterAgentProfileResponse.get(0).getCreditLimit().get(0).getUtilizeLimit());

        // Amounts are taken to be in AED and divided by the exchange value for any other currency.
        // For example, 3670 available with an exchange value of 3.67 becomes 1000.0 before
        // formatting. An exchange value of zero gives Infinity, or NaN for a zero amount.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            dbl_creditAvailable = dbl_creditAvailable / RaynaCurrencyManager.currentCurrencyExchangeValue;
            dbl_creditLimit = dbl_creditLimit / RaynaCurrencyManager.currentCurrencyExchangeValue;
            dbl_creditUsed = dbl_creditUsed / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }

        // Hidden before any text is set, so an exception further down still leaves the spinner
        // off.
        progressBar.setVisibility(View.GONE);
        txt_creditAvailable_value.setText(currencySymbol + Utils.displayCurrency(dbl_creditAvailable));
        txt_creditLimit_value.setText(currencySymbol + Utils.displayCurrency(dbl_creditLimit));
        txt_creditUsed_value.setText(currencySymbol + Utils.displayCurrency(dbl_creditUsed));

        // Each value view shows one field of the first profile-details entry as received, with no
        // conversion.
        txt_agentCode_value.setText(setterAgentProfileResponse.get(0).getProfileDetails().get(0).getAgentCode());
        txt_travelAgencyName_value.setText(setterAgentProfileResponse.get(0).getProfileDetails().get(0).getCompanyName());
        txt_streetAddress_value.setText(setterAgentProfileResponse.get(0).getProfileDetails().get(0).getAddress());
        txt_country_value.setText(setterAgentProfileResponse.get(0).getProfileDetails().get(0).getCountryName());
        txt_city_value.setText(setterAgentProfileResponse.get(0).getProfileDetails().get(0).getCityName());
        txt_zipcode_value.setText(setterAgentProfileResponse.get(0).getProfileDetails().get(0).getPostalCode());
        txt_telephoneNo_value.setText(setterAgentProfileResponse.get(0).getProfileDetails().get(0).getPhoneNo());
        txt_mobileNo_value.setText(setterAgentProfileResponse.get(0).getProfileDetails().get(0).getMobileNo());
        txt_userName_value.setText(setterAgentProfileResponse.get(0).getProfileDetails().get(0).getUserName());
        txt_emailId_value.setText(setterAgentProfileResponse.get(0).getProfileDetails().get(0).getEmailID1());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_editProfile:
                // Only the edit button is registered for clicks in initView, so this case is the
                // only one that can occur.
                getActivity().startActivity(new Intent(getActivity(), ActivityEditProfile.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("non_refundable_diloug", "onResume");
        // Fetches only while the flag is armed and only for users the cached path in onCreateView
        // skips, either non-parent accounts or subusers.
        if (initiateCallServer && (!ModelLoginDetails.getInstance().getSetterLoginDetails().isParent() || ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser())) {
            // With no connection, Utils.connectionFailed is called and no request is sent. The
            // flag is still cleared below, so this view does not retry on later resumes.
            if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED)
                Utils.connectionFailed(getActivity());
            else {
                progressBar.setVisibility(View.VISIBLE);
                callServer();
            }
        }
        // Cleared on every resume, so returning from ActivityEditProfile does not fetch again
        // unless onCreateView runs first.
        initiateCallServer = false;
    }

    /**
     * Builds a "GetAgentProfileDtl" request that carries the stored session token, the B2B marker
     * "1" and an inner payload holding only the logged-in agent id. It is sent as Gson JSON
     * through WebServicePOST, and the reply comes back in HandlerMyProfileResponse.
     */
    public void callServer() {

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("GetAgentProfileDtl");
        setterPayload.setIsB2B("1");

        Payload payload = new Payload();
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        setterPayload.setPayload(payload);

        Gson gson = new Gson();

        // logs only the inner payload so the session token stays out of the log
        Log.d("test_vv", "payload:" + gson.toJson(payload));

        new WebServicePOST(getActivity(), new HandlerMyProfileResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Receives the response text in msg.obj. Being an inner class, it reaches this fragment's
     * progressBar and setParsedData directly.
     */
    private class HandlerMyProfileResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseString = (String) msg.obj;
            // A null response is ignored, so the progress bar stays visible and no data is cached.
            if (responseString != null) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Makes sure the reply is a JSON array before it is parsed; any other text
                    // throws JSONException, which is caught below with nothing shown.
                    JSONArray array = new JSONArray(responseString);

                    ArrayList<SetterGetAgentProfileResponse> setterAgentProfileResponse = ParserMyProfile.getListAgentProfileDtl(array.toString());

                    // Replaces the shared cache, so any later view that reads
                    // ModelGetAgentProfileResponse sees this reply.
                    ModelGetAgentProfileResponse.getInstance().setSetterGetAgentProfileResponseArrayList(setterAgentProfileResponse);

                    // An empty parsed list makes setParsedData throw IndexOutOfBoundsException,
                    // which is caught below and leaves the screen empty.
                    setParsedData(setterAgentProfileResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
