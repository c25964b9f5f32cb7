/*
 * Holds the details of one booked room as a flat Gson-mapped bean. Each private String field is
 * tied to a JSON key by @SerializedName and has a plain getter and setter, with no validation and
 * no derived values. Every value, counts and prices included, is kept as the text Gson reads, so
 * any arithmetic or comparison needs parsing by the caller. @Expose only matters when the Gson
 * instance is built with excludeFieldsWithoutExposeAnnotation, which makes Gson skip fields that
 * lack it. The annotation strings, not the Java names, must match the JSON keys exactly, including
 * case.
 */
package com.alderio.android.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There are no field initializers, so a new instance, or one deserialized from JSON that lacks a
 * key, holds null in the matching field.
 */
public class ShoppingCartDetail {
    /**
     * Kept as a String here, while HotelAllocation maps the same "RoomNo" key to Integer, so
     * values moved between the two classes need converting.
     */
    @Expose
    @SerializedName("RoomNo")
    private String roomNo;
    /**
     * No args constructor for use in serialization
     */
    public ShoppingCartDetail() {
    }
    /**
     * The field name is capitalized, but the annotation still binds it to "TotalSurcharge".
     * setTotalSurcharge assigns it without this. because its lowercase parameter differs in case.
     */
    @Expose
    @SerializedName("TotalSurcharge")
    private String TotalSurcharge;
    @Expose
    @SerializedName("RoomName")
    private String roomName;
    @Expose
    @SerializedName("RoomType")
    private String roomType;
    /**
     * Counts such as "NoofAdults" and "NoofChild" arrive as text. Nothing here checks them against
     * the child age fields or against occupancy.
     */
    @Expose
    @SerializedName("NoofAdults")
    private String noofAdults;
    @Expose
    @SerializedName("NoofChild")
    private String noofChild;
    /**
     * Only two child age slots exist. Gson drops any JSON key that no field maps, so a third age
     * would be lost.
     */
    @Expose
    @SerializedName("Child1Age")
    private String child1Age;
    @Expose
    @SerializedName("Child2Age")
    private String child2Age;
    @Expose
    @SerializedName("Occupancy")
    private String occupancy;
    @Expose
    @SerializedName("SupplierName")
    private String supplierName;
    @Expose
    @SerializedName("RoomTypeId")
    private String roomTypeId;
    @Expose
    @SerializedName("AllocationId")
    private String allocationId;

    /**
     * The six party prices and FinalSellingPrice below are independent Strings. No method here
     * derives one from another, so whoever fills the object must keep them consistent.
     */
    @Expose
    @SerializedName("CompanyBuyingPrice")
    private String companyBuyingPrice;

    @Expose
    @SerializedName("CompanySellingPrice")
    private String companySellingPrice;

    @Expose
    @SerializedName("AgentBuyingPrice")
    private String agentBuyingPrice;

    @Expose
    @SerializedName("AgentSellingPrice")
    private String agentSellingPrice;

    /**
     * The key "SubAgentBuyingPice" must stay exactly as written to keep matching. Renaming the
     * Java field is harmless, but changing the annotation string stops the value from mapping.
     */
    @Expose
    @SerializedName("SubAgentBuyingPice")
    private String subAgentBuyingPice;

    @Expose
    @SerializedName("SubAgentSellingPrice")
    private String subAgentSellingPrice;

    @Expose
    @SerializedName("FinalSellingPrice")
    private String finalSellingPrice;

    @Expose
    @SerializedName("EssentialInformation")
    private String essentialInformation;

    @Expose
    @SerializedName("OfferCode")
    private String offerCode;

    /**
     * IncudedOfferDiscount and GrossWitohutDiscount are bound by these exact key spellings. Their
     * getter and setter names repeat the spellings, so callers must use them as written.
     */
    @Expose
    @SerializedName("IncudedOfferDiscount")
    private String incudedOfferDiscount;

    @Expose
    @SerializedName("GrossWitohutDiscount")
    private String grossWitohutDiscount;

