/*
 * Keeps one shared list of room details in an instance created with the class and reached through
 * getInstance.
 */
package com.alderio.android.hotel.model;

import com.alderio.android.hotel.setters.LstRoomDetail;

import java.util.ArrayList;

public class ModelHotelRoomsList {
    private ArrayList<LstRoomDetail> lstRoomDetailArrayList;

    private static ModelHotelRoomsList ourInstance = new ModelHotelRoomsList();

    public static ModelHotelRoomsList getInstance() {
        return ourInstance;
    }

    private ModelHotelRoomsList() {
    }

    public ArrayList<LstRoomDetail> getLstRoomDetailArrayList() {
        return lstRoomDetailArrayList;
    }

    public void setLstRoomDetailArrayList(ArrayList<LstRoomDetail> lstRoomDetailArrayList) {
        this.lstRoomDetailArrayList = lstRoomDetailArrayList;
    }

    /**
     * Appends the given rooms after any already stored, creating the list if it is null. Calling
     * it twice with the same list stores those rooms twice, because addAll does not skip
     * duplicates.
     */
    public void addMoreRoomDetailsArrayList(ArrayList<LstRoomDetail> lstRoomDetailArrayList) {
        if (this.lstRoomDetailArrayList == null)
            this.lstRoomDetailArrayList = new ArrayList<>();

        this.lstRoomDetailArrayList.addAll(lstRoomDetailArrayList);
    }
}
