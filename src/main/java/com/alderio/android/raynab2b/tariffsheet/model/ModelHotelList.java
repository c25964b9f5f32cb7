package com.alderio.android.raynab2b.tariffsheet.model;

import java.util.ArrayList;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelListResponse;

/**
 * The hotels the hotel tariff sheet offers, kept to map a chosen name back to its id.
 */
public class ModelHotelList {

    private static ModelHotelList instance;
    private ArrayList<SetterHotelListResponse> value;

    public static ModelHotelList getInstance() {
        if (instance == null) {
            instance = new ModelHotelList();
        }
        return instance;
    }

    public ArrayList<SetterHotelListResponse> getSetterHotelListResponse() {
        return value;
    }

    public void setSetterHotelListResponse(ArrayList<SetterHotelListResponse> value) {
        this.value = value;
    }
}
