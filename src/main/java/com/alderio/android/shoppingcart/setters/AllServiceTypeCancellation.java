/*
 * Carries one cancellation rule as Gson reads it from or writes it to JSON: a date range, the tour
 * it applies to, a combo flag, a fixed amount and a percentage. Values arrive through Gson or the
 * setters and leave through the getters. No method computes anything, and none checks its input.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AllServiceTypeCancellation implements Serializable {
    /**
     * Dates are kept as raw JSON text and nothing here parses them, so a caller comparing FromDate
     * with ToDate must first parse both in the same format.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("TourId")
    @Expose
    private String tourId;
    @SerializedName("TourName")
    @Expose
    private String tourName;
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    /**
     * This is an Integer rather than a boolean, so the flag keeps whatever number the JSON sends
     * and is null when the key is absent; unboxing it without a null check throws
     * NullPointerException.
     */
    @SerializedName("IsCombo")
    @Expose
    private Integer isCombo;
    /**
     * The amount and the percentage are separate boxed values, and either may be null when
     * missing. Nothing here derives one from the other, so a caller must decide which one applies.
     */
    @SerializedName("CancellationAmount")
    @Expose
    private Double cancellationAmount;
    @SerializedName("CancellationPercentage")
    @Expose
    private Double cancellationPercentage;

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public Integer getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public Integer getIsCombo() {
        return isCombo;
    }

    public void setIsCombo(Integer isCombo) {
        this.isCombo = isCombo;
    }

    public Double getCancellationAmount() {
        return cancellationAmount;
    }

    public void setCancellationAmount(Double cancellationAmount) {
        this.cancellationAmount = cancellationAmount;
    }

    public Double getCancellationPercentage() {
        return cancellationPercentage;
    }

    public void setCancellationPercentage(Double cancellationPercentage) {
        this.cancellationPercentage = cancellationPercentage;
    }

}
