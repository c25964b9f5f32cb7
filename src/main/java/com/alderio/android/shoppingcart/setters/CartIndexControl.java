/*
 * Holds one value of a cart index entry, mapped by Gson from the UserCartId, TourIndexId and
 * ControlValue keys; CartIndexItem keeps a list of these.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CartIndexControl implements Serializable {
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    /**
     * The TourIndexId key is shared with CartIndexItem. ControlValue stays plain text whatever
     * that item's ControlType is.
     */
    @SerializedName("TourIndexId")
    @Expose
    private String tourIndexId;
    @SerializedName("ControlValue")
    @Expose
    private String controlValue;

    public Integer getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public String getTourIndexId() {
        return tourIndexId;
    }

    public void setTourIndexId(String tourIndexId) {
        this.tourIndexId = tourIndexId;
    }

    public String getControlValue() {
        return controlValue;
    }

    public void setControlValue(String controlValue) {
        this.controlValue = controlValue;
    }

}
