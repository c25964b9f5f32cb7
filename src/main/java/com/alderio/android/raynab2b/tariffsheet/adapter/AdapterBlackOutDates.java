/*
 * A ListView adapter that shows HotelStopSale entries as rows of room type, from date and to date.
 * It keeps the list passed to its constructor and indexes that list on each call, so the row count
 * and contents follow that list. getView inflates the row layout only when no recycled view is
 * offered. It caches the three TextViews in a Viewholder stored as the view's tag. On every call
 * it reapplies fonts, text size and text, so a recycled row never shows data from an earlier
 * position.
 */
package com.alderio.android.raynab2b.tariffsheet.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.setter.HotelStopSale;

import java.util.List;

public class AdapterBlackOutDates extends BaseAdapter {
    private List<HotelStopSale> arrayList;
    private  Context context;
    public AdapterBlackOutDates(Context context, List<HotelStopSale> blackOutDatesArray) {
        this.arrayList = blackOutDatesArray;
        this.context= context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable if the list changes.
        return position;
    }

    /**
     * Holds the three looked-up TextViews, so a recycled row skips the findViewById calls.
     */
    private class Viewholder {
        private TextView txt_roomType,txt_fromDate,txt_toDate;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder viewholder;
        // A null convertView means no row can be reused, so one is inflated with attachToRoot
        // false. The ListView adds the row itself.
        if (convertView == null) {
            viewholder = new Viewholder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_black_out_sales_custom_list, parent, false);
            viewholder.txt_roomType=(TextView)convertView.findViewById(R.id.txt_roomType);
            viewholder.txt_fromDate=(TextView)convertView.findViewById(R.id.txt_fromDate);
            viewholder.txt_toDate=(TextView)convertView.findViewById(R.id.txt_toDate);

            convertView.setTag(viewholder);

        } else {
            viewholder = (Viewholder) convertView.getTag();
        }
        // Font and a 12sp size are set on every call, not just at inflation, so every row looks
        // the same whether it is new or recycled.
        Fonts.getInstance().setTextViewFont(viewholder.txt_roomType, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(viewholder.txt_fromDate, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(viewholder.txt_toDate, Fonts.ASAP_REGULAR, false);
        viewholder.txt_roomType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        viewholder.txt_fromDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        viewholder.txt_toDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);



        viewholder.txt_roomType.setText(arrayList.get(position).getRoomType());
        viewholder.txt_fromDate.setText(arrayList.get(position).getFromDate());
        viewholder.txt_toDate.setText(arrayList.get(position).getToDate());
        // A TextView must be selected for a marquee to scroll when its layout enables one. Only
        // the room type is selected here.
        viewholder.txt_roomType.setSelected(true);

        return convertView;
    }

   }
