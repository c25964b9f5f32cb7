/*
 * Gson model of a country that offers visas. Id and name come from one reply. The nationality and
 * living-in lists are set later through their setters. The adapters read these lists, and
 * AdapterVisaOptions reads the id when it builds the detail request.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the GetAllCountry reply's "listofvisa": a country that has visas. Its nationality and
 * living-in lists are filled later from the VisaListCountryWise reply.
 */
public class Listofvisa {

    /**
     * Boxed Integer: null when the key is missing, and then "" + id in the detail request gives
     * the text "null".
     */
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    /**
     * Starts as an empty list, so a country whose reply lacks this key gives an empty list, not
     * null, unless a setter stores null.
     */
    @SerializedName("lstNationlity")
    @Expose
    private List<LstNationlity> lstNationlity = new ArrayList<LstNationlity>();
    /**
     * Empty by default for the same reason, so the living-in adapter can count it before the lists
     * are filled.
     */
    @SerializedName("lstLiving")
    @Expose
    private List<LstLiving> lstLiving = new ArrayList<LstLiving>();

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public List<LstNationlity> getLstNationlity() {
        return lstNationlity;
    }

    public void setLstNationlity(List<LstNationlity> lstNationlity) {
        this.lstNationlity = lstNationlity;
    }

    public List<LstLiving> getLstLiving() {
        return lstLiving;
    }

    public void setLstLiving(List<LstLiving> lstLiving) {
        this.lstLiving = lstLiving;
    }
}
