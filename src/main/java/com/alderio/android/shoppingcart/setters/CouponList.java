/*
 * Each instance is one coupon as Gson maps it: the code, a discount type and a discount rate, with
 * only getters and setters around them.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CouponList implements Serializable {
    @SerializedName("CouponCode")
    @Expose
    private String couponCode;
    @SerializedName("DiscountType")
    @Expose
    private String discountType;
    /**
     * The rate is stored unchanged and is null when absent. Whether it means an amount or a
     * percent depends on DiscountType, which nothing here interprets.
     */
    @SerializedName("DiscountRate")
    @Expose
    private Double discountRate;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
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

}
