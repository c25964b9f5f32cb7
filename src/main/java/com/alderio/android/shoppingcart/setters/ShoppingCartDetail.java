package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ShoppingCartDetail implements Serializable {
    @SerializedName("UserCartDetailId")
    @Expose
    private String userCartDetailId;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomName")
    @Expose
    private String roomName;
    @SerializedName("NoofAdults")
    @Expose
    private String noofAdults;
    @SerializedName("Child1Age")
    @Expose
    private String child1Age;
    @SerializedName("Child2Age")
    @Expose
    private String child2Age;
    @SerializedName("Occupancy")
    @Expose
    private String occupancy;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("AgentBuyingPrice")
    @Expose
    private String agentBuyingPrice;
    @SerializedName("AgentSellingPrice")
    @Expose
    private String agentSellingPrice;
    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String subAgentBuyingPice;
    @SerializedName("MealPlanCode")
    @Expose
    private String mealPlanCode;
    @SerializedName("FinalSellingPrice")
    @Expose
    private String finalSellingPrice;

    public String getUserCartDetailId() {
        return userCartDetailId;
    }

    public void setUserCartDetailId(String userCartDetailId) {
        this.userCartDetailId = userCartDetailId;
    }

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

    public String getNoofAdults() {
        return noofAdults;
    }

    public void setNoofAdults(String noofAdults) {
        this.noofAdults = noofAdults;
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

    public String getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(String occupancy) {
        this.occupancy = occupancy;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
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

    public String getMealPlanCode() {
        return mealPlanCode;
    }

    public void setMealPlanCode(String mealPlanCode) {
        this.mealPlanCode = mealPlanCode;
    }

    public String getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public void setFinalSellingPrice(String finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

}
