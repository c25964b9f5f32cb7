/*
 * Holds one arrival-country entry as Gson reads it from JSON, with an id and a display name kept
 * as strings; SetterVisaDetail carries a list of these under its ArrivalCountryList key.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArrivalCountryList {

    /**
     * Gson matches the JSON key exactly, case included, so a response that spells it differently
     * leaves this field null.
     */
    @SerializedName("ArrivalCountryId")
    @Expose
    private String arrivalCountryId;
    @SerializedName("ArrivalCountryName")
    @Expose
    private String arrivalCountryName;

    /**
     * @return The arrivalCountryId
     */
    public String getArrivalCountryId() {
        return arrivalCountryId;
    }

    /**
     * @param arrivalCountryId The ArrivalCountryId
     */
    public void setArrivalCountryId(String arrivalCountryId) {
        this.arrivalCountryId = arrivalCountryId;
    }

    /**
     * @return The arrivalCountryName
     */
    public String getArrivalCountryName() {
        return arrivalCountryName;
    }

    /**
     * @param arrivalCountryName The ArrivalCountryName
     */
    public void setArrivalCountryName(String arrivalCountryName) {
        this.arrivalCountryName = arrivalCountryName;
    }

}
