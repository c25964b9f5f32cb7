/*
 * Holds a hotel's id and name as read by Gson; the id is an int here, while
 * SetterHotelTariffOptions keeps raynaId as a String.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A hotel of the hotel tariff sheet list.
 */
public class SetterHotelListResponse {

    @SerializedName("RaynaId")
    private int raynaId;
    @SerializedName("RaynaHotelName")
    private String raynaHotelName;

    public int getRaynaId() {
        return raynaId;
    }

    public String getRaynaHotelName() {
        return raynaHotelName;
    }
}
