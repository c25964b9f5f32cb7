/*
 * Wraps the JSON "TourList" array as a list Gson fills. The list stays null when the key is
 * absent, and the getter hands back the stored list itself.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The getTourlist answer for a package city: its tours.
 */
public class PackageHotelXmlTourObject {

    @SerializedName("TourList")
    @Expose
    private List<XmlHotelTourDetail> tourDetails;

    public List<XmlHotelTourDetail> getTourDetails() {
        return tourDetails;
    }

    public void setTourDetails(List<XmlHotelTourDetail> tourDetails) {
        this.tourDetails = tourDetails;
    }
}
