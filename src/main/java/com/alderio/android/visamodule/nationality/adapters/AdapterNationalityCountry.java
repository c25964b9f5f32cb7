/*
 * Adapts a list of LstNationlity entries for a list or spinner. Each row shows the entry's
 * nationality name in the txtNationality text of the shared spinner_natinality_item layout. The
 * caller's list is kept by reference. notifyData points the adapter at another list and redraws.
 */
package com.alderio.android.visamodule.nationality.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.visamodule.visasetter.LstNationlity;

import java.util.List;

/**
 * The nationalities the visa country takes, one name a row.
 */
public class AdapterNationalityCountry extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; getCount throws on a null list, so pass an empty list
     * instead.
     */
    private List<LstNationlity> list;

    public AdapterNationalityCountry(Context context, List<LstNationlity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows another list, e.g. the entries that match the search text.
     */
    public void notifyData(List<LstNationlity> list) {
        // Swapping the reference before notifying makes the redraw count and bind from the new
        // list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position serves as the id, so an id names a different nationality after the list is
        // filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing recycled view is inflated; a reused row just has its nationality text
        // overwritten.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.spinner_natinality_item, null);
        }
        ((TextView) convertView.findViewById(R.id.txtNationality)).setText(list.get(position).getNationality());
        return convertView;
    }
}
