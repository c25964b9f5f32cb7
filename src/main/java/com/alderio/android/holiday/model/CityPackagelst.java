/*
 * One city entry that Gson fills from the package service's JSON: city and country ids and names,
 * an image path and the city's package count.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A city that has holiday packages, as GetAllPackage lists it.
 */
public class CityPackagelst {

    @SerializedName("CityId")
    @Expose
    private int cityId;

    @SerializedName("CityName")
    @Expose
    private String cityName;

    @SerializedName("CountryId")
    @Expose
    private int countryId;

    @SerializedName("CountryName")
    @Expose
    private String countryName;

    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    /**
     * A missing PackageCount, like any missing int here, leaves 0; missing strings stay null.
     */
    @SerializedName("PackageCount")
    @Expose
    private int packageCount;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * The image path is returned as received, with no URL encoding.
     */
    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }
}
