/*
 * Gson-mapped wrapper for a response whose one key, "CityPackagelst", holds a list of
 * CityPackagelst entries; the list stays null when the key is absent.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The GetAllPackage answer: the cities that have packages.
 */
public class HolidayObject {

    @SerializedName("CityPackagelst")
    @Expose
    private List<CityPackagelst> cityPackagelst;

    public List<CityPackagelst> getCityPackagelst() {
        return cityPackagelst;
    }

    public void setCityPackagelst(List<CityPackagelst> cityPackagelst) {
        this.cityPackagelst = cityPackagelst;
    }
}
