package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A rate slab (a stay period) of a tariff sheet: a column group of its rate tables.
 */
public class HotelRateSlab {

    @SerializedName("SlabPeriod")
    private String slabPeriod;

    public String getSlabPeriod() {
        return slabPeriod;
    }
}
