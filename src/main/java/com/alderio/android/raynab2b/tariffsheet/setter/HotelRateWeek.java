package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A room type's weekday rates; the handler fills the prices from the row's Price1..n.
 */
public class HotelRateWeek {

    @SerializedName("RoomTypeName")
    private String roomTypeName;
    private ArrayList<String> roomRateArrayList;

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public ArrayList<String> getRoomRateArrayList() {
        return roomRateArrayList;
    }

    public void setRoomRateArrayList(ArrayList<String> roomRateArrayList) {
        this.roomRateArrayList = roomRateArrayList;
    }
}
