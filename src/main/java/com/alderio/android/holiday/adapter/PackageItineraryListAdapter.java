package com.alderio.android.holiday.adapter;

import android.content.Context;

import com.alderio.android.holiday.model.Itenerarylst;

import java.util.List;

/**
 * The day by day itinerary list of a package: the rows of ItineraryAdapter.
 */
public class PackageItineraryListAdapter extends ItineraryAdapter {

    public PackageItineraryListAdapter(Context context, List<Itenerarylst> itineraryList, String[] dayArray) {
        super(context, itineraryList, dayArray);
    }
}
