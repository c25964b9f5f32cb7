/*
 * Carries one room offer as Gson reads it: room and board identity, location ids, supplier and
 * contract data, several price fields and a nested cancellation-policy object, each bound to its
 * exact, case-sensitive JSON key. Every field is a String except finalSellingPrice, which is a
 * boxed Double, and the nested policy. Callers that add or compare the other prices therefore have
 * to parse them and handle null or non-numeric text. The accessors only store and return
 * references.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One room offer of a package hotel with its board, prices and supplier keys.
 */
public class PkgRoomDetailList {

    /**
     * A string, so room numbers compare as text: "10" sorts before "9".
     */
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;

    /**
     * The key is "RoomTypeId" here but "RoomTypeID" in the cancellation payload. Gson keys are
     * case-sensitive, so the value has to be moved field by field rather than reused by key.
     */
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

    /**
     * Board, BoardType, BoardTypeID, MealId and MealName are kept separately as sent; nothing here
     * keeps them in step.
     */
    @SerializedName("Board")
    @Expose
    private String board;

    @SerializedName("BoardType")
    @Expose
    private String boardType;

    @SerializedName("BoardTypeID")
    @Expose
    private String boardTypeID;

    @SerializedName("Characteristic")
    @Expose
    private String characteristic;

    @SerializedName("Type")
    @Expose
    private String type;

    /**
     * CityId and CountryId are strings as sent, so comparing them with numeric ids needs parsing.
     */
    @SerializedName("CityId")
    @Expose
    private String cityId;

    @SerializedName("CountryId")
    @Expose
    private String countryId;

    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;

    /**
     * Held as a string; the cancellation payload has a field with the same key.
     */
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;

    /**
     * The only numeric price. When it is absent from the JSON it stays null, and unboxing it for a
     * total throws a NullPointerException.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private Double finalSellingPrice;

    /**
     * Sent as a string, and the cancellation payload's CompanyBuy field is also a string, so the
     * value can be passed on without parsing.
     */
    @SerializedName("CompanyBuyingPrice")
    @Expose
    private String companyBuyingPrice;

    @SerializedName("AgentSellingPrice")
    @Expose
    private String agentSellingPrice;

    /**
     * ContractName has the same key in the cancellation payload; ContractID does not appear there.
     */
    @SerializedName("ContractName")
    @Expose
    private String contractName;

    @SerializedName("ContractID")
    @Expose
    private String contractID;

    /**
     * The key "AvailToken" differs from the payload's "AvailableToken", so the value only reaches
     * the payload through code that copies it.
     */
    @SerializedName("AvailToken")
    @Expose
    private String availToken;

    /**
     * EchoToken and SessionId share their key names with the cancellation payload.
     */
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;

    @SerializedName("SessionId")
    @Expose
    private String sessionId;

    /**
     * The key is "OfficeID" here and "OfficeId" in the cancellation payload.
     */
    @SerializedName("OfficeID")
    @Expose
    private String officeID;

    /**
     * The name is kept as the key spells it, and the accessors are getSHRUI and setSHRUI.
     */
    @SerializedName("SHRUI")
    @Expose
    private String sHRUI;

    /**
     * The key "XMLHotelCode" here differs from the payload's "XMLHotelId".
     */
    @SerializedName("XMLHotelCode")
    @Expose
    private String xMLHotelCode;

    @SerializedName("XmlHotelCity")
    @Expose
    private String xmlHotelCity;

    /**
     * A nested object holding the room's cancellation bands. It is null unless the JSON carries
     * this key, which starts with a capital M while the accessors use a lowercase m after get and
     * set.
     */
    @SerializedName("MPackageXmlHotelRoomCancellationPolicyObj")
    @Expose
    private PackageXmlHotelRoomCancellationPolicy mPackageXmlHotelRoomCancellationPolicyObj;

    /**
     * AdultsOccupancy is a string, so a count must be parsed before any arithmetic.
     */
    @SerializedName("AdultsOccupancy")
    @Expose
    private String adultsOccupancy;

    @SerializedName("AgentBuyingPrice")
    @Expose
    private String agentBuyingPrice;

    @SerializedName("CompanySellingPrice")
    @Expose
    private String companySellingPrice;

    /**
     * The key is spelled "GrossWitohutDiscount", and Gson binds only that exact text.
     */
    @SerializedName("GrossWitohutDiscount")
    @Expose
    private String grossWitohutDiscount;

    @SerializedName("IncudedOfferDiscount")
    @Expose
    private String incudedOfferDiscount;

    /**
     * OfferDescription is free text as sent, and null when the JSON has no such key.
     */
    @SerializedName("OfferDescription")
    @Expose
    private String offerDescription;

    /**
     * The key is spelled "SubAgentBuyingPice", and the accessors keep the same spelling.
     */
    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String subAgentBuyingPice;

    @SerializedName("SubAgentSellingPrice")
    @Expose
    private String subAgentSellingPrice;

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

    public String getBoardTypeID() {
        return boardTypeID;
    }

    public void setBoardTypeID(String boardTypeID) {
        this.boardTypeID = boardTypeID;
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

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Returns the boxed value, which may be null.
     */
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

    public String getAgentSellingPrice() {
        return agentSellingPrice;
    }

    public void setAgentSellingPrice(String agentSellingPrice) {
        this.agentSellingPrice = agentSellingPrice;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractID() {
        return contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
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

    public String getOfficeID() {
        return officeID;
    }

    public void setOfficeID(String officeID) {
        this.officeID = officeID;
    }

    public String getSHRUI() {
        return sHRUI;
    }

    public void setSHRUI(String sHRUI) {
        this.sHRUI = sHRUI;
    }

    /**
     * The getter is named getXMLHotelCode for the field xMLHotelCode; Gson ignores accessor names
     * and binds the field by its annotation.
     */
    public String getXMLHotelCode() {
        return xMLHotelCode;
    }

    public void setXMLHotelCode(String xMLHotelCode) {
        this.xMLHotelCode = xMLHotelCode;
    }

    public String getXmlHotelCity() {
        return xmlHotelCity;
    }

    public void setXmlHotelCity(String xmlHotelCity) {
        this.xmlHotelCity = xmlHotelCity;
    }

    /**
     * Returns the nested policy or null; its bands sit in the policy's own lists or in its
     * HotelService entries.
     */
    public PackageXmlHotelRoomCancellationPolicy getmPackageXmlHotelRoomCancellationPolicyObj() {
        return mPackageXmlHotelRoomCancellationPolicyObj;
    }

    public void setmPackageXmlHotelRoomCancellationPolicyObj(PackageXmlHotelRoomCancellationPolicy mPackageXmlHotelRoomCancellationPolicyObj) {
        this.mPackageXmlHotelRoomCancellationPolicyObj = mPackageXmlHotelRoomCancellationPolicyObj;
    }

    public String getAdultsOccupancy() {
        return adultsOccupancy;
    }

    public void setAdultsOccupancy(String adultsOccupancy) {
        this.adultsOccupancy = adultsOccupancy;
    }

    public String getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public void setAgentBuyingPrice(String agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    public String getCompanySellingPrice() {
        return companySellingPrice;
    }

    public void setCompanySellingPrice(String companySellingPrice) {
        this.companySellingPrice = companySellingPrice;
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

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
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

    /**
     * Setters store only the reference given, so passing null clears the field, and Gson with
     * default settings then leaves it out when serializing.
     */
    public void setSubAgentSellingPrice(String subAgentSellingPrice) {
        this.subAgentSellingPrice = subAgentSellingPrice;
    }
}
