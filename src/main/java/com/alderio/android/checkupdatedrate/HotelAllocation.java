package com.alderio.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HotelAllocation implements Serializable {
    @SerializedName("AllocationDate")
    @Expose
    private String allocationDate;
    @SerializedName("AllocationSlabID")
    @Expose
    private String allocationSlabID;
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;

    public String getAllocationDate() {
        return allocationDate;
    }

    public void setAllocationDate(String allocationDate) {
        this.allocationDate = allocationDate;
    }

    public String getAllocationSlabID() {
        return allocationSlabID;
    }

    public void setAllocationSlabID(String allocationSlabID) {
        this.allocationSlabID = allocationSlabID;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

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

}
