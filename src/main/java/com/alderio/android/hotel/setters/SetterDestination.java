/*
 * Gson data holder for a destination: each field takes the JSON key in its SerializedName, and the
 * getters and setters only read or write that field, with nothing checked or derived.
 */
package com.alderio.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One destination of the getcitieswithhotel answer (and of the saved preference list), read by Gson.
 */
public class SetterDestination {

    /**
     * Id, DetailId and CountryId are boxed Integers, so a missing key leaves null rather than 0
     * and callers must check before unboxing.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * TypeId is held as text, unlike the numeric ids around it, so comparisons against it must use
     * string equality.
     */
    @SerializedName("TypeId")
    @Expose
    private String typeId;
    @SerializedName("DetailId")
    @Expose
    private Integer detailId;
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public Integer getDetailId() {
        return detailId;
    }

    public void setDetailId(Integer detailId) {
        this.detailId = detailId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }
}
