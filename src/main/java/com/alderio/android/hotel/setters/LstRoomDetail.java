/*
 * Maps one room offer from a JSON answer onto a Gson bean and lets a list of such offers be sorted
 * by price. The annotated fields are filled from exact, case-sensitive keys, with every value
 * except RoomNo kept as a String. calculatedSurcharge and roomSelected carry no annotations and
 * start as 0.0 and false. Only compareTo has logic: it turns FinalSellingPrice into a double
 * through the private price helper and compares the two results, substituting Double.MAX_VALUE
 * when the text is missing or not a number. Sorting a list of these therefore orders it by that
 * one price.
 */
package com.alderio.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One room offer (room number, room type, meal plan, prices) of the room details answer, read by Gson.
 * The surcharge and the selected flag are the app's own, set while rooms are chosen.
 */
public class LstRoomDetail implements Comparable<LstRoomDetail> {

    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    /**
     * RoomNo is the only boxed numeric field: it is null when the key is absent, and auto-unboxing
     * that null to int throws NullPointerException.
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
    @SerializedName("RoomTypeCode")
    @Expose
    private String roomTypeCode;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("MealName")
    @Expose
    private String mealName;
    @SerializedName("BoardTypeId")
    @Expose
    private String boardTypeId;
    @SerializedName("Board")
    @Expose
    private String board;
    @SerializedName("BoardType")
    @Expose
    private String boardType;
    @SerializedName("Characteristic")
    @Expose
    private String characteristic;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    /**
     * Keys here differ in case from similar keys elsewhere, e.g. ContractID and OfficeID. Since
     * Gson matches keys exactly, each annotation must keep this capitalisation for its field to be
     * filled.
     */
    @SerializedName("ContractID")
    @Expose
    private String contractID;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    @SerializedName("OfficeID")
    @Expose
    private String officeID;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    /**
     * The accessors for this field are getxMLHotelCode and setxMLHotelCode, with a lowercase x,
     * following the field name.
     */
    @SerializedName("XMLHotelCode")
    @Expose
    private String xMLHotelCode;
    @SerializedName("XmlHotelCity")
    @Expose
    private String xmlHotelCity;
    /**
     * AvailToken, EchoToken and SessionId are carried through as opaque text; nothing in this
     * class reads or checks them.
     */
    @SerializedName("AvailToken")
    @Expose
    private String availToken;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("SHRUI")
    @Expose
    private String sHRUI;
    @SerializedName("AdultsOccupancy")
    @Expose
    private String adultsOccupancy;
    @SerializedName("ChildOccupancy")
    @Expose
    private String childOccupancy;
    @SerializedName("MaxExtrabed")
    @Expose
    private String maxExtrabed;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("AllocationDetails")
    @Expose
    private String allocationDetails;
    @SerializedName("RoomRateSlabId")
    @Expose
    private String roomRateSlabId;
    /**
     * All price fields are strings. Only FinalSellingPrice is ever parsed, and only inside
     * compareTo, so the others can hold any text without affecting ordering.
     */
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
    /**
     * Key text must match the incoming JSON character for character, here and in
     * GrossWitohutDiscount and IncudedOfferDiscount below, so it stays spelled as written;
     * changing it would leave the field null.
     */
    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String subAgentBuyingPice;
    @SerializedName("SubAgentSellingPrice")
    @Expose
    private String subAgentSellingPrice;
    /**
     * This is the one value compareTo reads. It goes through Double.parseDouble, which accepts
     * text like "95" or " 95.50 " (surrounding whitespace is trimmed) but rejects "1,200" or an
     * empty string, which sends that room to the end.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private String finalSellingPrice;
    @SerializedName("GrossWitohutDiscount")
    @Expose
    private String grossWitohutDiscount;
    @SerializedName("IncudedOfferDiscount")
    @Expose
    private String incudedOfferDiscount;
    @SerializedName("OfferCode")
    @Expose
    private String offerCode;
    @SerializedName("OfferDescription")
    @Expose
    private String offerDescription;
    @SerializedName("EssentialInfo")
    @Expose
    private String essentialInfo;
    private double calculatedSurcharge;
    /**
     * Starts false for each newly read room and changes only through setRoomSelected; compareTo
     * ignores it, so sorting does not group selected rooms together.
     */
    private boolean roomSelected;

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

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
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

