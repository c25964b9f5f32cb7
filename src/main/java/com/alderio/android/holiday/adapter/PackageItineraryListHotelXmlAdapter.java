/*
 * Builds one list row per entry of the tour list. Each row is labelled with the day name that the
 * tour's day number picks from dayArray. It then shows the first hotel with the first room type in
 * brackets, then the tour name, so every row carries the same hotel line. Tapping a row opens the
 * per-day details screen with the row position, package id and the tour's day id.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.HolidayItinerayPerDayDetails;
import com.alderio.android.holiday.model.HotelDetail;
import com.alderio.android.holiday.model.PkgRoomDetailList;
import com.alderio.android.holiday.model.XmlHotelTourDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The configured package's itinerary: one row per day that has tours, with the chosen hotel and room and that day's
 * tours. A row opens the day's details.
 */
public class PackageItineraryListHotelXmlAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<HotelDetail> mHotelList;
    private ArrayList<XmlHotelTourDetail> mTourList;
    private List<PkgRoomDetailList> mRoomList;
    private String[] dayArray;
    private int packageId;

    public PackageItineraryListHotelXmlAdapter(Context context, ArrayList<HotelDetail> hotelList, ArrayList<XmlHotelTourDetail> tourList,
                                               List<PkgRoomDetailList> roomList, String[] dayArray, int packageId) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mHotelList = hotelList;
        this.mTourList = tourList;
        this.mRoomList = roomList;
        this.dayArray = dayArray;
        this.packageId = packageId;
    }

    @Override
    public int getCount() {
        // Row count follows the tour list only; the hotel and room lists just add text.
        return mTourList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTourList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.itinerary_description_adapter, parent, false);
        }
        TextView dayTextView = (TextView) convertView.findViewById(R.id.day_one_text);
        TextView dayValueTextView = (TextView) convertView.findViewById(R.id.day_one_value);
        final XmlHotelTourDetail tour = mTourList.get(position);
        // Day numbers are 1-based text: day "3" shows dayArray[2]. A non-numeric day, or one
        // outside 1..dayArray.length, throws.
        dayTextView.setText(dayArray[Integer.parseInt(tour.getDay()) - 1]);
        StringBuilder text = new StringBuilder();
        // E.g. "Hotel A (Deluxe)" then a line break before the tour name; with no hotels only the
        // tour name is shown.
        if (!mHotelList.isEmpty()) {
            text.append(mHotelList.get(0).getHotelName());
            if (!mRoomList.isEmpty() && mRoomList.get(0) != null) {
                text.append(" (").append(mRoomList.get(0).getRoomTypeName()).append(")");
            }
            text.append("\n");
        }
        // Uses the concatenated tour name when present, else the plain name.
        text.append(tour.getTourConncatName() != null ? tour.getTourConncatName() : tour.getTourName());
        dayValueTextView.setText(text.toString());
        Fonts.getInstance().setTextViewFont(dayTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(dayValueTextView, Fonts.ASAP_REGULAR);
        // A fresh listener on each bind keeps a recycled row tied to its current position and
        // tour.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HolidayItinerayPerDayDetails.class);
                // The position goes as a String and the package id as an int.
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("PACKAGEID", packageId);
                intent.putExtra("itineraryId", tour.getUniqueDayId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
