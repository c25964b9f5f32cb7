/*
 * Lists the sub-users from the shared profile model in an expandable list, with one group per
 * sub-user. The model is read only once, in onCreateView, so the parent must fill it before this
 * view is created. A create button opens sub-user registration. A floating button scrolls back to
 * the top and appears only after the list has moved past its first three rows. The parent
 * fragment, as a ParentFragmentCommunicator, is passed to the list adapter.
 */
package com.alderio.android.raynab2b.myprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myprofile.adapter.AdapterSubUserList;
import com.alderio.android.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.alderio.android.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.alderio.android.raynab2b.myprofile.setter.SubUserList;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentSubUserProfile extends Fragment {

    //region Variables
    private View view;
    private TextView txt_manageSubuser, btn_createSubuser, txt_noData;
    private ArrayList<SetterGetAgentProfileResponse> setterProfileList;
    /**
     * Null when there is no parent fragment. When the parent does not implement the interface, the
     * cast exception is logged and the field also stays null.
     */
    private ParentFragmentCommunicator communicator;
    private FloatingActionButton fab;
    private ExpandableListView expandable_list_view;
    //endregion

    //region Overridden Methods
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            communicator = (ParentFragmentCommunicator) getParentFragment();
        } catch (Exception e) {
            Log.e("non_refundable_diloug", "exception: " + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sub_user_profile, container, false);
        initView();
        setTypeFace();
        // Unlike the sub-agent page, this check does not require a parent account. Any user who is
        // not a sub-user gets the list, provided the model has been filled.
        if (ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList() != null
                && !ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
            setterProfileList = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();
            setParsedData(setterProfileList);
        }
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_manageSubuser, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(btn_createSubuser, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_noData, Fonts.ASAP_REGULAR, false);
    }

    public void callParentMethod() {
        onAttachFragment(getParentFragment());
    }
    //endregion

    //region Methods
    private void initView() {
        txt_manageSubuser = (TextView) view.findViewById(R.id.txt_manageSubuser);
        btn_createSubuser = (TextView) view.findViewById(R.id.btn_createSubuser);
        txt_noData = (TextView) view.findViewById(R.id.txt_noData);
        expandable_list_view = (ExpandableListView) view.findViewById(R.id.expandable_list_view);

        // Initialize the Floating Button
        fab = (FloatingActionButton) view.findViewById(R.id.fab);

        btn_createSubuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration runs in a separate activity, and this list is not rebuilt on
                // return.
                getActivity().startActivity(new Intent(getActivity(), ActivitySubUserRegister.class));
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandable_list_view.smoothScrollToPosition(0);
            }
        });

        expandable_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // These are flat row positions that include expanded children. At firstVisibleItem
                // 2 the button hides, and from 3 on it shows.
                if (firstVisibleItem == 0 || firstVisibleItem == 1 || firstVisibleItem == 2) {
                    fab.hide();
                } else {
                    fab.show();
                }
            }
        });
    }

    /**
     * Each call replaces the adapter and the expand listener.
     */
    public void setParsedData(ArrayList<SetterGetAgentProfileResponse> responseArrayList) {
        // Only the first response element is read. An empty response list shows the no-data text.
        if (responseArrayList.isEmpty() || responseArrayList.get(0).getSubUserList().size() == 0) {
            txt_noData.setVisibility(View.VISIBLE);
            expandable_list_view.setVisibility(View.GONE);
        } else {
            txt_noData.setVisibility(View.GONE);
            expandable_list_view.setVisibility(View.VISIBLE);
            ArrayList<String> titleList = new ArrayList<>();
            HashMap<String, ArrayList<SubUserList>> childrenMap = new HashMap<>();
            // Each sub-user becomes a group keyed by its sub-user code, with itself as the only
            // child. Duplicate codes produce repeated titles that all map to the last sub-user
            // with that code.
            for (int i = 0; i < responseArrayList.get(0).getSubUserList().size(); i++) {
                // Inserting at index i appends, since i always equals the list's size at that
                // point.
                titleList.add(i, responseArrayList.get(0).getSubUserList().get(i).getSubUserCode());
                ArrayList<SubUserList> subUserGroup = new ArrayList<>();
                subUserGroup.add(0, responseArrayList.get(0).getSubUserList().get(i));
                childrenMap.put(titleList.get(i), subUserGroup);
            }
            AdapterSubUserList adapterSubUserList = new AdapterSubUserList(getActivity(), communicator, titleList, childrenMap);
            expandable_list_view.setAdapter(adapterSubUserList);

            // Collapses the previously expanded group whenever a different group opens, so only
            // one stays expanded.
            expandable_list_view.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Starts at -1 for each new listener. For example, opening group 1 and then group
                // 4 collapses group 1.
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    if (groupPosition != previousGroup)
                        //collapse the previously expanded group
                        expandable_list_view.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            });
        }
    }
    //endregion
}