    public String getBoardTypeId() {
        return boardTypeId;
    }

    public void setBoardTypeId(String boardTypeId) {
        this.boardTypeId = boardTypeId;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getBoardType() {
        return boardType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getContractID() {
        return contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getOfficeID() {
        return officeID;
    }

    public void setOfficeID(String officeID) {
        this.officeID = officeID;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getxMLHotelCode() {
        return xMLHotelCode;
    }

    public void setxMLHotelCode(String xMLHotelCode) {
        this.xMLHotelCode = xMLHotelCode;
    }

    public String getXmlHotelCity() {
        return xmlHotelCity;
    }

    public void setXmlHotelCity(String xmlHotelCity) {
        this.xmlHotelCity = xmlHotelCity;
    }

    public String getAvailToken() {
        return availToken;
    }

    public void setAvailToken(String availToken) {
        this.availToken = availToken;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getsHRUI() {
        return sHRUI;
    }

    public void setsHRUI(String sHRUI) {
        this.sHRUI = sHRUI;
    }

    public String getAdultsOccupancy() {
        return adultsOccupancy;
    }

    public void setAdultsOccupancy(String adultsOccupancy) {
        this.adultsOccupancy = adultsOccupancy;
    }

    public String getChildOccupancy() {
        return childOccupancy;
    }

    public void setChildOccupancy(String childOccupancy) {
        this.childOccupancy = childOccupancy;
    }

    public String getMaxExtrabed() {
        return maxExtrabed;
    }

    public void setMaxExtrabed(String maxExtrabed) {
        this.maxExtrabed = maxExtrabed;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getAllocationDetails() {
        return allocationDetails;
    }

    public void setAllocationDetails(String allocationDetails) {
        this.allocationDetails = allocationDetails;
    }

    public String getRoomRateSlabId() {
        return roomRateSlabId;
    }

    public void setRoomRateSlabId(String roomRateSlabId) {
        this.roomRateSlabId = roomRateSlabId;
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

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public String getEssentialInfo() {
        return essentialInfo;
    }

    public void setEssentialInfo(String essentialInfo) {
        this.essentialInfo = essentialInfo;
    }

    public double getCalculatedSurcharge() {
        return calculatedSurcharge;
    }

    /**
     * Stored as a double with no rounding; compareTo does not include it, so a surcharge never
     * changes a room's sort position.
     */
    public void setCalculatedSurcharge(double calculatedSurcharge) {
        this.calculatedSurcharge = calculatedSurcharge;
    }

    /**
     * Returns the primitive value, so a room nobody has touched reports false, never null.
     */
    public boolean getRoomSelected() {
        return roomSelected;
    }

    public void setRoomSelected(boolean roomSelected) {
        this.roomSelected = roomSelected;
    }

    /**
     * Cheapest first, by final selling price; rooms without a price go last.
     */
    @Override
    public int compareTo(LstRoomDetail other) {
        // Worked example: prices "120.5" and "95" compare as 120.5 against 95, so this returns a
        // positive number and the 95 room sorts first. A room priced "abc" becomes
        // Double.MAX_VALUE and sorts after both. Two unpriced rooms, or two with equal prices,
        // compare as 0, so a stable sort such as Collections.sort keeps them in their incoming
        // order. The text is parsed again on every comparison.
        return Double.compare(price(this), price(other));
    }

    /**
     * Catching RuntimeException covers both a null price, where parseDouble throws
     * NullPointerException, and non-numeric text, where it throws NumberFormatException. Because
     * the field access sits inside the try, a null room also yields Double.MAX_VALUE instead of
     * throwing. Text such as "NaN" parses to NaN, which Double.compare places above even
     * MAX_VALUE.
     */
    private static double price(LstRoomDetail room) {
        try {
            return Double.parseDouble(room.finalSellingPrice);
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }
}
