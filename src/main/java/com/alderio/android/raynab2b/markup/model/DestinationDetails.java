/*
 * Gson fills the city, country and Selected fields from the JSON. The outgoing destination fields
 * are written only through their setters and have no getters here.
 */
package com.alderio.android.raynab2b.markup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One city of the markup preferences: the hotel "CityList" entries and the tour "DestList" entries, with the
 * agent's choice in "Selected". Saving tour preferences sends the chosen cities as DestinationId and
 * DestinationName.
 */
public class DestinationDetails {

    @Expose
    @SerializedName("CityId")
    private Integer cityId;
    @Expose
    @SerializedName("CityName")
    private String cityName;
    @Expose
    @SerializedName("CountryId")
    private Integer countryId;
    @Expose
    @SerializedName("CountryName")
    private String countryName;
    /**
     * A primitive boolean, so an entry without Selected reads as false rather than null.
     */
    @Expose
    @SerializedName("Selected")
    private boolean selected;
    @Expose
    @SerializedName("DestinationId")
    private Integer destinationId;
    @Expose
    @SerializedName("DestinationName")
    private String destinationName;

    public DestinationDetails() {
    }

    /**
     * Builds an entry with Selected false and both destination fields null; those must be set
     * separately before the entry is sent as a chosen destination.
     */
    public DestinationDetails(Integer cityId, String cityName, Integer countryId, String countryName) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.countryId = countryId;
        this.countryName = countryName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Parsed entries keep whatever the JSON held under DestinationId until this is called.
     */
    public void setDestinationId(Integer destinationId) {
        this.destinationId = destinationId;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }
}
