/*
 * Shows one row per itinerary entry in a list view, with a day label taken from the day array at
 * the same position beside that entry's itinerary name. The list and day array come from the
 * constructor and are only read afterwards. getView inflates a row layout only when no recycled
 * row is offered, and stores a ViewHolder on it as its tag so reused rows skip the view lookups.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.holiday.model.Itenerarylst;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is for Itineary Adapter
 */

public class ItineraryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    /**
     * The constructor replaces this empty list with the caller's list reference without copying,
     * so getCount and getItem read whatever that list holds at call time.
     */
    private List<Itenerarylst> itineraryList=new ArrayList<>();
    /**
     * Indexed by row position in getView, so it needs at least getCount() entries, or binding a
     * later row throws ArrayIndexOutOfBoundsException.
     */
    private String[] dayArray;
    private Context context;

    /**
     * Constructor of Class
     * @param context
     * @param itineraryList
     * @param dayArray
     */

    public ItineraryAdapter
            (Context context, List<Itenerarylst> itineraryList, String[] dayArray) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itineraryList = itineraryList;
        this.context = context;
        this.dayArray = dayArray;
    }

    @Override
    public int getCount() {
        return itineraryList.size();
    }

    @Override
    public Object getItem(int position) {
        return itineraryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no separate id, so the position doubles as the id.
        return position;
    }

    /**
     * Keeps the two row text views found once at inflation, so recycled rows avoid repeated
     * findViewById calls.
     */
    private class ViewHolder {
        TextView dayTextView;
        TextView dayValueTextValue;


    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        final Itenerarylst item = (Itenerarylst) getItem(i);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.itinerary_description_adapter, viewGroup, false);

            convertView.setTag(holder);

            holder.dayTextView = (TextView) convertView.findViewById(R.id.day_one_text);
            holder.dayValueTextValue = (TextView) convertView.findViewById(R.id.day_one_value);


        } else {
            // A recycled row already carries the holder set at inflation, so its cached views are
            // reused and only their text changes below.
            holder = (ViewHolder) convertView.getTag();
        }
        Log.d("Value",item.getItenararyName());
        // The label comes from the parallel day array by position, not from the item. For example,
        // row 2 shows dayArray[2] next to the name of the third itinerary entry.
        holder.dayTextView.setText(dayArray[i]);
        holder.dayValueTextValue.setText(item.getItenararyName());


        return convertView;
    }
}
