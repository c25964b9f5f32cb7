/*
 * Gson-mapped coupon line for one service: combo id, service id, discount price, service total and
 * total, with no arithmetic between them.
 */
package com.alderio.android.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TourList implements Serializable {
    /**
     * ComboId is a boxed Integer and ServiceId a String, so the two ids need different
     * comparisons.
     */
    @SerializedName("ComboId")
    @Expose
    private Integer comboId;
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    /**
     * The three amounts are stored separately. Nothing here makes Total follow from DiscountPrice
     * and ServiceTotal, and each is null when its key is missing.
     */
    @SerializedName("DiscountPrice")
    @Expose
    private Double discountPrice;
    @SerializedName("ServiceTotal")
    @Expose
    private Double serviceTotal;
    @SerializedName("Total")
    @Expose
    private Double total;

    public Integer getComboId() {
        return comboId;
    }

    public void setComboId(Integer comboId) {
        this.comboId = comboId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Double getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(Double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

}
