/*
 * Maps one policy entry to five strings keyed by CityTourID and TourTimeOptionid. That pair lets
 * callers pick the entry for a chosen tour and option from the list in TourDurationCancel. All
 * values are raw text, and absent keys leave fields null.
 */
package com.alderio.android.tourmodule.setters.tour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the cancellation and child policy of a tour option.
 */
public class TourCanlPoliy {

    @Expose
    @SerializedName("CityTourID")
    private String cityTourID;
    /**
     * The key ends in a lower-case "id"; Gson matches keys case-sensitively, so this name must
     * match exactly or the field stays null.
     */
    @Expose
    @SerializedName("TourTimeOptionid")
    private String tourTimeOptionid;
    @Expose
    @SerializedName("CancellationName")
    private String cancellationName;
    @Expose
    @SerializedName("CancellationNameDescription")
    private String cancellationNameDescription;
    /**
     * Child policy text is carried for each option beside the cancellation text.
     */
    @Expose
    @SerializedName("ChildPolicyDescription")
    private String childPolicyDescription;

    public String getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getTourTimeOptionid() {
        return tourTimeOptionid;
    }

    public void setTourTimeOptionid(String tourTimeOptionid) {
        this.tourTimeOptionid = tourTimeOptionid;
    }

    public String getCancellationName() {
        return cancellationName;
    }

    public void setCancellationName(String cancellationName) {
        this.cancellationName = cancellationName;
    }

    public String getCancellationNameDescription() {
        return cancellationNameDescription;
    }

    public void setCancellationNameDescription(String cancellationNameDescription) {
        this.cancellationNameDescription = cancellationNameDescription;
    }

    public String getChildPolicyDescription() {
        return childPolicyDescription;
    }

    public void setChildPolicyDescription(String childPolicyDescription) {
        this.childPolicyDescription = childPolicyDescription;
    }
}
