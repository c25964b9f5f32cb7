/*
 * Describes one booked room as Gson maps it through the keys in each @SerializedName. Cart ids,
 * room number and occupant counts are Integer wrappers, two prices are Double wrappers, and the
 * rest are strings. The adult and child counts each have two getters with different capitalisation
 * that read the same field. Gson uses the fields, not the accessors, so either getter can be
 * called without affecting the JSON.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RoomType implements Serializable {
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("UserCartDetailId")
    @Expose
    private Integer userCartDetailId;
    @SerializedName("RoomNumber")
    @Expose
    private Integer roomNumber;
    /**
     * Bound to the key "RNoOfAdults". getRNoOfAdults and getrNoOfAdults both return this value,
     * and both return null when the key was absent.
     */
    @SerializedName("RNoOfAdults")
    @Expose
    private Integer rNoOfAdults;
    @SerializedName("RNoOfChild")
    @Expose
    private Integer rNoOfChild;
    /**
     * Only two child-age slots exist, each held as text. Any further ages in the JSON under other
     * keys are not captured here.
     */
    @SerializedName("ChildAge1")
    @Expose
    private String childAge1;
    @SerializedName("ChildAge2")
    @Expose
    private String childAge2;
    @SerializedName("RoomType")
    @Expose
    private String roomType;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("ContractID")
    @Expose
    private String contractID;
    /**
     * The key is spelled "EachoToken", which differs from the "EchoToken" key in ItemList. Each
     * must match its own JSON.
     */
    @SerializedName("EachoToken")
    @Expose
    private String eachoToken;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("MealPlanCode")
    @Expose
    private String mealPlanCode;
    @SerializedName("Occupancy")
    @Expose
    private String occupancy;
    /**
     * The buying price is a String while the two prices below are Double. Comparing them needs a
     * parse first.
     */
    @SerializedName("CompanyBuyingPrice")
    @Expose
    private String companyBuyingPrice;
    /**
     * Double wrapper, null when the key is missing. Unboxing it in arithmetic then throws
     * NullPointerException.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private Double finalSellingPrice;
    @SerializedName("RoomTypeRate")
    @Expose
    private Double roomTypeRate;

    public Integer getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public Integer getUserCartDetailId() {
        return userCartDetailId;
    }

    public void setUserCartDetailId(Integer userCartDetailId) {
        this.userCartDetailId = userCartDetailId;
    }

    public Integer getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(Integer roomNumber) {
        this.roomNumber = roomNumber;
    }

    /**
     * Same field as getrNoOfAdults at the end of the class. Either spelling gives the same result.
     */
    public Integer getRNoOfAdults() {
        return rNoOfAdults;
    }

    public void setRNoOfAdults(Integer rNoOfAdults) {
        this.rNoOfAdults = rNoOfAdults;
    }

    /**
     * Same field as getrNoOfChild. May return null.
     */
    public Integer getRNoOfChild() {
        return rNoOfChild;
    }

    public void setRNoOfChild(Integer rNoOfChild) {
        this.rNoOfChild = rNoOfChild;
    }

    public String getChildAge1() {
        return childAge1;
    }

    public void setChildAge1(String childAge1) {
        this.childAge1 = childAge1;
    }

    public String getChildAge2() {
        return childAge2;
    }

    public void setChildAge2(String childAge2) {
        this.childAge2 = childAge2;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getContractID() {
        return contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public String getEachoToken() {
        return eachoToken;
    }

    public void setEachoToken(String eachoToken) {
        this.eachoToken = eachoToken;
    }

    public String getMealId() {
        return mealId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public String getMealPlanCode() {
        return mealPlanCode;
    }

    public void setMealPlanCode(String mealPlanCode) {
        this.mealPlanCode = mealPlanCode;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(String occupancy) {
        this.occupancy = occupancy;
    }

    public String getCompanyBuyingPrice() {
        return companyBuyingPrice;
    }

    public void setCompanyBuyingPrice(String companyBuyingPrice) {
        this.companyBuyingPrice = companyBuyingPrice;
    }

    public Double getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public void setFinalSellingPrice(Double finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    public Double getRoomTypeRate() {
        return roomTypeRate;
    }

    public void setRoomTypeRate(Double roomTypeRate) {
        this.roomTypeRate = roomTypeRate;
    }

 /**
  * Second spelling of the adult-count getter. It returns rNoOfAdults exactly as getRNoOfAdults
  * does.
  */
 public Integer getrNoOfAdults() {
     return rNoOfAdults;
 }
    
 /**
  * Second spelling of the child-count getter. It returns rNoOfChild exactly as getRNoOfChild does.
  */
 public Integer getrNoOfChild() {
     return rNoOfChild;
 }
}
