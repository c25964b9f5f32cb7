/*
 * Gson model of one nationality a visa country accepts: its id, its display name and the country
 * name. The nationality adapter shows the name. AdapterVisaOptions sends the id in the detail
 * request.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of SetterVisaNationality's lstNationlity: a nationality and the country it belongs to.
 */
public class LstNationlity {

    /**
     * Kept as a string and passed unchanged to Payload.setNationality.
     */
    @SerializedName("NationalityId")
    @Expose
    private String nationalityId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * Filled only by Gson; it has a getter and no setter.
     */
    @SerializedName("CountryName")
    @Expose
    private String countryName;

    public String getNationalityId() {
        return nationalityId;
    }

    public void setNationalityId(String nationalityId) {
        this.nationalityId = nationalityId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCountryName() {
        return countryName;
    }
}
