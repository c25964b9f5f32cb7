package com.alderio.android.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payload of getTourlist: the city whose tours are asked.
 */
public class PayloadCityHotelXmlTour {

    @SerializedName("CityId")
    @Expose
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
