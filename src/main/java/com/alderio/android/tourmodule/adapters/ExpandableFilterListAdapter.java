/*
 * Serves group rows from the title list and child rows from the detail list at the same index,
 * using Android's built-in expandable-group and single-choice layouts. The selection lives in
 * mSortType and is shared by every group, so one choice is checked across the whole list. Each tap
 * writes it, updates the preference's low-to-high flag and redraws; clearAllFilters undoes both.
 */
package com.alderio.android.tourmodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.alderio.android.tourmodule.fragments.ToursFragment;
import com.alderio.android.tourmodule.setters.SetterTourFilterPreference;

import java.util.List;

/**
 * The tour list's filter dialog: one group per filter title, its choices as single-choice rows.
 * Tapping a choice marks it and stores it in SetterTourFilterPreference.
 */
public class ExpandableFilterListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> expandableListTitle;
    /**
     * Parallel to expandableListTitle: entry i holds the choices of group i, so it needs at least
     * as many entries as there are titles.
     */
    private List<? extends List<String>> expandableListDetail;

    /**
     * The chosen sort choice, or null when none is chosen.
     */
    public String mSortType;

    public ExpandableFilterListAdapter(Context context, List<String> expandableListTitle,
                                       List<? extends List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    /**
     * Clears the choice before notifying, so the redraw finds mSortType null and every row
     * unchecked. The preference is reset here because rows only ever set it on a tap.
     */
    public void clearAllFilters() {
        mSortType = null;
        SetterTourFilterPreference.resetPreference();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return expandableListDetail.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return expandableListDetail.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they carry no meaning across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(expandableListTitle.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        final String choice = expandableListDetail.get(groupPosition).get(childPosition);
        CheckedTextView textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        textView.setText(choice);
        // choice.equals(null) is false, so with no choice every row is unchecked. The same string
        // under two groups would show checked in both, since the match is by text.
        textView.setChecked(choice.equals(mSortType));
        // A new listener is set on every bind because a recycled row may now show a different
        // choice; each listener captures this row's final choice.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSortType = choice;
                // Only a choice equal to ToursFragment.FilterSortLtoH sets the flag true; any
                // other tapped choice sets it false.
                SetterTourFilterPreference.setPriceLtoH(ToursFragment.FilterSortLtoH.equals(choice));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
