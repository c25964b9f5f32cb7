/*
 * Holds one visa cart entry as Gson reads and writes it through the keys in each @SerializedName.
 * Ids and the visa count are Integer wrappers, the total is a Double, and the coupon flag is a
 * primitive boolean. The remaining values, including the date and the express option, are plain
 * strings. Accessors store and return values unchanged, with no validation or shared state.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LstVisaCart implements Serializable {
    /**
     * The cart id is an Integer here, unlike the String-typed UserCartId in LstShoppingCart.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    /**
     * Null when the key is missing, so unboxing a missing count throws NullPointerException.
     */
    @SerializedName("NoOfVisa")
    @Expose
    private Integer noOfVisa;
    @SerializedName("VisaOptionId")
    @Expose
    private Integer visaOptionId;
    @SerializedName("ServiceId")
    @Expose
    private Integer serviceId;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    /**
     * A string, not a boolean. Tests on it must compare text, such as "true" against "True",
     * rather than use it as a condition.
     */
    @SerializedName("ExpressVisa")
    @Expose
    private String expressVisa;
    /**
     * Raw date text. No format is enforced or parsed.
     */
    @SerializedName("VisaDate")
    @Expose
    private String visaDate;
    @SerializedName("VisaOptionName")
    @Expose
    private String visaOptionName;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("ProcessingType")
    @Expose
    private String processingType;
    @SerializedName("Living")
    @Expose
    private String living;
    @SerializedName("Duration")
    @Expose
    private String duration;
    /**
     * Unlike LstShoppingCart, this class has both a getter and a setter for the "VisaReqFor" key.
     */
    @SerializedName("VisaReqFor")
    @Expose
    private String visaReqFor;
    /**
     * A Double here, where LstShoppingCart keeps ServiceTotal as a String. Null when the key is
     * absent.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private Double serviceTotal;
    /**
     * A primitive boolean, so a missing "CoupenCodeApply" key reads as false. Absent and
     * explicitly false cannot be told apart. The key must keep its spelling to match the JSON.
     */
    @SerializedName("CoupenCodeApply")
    @Expose
    private boolean coupenCodeApply;

    public Integer getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getNoOfVisa() {
        return noOfVisa;
    }

    public void setNoOfVisa(Integer noOfVisa) {
        this.noOfVisa = noOfVisa;
    }

    public Integer getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getExpressVisa() {
        return expressVisa;
    }

    public void setExpressVisa(String expressVisa) {
        this.expressVisa = expressVisa;
    }

    public String getVisaDate() {
        return visaDate;
    }

    public void setVisaDate(String visaDate) {
        this.visaDate = visaDate;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public String getLiving() {
        return living;
    }

    public void setLiving(String living) {
        this.living = living;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVisaReqFor() {
        return visaReqFor;
    }

    public void setVisaReqFor(String visaReqFor) {
        this.visaReqFor = visaReqFor;
    }

    public Double getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(Double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    /**
     * Uses the is-prefix because the field is a primitive boolean. It never returns null.
     */
    public boolean isCoupenCodeApply() {
        return coupenCodeApply;
    }

    public void setCoupenCodeApply(boolean coupenCodeApply) {
        this.coupenCodeApply = coupenCodeApply;
    }

}
