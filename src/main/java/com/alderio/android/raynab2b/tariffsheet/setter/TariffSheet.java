/*
 * Holds one row of a tour tariff table as Gson reads it, with getters only.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A row of a tour tariff table: the tour, its transfer and its prices.
 */
public class TariffSheet {

    @SerializedName("TourName")
    private String tourName;
    @SerializedName("TransferType")
    private String transferType;
    /**
     * Prices are doubles, so a row without AdultPrice or ChildPrice reads as 0.0 rather than null;
     * no currency is stored in the row.
     */
    @SerializedName("AdultPrice")
    private double adultPrice;
    @SerializedName("ChildPrice")
    private double childPrice;
    /**
     * The pickup time, duration, description and inclusions are free strings and stay null when
     * the reply leaves them out.
     */
    @SerializedName("PickupTime")
    private String pickupTime;
    @SerializedName("Duration")
    private String duration;
    @SerializedName("Description")
    private String description;
    @SerializedName("Inclusions")
    private String inclusions;

    public String getTourName() {
        return tourName;
    }

    public String getTransferType() {
        return transferType;
    }

    public double getAdultPrice() {
        return adultPrice;
    }

    public double getChildPrice() {
        return childPrice;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public String getInclusions() {
        return inclusions;
    }
}
