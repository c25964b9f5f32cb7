package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One room line of a package hotel's cart item.
 */
public class HolidayShoppingCartDetail {

    @SerializedName("AgentBuyingPrice")
    @Expose
    private String agentBuyingPrice;

    @SerializedName("AgentSellingPrice")
    @Expose
    private String agentSellingPrice;

    @SerializedName("Child1Age")
    @Expose
    private String child1Age;

    @SerializedName("Child2Age")
    @Expose
    private String child2Age;

    @SerializedName("ContractId")
    @Expose
    private String contractId;

    @SerializedName("DiscountPer")
    @Expose
    private String discountPer;

    @SerializedName("DiscountPerText")
    @Expose
    private String discountPerText;

    @SerializedName("EssentialInformation")
    @Expose
    private String essentialInformation;

    @SerializedName("FinalSellingPrice")
    @Expose
    private String finalSellingPrice;

    @SerializedName("GrossWitohutDiscount")
    @Expose
    private String grossWitohutDiscount;

    @SerializedName("IncudedOfferDiscount")
    @Expose
    private String incudedOfferDiscount;

    @SerializedName("NoofAdults")
    @Expose
    private String noofAdults;

    @SerializedName("NoofChild")
    @Expose
    private String noofChild;

    @SerializedName("Occupancy")
    @Expose
    private String occupancy;

    @SerializedName("OfferDescription")
    @Expose
    private String offerDescription;

    @SerializedName("RoomNo")
    @Expose
    private String roomNo;

    @SerializedName("SPUI")
    @Expose
    private String sPUI;

    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String subAgentBuyingPice;

    @SerializedName("SubAgentSellingPrice")
    @Expose
    private String subAgentSellingPrice;

    @SerializedName("TotalSurcharge")
    @Expose
    private String totalSurcharge;

    @SerializedName("CityId")
    @Expose
    private String cityId;

    @SerializedName("CompanyBuyingPrice")
    @Expose
    private String companyBuyingPrice;

    @SerializedName("ContractName")
    @Expose
    private String contractName;

    @SerializedName("CountryId")
    @Expose
    private String countryId;

    @SerializedName("EachoToken")
    @Expose
    private String eachoToken;

    @SerializedName("MealPlanCode")
    @Expose
    private String mealPlanCode;

    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;

    @SerializedName("PurchaseToken")
    @Expose
    private String purchaseToken;

    @SerializedName("RoomType")
    @Expose
    private String roomType;

    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;

    @SerializedName("SupplierName")
    @Expose
    private String supplierName;

    @SerializedName("CompanySellingPrice")
    @Expose
    private String companySellingPrice;

    @SerializedName("RoomName")
    @Expose
    private String roomName;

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

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getDiscountPer() {
        return discountPer;
    }

    public void setDiscountPer(String discountPer) {
        this.discountPer = discountPer;
    }

    public String getDiscountPerText() {
        return discountPerText;
    }

    public void setDiscountPerText(String discountPerText) {
        this.discountPerText = discountPerText;
    }

    public String getEssentialInformation() {
        return essentialInformation;
    }

    public void setEssentialInformation(String essentialInformation) {
        this.essentialInformation = essentialInformation;
    }

    public String getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public void setFinalSellingPrice(String finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    public String getGrossWitohutDiscount() {
        return grossWitohutDiscount;
    }

    public void setGrossWitohutDiscount(String grossWitohutDiscount) {
        this.grossWitohutDiscount = grossWitohutDiscount;
    }

    public String getIncudedOfferDiscount() {
        return incudedOfferDiscount;
    }

    public void setIncudedOfferDiscount(String incudedOfferDiscount) {
        this.incudedOfferDiscount = incudedOfferDiscount;
    }

    public String getNoofAdults() {
        return noofAdults;
    }

    public void setNoofAdults(String noofAdults) {
        this.noofAdults = noofAdults;
    }

    public String getNoofChild() {
        return noofChild;
    }

    public void setNoofChild(String noofChild) {
        this.noofChild = noofChild;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(String occupancy) {
        this.occupancy = occupancy;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getSPUI() {
        return sPUI;
    }

    public void setSPUI(String sPUI) {
        this.sPUI = sPUI;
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

    public String getTotalSurcharge() {
        return totalSurcharge;
    }

    public void setTotalSurcharge(String totalSurcharge) {
        this.totalSurcharge = totalSurcharge;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCompanyBuyingPrice() {
        return companyBuyingPrice;
    }

    public void setCompanyBuyingPrice(String companyBuyingPrice) {
        this.companyBuyingPrice = companyBuyingPrice;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getEachoToken() {
        return eachoToken;
    }

    public void setEachoToken(String eachoToken) {
        this.eachoToken = eachoToken;
    }

    public String getMealPlanCode() {
        return mealPlanCode;
    }

    public void setMealPlanCode(String mealPlanCode) {
        this.mealPlanCode = mealPlanCode;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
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

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getCompanySellingPrice() {
        return companySellingPrice;
    }

    public void setCompanySellingPrice(String companySellingPrice) {
        this.companySellingPrice = companySellingPrice;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
