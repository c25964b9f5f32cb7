/*
 * Request envelope that Gson writes as a JSON object with the keys token, apiname and payload,
 * where payload is the nested CityId object.
 */
package com.alderio.android.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The getTourlist request of a package's city.
 */
public class SetterPackageHotelXMLTour {

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("apiname")
    @Expose
    private String apiname;

    /**
     * Under Gson's default settings a null payload, like any null field here, is left out of the
     * JSON rather than written as null.
     */
    @SerializedName("payload")
    @Expose
    private PayloadCityHotelXmlTour payload;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public PayloadCityHotelXmlTour getPayload() {
        return payload;
    }

    public void setPayload(PayloadCityHotelXmlTour payload) {
        this.payload = payload;
    }
}
