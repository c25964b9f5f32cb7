/*
 * Extends ShoppingCartDetail with a room type name and a meal id read from the reply, and marks it
 * Serializable.
 */
package com.alderio.android.checkupdatedrate;

import com.alderio.android.hotel.payload.ShoppingCartDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RoomDetail extends ShoppingCartDetail implements Serializable {
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    /**
     * The meal id is read as text; a missing key leaves it null.
     */
    @SerializedName("MealId")
    @Expose
    private String mealId;

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public String getMealId() {
        return mealId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }
}
