/*
 * Feeds an expandable list with one group per entry in the caller's list and one child row per
 * file in that entry's children list. Group rows show the visa and option names, the processing
 * type and a 1-based passenger label, and carry two buttons. Each button asks the hosting
 * ActivityVisaUploadDocument for storage permission for that group and records in the shared
 * ModelSelectedDocument singleton whether the pick is a passport. The list is held by reference
 * and not copied, so edits the caller makes to it appear once the rows are rebuilt.
 */
package com.alderio.android.visamodule.visauploaddocument.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.visamodule.visasetter.SetterVisaDocumentParent;
import com.alderio.android.visamodule.visauploaddocument.ActivityVisaUploadDocument;
import com.alderio.android.visamodule.visauploaddocument.ModelSelectedDocument;

import java.util.ArrayList;

public class AdapterVisaDocumentList extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Backing data shared with the caller; it is never null-checked, so it must be non-null before
     * the list first asks for getGroupCount.
     */
    private ArrayList<SetterVisaDocumentParent>setterVisaDocumentParents;

    /**
     * The context must be an ActivityVisaUploadDocument, because both group buttons cast it to
     * that type on click; any other context throws ClassCastException.
     */
    public AdapterVisaDocumentList(Context context,
                                   ArrayList<SetterVisaDocumentParent> setterVisaDocumentParents) {
        Log.d("non_refundable_diloug", "constructor");
        this.context = context;
        this.setterVisaDocumentParents = setterVisaDocumentParents;
    }

    @Override
    public int getGroupCount() {
        Log.d("non_refundable_diloug", "parent size" + setterVisaDocumentParents.size());
        return setterVisaDocumentParents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A group whose children list is null reports zero rows, so it still renders as a header
        // with nothing beneath it.
        if (setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren() != null) {
            Log.d("non_refundable_diloug", "child size " + setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size());
            return setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size();

        } else {
            Log.d("non_refundable_diloug", "size is 0");
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return setterVisaDocumentParents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no null guard here; it relies on the list asking only for positions below
        // getChildrenCount, which is 0 for a null children list.
        return setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(childPosition);
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so the list does not count on them
     * surviving data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder groupHolder;
        // Views are inflated and looked up only for a new row. Recycled rows get their holder back
        // from the tag, which keeps repeated findViewById calls off the bind path.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_visa_add_files, null);
            groupHolder = new GroupHolder();
            groupHolder.visaName = (TextView) convertView.findViewById(R.id.visa_addFiles_title);
            groupHolder.visaSubTitle = (TextView)convertView.findViewById(R.id.visa_addFiles_subtitle);
            groupHolder.addPhotoBtn = (LinearLayout) convertView.findViewById(R.id.add_photo_btn);
            groupHolder.addPassportBtn = (LinearLayout)convertView.findViewById(R.id.add_passport_btn);
            groupHolder.visaPassengerName = (TextView)convertView.findViewById(R.id.visa_addFiles_PassengerName);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        groupHolder.visaName.setText(setterVisaDocumentParents.get(groupPosition).getVisaName()
                + " : " + setterVisaDocumentParents.get(groupPosition).getVisaOptionName());

        groupHolder.visaSubTitle.setText("Processing Type : " +
                setterVisaDocumentParents.get(groupPosition).getProcessingType());

        // The group index is shifted for display, so group 0 shows "Passanger 1 : " followed by
        // the name.
        groupHolder.visaPassengerName.setText("Passanger " + (groupPosition + 1) +" : " +
                setterVisaDocumentParents.get(groupPosition).getPassengerName());

                // Listeners are set again on every bind because a recycled row may last have shown
                // another group; each one captures this call's final groupPosition.
                groupHolder.addPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityVisaUploadDocument) context).getStoragePermission(groupPosition);
                // The photo button marks the pick as non-passport, while the passport button below
                // sets the flag to true; both pass the same group index to the activity.
                ModelSelectedDocument.getInstance().setPassport(false);
            }
        });

        groupHolder.addPassportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityVisaUploadDocument) context).getStoragePermission(groupPosition);
                ModelSelectedDocument.getInstance().setPassport(true);
            }
        });

        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;
        if (convertView == null) {
            // Child rows use their own layout and holder type, separate from the group rows.
            convertView = View.inflate(context, R.layout.layout_visa_addfiles_list, null);
            childHolder = new ChildHolder();
            childHolder.fileName = (TextView) convertView.findViewById(R.id.visaAddFiles_filename);
            childHolder.fileSize = (TextView) convertView.findViewById(R.id.visaAddFiles_fileSize);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.fileName.setText(setterVisaDocumentParents.get(groupPosition).
                getSetterVisaDocumentChildren().get(childPosition).getFileName());

        childHolder.fileSize.setText(setterVisaDocumentParents.get(groupPosition).
                getSetterVisaDocumentChildren().get(childPosition).getFileSize());

        return convertView;
    }

    /**
     * Returning true lets file rows receive click events.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * These are non-static inner holders, so each instance keeps a reference to the adapter.
     */
    public class GroupHolder{
        private TextView visaName, visaSubTitle, visaPassengerName;
        private LinearLayout addPhotoBtn;
        private LinearLayout addPassportBtn;
    }

    public class ChildHolder{
        private TextView fileName, fileSize;
    }
}
