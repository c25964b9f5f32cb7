/*
 * Keeps one shared list of hotel details that can only be replaced as a whole, since there is no
 * append method. The list is null until setLstHotelDetailArrayList is called.
 */
package com.alderio.android.hotel.model;

import com.alderio.android.hotel.setters.LstHotelDetail;

import java.util.ArrayList;

public class ModelHotelsList {
    private ArrayList<LstHotelDetail> lstHotelDetailArrayList;

    private static ModelHotelsList ourInstance = new ModelHotelsList();

    public static ModelHotelsList getInstance() {
        return ourInstance;
    }

    private ModelHotelsList() {
    }

    /**
     * Returns the stored list itself, so edits made through it change the shared state.
     */
    public ArrayList<LstHotelDetail> getLstHotelDetailArrayList() {
        return lstHotelDetailArrayList;
    }

    public void setLstHotelDetailArrayList(ArrayList<LstHotelDetail> lstHotelDetailArrayList) {
        this.lstHotelDetailArrayList = lstHotelDetailArrayList;
    }
}
