/*
 * Holds the nationality and living choices for one country as Gson reads them from JSON: a list of
 * LstNationlity entries, a list of LstLiving entries and the country id. Both lists start empty,
 * so a response missing either key still gives an empty list rather than null.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetterVisaNationality {

    @SerializedName("lstNationlity")
    @Expose
    private List<LstNationlity> lstNationlity = new ArrayList<LstNationlity>();
    @SerializedName("lstLiving")
    @Expose
    private List<LstLiving> lstLiving = new ArrayList<LstLiving>();
    /**
     * An Integer here, while LstLiving.countryId is a String, so compare them only after
     * converting one side.
     */
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;

    /**
     * @return The lstNationlity
     */
    public List<LstNationlity> getLstNationlity() {
        return lstNationlity;
    }

    /**
     * @param lstNationlity The lstNationlity
     */
    public void setLstNationlity(List<LstNationlity> lstNationlity) {
        this.lstNationlity = lstNationlity;
    }

    /**
     * @return The lstLiving
     */
    public List<LstLiving> getLstLiving() {
        return lstLiving;
    }

    /**
     * @param lstLiving The lstLiving
     */
    public void setLstLiving(List<LstLiving> lstLiving) {
        this.lstLiving = lstLiving;
    }

    /**
     * @return The countryId
     */
    public Integer getCountryId() {
        return countryId;
    }

    /**
     * @param countryId The CountryId
     */
    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

}
