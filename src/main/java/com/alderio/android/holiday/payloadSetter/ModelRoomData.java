/*
 * Holds a single shared RoomData in a static instance that getInstance creates on the first call
 * and returns after that. roomData is null until a caller sets it.
 */
package com.alderio.android.holiday.payloadSetter;

public class ModelRoomData {

    private static ModelRoomData modelRoomData;
    public RoomData roomData;

    private void ModelRoomData() {
    }

    public static ModelRoomData getInstance() {
        if (modelRoomData == null) {
            modelRoomData = new ModelRoomData();
        }
        return modelRoomData;
    }

    public RoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(RoomData roomData) {
        this.roomData = roomData;
    }
}
