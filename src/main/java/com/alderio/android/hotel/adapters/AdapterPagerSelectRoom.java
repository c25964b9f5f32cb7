package com.alderio.android.hotel.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alderio.android.hotel.setters.SetterRoom;
import com.alderio.android.views.WrapContentHeightViewPager;

import java.util.ArrayList;

/**
 * The room selection pager: one tab per booked room, each listing that room's offers. Rooms of
 * GTA and hotelbeds are offered for all rooms at once, so when only they came back there is one tab.
 */
public class AdapterPagerSelectRoom extends PagerAdapter {
    private final Context context;
    private final ArrayList<SetterRoom> setterRooms;
    private final WrapContentHeightViewPager viewPager;
    private final boolean isGtaOrHotelbeds;

    public AdapterPagerSelectRoom(Context context, ArrayList<SetterRoom> setterRooms, WrapContentHeightViewPager viewPager, boolean isGtaOrHotelbeds) {
        this.context = context;
        this.setterRooms = setterRooms;
        this.viewPager = viewPager;
        this.isGtaOrHotelbeds = isGtaOrHotelbeds;
    }

    @Override
    public int getCount() {
        return isGtaOrHotelbeds ? 1 : setterRooms.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return isGtaOrHotelbeds ? "All Rooms" : "Room " + (position + 1);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new AdapterSelectRoomType(context, position, getCount(), viewPager));
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on every change, so a tab shows only the supplier chosen for another room.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
