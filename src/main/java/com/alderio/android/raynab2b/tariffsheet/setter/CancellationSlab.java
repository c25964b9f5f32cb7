package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A cancellation period of a tariff sheet: a column of the cancellation table.
 */
public class CancellationSlab {

    @SerializedName("SlabPeriod")
    private String slabPeriod;

    public String getSlabPeriod() {
        return slabPeriod;
    }
}
