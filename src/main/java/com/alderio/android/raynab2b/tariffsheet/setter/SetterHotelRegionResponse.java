package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A region of a hotel of the hotel tariff sheet.
 */
public class SetterHotelRegionResponse {

    @SerializedName("RegionName")
    private String regionName;

    public String getRegionName() {
        return regionName;
    }
}
