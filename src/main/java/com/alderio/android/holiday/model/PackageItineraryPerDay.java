/*
 * Binds the JSON array under "LstItenary" to a list of Itenerarylst. An absent key leaves it null,
 * and the getter and setter pass the same list reference through.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The GetItenararyDetailByDay answer: one itinerary day's details.
 */
public class PackageItineraryPerDay {

    @SerializedName("LstItenary")
    @Expose
    private List<Itenerarylst> lstItenary;

    public List<Itenerarylst> getLstItenary() {
        return lstItenary;
    }

    public void setLstItenary(List<Itenerarylst> lstItenary) {
        this.lstItenary = lstItenary;
    }
}
