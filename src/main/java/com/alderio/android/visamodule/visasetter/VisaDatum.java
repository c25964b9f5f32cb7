/*
 * Gson model for one visa entry in a server JSON response. Each field is filled from the JSON key
 * named in its @SerializedName. @Expose only matters if the Gson instance excludes fields without
 * it. Every value, including rate and count, is stored as a String.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisaDatum {
    @SerializedName("VisaId")
    @Expose
    private String visaId;
    @SerializedName("VisaName")
    @Expose
    private String visaName;
    /**
     * Kept as the raw JSON string, so any arithmetic on the rate must parse it first and handle a
     * null or non-numeric value.
     */
    @SerializedName("VisaRate")
    @Expose
    private String visaRate;
    @SerializedName("ProcessingTime")
    @Expose
    private String processingTime;
    @SerializedName("OptionName")
    @Expose
    private String optionName;
    /**
     * Also a String; a missing key leaves it null rather than zero.
     */
    @SerializedName("NoOfVisa")
    @Expose
    private String noOfVisa;

    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public String getVisaRate() {
        return visaRate;
    }

    public void setVisaRate(String visaRate) {
        this.visaRate = visaRate;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getNoOfVisa() {
        return noOfVisa;
    }

    public void setNoOfVisa(String noOfVisa) {
        this.noOfVisa = noOfVisa;
    }



}
