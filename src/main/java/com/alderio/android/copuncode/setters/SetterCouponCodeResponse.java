/*
 * Gson model for a coupon code response holding a status, a message, an IsCardOffer value, and
 * lists of tours and card entries. Each field is taken from the JSON key named in its
 * SerializedName.
 */
package com.alderio.android.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetterCouponCodeResponse {

    /**
     * Numbers are boxed Integers, so a missing key leaves null, and callers must check for null
     * before unboxing.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("IsCardOffer")
    @Expose
    private Integer isCardOffer;
    /**
     * Unlike SetterCoupenCode, these lists default to null, so when the TourList or CardNoList key
     * is missing the getter returns null.
     */
    @SerializedName("TourList")
    @Expose
    private List<TourList> tourList = null;
    @SerializedName("CardNoList")
    @Expose
    private List<CardNoList> cardNoList = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getIsCardOffer() {
        return isCardOffer;
    }

    public void setIsCardOffer(Integer isCardOffer) {
        this.isCardOffer = isCardOffer;
    }

    public List<TourList> getTourList() {
        return tourList;
    }

    public void setTourList(List<TourList> tourList) {
        this.tourList = tourList;
    }

    public List<CardNoList> getCardNoList() {
        return cardNoList;
    }

    public void setCardNoList(List<CardNoList> cardNoList) {
        this.cardNoList = cardNoList;
    }

}
