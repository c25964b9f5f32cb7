/*
 * Gson model for a coupon code payload that holds a coupon code, a numeric status, and lists of
 * tour and visa entries. Each field is mapped from the JSON key named in its SerializedName.
 */
package com.alderio.android.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetterCoupenCode {

    /**
     * The lists start empty, so a payload without these keys leaves an empty list rather than
     * null.
     */
    @SerializedName("lstTours")
    @Expose
    private List<LstTour> lstTours = new ArrayList<LstTour>();
    @SerializedName("lstVisa")
    @Expose
    private List<LstVisa> lstVisa = new ArrayList<LstVisa>();
    @SerializedName("CouponCode")
    @Expose
    private String couponCode;
    /**
     * Integer rather than int, so a missing Status stays null.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;

    public List<LstTour> getLstTours() {
        return lstTours;
    }

    public void setLstTours(List<LstTour> lstTours) {
        this.lstTours = lstTours;
    }

    public List<LstVisa> getLstVisa() {
        return lstVisa;
    }

    public void setLstVisa(List<LstVisa> lstVisa) {
        this.lstVisa = lstVisa;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
