package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The tours being booked (one, or each tour of a combo) with their rate options.
 */
public class SetterTourDetail {

    @Expose
    @SerializedName("Tours")
    private List<Tour> tours = new ArrayList<>();
    @Expose
    @SerializedName("InfantCapacity")
    private String infantCapacity;
    /**
     * The tour whose options are being chosen.
     */
    private Tour currentTour;

    public List<Tour> getTours() {
        return tours;
    }

    public void setTours(List<Tour> tours) {
        this.tours = tours;
    }

    public String getInfantCapacity() {
        return infantCapacity;
    }

    public void setInfantCapacity(String infantCapacity) {
        this.infantCapacity = infantCapacity;
    }

    public Tour getCurrentTour() {
        return currentTour;
    }

    public void setCurrentTour(Tour currentTour) {
        this.currentTour = currentTour;
    }
}
