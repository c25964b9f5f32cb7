/*
 * Bundles the duration and policy lists of one reply, each starting empty so an absent key still
 * gives an empty list; no method pairs a duration with its policy.
 */
package com.alderio.android.tourmodule.setters.tour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the gettourcanlpoliytimeduration response.
 */
public class TourDurationCancel {

    @Expose
    @SerializedName("TourTimeDuration")
    private List<TourTimeDuration> tourTimeDuration = new ArrayList<>();
    /**
     * Passing null to the setter replaces the empty default.
     */
    @Expose
    @SerializedName("TourCanlPoliy")
    private List<TourCanlPoliy> tourCanlPoliy = new ArrayList<>();

    public List<TourTimeDuration> getTourTimeDuration() {
        return tourTimeDuration;
    }

    public void setTourTimeDuration(List<TourTimeDuration> tourTimeDuration) {
        this.tourTimeDuration = tourTimeDuration;
    }

    public List<TourCanlPoliy> getTourCanlPoliy() {
        return tourCanlPoliy;
    }

    public void setTourCanlPoliy(List<TourCanlPoliy> tourCanlPoliy) {
        this.tourCanlPoliy = tourCanlPoliy;
    }
}
