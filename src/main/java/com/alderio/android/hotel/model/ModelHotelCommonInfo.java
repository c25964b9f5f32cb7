/*
 * Keeps one shared, eagerly created holder whose list of hotel common info stays null until it is
 * set or first extended.
 */
package com.alderio.android.hotel.model;

import com.alderio.android.hotel.setters.HotelCommonInfo;

import java.util.ArrayList;

public class ModelHotelCommonInfo {
    private ArrayList<HotelCommonInfo> hotelCommonInfos;

    private static ModelHotelCommonInfo ourInstance = new ModelHotelCommonInfo();

    public static ModelHotelCommonInfo getInstance() {
        return ourInstance;
    }

    private ModelHotelCommonInfo() {
    }

    public ArrayList<HotelCommonInfo> getHotelCommonInfos() {
        return hotelCommonInfos;
    }

    public void setHotelCommonInfos(ArrayList<HotelCommonInfo> hotelCommonInfos) {
        this.hotelCommonInfos = hotelCommonInfos;
    }

    /**
     * Appends to the stored list, creating it when null. A list passed in earlier through the
     * setter is changed in place, so any caller still holding it sees the new elements.
     */
    public void addMoreHotelCommonInfos(ArrayList<HotelCommonInfo> hotelCommonInfoArrayList) {
        if (this.hotelCommonInfos == null)
            this.hotelCommonInfos = new ArrayList<>();

        this.hotelCommonInfos.addAll(hotelCommonInfoArrayList);
    }
}
