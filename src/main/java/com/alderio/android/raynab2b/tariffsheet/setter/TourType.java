package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A tour type the tour tariff sheet offers in a city.
 */
public class TourType {

    @SerializedName("CityId")
    private Integer cityId;
    @SerializedName("TourType")
    private String tourType;
    @SerializedName("CityTourTypeId")
    private int cityTourTypeId;

    public Integer getCityId() {
        return cityId;
    }

    public String getTourType() {
        return tourType;
    }

    public int getCityTourTypeId() {
        return cityTourTypeId;
    }
}
