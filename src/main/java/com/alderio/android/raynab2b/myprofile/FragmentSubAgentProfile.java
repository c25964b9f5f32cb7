/*
 * Lists the sub-agents from the shared profile model in an expandable list, with one group per
 * sub-agent. The model is read only once, in onCreateView, so it must already be filled by the
 * parent before this view is created. A create button opens the registration screen. A floating
 * button scrolls back to the top and is shown only once the list has scrolled past its first three
 * rows. The parent fragment, as a ParentFragmentCommunicator, is handed to the list adapter.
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
import com.alderio.android.raynab2b.myprofile.adapter.AdapterSubAgentList;
import com.alderio.android.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.alderio.android.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.alderio.android.raynab2b.myprofile.setter.SubAgentList;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentSubAgentProfile extends Fragment {

    //region Variables
    private View view;
    private TextView txt_manageSubagent, btn_createSubagent, txt_noData;
    private ArrayList<SetterGetAgentProfileResponse> setterProfileList;
    /**
     * Stays null when there is no parent fragment. When the parent does not implement the
     * interface, the cast throws, the exception is logged and the field also stays null.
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
        view = inflater.inflate(R.layout.fragment_sub_agent_profile, container, false);
        initView();
        setTypeFace();
        // The data is loaded only for a parent account that is not a sub-user and only when the
        // model list exists. Otherwise both the list and the no-data text keep their layout
        // defaults.
        if (ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList() != null
                && ModelLoginDetails.getInstance().getSetterLoginDetails().isParent() && !ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
            setterProfileList = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();
            setParsedData(setterProfileList);
        }
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_manageSubagent, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(btn_createSubagent, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_noData, Fonts.ASAP_REGULAR, false);
    }

    public void callParentMethod() {
        onAttachFragment(getParentFragment());
    }
    //endregion

    //region Methods
    private void initView() {
        txt_manageSubagent = (TextView) view.findViewById(R.id.txt_manageSubagent);
        btn_createSubagent = (TextView) view.findViewById(R.id.btn_createSubagent);
        txt_noData = (TextView) view.findViewById(R.id.txt_noData);
        expandable_list_view = (ExpandableListView) view.findViewById(R.id.expandable_list_view);

        // Initialize the Floating Button
        fab = (FloatingActionButton) view.findViewById(R.id.fab);

        btn_createSubagent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens registration in a new activity. This list is not rebuilt when that
                // activity returns.
                getActivity().startActivity(new Intent(getActivity(), ActivitySubAgentRegister.class));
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
                // Positions are flat list rows, counting expanded children too. With
                // firstVisibleItem 2 the button is hidden, and with 3 it is shown.
                if (firstVisibleItem == 0 || firstVisibleItem == 1 || firstVisibleItem == 2) {
                    fab.hide();
                } else {
                    fab.show();
                }
            }
        });
    }

    /**
     * Rebuilds the adapter and the expand listener on every call.
     */
    public void setParsedData(ArrayList<SetterGetAgentProfileResponse> responseArrayList) {
        // Only the first response element is read. An empty response list shows the no-data text.
        if (responseArrayList.isEmpty() || responseArrayList.get(0).getSubAgentList().size() == 0) {
            txt_noData.setVisibility(View.VISIBLE);
            expandable_list_view.setVisibility(View.GONE);
        } else {
            txt_noData.setVisibility(View.GONE);
            expandable_list_view.setVisibility(View.VISIBLE);
            ArrayList<String> titleList = new ArrayList<>();
            HashMap<String, ArrayList<SubAgentList>> childrenMap = new HashMap<>();
            // Each sub-agent becomes a group titled by its agent code, whose only child is that
            // same sub-agent. With codes A, B, A, the titles are [A, B, A] but the map keeps only
            // the last A, so both A groups show the third entry.
            for (int i = 0; i < responseArrayList.get(0).getSubAgentList().size(); i++) {
                // Adding at index i appends, because i always equals the current list size.
                titleList.add(i, responseArrayList.get(0).getSubAgentList().get(i).getAgentCode());
                ArrayList<SubAgentList> subAgentGroup = new ArrayList<>();
                subAgentGroup.add(0, responseArrayList.get(0).getSubAgentList().get(i));
                childrenMap.put(titleList.get(i), subAgentGroup);
            }
            AdapterSubAgentList adapterSubAgentList = new AdapterSubAgentList(getActivity(), communicator, titleList, childrenMap);
            expandable_list_view.setAdapter(adapterSubAgentList);
            adapterSubAgentList.notifyDataSetChanged();

            // Keeps at most one group open: expanding a group collapses the one expanded before
            // it.
            expandable_list_view.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // This state lives in the listener, so each new listener from a later
                // setParsedData call starts again from -1. For example, expanding 2 and then 5
                // collapses 2.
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
