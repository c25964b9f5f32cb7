/*
 * Hosts a tab screen of three child fragments: agent profile, subagents and subusers. It fetches
 * the agent profile on the first resume after its view is created and stores the reply in the
 * ModelGetAgentProfileResponse cache. Only then does it build the ViewPager, so
 * FragmentAgentProfile finds the cache filled when its view is created. Children can ask for a
 * fresh fetch through callParentMethodFromChild, which rebuilds the pager with the same three
 * fragment instances.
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
import android.widget.Toast;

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

public class FragmentMyProfile extends Fragment implements ParentFragmentCommunicator {
    private final String TAG = FragmentMyProfile.class.getSimpleName();
    private View view;
    private TextView txt_title;
    private ViewPager viewpager;
    private TabLayout tabLayout;
    private FragmentAgentProfile fragmentAgentProfile;
    private FragmentSubAgentProfile fragmentSubAgentProfile;
    private FragmentSubUserProfile fragmentSubUserProfile;
    private ProgressBar progressBar;
    /**
     * Static and shared by all instances. It is separate from FragmentAgentProfile's flag of the
     * same name.
     */
    public static boolean initiateCallServer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_my_profile, container, false);
        // Arms the one-time fetch in onResume for this newly created view.
        initiateCallServer = true;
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
        if (initiateCallServer) {
            if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED)
                Utils.connectionFailed(getActivity());
            else {
                // Shown here and again in initView, and hidden only by the response handler once a
                // non-null reply arrives.
                progressBar.setVisibility(View.VISIBLE);
                callServer();
            }
        }
        // Cleared even when offline, so this view does not retry on later resumes unless a child
        // calls callParentMethodFromChild.
        initiateCallServer = false;
    }

    /**
     * Sends the same "GetAgentProfileDtl" request as FragmentAgentProfile.callServer, carrying the
     * token, the B2B marker and the agent id. The reply goes to this class's handler.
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
        Log.d(TAG, "payload:" + gson.toJson(payload));

        new WebServicePOST(getActivity(), new HandlerMyProfileResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    private void initView() {
        txt_title = view.findViewById(R.id.txt_title);
        viewpager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabLayout);
        progressBar = view.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        // Created once per view. Every later initViewPager call reuses these same instances in a
        // new adapter.
        fragmentAgentProfile = new FragmentAgentProfile();
        fragmentSubAgentProfile = new FragmentSubAgentProfile();
        fragmentSubUserProfile = new FragmentSubUserProfile();
    }

    private class HandlerMyProfileResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseString = (String) msg.obj;
            // A null reply leaves the spinner showing and the tabs unbuilt.
            if (responseString != null) {
                try {
                    progressBar.setVisibility(View.GONE);
                    JSONArray array = new JSONArray(responseString);

                    ArrayList<SetterGetAgentProfileResponse> setterAgentProfileResponse = ParserMyProfile.getListAgentProfileDtl(array.toString());

                    ModelGetAgentProfileResponse.getInstance().setSetterGetAgentProfileResponseArrayList(setterAgentProfileResponse);
                    // Runs only after the cache is written, so the tabs are never built from a
                    // stale or empty cache by this path.
                    initViewPager();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shows the error only for a reply that is not a JSON array.
                    Toast.makeText(view.getContext(), "Unable to load profile details", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void initViewPager() {
        try {
            // Clears tabs left from an earlier load, so a refetch does not keep the old tabs
            // alongside the new ones.
            if (tabLayout.getTabCount() > 0)
                tabLayout.removeAllTabs();

            ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
            fragmentArrayList.add(fragmentAgentProfile);
            fragmentArrayList.add(fragmentSubAgentProfile);
            fragmentArrayList.add(fragmentSubUserProfile);

            ArrayList<String> headerArrayList = new ArrayList<>();
            headerArrayList.add("Profile Details");
            headerArrayList.add("Subagent");
            headerArrayList.add("Subuser");

            AdapterMyProfile adapterMyProfile = new AdapterMyProfile(getChildFragmentManager(), fragmentArrayList, headerArrayList);
            viewpager.setAdapter(adapterMyProfile);
            // Passing true makes the tabs follow later adapter changes. Titles come from
            // headerArrayList in the same order as the fragments.
            tabLayout.setupWithViewPager(viewpager, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by a child fragment to reload the profile. It shows the spinner and fetches again
     * whatever the flag says, then rebuilds the pager when the reply arrives.
     */
    @Override
    public void callParentMethodFromChild() {
        progressBar.setVisibility(View.VISIBLE);
        callServer();
    }
}
