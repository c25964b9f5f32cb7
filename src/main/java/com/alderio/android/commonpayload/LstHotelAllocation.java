/*
 * Gson-mapped record with six string fields, each bound to the JSON key in its annotation.
 * Identifiers, the room number and the date are all held as text. Nothing is converted or checked,
 * and an absent key leaves its field null.
 */
package com.alderio.android.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstHotelAllocation {

    /**
     * The key "UserCartId" uses the same spelling as the unannotated field in VisaCart. Key
     * matching is case-sensitive, so it must stay exactly as written.
     */
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("AllocationSlabID")
    @Expose
    private String allocationSlabID;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    /**
     * Held as an unparsed String. Its format is whatever the sender supplies, and Gson neither
     * checks nor converts it.
     */
    @SerializedName("AllocationDate")
    @Expose
    private String allocationDate;
    /**
     * Like every other field here, it is a String even though it holds an ID. Numeric comparisons
     * need parsing by the caller.
     */
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;

    public String getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public String getAllocationSlabID() {
        return allocationSlabID;
    }

    public void setAllocationSlabID(String allocationSlabID) {
        this.allocationSlabID = allocationSlabID;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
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
