/*
 * Holds one tour tariff table as Gson reads it: the period's dates and its rows.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A tour tariff table: its rate period and its rows.
 */
public class List {

    @SerializedName("FromDate")
    private String fromDate;
    @SerializedName("ToDate")
    private String toDate;
    /**
     * Written as java.util.List because inside this class the simple name List means the class
     * itself.
     */
    @SerializedName("TariffSheet")
    private java.util.List<TariffSheet> tariffSheet;

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public java.util.List<TariffSheet> getTariffSheet() {
        return tariffSheet;
    }
}
