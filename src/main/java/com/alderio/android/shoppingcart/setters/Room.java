package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Room implements Serializable {
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomName")
    @Expose
    private String roomName;
    @SerializedName("RoomType")
    @Expose
    private String roomType;
    @SerializedName("NoofAdults")
    @Expose
    private String noofAdults;
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;
    @SerializedName("Child1Age")
    @Expose
    private String child1Age;
    @SerializedName("Child2Age")
    @Expose
    private String child2Age;

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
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

    public String getNoofAdults() {
        return noofAdults;
    }

    public void setNoofAdults(String noofAdults) {
        this.noofAdults = noofAdults;
    }

    public String getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public String getChild1Age() {
        return child1Age;
    }

    public void setChild1Age(String child1Age) {
        this.child1Age = child1Age;
    }

    public String getChild2Age() {
        return child2Age;
    }

    public void setChild2Age(String child2Age) {
        this.child2Age = child2Age;
    }

}
