package com.alderio.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cancellation charge period of a room, read by Gson from the room details answer.
 */
public class SetterCancellationPolicy {

    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("BoardTypeID")
    @Expose
    private String boardTypeID;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("AgentCancellationPrice")
    @Expose
    private String agentCancellationPrice;
    @SerializedName("CompanyCancellationPrice")
    @Expose
    private String companyCancellationPrice;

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

    public String getBoardTypeID() {
        return boardTypeID;
    }

    public void setBoardTypeID(String boardTypeID) {
        this.boardTypeID = boardTypeID;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getAgentCancellationPrice() {
        return agentCancellationPrice;
    }

    public void setAgentCancellationPrice(String agentCancellationPrice) {
        this.agentCancellationPrice = agentCancellationPrice;
    }

    public String getCompanyCancellationPrice() {
        return companyCancellationPrice;
    }

    public void setCompanyCancellationPrice(String companyCancellationPrice) {
        this.companyCancellationPrice = companyCancellationPrice;
    }

}
