/*
 * Keeps one shared list of hotel allocations that callers replace with setHotelAllocations or
 * extend with addMoreHotelAllocations.
 */
package com.alderio.android.hotel.model;

import com.alderio.android.hotel.setters.HotelAllocation;

import java.util.ArrayList;

public class ModelHotelAllocation {
    private ArrayList<HotelAllocation> hotelAllocations;

    private static ModelHotelAllocation ourInstance = new ModelHotelAllocation();

    public static ModelHotelAllocation getInstance() {
        // The instance is already built when the class initializes, so a new one is made here only
        // if the field is null.
        if (ourInstance == null) {
            ourInstance = new ModelHotelAllocation();
        }
        return ourInstance;
    }

    private ModelHotelAllocation() {
    }

    public ArrayList<HotelAllocation> getHotelAllocations() {
        return hotelAllocations;
    }

    public void setHotelAllocations(ArrayList<HotelAllocation> hotelAllocations) {
        this.hotelAllocations = hotelAllocations;
    }

    /**
     * Creates the list when none is set, then appends every given element in order. A null
     * argument makes addAll throw NullPointerException.
     */
    public void addMoreHotelAllocations(ArrayList<HotelAllocation> hotelAllocationArrayList) {
        if (this.hotelAllocations == null)
            this.hotelAllocations = new ArrayList<>();

        this.hotelAllocations.addAll(hotelAllocationArrayList);
    }
}
