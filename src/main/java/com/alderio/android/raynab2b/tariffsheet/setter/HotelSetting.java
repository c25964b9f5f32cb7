package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * How the hotel prices its meals ("SlabWise" or per meal type) and its extra bed.
 */
public class HotelSetting {

    @SerializedName("SlabWise")
    private String slabWise;
    @SerializedName("ExtraBedPolicy")
    private String extraBedPolicy;

    public String getSlabWise() {
        return slabWise;
    }

    public String getExtraBedPolicy() {
        return extraBedPolicy;
    }
}
