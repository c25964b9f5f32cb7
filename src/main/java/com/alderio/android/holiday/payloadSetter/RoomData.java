/*
 * Wraps the list of rooms under the JSON key RoomData. The list starts empty, so parsing JSON that
 * lacks the key leaves an empty list rather than null.
 */
package com.alderio.android.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class RoomData {


    @Expose
    @SerializedName("RoomData")
    private List<RoomDatum> roomData = new ArrayList<>();

    /**
     * @return The roomData
     */
    public List<RoomDatum> getRoomData() {
        return roomData;
    }

    /**
     * @param roomData The RoomData
     */
    public void setRoomData(List<RoomDatum> roomData) {
        this.roomData = roomData;
    }


}
