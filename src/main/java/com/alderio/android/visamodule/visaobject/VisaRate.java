/*
 * One rate row for a visa, read or written by Gson under the JSON keys named in @SerializedName.
 * Every value is a String except finalExpressVisaRate, a Double, so callers parse the string rates
 * before arithmetic but can use the express rate directly after a null check.
 */
package com.alderio.android.visamodule.visaobject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisaRate {

    @SerializedName("VisaId")
    @Expose
    private String visaId;
    @SerializedName("VisaName")
    @Expose
    private String visaName;
    @SerializedName("ProcessingTypeName")
    @Expose
    private String processingTypeName;
    @SerializedName("NormalProcessTime")
    @Expose
    private String normalProcessTime;
    @SerializedName("ExpressProcessTime")
    @Expose
    private String expressProcessTime;
    /**
     * Selling, discount and final rates are Strings and keep the exact text received; parse them
     * before comparing or summing, since string order differs from numeric order, for example "9"
     * sorts after "10".
     */
    @SerializedName("VisaSellingRate")
    @Expose
    private String visaSellingRate;
    /**
     * The field name starts with a capital unlike its siblings, but Gson uses the annotated key
     * "VisaDiscountRate", so the Java name does not change the JSON.
     */
    @SerializedName("VisaDiscountRate")
    @Expose
    private String VisaDiscountRate;
    @SerializedName("FinalVisaRate")
    @Expose
    private String finalVisaRate;
    /**
     * Boxed Double, null when the key is absent; unboxing it to double without a check throws
     * NullPointerException.
     */
    @SerializedName("FinalExpressVisaRate")
    @Expose
    private Double finalExpressVisaRate;
    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public String getProcessingTypeName() {
        return processingTypeName;
    }

    public void setProcessingTypeName(String processingTypeName) {
        this.processingTypeName = processingTypeName;
    }

    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public String getNormalProcessTime() {
        return normalProcessTime;
    }

    public void setNormalProcessTime(String normalProcessTime) {
        this.normalProcessTime = normalProcessTime;
    }

    public String getExpressProcessTime() {
        return expressProcessTime;
    }

    public void setExpressProcessTime(String expressProcessTime) {
        this.expressProcessTime = expressProcessTime;
    }

    public String getVisaSellingRate() {
        return visaSellingRate;
    }

    public void setVisaSellingRate(String visaSellingRate) {
        this.visaSellingRate = visaSellingRate;
    }

    public String getVisaDiscountRate() {
        return VisaDiscountRate;
    }

    public void setVisaDiscountRate(String visaDiscountRate) {
        VisaDiscountRate = visaDiscountRate;
    }

    public String getFinalVisaRate() {
        return finalVisaRate;
    }

    public void setFinalVisaRate(String finalVisaRate) {
        this.finalVisaRate = finalVisaRate;
    }

    public Double getFinalExpressVisaRate() {
        return finalExpressVisaRate;
    }

    public void setFinalExpressVisaRate(Double finalExpressVisaRate) {
        this.finalExpressVisaRate = finalExpressVisaRate;
    }


}
