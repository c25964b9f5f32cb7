/*
 * Links one tour, identified by its id as text, to an itinerary day. Gson fills the day's id and
 * label from the ItenararyId and ItenararyDay keys and the tour id from TourId.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tour fixed in a package and the itinerary day it falls on.
 */
public class lstPackageTour {

    /**
     * A primitive int, so an absent id reads as 0 and cannot be told apart from a real id of 0.
     */
    @SerializedName("ItenararyId")
    @Expose
    private int itenararyId;

    @SerializedName("ItenararyDay")
    @Expose
    private String itenararyDay;

    @SerializedName("TourId")
    @Expose
    private String tourId;

    public int getItenararyId() {
        return itenararyId;
    }

    public void setItenararyId(int itenararyId) {
        this.itenararyId = itenararyId;
    }

    public String getItenararyDay() {
        return itenararyDay;
    }

    public void setItenararyDay(String itenararyDay) {
        this.itenararyDay = itenararyDay;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }
}
