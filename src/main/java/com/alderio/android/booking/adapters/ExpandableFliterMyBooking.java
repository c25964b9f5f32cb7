/*
 * Holds the filter state as a set of "title/status" strings built from two parallel lists. Group
 * i's title names the group, and element i of the detail list holds that group's statuses. Tapping
 * a child row flips its key in the set and redraws the list. The named getters look up keys of the
 * same form, so each one is true only when a shown title and status spell exactly its words.
 * clearAllFilters empties the set.
 */
package com.alderio.android.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The booking list's filter dialog: one group per service title, its statuses as check rows.
 * Each tapped row toggles the pair "title/status"; the is... getters tell which pairs are checked.
 */
public class ExpandableFliterMyBooking extends BaseExpandableListAdapter {

    private Context context;
    private List<String> expandableListTitle;
    /**
     * There must be one status list per title at the same index. Otherwise getChildrenCount and
     * getChildView index past the end of this list.
     */
    private List<? extends List<String>> expandableListDetail;
    /**
     * Holds title + "/" + status keys. Because it is a set, a pair is held at most once, and its
     * order does not matter.
     */
    private Set<String> checked = new HashSet<>();

    public ExpandableFliterMyBooking(Context context, List<String> expandableListTitle,
                                     List<? extends List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    public void clearAllFilters() {
        checked.clear();
        // Redraws the list so the check marks on visible rows are cleared too.
        notifyDataSetChanged();
    }

    /**
     * The match is exact and case-sensitive. For example, "Tour" and "On Request" look up "Tour/On
     * Request", and "tour/On Request" would not match.
     */
    private boolean isChecked(String title, String status) {
        return checked.contains(title + "/" + status);
    }

    public boolean isTourOnRequest() {
        return isChecked("Tour", "On Request");
    }

    public boolean isTourVouchered() {
        return isChecked("Tour", "Vouchered");
    }

    public boolean isTourComplted() {
        return isChecked("Tour", "Completed");
    }

    public boolean isTourCancelled() {
        return isChecked("Tour", "Cancelled");
    }

    public boolean getIsApplicationProcess() {
        return isChecked("Visa", "Application In process");
    }

    public boolean isPckgVouchered() {
        return isChecked("Holidays", "Vouchered");
    }

    public boolean isPckgComplted() {
        return isChecked("Holidays", "Completed");
    }

    public boolean isPckgCancelled() {
        return isChecked("Holidays", "Cancelled");
    }

    public boolean isHotelOnRequest() {
        return isChecked("Hotel", "On Request");
    }

    public boolean isHotelVouchered() {
        return isChecked("Hotel", "Vouchered");
    }

    public boolean isHotelComplted() {
        return isChecked("Hotel", "Completed");
    }

    public boolean isHotelCancelled() {
        return isChecked("Hotel", "Cancelled");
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

    @Override
    public boolean hasStableIds() {
        // Ids are only positions and are not tied to the data, so they are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the built-in one-line group row. A reused row only has its text reset.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(expandableListTitle.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        // The key is captured per binding, so each tap toggles the pair this row showed when it
        // was last bound. When the row is reused, a new listener replaces this one.
        final String key = expandableListTitle.get(groupPosition) + "/" + expandableListDetail.get(groupPosition).get(childPosition);
        CheckedTextView textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        textView.setText(expandableListDetail.get(groupPosition).get(childPosition));
        // The check mark is set from the set on every bind, because a recycled row still carries
        // the state of the last child it showed.
        textView.setChecked(checked.contains(key));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set.remove returns false when the key was absent. So this one test both unchecks
                // a checked pair and adds an unchecked one, which makes each tap a toggle.
                if (!checked.remove(key)) {
                    checked.add(key);
                }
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
