/*
 * Shows sub-agents in an expandable list, grouped under the strings in parentsList, with each
 * group's rows taken from childrenList under that same string. Each row shows one SubAgentList's
 * name, phone, registration date and status, and its edit button opens the edit screen. Tapping
 * the status area runs a connectivity check and a confirmation dialog, then posts a
 * ChangeSubAgentStatus request through WebServicePOST and records the direction in isUserActive.
 * HandlerSubAgentChangeStatusResponse reads that flag when the reply arrives to word the result
 * dialog, and the dialog's Done button asks the communicator to refresh the parent.
 */
package com.alderio.android.raynab2b.myprofile.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.myprofile.ActivitySubagentEditProfile;
import com.alderio.android.raynab2b.myprofile.ParentFragmentCommunicator;
import com.alderio.android.raynab2b.myprofile.setter.SubAgentList;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterSubAgentList extends BaseExpandableListAdapter
{
    private Context mContext;
    private ArrayList<String> parentsList;
    /**
     * Maps each group label to its rows. Every label in parentsList needs a non-null list here,
     * because the count, child lookup and row binding all dereference the result without a check.
     */
    private HashMap<String, ArrayList<SubAgentList>> childrenList;
    private ParentFragmentCommunicator communicator;
    /**
     * Set by callServer to the state the agent is being moved to, where true means it is being
     * made active, and read later by the response handler; it only ever holds the latest request's
     * direction.
     */
    private boolean isUserActive = false;

    public AdapterSubAgentList(Context mContext, ParentFragmentCommunicator communicator, ArrayList<String> parents, HashMap<String, ArrayList<SubAgentList>> children)
    {
        this.childrenList = children;
        this.mContext = mContext;
        this.parentsList = parents;
        this.communicator = communicator;
    }

    @Override
    public int getGroupCount()
    {
        return parentsList.size();
    }

    @Override
    public int getChildrenCount(int i)
    {
        return childrenList.get(parentsList.get(i)).size();
    }

    @Override
    public Object getGroup(int i)
    {
        return parentsList.get(i);
    }

    @Override
    public Object getChild(int parent, int child)
    {
        return childrenList.get(parentsList.get(parent)).get(child);
    }

    @Override
    public long getGroupId(int i)
    {
        // Ids are plain positions, which is why hasStableIds reports false: the same id can point
        // to a different row after the lists change.
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids restart at 0 in every group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup)
    {
        GroupHolder groupHolder;
        // A null view means there is no recycled row to reuse, so the layout is inflated once and
        // its views are looked up and cached in a GroupHolder on the tag. Later calls take the
        // holder from the tag and skip the lookups.
        if (view == null)
        {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.layout_list_item_parent_my_profile, viewGroup, false);
            groupHolder = new GroupHolder();
            groupHolder.txt_agentCode = view.findViewById(R.id.txt_title);
            groupHolder.iv_arrowDown = view.findViewById(R.id.iv_arrow_down);
            view.setTag(groupHolder);
        }
        else
        {
            groupHolder = (GroupHolder) view.getTag();
        }

        Fonts.getInstance().setTextViewFont(groupHolder.txt_agentCode, Fonts.ASAP_MEDIUM, false);
        groupHolder.txt_agentCode.setText(parentsList.get(groupPosition));
        // The arrow turns half a turn for an open group and is reset for a closed one; the reset
        // is needed because a recycled view may still carry another group's rotation.
        if (isExpanded)
        {
            groupHolder.iv_arrowDown.setRotation(180f);
        }
        else
        {
            groupHolder.iv_arrowDown.setRotation(0f);
        }

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup)
    {
        ChildHolder childHolder;
        // Same inflate-once, reuse-by-tag scheme as the group rows, with ChildHolder caching the
        // value fields, the edit button, the status area and the label fields.
        if (view == null)
        {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.layout_list_item_child_my_profile, viewGroup, false);
            childHolder = new ChildHolder();

            // Layout value Element
            childHolder.txt_agentName_value = view.findViewById(R.id.txt_agentName_value);
            childHolder.txt_phoneNo_value = view.findViewById(R.id.txt_phoneNo_value);
            childHolder.txt_regDate_value = view.findViewById(R.id.txt_regDate_value);
            childHolder.txt_status_value = view.findViewById(R.id.txt_status_value);

            // Button Element
            childHolder.txt_edit = view.findViewById(R.id.txt_edit);
            childHolder.lay_status = view.findViewById(R.id.lay_status);

            // Layout string Element
            childHolder.txt_agentName = view.findViewById(R.id.txt_agentName);
            childHolder.txt_phoneNo = view.findViewById(R.id.txt_phoneNo);
            childHolder.txt_regDate = view.findViewById(R.id.txt_regDate);
            childHolder.txt_status = view.findViewById(R.id.txt_status);

            view.setTag(childHolder);
        }
        else
        {
            childHolder = (ChildHolder) view.getTag();
        }

        // Layout value Element
        Fonts.getInstance().setTextViewFont(childHolder.txt_agentName_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(childHolder.txt_phoneNo_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(childHolder.txt_regDate_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(childHolder.txt_status_value, Fonts.ASAP_REGULAR, false);

        // Button Element
        Fonts.getInstance().setTextViewFont(childHolder.txt_edit, Fonts.ASAP_MEDIUM, false);

        // Layout string Element
        Fonts.getInstance().setTextViewFont(childHolder.txt_agentName, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(childHolder.txt_phoneNo, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(childHolder.txt_regDate, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(childHolder.txt_status, Fonts.ASAP_MEDIUM, false);

        childHolder.txt_agentName_value.setText(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getAgentName());
        childHolder.txt_phoneNo_value.setText(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getPhoneNo());
        childHolder.txt_regDate_value.setText(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getRegistrationDate());
        // The match ignores case, so "Active" or "ACTIVE" shows the active string and any other
        // value, such as "Inactive", shows the suspended string; a null status flag throws here.
        if (childrenList.get(parentsList.get(groupPosition)).get(childPosition).getStatusFlag().equalsIgnoreCase("Active"))
            childHolder.txt_status_value.setText(mContext.getString(R.string.active));
        else
            childHolder.txt_status_value.setText(mContext.getString(R.string.suspended));


        // Listeners are set again on every bind because a recycled view keeps the listener from
        // its last row, and the new one must capture this row's positions. The edit screen
        // receives the group position under the key "position".
        childHolder.txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivitySubagentEditProfile.class);
                intent.putExtra("position", groupPosition);
                mContext.startActivity(intent);
            }
        });

        /***Asks for confirmation, then toggles the sub-agent between active and suspended***/
        childHolder.lay_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the confirmation is never shown and no request is made;
                // Utils.connectionFailed is called instead and the click ends.
                if (Utils.getConnectivityStatus(mContext) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(mContext);
                    return;
                } else {
                    // The dialog cannot be cancelled by back or an outside touch. Only Change
                    // starts callServer with this row's captured positions, and Cancel just closes
                    // it.
                    new AlertDialog.Builder(mContext)
                            .setMessage("Are you sure you want to change status ?")
                            .setCancelable(false)
                            .setPositiveButton("Change", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int id) {
                                    callServer(groupPosition, childPosition);
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .show();
                }
            }
        });

        return view;
    }

    /*********************Call Server*********************/
    private void callServer(int groupPosition, int childPosition) {
        // Builds the request envelope: the stored token, the API name and the IsB2B value "1" go
        // on SetterPayload, while the target agent id and its new flag go into the nested Payload.
        SetterPayload mSetterPayload = new SetterPayload();
        mSetterPayload.setToken(Pref.getInstance(mContext).getToken());
        mSetterPayload.setApiName("ChangeSubAgentStatus");
        mSetterPayload.setIsB2B("1");

        Payload mPayload = new Payload();
        mPayload.setAgentId(String.valueOf(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getAgentID()));

        // The new flag is picked from the current one. An agent whose flag reads Active in any
        // case is sent "2" with isUserActive false, and any other flag is sent "0" with
        // isUserActive true.
        if (childrenList.get(parentsList.get(groupPosition)).get(childPosition).getStatusFlag().equalsIgnoreCase("Active")){
            isUserActive = false;
            mPayload.setStatusFlag("2");
        }else {
            isUserActive = true;
            mPayload.setStatusFlag("0");
        }
        mSetterPayload.setPayload(mPayload);

        // The whole envelope is serialized with Gson as the request body; only the inner payload
        // goes to the log.
        Gson gson = new Gson();
        String s = gson.toJson(mSetterPayload);
        Log.d("non_refundable_diloug", "payload: " + gson.toJson(mPayload));

        // Each request gets a new handler instance, which expects the reply text as a String in
        // msg.obj.
        WebServicePOST mWebServicePOST = new WebServicePOST(mContext, new HandlerSubAgentChangeStatusResponse(), "https://api.example/api/Common/GetCommonAPIDetails", s);
        mWebServicePOST.execute();
    }

    /*** Getting Response From Call_Server_API Response ***/
    private class HandlerSubAgentChangeStatusResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null reply ends here with no dialog and no refresh.
            String response = (String) msg.obj;
            if (response != null) {
                String successMessage = "";
                // The message follows isUserActive from the last callServer, unless the reply's
                // Status rejects the change.
                if (isUserActive)
                    successMessage = "SubAgent Active successfully...";
                else
                    successMessage = "SubAgent Suspend successfully...";
                // A reply whose Status is not 0 rejected the change.
                try {
                    // optInt gives 0 when Status is missing or not convertible to a number, so
                    // such a reply keeps the message chosen above. If the reply is not a JSON
                    // object at all, the exception is printed and the message chosen from
                    // isUserActive is still shown.
                    if (new JSONObject(response).optInt("Status") != 0)
                        successMessage = "Unable to change status, please try again";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every non-null reply ends in this dialog. Only its Done button calls the
                // communicator, so the parent refreshes after the user has acknowledged the
                // result.
                new AlertDialog.Builder(mContext)
                        .setMessage(successMessage)
                        .setCancelable(false)
                        .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int id) {
                                communicator.callParentMethodFromChild();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Every row is selectable, both for all groups and for all children.
     */
    @Override
    public boolean isChildSelectable(int i, int i1)
    {
        return true;
    }

    /******************************ChildHolder Class******************************/
    private class ChildHolder
    {
        /**
         * Caches the lookups for one child row so a recycled row needs no findViewById calls; the
         * fields ending in _value show data and the others are labels.
         */
        private TextView txt_agentName_value, txt_phoneNo_value, txt_regDate_value, txt_status_value, txt_edit,
                txt_agentName, txt_phoneNo, txt_regDate, txt_status;
        private LinearLayout lay_status;
    }

    /******************************GroupHolder Class******************************/
    private class GroupHolder
    {
        /**
         * Caches the title and arrow views of one group row.
         */
        private TextView txt_agentCode;
        private ImageView iv_arrowDown;
    }
}
