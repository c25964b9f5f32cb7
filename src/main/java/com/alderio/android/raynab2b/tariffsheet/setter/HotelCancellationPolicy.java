/*
 * Holds one cancellation rule as Gson reads it, with no setters, so its values are only set during
 * parsing.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A cancellation rule of a room type: the period, the lead time and what is charged.
 */
public class HotelCancellationPolicy {

    @SerializedName("RaynaRoomTypeName")
    private String raynaRoomTypeName;
    /**
     * Both dates stay as the strings the server sends; nothing here parses them or checks that
     * fromDate comes before toDate.
     */
    @SerializedName("FromDate")
    private String fromDate;
    @SerializedName("ToDate")
    private String toDate;
    /**
     * The duration bounds, night counts and percentages are primitives, so a key missing from the
     * reply reads as 0 or 0.0 rather than null and cannot be told apart from a real zero.
     */
    @SerializedName("CancellationFromDuration")
    private int cancellationFromDuration;
    @SerializedName("CancellationToDuration")
    private int cancellationToDuration;
    @SerializedName("CancellationNights")
    private int cancellationNights;
    @SerializedName("CancellationPercentage")
    private double cancellationPercentage;
    @SerializedName("NoShowNights")
    private int noShowNights;
    @SerializedName("NoShowPercentage")
    private double noShowPercentage;

    public String getRaynaRoomTypeName() {
        return raynaRoomTypeName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public int getCancellationFromDuration() {
        return cancellationFromDuration;
    }

    public int getCancellationToDuration() {
        return cancellationToDuration;
    }

    public int getCancellationNights() {
        return cancellationNights;
    }

    public double getCancellationPercentage() {
        return cancellationPercentage;
    }

    public int getNoShowNights() {
        return noShowNights;
    }

    public double getNoShowPercentage() {
        return noShowPercentage;
    }
}
