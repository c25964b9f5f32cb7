/*
 * Pairs an option name and a travel date read by Gson from the JSON keys OptionName and
 * TravelDate. Both are kept as plain strings with no parsing or validation, and stay null when a
 * key is absent.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourDetail {

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    @Expose
    @SerializedName("OptionName")
    private String  optionName;

    @Expose
    @SerializedName("TravelDate")
    private String  travelDate;

}
