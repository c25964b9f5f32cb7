/*
 * Gson model for one star-rating entry read from the "StarRatings" key; the value stays null when
 * the key is absent.
 */
package com.alderio.android.raynab2b.markup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StarRatingList {

    @Expose
    @SerializedName("StarRatings")
    private Integer starRatings;

    public Integer getStarRatings() {
        return starRatings;
    }

    public void setStarRatings(Integer starRatings) {
        this.starRatings = starRatings;
    }

}
