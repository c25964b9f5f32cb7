package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Expose class

 * which is used for the response mapping.
 */

public class TourTimeOption {

    /**
     * Integer, so null when the key is absent. The same key is a String in TourTransferDetail.
     */
    @SerializedName("TourTimeOptionId")
    @Expose

    private Integer tourTimeOptionId;

    public Integer getTourTimeOptionId() {
        return tourTimeOptionId;
    }

    public void setTourTimeOptionId(Integer tourTimeOptionId) {
        this.tourTimeOptionId = tourTimeOptionId;
    }

}
