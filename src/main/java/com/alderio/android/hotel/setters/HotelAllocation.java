/*
 * Maps one allocation record through Gson as four keyed fields with plain accessors and no
 * validation. A key missing from the JSON leaves its field null.
 */
package com.alderio.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelAllocation {


    @Expose
    @SerializedName("OwnsystemHotelId")
    private String ownsystemHotelId;

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    /**
     * Integer here, whereas ShoppingCartDetail keeps "RoomNo" as a String. Because it is boxed, it
     * is null when the key is absent. A fractional or non-numeric value makes Gson's parse fail.
     */
    @Expose
    @SerializedName("RoomNo")
    private Integer roomNo;
    @Expose
    @SerializedName("AllocationSlabID")
    private Integer allocationSlabID;
    /**
     * The date is kept as raw text, and any parsing or format rules are left to callers.
     */
    @Expose
    @SerializedName("AllocationDate")
    private String allocationDate;

    /**
     * A String, as in ShoppingCartDetail, so the two classes compare room type ids as text.
     */
    @Expose
    @SerializedName("RoomTypeId")
    private String roomTypeId;
    public Integer getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(Integer roomNo) {
        this.roomNo = roomNo;
    }

    public Integer getAllocationSlabID() {
        return allocationSlabID;
    }

    public void setAllocationSlabID(Integer allocationSlabID) {
        this.allocationSlabID = allocationSlabID;
    }

    public String getAllocationDate() {
        return allocationDate;
    }

    public void setAllocationDate(String allocationDate) {
        this.allocationDate = allocationDate;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }
}
