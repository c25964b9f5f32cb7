/*
 * Carries one room's occupancy as JSON-mapped text fields: room number, adult and child counts,
 * two child ages, room name and room type. Every field has @Expose and an explicit key, so the
 * JSON names stay fixed whatever the fields are called.
 */
package com.alderio.android.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Room {


    /**
     * Counts and ages are Strings here, unlike RoomDatum, which keeps the same keys as Integer.
     * Gson writes these fields as quoted JSON strings, so a receiver expecting numbers sees "2"
     * rather than 2.
     */
    @Expose
    @SerializedName("RoomNo")
    private String RoomNo;
    @Expose
    @SerializedName("NoofAdults")
    private String NoofAdults;
    @Expose
    @SerializedName("NoofChild")
    private String NoofChild;
    @Expose
    @SerializedName("Child1Age")
    private String Child1Age;
    @Expose
    @SerializedName("Child2Age")
    private String Child2Age;
    @Expose
    @SerializedName("RoomName")
    private String roomName;
    @Expose
    @SerializedName("RoomType")
    private String roomType;

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String roomNo) {
        this.RoomNo = roomNo;
    }

    public String getNoofAdults() {
        return NoofAdults;
    }

    public void setNoofAdults(String noofAdults) {
        this.NoofAdults = noofAdults;
    }

    public String getNoofChild() {
        return NoofChild;
    }

    public void setNoofChild(String noofChild) {
        this.NoofChild = noofChild;
    }

    public String getChild1Age() {
        return Child1Age;
    }

    public void setChild1Age(String child1Age) {
        this.Child1Age = child1Age;
    }

    public String getChild2Age() {
        return Child2Age;
    }

    public void setChild2Age(String child2Age) {
        this.Child2Age = child2Age;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
