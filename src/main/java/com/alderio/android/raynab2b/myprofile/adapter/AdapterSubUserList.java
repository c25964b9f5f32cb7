/*
 * Shows sub-users in an expandable list, grouped under the strings in parentsList, with each
 * group's rows taken from childrenList under that string. It uses the same row layouts as
 * AdapterSubAgentList, relabels two of the fields and shows the raw status flag. Tapping the
 * status area runs a connectivity check and a confirmation, then posts a ChangeSubUserStatus
 * request built in callServer, which also sets isActive. HandlerSubUserChangeStatusResponse reads
 * isActive to word its result dialog. Both that dialog's Done button and the failure path ask the
 * communicator to refresh the parent.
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
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.myprofile.ActivitySubuserEditProfile;
import com.alderio.android.raynab2b.myprofile.ParentFragmentCommunicator;
import com.alderio.android.raynab2b.myprofile.setter.SubUserList;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterSubUserList extends BaseExpandableListAdapter
{
    private Context mContext;
    private ArrayList<String> parentsList;
    /**
     * Maps each group label to its rows. Every label in parentsList needs a non-null list here,
     * because counting, lookup and binding all dereference the result without a check.
     */
    private HashMap<String, ArrayList<SubUserList>> childrenList;
    private ParentFragmentCommunicator communicator;
    /**
     * True when the last request sent "0" because the user's flag read Active, and false when it
     * sent "1".
     */
    private boolean isActive = false;

    public AdapterSubUserList(Context mContext, ParentFragmentCommunicator communicator, ArrayList<String> parents, HashMap<String, ArrayList<SubUserList>> children)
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
        // Group ids are plain positions, so they can change meaning when the lists change, which
        // matches hasStableIds returning false.
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids restart at 0 in each group and are unique only within one group.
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
        // Inflates and caches the row views only when there is no recycled view; otherwise the
        // cached GroupHolder is taken back from the tag.
        if (view == null)
        {
            groupHolder = new GroupHolder();
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.layout_list_item_parent_my_profile, viewGroup, false);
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
        // Both branches set the rotation, because a recycled view may still carry the rotation
        // left by another group.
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
        // Same inflate-once, reuse-by-tag scheme as the group rows, caching value fields, labels,
        // the edit button and the status area.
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

        // The child layout is shared with the sub-agent list, so the name and date labels are
        // replaced with sub-user wording on every bind, while the phone and status labels keep the
        // layout's own text.
        childHolder.txt_agentName.setText(mContext.getString(R.string.username));
        childHolder.txt_regDate.setText(mContext.getString(R.string.created_date));
        childHolder.txt_agentName_value.setText(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getUserName());
        childHolder.txt_phoneNo_value.setText(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getPhoneNo());
        childHolder.txt_regDate_value.setText(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getRegistrationDate());
        // The status field shows the flag string as received, without mapping it to the active or
        // suspended strings the sub-agent list uses.
        childHolder.txt_status_value.setText(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getStatusFlag());

        // Listeners are replaced on every bind so a recycled row acts on its current positions.
        // The edit screen receives the group position under the key "position".
        childHolder.txt_edit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(mContext, ActivitySubuserEditProfile.class);
                intent.putExtra("position", groupPosition);
                mContext.startActivity(intent);
            }
        });

        /***Asks for confirmation, then toggles the sub-user between active and suspended***/
        childHolder.lay_status.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When offline, no dialog and no request follow; only Utils.connectionFailed is
                // called.
                if (Utils.getConnectivityStatus(mContext) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(mContext);
                } else {
                    // The confirmation cannot be cancelled by back or an outside touch. Change
                    // calls callServer with this row's captured positions, and Cancel only closes
                    // the dialog.
                    new AlertDialog.Builder(mContext)
                            .setMessage("Are you sure you want to change status ?")
                            .setCancelable(false)
                            .setPositiveButton("Change", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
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
        // The envelope carries the stored token, the API name and IsB2B "1", and the nested
        // Payload carries the target id and its new flag.
        SetterPayload mSetterPayload = new SetterPayload();
        mSetterPayload.setToken(Pref.getInstance(mContext).getToken());
        mSetterPayload.setApiName("ChangeSubUserStatus");
        mSetterPayload.setIsB2B("1");

        Payload mPayload = new Payload();
        // The sub-user's id goes into the same agent id field that the sub-agent request uses.
        mPayload.setAgentId(String.valueOf(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getSubUserID()));
        // A flag reading Active in any case sends "0" and sets isActive true; any other flag,
        // including an empty one, sends "1" and sets isActive false. A null flag throws before
        // either happens.
        if (childrenList.get(parentsList.get(groupPosition)).get(childPosition).getStatusFlag().equalsIgnoreCase("Active")){
            mPayload.setStatusFlag("0");
            isActive = true;
        }else {
            mPayload.setStatusFlag("1");
            isActive = false;
        }
        mSetterPayload.setPayload(mPayload);

        // The full envelope becomes the request body; only the inner payload is logged.
        Gson gson = new Gson();
        String s = gson.toJson(mSetterPayload);
        Log.d("non_refundable_diloug", "payload: " + gson.toJson(mPayload));

        // Each request gets a new handler, which expects the reply text as a String in msg.obj.
        WebServicePOST mWebServicePOST = new WebServicePOST(mContext, new HandlerSubUserChangeStatusResponse(), "https://api.example/api/Common/GetCommonAPIDetails", s);
        mWebServicePOST.execute();
    }

    /*** Getting Response From Call_Server_API Response ***/
    private class HandlerSubUserChangeStatusResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // A null reply shows nothing. A reply that is not a JSON object, or whose Status is
            // not 0 (the change was rejected), is caught below, shows a short notice and asks the
            // parent to refresh.
            if (response != null) {
                try {
                    // optInt yields 0 when Status is missing or not numeric, so such a reply
                    // counts as accepted. A value such as 1 is turned into a JSONException so it
                    // shares the failure path below.
                    if (new JSONObject(response).optInt("Status") != 0)
                        throw new JSONException("Status not changed: " + response);
                    String successMessage = "";
                    // The message comes from isActive as set by the last callServer, not from the
                    // reply's message.
                    if (isActive)
                        successMessage = "User Suspend successfully...";
                    else
                        successMessage = "User Active successfully...";
                    // Done is the only way to close this dialog, and it triggers the parent
                    // refresh.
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
                } catch (JSONException e) {
                    // Unlike the success path, the refresh here runs at once, without waiting for
                    // the user to acknowledge anything.
                    e.printStackTrace();
                    Toast.makeText(mContext, "Unable to change status, please try again", Toast.LENGTH_SHORT).show();
                    communicator.callParentMethodFromChild();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every child row in every group is reported as selectable.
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
         * Caches one child row's views so a recycled row skips findViewById; the fields ending in
         * _value show data and the others are labels.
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
