/*
 * Pairs a room number with its room type id and meal id, as Gson maps the RoomNo, RoomTypeId and
 * MealId keys; HotelSearchlst holds a list of these.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HotelRoomsType implements Serializable {
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    /**
     * All three ids are raw strings, kept without checks or conversion.
     */
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("MealId")
    @Expose
    private String mealId;

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getMealId() {
        return mealId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

}
