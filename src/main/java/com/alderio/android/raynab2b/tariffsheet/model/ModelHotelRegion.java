/*
 * Keeps one shared instance, created on the first getInstance call, that holds the last region
 * list set.
 */
package com.alderio.android.raynab2b.tariffsheet.model;

import java.util.ArrayList;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelRegionResponse;

/**
 * The regions of the hotel chosen for the hotel tariff sheet.
 */
public class ModelHotelRegion {

    private static ModelHotelRegion instance;
    private ArrayList<SetterHotelRegionResponse> value;

    public static ModelHotelRegion getInstance() {
        if (instance == null) {
            instance = new ModelHotelRegion();
        }
        return instance;
    }

    /**
     * Stores the caller's list itself and replaces any earlier one.
     */
    public void setSetterHotelRegionResponses(ArrayList<SetterHotelRegionResponse> value) {
        this.value = value;
    }
}
