package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * The essential information of the hotel, in HTML.
 */
public class HotelEssentialInfo {

    @SerializedName("Description")
    private String description;

    public String getDescription() {
        return description;
    }
}
