/*
 * Gson-mapped discount rule keyed by a visa id, with the same type, rate and amount fields as the
 * coupon LstTour.
 */
package com.alderio.android.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LstVisa implements Serializable {
    /**
     * The visa id is text, read from the VisaId key.
     */
    @SerializedName("VisaId")
    @Expose
    private String visaId;
    @SerializedName("DiscountType")
    @Expose
    private String discountType;
    /**
     * Boxed Doubles stay null for absent keys; reading them into a double without a null check
     * throws NullPointerException.
     */
    @SerializedName("DiscountRate")
    @Expose
    private Double discountRate;
    /**
     * Maximum and minimum amounts are stored as sent; no order between them is enforced.
     */
    @SerializedName("MaximumAmount")
    @Expose
    private Double maximumAmount;
    @SerializedName("MinimumAmount")
    @Expose
    private Double minimumAmount;

    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public Double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(Double discountRate) {
        this.discountRate = discountRate;
    }

    public Double getMaximumAmount() {
        return maximumAmount;
    }

    public void setMaximumAmount(Double maximumAmount) {
        this.maximumAmount = maximumAmount;
    }

    public Double getMinimumAmount() {
        return minimumAmount;
    }

    public void setMinimumAmount(Double minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

}
