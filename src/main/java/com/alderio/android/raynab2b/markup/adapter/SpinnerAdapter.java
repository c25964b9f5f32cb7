/*
 * Shows a list of DestinationDetails as spinner rows, each with the city name and a checkbox. Rows
 * are recycled through a ViewHolder kept in each view's tag. A tap on a checkbox writes the
 * selected flag back into the list item. When notifyData has set addNew to 1, a newly checked city
 * is also passed to the fragment's addCityToHotel. The list is held by reference, so selection
 * changes show up in the same list objects the caller passed in.
 */
package com.alderio.android.raynab2b.markup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.raynab2b.markup.MPreferencesFragment;
import com.alderio.android.raynab2b.markup.model.DestinationDetails;
import com.alderio.android.raynab2b.utils.Utils;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Items in this list are changed in place when a checkbox is tapped; notifyData swaps in a new
     * list.
     */
    List<DestinationDetails> destinationList;
    /**
     * addNew starts at 0 and only notifyData changes it; a check forwards the city to the fragment
     * only while it is 1.
     */
    private int type, addNew = 0;
    private MPreferencesFragment mPreferencesFragment;
    /**
     * True only while getView sets a checkbox from the model, so the listener ignores that change.
     */
    private boolean isFromView = false;

    public SpinnerAdapter(Context context, List<DestinationDetails> destinationList, int type, MPreferencesFragment mPreferencesFragment) {
        this.mContext = context;
        this.destinationList = destinationList;
        this.type = type;
        this.mPreferencesFragment = mPreferencesFragment;
    }

    @Override
    public int getCount() {
        return destinationList.size();
    }

    @Override
    public Object getItem(int position) {
        return destinationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No recycled view: inflate a row and cache its two child views in a ViewHolder on the
        // tag; otherwise reuse the cached holder.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.layout_spinner_item_select, null);
            holder.mTextView = (TextView) convertView.findViewById(R.id.text1);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.chk_selected);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {

            holder.mTextView.setText(destinationList.get(position).getCityName());
            // A recycled checkbox still carries its old row's listener, and setChecked below fires
            // it. For example, a view that showed position 3 (checked) now binds position 8
            // (unchecked); without this flag, position 3 would be deselected.
            isFromView = true;
            holder.mCheckBox.setChecked(destinationList.get(position).getSelected());
            isFromView = false;
            // The listener reads its position from this tag, so it acts on the row the view shows
            // now.
            holder.mCheckBox.setTag(position);
            holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int pos = (Integer) buttonView.getTag();
                    if (!isFromView) {
                        destinationList.get(pos).setSelected(isChecked);
                        // In add mode, only checking a row (not unchecking) hands its city to the
                        // fragment; unchecking just clears the flag.
                        if (addNew == 1)
                            if (isChecked)
                                if (destinationList.get(pos).getSelected())
                                    addCity(destinationList.get(pos));
                    }
                }
            });

        } catch (Exception e) {
            // A binding failure is only printed; the row is still styled and returned.
            e.printStackTrace();
        }
        Utils.overrideFonts(mContext, convertView);
        return convertView;
    }

    private void addCity(DestinationDetails destinationDetails) {
        this.mPreferencesFragment.addCityToHotel(destinationDetails);
    }

    private class ViewHolder {
        private CheckBox mCheckBox;
        private TextView mTextView;
    }

    /**
     * Replaces the backing list and the add mode, then redraws; the new addNew value applies to
     * every later tap.
     */
    public void notifyData(List<DestinationDetails> destinationList, int addNew) {
        this.addNew = addNew;
        this.destinationList = destinationList;
        this.notifyDataSetChanged();
    }
}
