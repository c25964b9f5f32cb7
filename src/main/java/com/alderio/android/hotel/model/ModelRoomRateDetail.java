/*
 * Keeps one shared list of room rate details, in an instance created with the class, that callers
 * replace or append to.
 */
package com.alderio.android.hotel.model;

import com.alderio.android.hotel.setters.RoomRateDetail;

import java.util.ArrayList;

public class ModelRoomRateDetail {
    private ArrayList<RoomRateDetail> roomRateDetails;

    private static ModelRoomRateDetail ourInstance = new ModelRoomRateDetail();

    public static ModelRoomRateDetail getInstance() {
        return ourInstance;
    }

    private ModelRoomRateDetail() {
    }

    public ArrayList<RoomRateDetail> getRoomRateDetails() {
        return roomRateDetails;
    }

    public void setRoomRateDetails(ArrayList<RoomRateDetail> roomRateDetails) {
        this.roomRateDetails = roomRateDetails;
    }

    /**
     * Because the parameter shares the field's name, this. picks the stored list. The list is
     * created if it is null, and every given element is then appended.
     */
    public void addMoreRoomRateDetails(ArrayList<RoomRateDetail> roomRateDetails) {
        if (this.roomRateDetails == null)
            this.roomRateDetails = new ArrayList<>();

        this.roomRateDetails.addAll(roomRateDetails);
    }
}
