/*
 * Holds one visa option as Gson reads it from JSON: its ids and serial number, its name, its
 * normal and express processing times, a type image and a set of prices. The prices are boxed
 * Doubles: one group for the standard rate and one for the express rate, each with a rate, a
 * buying rate, a discount amount and a final rate, plus an OTB rate. Nothing here computes one
 * price from another; each value is stored exactly as the JSON or a setter supplies it.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterVisaOption {

    /**
     * Integer ids: a fractional or out-of-range number in the JSON makes Gson's parse fail rather
     * than truncate.
     */
    @SerializedName("VisaOptionId")
    @Expose
    private Integer visaOptionId;
    /**
     * The key is lower-case srno, and Gson matches keys case-sensitively, so SrNo or SRNO would
     * leave this null.
     */
    @SerializedName("srno")
    @Expose
    private Integer srno;
    @SerializedName("VisaOptionName")
    @Expose
    private String visaOptionName;
    /**
     * Kept as text; Gson's string adapter also accepts a bare JSON number here and stores its
     * digits.
     */
    @SerializedName("ProcessingTime")
    @Expose
    private String processingTime;
    @SerializedName("ExpressProcessingTime")
    @Expose
    private String expressProcessingTime;
    /**
     * Boxed Double: null when the key is missing, and unboxing a null into double arithmetic
     * throws NullPointerException, so check it before totaling.
     */
    @SerializedName("VisaRate")
    @Expose
    private Double visaRate;
    /**
     * Each price field has its own key, so a response that fills only some of them leaves the
     * others null independently.
     */
    @SerializedName("VisaBuyingRate")
    @Expose
    private Double visaBuyingRate;

    @SerializedName("ExpressVisaRate")
    @Expose
    private Double expressVisaRate;
    @SerializedName("ExpressVisaBuyingRate")
    @Expose
    private Double expressVisaBuyingRate;
    @SerializedName("OTBvisaRate")
    @Expose
    private Double oTBvisaRate;

    @SerializedName("VisaRateDiscountAmount")
    @Expose
    private Double visaRateDiscountAmount;
    @SerializedName("ExpressRateDiscountAmount")
    @Expose
    private Double expressRateDiscountAmount;
    /**
     * Read from the JSON as given, not derived here from visaRate and visaRateDiscountAmount; if
     * the server omits it, it stays null even when those parts are present.
     */
    @SerializedName("FinalVisaRate")
    @Expose
    private Double finalVisaRate;
    @SerializedName("FinalExpressVisaRate")
    @Expose
    private Double finalExpressVisaRate;
    /**
     * An Integer like SetterVisaDetail.visaId, but LivingList and Visa hold visaId as a String.
     */
    @SerializedName("VisaId")
    @Expose
    private Integer visaId;
    /**
     * A String, unlike the Double express prices above, so it cannot be used in place of
     * expressVisaRate without parsing; its lower-case key must match exactly.
     */
    @SerializedName("expressRate")
    @Expose
    private String expressRate;
    /**
     * Stored as the raw string from the JSON; nothing here resolves or loads it.
     */
    @SerializedName("VisaTypeImage")
    @Expose
    private String visaTypeImage;

    public Integer getSrno() {
        return srno;
    }

    public void setSrno(Integer srno) {
        this.srno = srno;
    }

    public Integer getVisaId() {
        return visaId;
    }

    public void setVisaId(Integer visaId) {
        this.visaId = visaId;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public String getExpressProcessingTime() {
        return expressProcessingTime;
    }

    public void setExpressProcessingTime(String expressProcessingTime) {
        this.expressProcessingTime = expressProcessingTime;
    }

    public String getVisaTypeImage() {
        return visaTypeImage;
    }

    public void setVisaTypeImage(String visaTypeImage) {
        this.visaTypeImage = visaTypeImage;
    }

    /**
     * @return The oTBvisaRate
     */
    public Double getOTBvisaRate() {
        return oTBvisaRate;
    }

    /**
     * @param oTBvisaRate The OTBvisaRate
     */
    public void setOTBvisaRate(Double oTBvisaRate) {
        this.oTBvisaRate = oTBvisaRate;
    }

    /**
     * @return The visaBuyingRate
     */
    public Double getVisaBuyingRate() {
        return visaBuyingRate;
    }

    /**
     * @param visaBuyingRate The VisaBuyingRate
     */
    public void setVisaBuyingRate(Double visaBuyingRate) {
        this.visaBuyingRate = visaBuyingRate;
    }

    /**
     * @return The expressVisaBuyingRate
     */
    public Double getExpressVisaBuyingRate() {
        return expressVisaBuyingRate;
    }

    /**
     * @param expressVisaBuyingRate The ExpressVisaBuyingRate
     */
    public void setExpressVisaBuyingRate(Double expressVisaBuyingRate) {
        this.expressVisaBuyingRate = expressVisaBuyingRate;
    }

    /**
     * @return The visaRate
     */
    public Double getVisaRate() {
        return visaRate;
    }

    /**
     * @param visaRate The VisaRate
     */
    public void setVisaRate(Double visaRate) {
        this.visaRate = visaRate;
    }

    /**
     * @return The visaRateDiscountAmount
     */
    public Double getVisaRateDiscountAmount() {
        return visaRateDiscountAmount;
    }

    /**
     * @param visaRateDiscountAmount The VisaRateDiscountAmount
     */
    public void setVisaRateDiscountAmount(Double visaRateDiscountAmount) {
        this.visaRateDiscountAmount = visaRateDiscountAmount;
    }

    /**
     * @return The finalVisaRate
     */
    public Double getFinalVisaRate() {
        return finalVisaRate;
    }

    /**
     * @param finalVisaRate The FinalVisaRate
     */
    public void setFinalVisaRate(Double finalVisaRate) {
        this.finalVisaRate = finalVisaRate;
    }

    /**
     * @return The expressVisaRate
     */
    public Double getExpressVisaRate() {
        return expressVisaRate;
    }

    /**
     * @param expressVisaRate The ExpressVisaRate
     */
    public void setExpressVisaRate(Double expressVisaRate) {
        this.expressVisaRate = expressVisaRate;
    }

    /**
     * @return The expressRateDiscountAmount
     */
    public Double getExpressRateDiscountAmount() {
        return expressRateDiscountAmount;
    }

    /**
     * @param expressRateDiscountAmount The ExpressRateDiscountAmount
     */
    public void setExpressRateDiscountAmount(Double expressRateDiscountAmount) {
        this.expressRateDiscountAmount = expressRateDiscountAmount;
    }

    /**
     * @return The finalExpressVisaRate
     */
    public Double getFinalExpressVisaRate() {
        return finalExpressVisaRate;
    }

    /**
     * @param finalExpressVisaRate The FinalExpressVisaRate
     */
    public void setFinalExpressVisaRate(Double finalExpressVisaRate) {
        this.finalExpressVisaRate = finalExpressVisaRate;
    }



    /**
     * @return The visaOptionId
     */
    public Integer getVisaOptionId() {
        return visaOptionId;
    }

    /**
     * @param visaOptionId The VisaOptionId
     */
    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    /**
     * @return The visaOptionName
     */
    public String getVisaOptionName() {
        return visaOptionName;
    }

    /**
     * @param visaOptionName The VisaOptionName
     */
    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    public String getExpressRate() {
        return expressRate;
    }

    public void setExpressRate(String expressRate) {
        this.expressRate = expressRate;
    }
}
