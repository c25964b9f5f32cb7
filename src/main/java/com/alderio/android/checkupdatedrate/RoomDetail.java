package com.alderio.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RoomDetail implements Serializable {
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("AgentBuyingPrice")
    @Expose
    private String agentBuyingPrice;
    @SerializedName("AgentSellingPrice")
    @Expose
    private String agentSellingPrice;
    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String subAgentBuyingPice;
    @SerializedName("FinalSellingPrice")
    @Expose
    private String finalSellingPrice;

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

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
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

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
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

    public String getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public void setFinalSellingPrice(String finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

}
