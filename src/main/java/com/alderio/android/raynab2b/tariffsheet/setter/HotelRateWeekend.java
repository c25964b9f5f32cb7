package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A room type's weekend rates; the handler fills the prices from the row's Price1..n.
 */
public class HotelRateWeekend {

    @SerializedName("RoomTypeName")
    private String roomTypeName;
    private ArrayList<String> roomRateWeekendArrayList;

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public ArrayList<String> getRoomRateWeekendArrayList() {
        return roomRateWeekendArrayList;
    }

    public void setRoomRateWeekendArrayList(ArrayList<String> roomRateWeekendArrayList) {
        this.roomRateWeekendArrayList = roomRateWeekendArrayList;
    }
}
