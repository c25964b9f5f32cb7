/*
 * Holds one stop-sale period for a room type, read by Gson, with the room type and both dates kept
 * as the strings the server sends.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A period in which a room type is not sold.
 */
public class HotelStopSale {

    @SerializedName("RoomType")
    private String roomType;
    @SerializedName("FromDate")
    private String fromDate;
    @SerializedName("ToDate")
    private String toDate;

    public String getRoomType() {
        return roomType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}
