/*
 * Plain data holder for one visa cart entry that Gson converts to and from JSON. Each annotated
 * field is bound to the exact key named in its @SerializedName, so renaming a Java field is
 * harmless but changing a key string changes the wire format. @Expose only has an effect when Gson
 * is built to require it. UserCartId has no annotations and follows different rules, noted at its
 * field.
 */
package com.alderio.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisaCart {

    /**
     * Boxed types let a missing JSON key stay null rather than 0. Callers that unbox these getters
     * into int or double get a NullPointerException on null.
     */
    @SerializedName("ServiceID")
    @Expose
    private Integer serviceID;
    @SerializedName("OptionID")
    @Expose
    private Integer optionID;
    @SerializedName("NoOfAdult")
    @Expose
    private Integer noOfAdult;
    @SerializedName("CountryID")
    @Expose
    private Integer countryID;
    @SerializedName("VisaType")
    @Expose
    private String visaType;
    @SerializedName("ServiceTotal")
    @Expose
    private Double serviceTotal;
    @SerializedName("Discount")
    @Expose
    private Double discount;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON holds: a String, Double,
     * List, map or null. Callers must check the runtime type before using it.
     */
    @SerializedName("VisaDate")
    @Expose
    private Object visaDate;
    @SerializedName("Living")
    @Expose
    private Object living;
    private String UserCartId;

    public Integer getServiceID() {
        return serviceID;
    }

    public void setServiceID(Integer serviceID) {
        this.serviceID = serviceID;
    }

    public Integer getOptionID() {
        return optionID;
    }

    public void setOptionID(Integer optionID) {
        this.optionID = optionID;
    }

    public Integer getNoOfAdult() {
        return noOfAdult;
    }

    public void setNoOfAdult(Integer noOfAdult) {
        this.noOfAdult = noOfAdult;
    }

    public Integer getCountryID() {
        return countryID;
    }

    public void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    public String getVisaType() {
        return visaType;
    }

    public void setVisaType(String visaType) {
        this.visaType = visaType;
    }

    public Double getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(Double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Object getVisaDate() {
        return visaDate;
    }

    public void setVisaDate(Object visaDate) {
        this.visaDate = visaDate;
    }

    public Object getLiving() {
        return living;
    }

    public void setLiving(Object living) {
        this.living = living;
    }

    public String getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(String userCartId) {
        UserCartId = userCartId;
    }

}
