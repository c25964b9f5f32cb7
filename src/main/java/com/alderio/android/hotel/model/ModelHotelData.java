/*
 * Holds a single shared hotel data object in an instance created with the class. The value is null
 * until setHotelData is called, and each call replaces the previous one.
 */
package com.alderio.android.hotel.model;

import com.alderio.android.hotel.setters.SetterHotelData;

public class ModelHotelData {
    private SetterHotelData hotelData;

    private static ModelHotelData ourInstance = new ModelHotelData();

    public static ModelHotelData getInstance() {
        return ourInstance;
    }

    private ModelHotelData() {
    }

    public SetterHotelData getHotelData() {
        return hotelData;
    }

    public void setHotelData(SetterHotelData hotelData) {
        this.hotelData = hotelData;
    }
}
