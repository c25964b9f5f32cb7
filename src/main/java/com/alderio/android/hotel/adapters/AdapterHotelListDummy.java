/*
 * Stands in for the hotel list with rows from the hotel_list_item1 layout, binding no data from
 * listHotelDetail. That list only sets how many rows appear.
 */
package com.alderio.android.hotel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.alderio.android.R;
import com.alderio.android.hotel.setters.LstHotelDetail;

import java.util.ArrayList;

/**
 * Placeholder hotel list adapter. Loads the fade animation for each row
 * and plays it.
 */
public class AdapterHotelListDummy extends BaseAdapter {
    private Context context;
    private ArrayList<LstHotelDetail> listHotelDetail;

    public AdapterHotelListDummy(Context context, ArrayList<LstHotelDetail> listHotelDetail) {
        this.context = context;
        this.listHotelDetail = listHotelDetail;
    }

    public ArrayList<LstHotelDetail> getList() {
        return listHotelDetail;
    }

    @Override
    public int getCount() {
        return listHotelDetail.size();
    }

    @Override
    public Object getItem(int i) {
        return listHotelDetail.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused as they are, since nothing in them depends on position.
        if (view == null) {
            view = inflater.inflate(R.layout.hotel_list_item1, viewGroup, false);
        }
        // A fresh fade animation is loaded and started on every getView call, so it replays each
        // time a row is rebound.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade);
        view.startAnimation(animation);
        return view;
    }
}
