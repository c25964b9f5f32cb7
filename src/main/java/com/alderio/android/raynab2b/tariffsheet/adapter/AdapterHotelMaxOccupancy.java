/*
 * Fills a ListView with one row per room type, showing its name and the most adults, children and
 * extra beds it takes. getView reuses a recycled row when it is given one. It writes all four
 * cells through a helper that also sets the font.
 */
package com.alderio.android.raynab2b.tariffsheet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.setter.RoomCapacity;

import java.util.List;

/**
 * The maximum occupancy of each room type: adults, children and extra beds.
 */
public class AdapterHotelMaxOccupancy extends BaseAdapter {

    private Context context;
    private List<RoomCapacity> arrayList;

    public AdapterHotelMaxOccupancy(Context context, List<RoomCapacity> roomCapacityArray) {
        this.context = context;
        this.arrayList = roomCapacityArray;
    }

    @Override
    public int getCount() {
        // The list must be non-null.
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_max_occupancy_custom_list, parent, false);
        }
        RoomCapacity roomCapacity = arrayList.get(position);
        setText(convertView, R.id.txt_roomType, roomCapacity.getRoomTypeName());
        // String.valueOf is needed because TextView.setText with a bare int would read the number
        // as a string resource id.
        setText(convertView, R.id.txt_adult, String.valueOf(roomCapacity.getMaxAdult()));
        setText(convertView, R.id.txt_child, String.valueOf(roomCapacity.getMaxChild()));
        setText(convertView, R.id.txt_extraBed, String.valueOf(roomCapacity.getExtraBed()));
        return convertView;
    }

    /**
     * The helper looks the view up on every bind and reapplies the regular font each time, so a
     * recycled row always ends with the same typeface.
     */
    private void setText(View row, int id, String text) {
        TextView textView = (TextView) row.findViewById(id);
        textView.setText(text);
        Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_REGULAR, false);
    }
}
