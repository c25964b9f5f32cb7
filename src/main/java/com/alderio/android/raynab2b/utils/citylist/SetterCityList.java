/*
 * One city filled by Gson from the keys Cityid and CityName; with no setters, a missing Cityid
 * reads as 0 and a missing name as null.
 */
package com.alderio.android.raynab2b.utils.citylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One city of the city-by-country list.
 */
public class SetterCityList {

    @Expose
    @SerializedName("Cityid")
    private int cityid;
    @Expose
    @SerializedName("CityName")
    private String cityName;

    public int getCityid() {
        return cityid;
    }

    public String getCityName() {
        return cityName;
    }
}
