package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A hotel room fixed in a package, with its board and prices.
 */
public class lstPackageHotelDetail {

    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;

    @SerializedName("HotelName")
    @Expose
    private String hotelName;

    @SerializedName("HotelMapingId")
    @Expose
    private String hotelMapingId;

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

    @SerializedName("MealName")
    @Expose
    private String mealName;

    @SerializedName("BoardTypeID")
    @Expose
    private String boardTypeID;

    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;

    @SerializedName("Rating")
    @Expose
    private Double rating;

    @SerializedName("FinalSellingPrice")
    @Expose
    private Double finalSellingPrice;

    @SerializedName("CompanyBuyingPrice")
    @Expose
    private String companyBuyingPrice;

    @SerializedName("CompanySellingPrice")
    @Expose
    private String companySellingPrice;

    @SerializedName("AgentBuyingPrice")
    @Expose
    private String agentBuyingPrice;

    @SerializedName("AgentSellingPrice")
    @Expose
    private String agentSellingPrice;

    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String subAgentBuyingPice;

    @SerializedName("SubAgentSellingPrice")
    @Expose
    private String subAgentSellingPrice;

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelMapingId() {
        return hotelMapingId;
    }

    public void setHotelMapingId(String hotelMapingId) {
        this.hotelMapingId = hotelMapingId;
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

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public String getBoardTypeID() {
        return boardTypeID;
    }

    public void setBoardTypeID(String boardTypeID) {
        this.boardTypeID = boardTypeID;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Double getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public void setFinalSellingPrice(Double finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    public String getCompanyBuyingPrice() {
        return companyBuyingPrice;
    }

    public void setCompanyBuyingPrice(String companyBuyingPrice) {
        this.companyBuyingPrice = companyBuyingPrice;
    }

    public String getCompanySellingPrice() {
        return companySellingPrice;
    }

    public void setCompanySellingPrice(String companySellingPrice) {
        this.companySellingPrice = companySellingPrice;
    }

    public String getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public void setAgentBuyingPrice(String agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    public String getAgentSellingPrice() {
        return agentSellingPrice;
    }

    public void setAgentSellingPrice(String agentSellingPrice) {
        this.agentSellingPrice = agentSellingPrice;
    }

    public String getSubAgentBuyingPice() {
        return subAgentBuyingPice;
    }

    public void setSubAgentBuyingPice(String subAgentBuyingPice) {
        this.subAgentBuyingPice = subAgentBuyingPice;
    }

    public String getSubAgentSellingPrice() {
        return subAgentSellingPrice;
    }

    public void setSubAgentSellingPrice(String subAgentSellingPrice) {
        this.subAgentSellingPrice = subAgentSellingPrice;
    }
}
