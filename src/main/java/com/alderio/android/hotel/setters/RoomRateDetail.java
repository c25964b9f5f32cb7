/*
 * Plain Gson data holder: each private field is filled from the JSON key named in its
 * SerializedName, and each getter and setter just reads or writes that one field with no checks,
 * conversions or defaults, so any field the JSON lacks stays null.
 */
package com.alderio.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One night's rate of a room (rate type and date), read by Gson from the room details answer and the cart.
 */
public class RoomRateDetail {

    /**
     * SerializedName gives the exact, case-sensitive JSON key, so a key spelled differently by the
     * server leaves the field null; Expose matters only to a Gson built to skip fields without it.
     */
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    /**
     * Boxed Integer, so an absent or null RoomNo stays null instead of 0; code that unboxes it
     * must check first.
     */
    @SerializedName("RoomNo")
    @Expose
    private Integer roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("ContractID")
    @Expose
    private String contractID;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("RateType")
    @Expose
    private String rateType;
    /**
     * Date and Rate stay as the server's text, unparsed; any date or number conversion is up to
     * the code reading them.
     */
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("Rate")
    @Expose
    private String rate;

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public Integer getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(Integer roomNo) {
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

    public String getContractID() {
        return contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

}
