/*
 * Holds one hotel offer as Gson reads it: its name, its validity dates and its description, with
 * no setters.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * An offer of the hotel.
 */
public class HotelDiscountPolicy {

    @SerializedName("OfferName")
    private String offerName;
    /**
     * The dates stay strings in the server's format and are neither parsed nor compared here.
     */
    @SerializedName("FromDate")
    private String fromDate;
    @SerializedName("ToDate")
    private String toDate;
    @SerializedName("Description")
    private String description;

    public String getOfferName() {
        return offerName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getDescription() {
        return description;
    }
}
