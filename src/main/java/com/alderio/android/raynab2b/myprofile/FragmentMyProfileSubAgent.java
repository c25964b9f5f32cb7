/*
 * Fetches the logged-in agent's profile from a web API and shows it as tabbed child pages.
 * onCreateView inflates the layout, creates both child fragments and arms the static
 * initiateCallServer flag. The next onResume posts the request once when the device is connected.
 * HandlerMyProfileResponse receives the reply, parses it into the shared
 * ModelGetAgentProfileResponse singleton and then builds the ViewPager. Child fragments read that
 * model when their views are created, and they can call callParentMethodFromChild to send the
 * request again.
 */
package com.alderio.android.raynab2b.myprofile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myprofile.adapter.AdapterMyProfile;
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

public class FragmentMyProfileSubAgent extends Fragment implements ParentFragmentCommunicator {

    //region Constants
    public static boolean initiateCallServer;
    private final String TAG = FragmentMyProfile.class.getSimpleName();
    //endregion

    //region Variables
    private Fragment fragmentAgentProfile, fragmentSubUserProfile;
    private TabLayout tabLayout;
    private android.support.v4.view.ViewPager viewpager;
    private View view;
    private TextView txt_title;
    private ProgressBar progressBar;
    //endregion

    //region Overridden Methods
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.layout_fragment_my_profile, container, false);
        // The flag is static, so it is shared by every instance. Setting it here makes the first
        // onResume after each view creation fetch the profile.
        initiateCallServer = true;
        // initView must run before setTypeFace, which styles the txt_title view that initView
        // looks up.
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_title, Fonts.ASAP_MEDIUM, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the first resume whether or not a request went out. A first
        // resume while offline shows the connection failure and does not retry on later resumes
        // until the view is recreated or a child asks for a refresh.
        if (initiateCallServer) {
            if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
                Utils.connectionFailed(getActivity());
            } else {
                callServer();
            }
        }
        initiateCallServer = false;
    }

    /**
     * Builds the request envelope from the stored token, the API name, the B2B flag "1" and an
     * inner payload holding the logged-in agent's id. It is serialized once for the log and once
     * for the POST body.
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
        Log.d(TAG, "payload:" + gson.toJson(setterPayload));
        // The reply comes back to a new HandlerMyProfileResponse. Created here with no Looper
        // argument, that handler is bound to the calling thread's looper, which is the main thread
        // when called from onResume.
        new WebServicePOST(getActivity(), new HandlerMyProfileResponse(),
                "https://webapi.b2b-portal.example/api/Common/GetCommonAPIDetails",
                gson.toJson(setterPayload)).execute();
    }
    //endregion

    //region Methods
    private void initView() {
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        viewpager = (android.support.v4.view.ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        // The spinner stays visible until a non-null response arrives.
        progressBar.setVisibility(View.VISIBLE);
        // Both child fragments are created once per view and reused on every refresh of the pager.
        fragmentAgentProfile = new FragmentAgentProfile();
        fragmentSubUserProfile = new FragmentSubUserProfile();
    }

    /**
     * Rebuilds the tabs from scratch. Existing tabs are removed first so that a repeated response
     * does not duplicate them.
     */
    private void initViewPager() {
        if (tabLayout.getTabCount() > 0)
            tabLayout.removeAllTabs();
        // The fragment list and the title list must keep the same length and order, since the
        // adapter pairs them by index. With user type "SUBUSER" (case ignored), both lists hold
        // one entry and only "Profile Details" is shown.
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(fragmentAgentProfile);
        if (!(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Subuser"))) {
            fragmentArrayList.add(fragmentSubUserProfile);
        }

        ArrayList<String> strings = new ArrayList<>();
        strings.add("Profile Details");
        if (!(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Subuser"))) {
            strings.add("Subuser");
        }
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        AdapterMyProfile adapterMyProfile = new AdapterMyProfile(getChildFragmentManager(), fragmentArrayList, strings);
        viewpager.setAdapter(adapterMyProfile);
        // Passing true lets the TabLayout refresh its tabs when the pager's adapter changes.
        tabLayout.setupWithViewPager(viewpager, true);
    }

    /**
     * Lets a child fragment trigger a fresh fetch, and the reply rebuilds the pager.
     */
    @Override
    public void callParentMethodFromChild() {
        callServer();
    }
    //endregion

    //region Inner Class
    private class HandlerMyProfileResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply is expected as a String in msg.obj. When it is null, nothing changes and
            // the spinner stays up.
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Parsing into a JSONArray first means a non-array or malformed reply throws
                    // before the shared model is overwritten.
                    JSONArray jsonArray = new JSONArray(response);
                    String myProfileArray = jsonArray.toString();
                    ArrayList<SetterGetAgentProfileResponse> setterMyProfileResponseArrayList = ParserMyProfile.getListAgentProfileDtl(myProfileArray);
                    ModelGetAgentProfileResponse.getInstance().setSetterGetAgentProfileResponseArrayList(setterMyProfileResponseArrayList);
                    // The model is filled before the tabs are built because the child fragments
                    // read it in onCreateView. A fragment the user has left has no child manager,
                    // so its tabs are not built.
                    if (isAdded())
                        initViewPager();
                } catch (JSONException e) {
                    // On a parse failure the spinner is already hidden, the model keeps its
                    // previous list and no tabs are built.
                    e.printStackTrace();
                }
            }
        }
    }
    //endregion
}
