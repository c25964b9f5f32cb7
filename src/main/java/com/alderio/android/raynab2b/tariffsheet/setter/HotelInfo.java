/*
 * Holds the hotel's name, star category, address, contact number, city and country as Gson reads
 * them from the reply, with getters only.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * The hotel a tariff sheet is for.
 */
public class HotelInfo {

    @SerializedName("RaynaHotelName")
    private String raynaHotelName;
    /**
     * An int, so a reply without StarCategory gives 0 rather than null.
     */
    @SerializedName("StarCategory")
    private int starCategory;
    @SerializedName("PropertyName")
    private String propertyName;
    /**
     * The address, phone, city and country are free strings and stay null when the reply leaves
     * them out.
     */
    @SerializedName("Address")
    private String address;
    @SerializedName("HotelContactNo")
    private String hotelContactNo;
    @SerializedName("City")
    private String city;
    @SerializedName("Country")
    private String country;

    public String getRaynaHotelName() {
        return raynaHotelName;
    }

    public int getStarCategory() {
        return starCategory;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getAddress() {
        return address;
    }

    public String getHotelContactNo() {
        return hotelContactNo;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }
}