    /**
     * DiscountPer and DiscountPerText are separate strings, and setting one leaves the other
     * untouched.
     */
    @Expose
    @SerializedName("DiscountPer")
    private String discountPer;

    @Expose
    @SerializedName("DiscountPerText")
    private String discountPerText;

    /**
     * Tokens are held as opaque text; the class never reads, checks or clears them.
     */
    @Expose
    @SerializedName("PurchaseToken")
    private String purchaseToken;

    @Expose
    @SerializedName("EachoToken")
    private String eachoToken;

    /**
     * Reached through two accessor pairs, getSPUI/setSPUI and getsPUI/setsPUI, which read and
     * write this one field.
     */
    @Expose
    @SerializedName("SPUI")
    private String sPUI;

    @Expose
    @SerializedName("MealPlanCode")
    private String mealPlanCode;

    @Expose
    @SerializedName("OfferDescription")
    private String offerDescription;

    @Expose
    @SerializedName("GiataId")
    private String giataId;

    /**
     * The same "OwnsystemHotelId" key is a String in the setter classes too, so matching it across
     * classes is a text comparison.
     */
    @Expose
    @SerializedName("OwnsystemHotelId")
    private String ownsystemHotelId;

    @Expose
    @SerializedName("CountryId")
    private String countryId;

    @Expose
    @SerializedName("CityId")
    private String cityId;

    @Expose
    @SerializedName("ContractName")
    private String contractName;

    /**
     * Capitalized like TotalSurcharge, and setContractId writes it without this. for the same
     * reason.
     */
    @Expose
    @SerializedName("ContractId")
    private String ContractId;


    public String getTotalSurcharge() {
        return TotalSurcharge;
    }

    /**
     * The parameter differs from the field only in its first letter's case, so the bare name on
     * the left resolves to the field.
     */
    public void setTotalSurcharge(String totalSurcharge) {
        TotalSurcharge = totalSurcharge;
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

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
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

    public String getAllocationId() {
        return allocationId;
    }

    public void setAllocationId(String allocationId) {
        this.allocationId = allocationId;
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

    public String getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public void setFinalSellingPrice(String finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    public String getEssentialInformation() {
        return essentialInformation;
    }

    public void setEssentialInformation(String essentialInformation) {
        this.essentialInformation = essentialInformation;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getIncudedOfferDiscount() {
        return incudedOfferDiscount;
    }

    public void setIncudedOfferDiscount(String incudedOfferDiscount) {
        this.incudedOfferDiscount = incudedOfferDiscount;
    }

    public String getGrossWitohutDiscount() {
        return grossWitohutDiscount;
    }

    public void setGrossWitohutDiscount(String grossWitohutDiscount) {
        this.grossWitohutDiscount = grossWitohutDiscount;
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

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getEachoToken() {
        return eachoToken;
    }

    public void setEachoToken(String eachoToken) {
        this.eachoToken = eachoToken;
    }

    /**
     * Works on the same field as getsPUI/setsPUI further down, so the two pairs are
     * interchangeable.
     */
    public String getSPUI() {
        return sPUI;
    }

    public void setSPUI(String sPUI) {
        this.sPUI = sPUI;
    }

    public String getMealPlanCode() {
        return mealPlanCode;
    }

    public void setMealPlanCode(String mealPlanCode) {
        this.mealPlanCode = mealPlanCode;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public String getGiataId() {
        return giataId;
    }

    public void setGiataId(String giataId) {
        this.giataId = giataId;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    /**
     * Duplicates getSPUI and differs only in the case of the s. Gson reads fields, not accessors,
     * so the extra pair has no effect on the JSON.
     */
    public String getsPUI() {
        return sPUI;
    }

    public void setsPUI(String sPUI) {
        this.sPUI = sPUI;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractId() {
        return ContractId;
    }

    /**
     * Assigns the capitalized field directly. A value set here is what Gson writes under
     * "ContractId".
     */
    public void setContractId(String contractId) {
        ContractId = contractId;
    }
}
