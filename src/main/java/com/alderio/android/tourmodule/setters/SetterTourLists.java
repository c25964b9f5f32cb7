/*
 * Wraps the TourList array of the city list reply; the list starts empty, so a reply lacking that
 * key gives callers an empty list, not null.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the tour list of a city (getTourlist).
 */
public class SetterTourLists {

    @Expose
    @SerializedName("TourList")
    private List<TourList> tourList = new ArrayList<>();

    public List<TourList> getTourList() {
        return tourList;
    }

    public void setTourList(List<TourList> tourList) {
        this.tourList = tourList;
    }
}
