/*
 * Carries one cart item as Gson maps it to and from JSON. Each private field is bound to the exact
 * key in its @SerializedName. @Expose keeps the field included when the Gson instance excludes
 * fields without the annotation. Gson reads and writes fields by reflection and ignores the
 * accessors, so renaming a field or getter leaves the JSON unchanged, but editing a key string
 * breaks the mapping. Most values, including counts, dates and prices, are kept as raw strings and
 * returned as set, with no parsing or validation. Java serialization of an instance also requires
 * the nested RoomDetails objects to be serializable.
 */
package com.alderio.android.shoppingcart.setters;

import com.alderio.android.hotel.payload.RoomDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ItemList implements Serializable {
    /**
     * Kept as text. A caller doing arithmetic must parse it and handle null, which is what the
     * field holds when the key is missing.
     */
    @SerializedName("AgentPercent")
    @Expose
    private String agentPercent;
    @SerializedName("AvailableToken")
    @Expose
    private String availableToken;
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
    /**
     * Check-in and check-out stay in whatever string format the JSON uses. Nothing here checks
     * that check-out comes after check-in.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("CityCode")
    @Expose
    private String cityCode;
    @SerializedName("CityID")
    @Expose
    private String cityID;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("ComboID")
    @Expose
    private String comboID;
    @SerializedName("CompanyBuy")
    @Expose
    private String companyBuy;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;
    /**
     * An opaque string, stored and returned exactly as received.
     */
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("EventID")
    @Expose
    private String eventID;
    @SerializedName("HotelType")
    @Expose
    private String hotelType;
    /**
     * "IsPackage" and "IspackageExtra" further down are two separate JSON keys. They are held in
     * isPackage and ispackage, whose names differ only in letter case, so pick getIsPackage or
     * getIspackage with care.
     */
    @SerializedName("IsPackage")
    @Expose
    private String isPackage;
    @SerializedName("LivingId")
    @Expose
    private String livingId;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * The counts are strings, not numbers. "2" must be parsed before summing, and Integer.parseInt
     * throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("NoOfAdult")
    @Expose
    private String noOfAdult;
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;
    @SerializedName("OfficeId")
    @Expose
    private String officeId;
    @SerializedName("OptionID")
    @Expose
    private String optionID;
    @SerializedName("PackageRoomNo")
    @Expose
    private String packageRoomNo;
    @SerializedName("Residency")
    @Expose
    private String residency;
    @SerializedName("RoomTypeCode")
    @Expose
    private String roomTypeCode;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    /**
     * The key is "Roomprice" with a lower-case p. Gson matches key names case-sensitively, so
     * "RoomPrice" in the JSON would leave this field null.
     */
    @SerializedName("Roomprice")
    @Expose
    private String roomprice;
    @SerializedName("ServiceID")
    @Expose
    private String serviceID;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("ShortName")
    @Expose
    private String shortName;
    /**
     * The key's spelling must match the incoming JSON character for character, or the field stays
     * null.
     */
    @SerializedName("SuppilerName")
    @Expose
    private String suppilerName;
    @SerializedName("TransferType")
    @Expose
    private String transferType;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("VisaType")
    @Expose
    private String visaType;
    /**
     * Distinct from isPackage above: it is bound to the key "IspackageExtra", not "IsPackage".
     */
    @SerializedName("IspackageExtra")
    @Expose
    private String ispackage;
    /**
     * Gson matches on the key, so the lower-case s in the field name and in getsHRUI has no effect
     * on the mapping.
     */
    @SerializedName("SHRUI")
    @Expose
    private String sHRUI;
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;
    /**
     * A primitive int, so a missing key leaves 0 rather than null. Absent data and a real
     * zero-night value cannot be told apart.
     */
    @SerializedName("NoofNights")
    @Expose
    private int noofNights;
    /**
     * This and the two cart ids below are Integer wrappers. They stay null when their key is
     * missing, so unboxing them into an int throws NullPointerException.
     */
    @SerializedName("RoomNo")
    @Expose
    private Integer roomNo;
    @SerializedName("UserCartDetailId")
    @Expose
    private Integer userCartDetailId;
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList of RoomDetails. A missing key leaves
     * null, not an empty list.
     */
    @SerializedName("Rooms")
    @Expose
    private ArrayList<RoomDetails> rooms;

    public String getAgentPercent() {
        return agentPercent;
    }

    public void setAgentPercent(String agentPercent) {
        this.agentPercent = agentPercent;
    }

    public String getAvailableToken() {
        return availableToken;
    }

    public void setAvailableToken(String availableToken) {
        this.availableToken = availableToken;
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

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getComboID() {
        return comboID;
    }

    public void setComboID(String comboID) {
        this.comboID = comboID;
    }

    public String getCompanyBuy() {
        return companyBuy;
    }

    public void setCompanyBuy(String companyBuy) {
        this.companyBuy = companyBuy;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getHotelType() {
        return hotelType;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public String getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(String isPackage) {
        this.isPackage = isPackage;
    }

    public String getLivingId() {
        return livingId;
    }

    public void setLivingId(String livingId) {
        this.livingId = livingId;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public String getMealId() {
        return mealId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNoOfAdult() {
        return noOfAdult;
    }

    public void setNoOfAdult(String noOfAdult) {
        this.noOfAdult = noOfAdult;
    }

    public String getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOptionID() {
        return optionID;
    }

    public void setOptionID(String optionID) {
        this.optionID = optionID;
    }

    public String getPackageRoomNo() {
        return packageRoomNo;
    }

    public void setPackageRoomNo(String packageRoomNo) {
        this.packageRoomNo = packageRoomNo;
    }

    public String getResidency() {
        return residency;
    }

    public void setResidency(String residency) {
        this.residency = residency;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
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

    public String getRoomprice() {
        return roomprice;
    }

    public void setRoomprice(String roomprice) {
        this.roomprice = roomprice;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getSuppilerName() {
        return suppilerName;
    }

    public void setSuppilerName(String suppilerName) {
        this.suppilerName = suppilerName;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVisaType() {
        return visaType;
    }

    public void setVisaType(String visaType) {
        this.visaType = visaType;
    }

    public String getIspackage() {
        return ispackage;
    }

    public void setIspackage(String ispackage) {
        this.ispackage = ispackage;
    }

    /**
     * Named after the field sHRUI. The value is the raw string under the "SHRUI" key.
     */
    public String getsHRUI() {
        return sHRUI;
    }

    public void setsHRUI(String sHRUI) {
        this.sHRUI = sHRUI;
    }

    /**
     * Returns the "XMLHotelId" value. LstShoppingCart spells the same kind of getter
     * getXMLHotelId, so the two classes are not interchangeable by method name.
     */
    public String getxMLHotelId() {
        return xMLHotelId;
    }

    public void setxMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

    /**
     * Returns 0 both when the JSON carried 0 and when it carried no value.
     */
    public int getNoofNights() {
        return noofNights;
    }

    public void setNoofNights(int noofNights) {
        this.noofNights = noofNights;
    }

    /**
     * May return null. Check before comparing with == or unboxing.
     */
    public Integer getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(Integer roomNo) {
        this.roomNo = roomNo;
    }

    public Integer getUserCartDetailId() {
        return userCartDetailId;
    }

    public void setUserCartDetailId(Integer userCartDetailId) {
        this.userCartDetailId = userCartDetailId;
    }

    public Integer getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing rooms through it changes
     * this item. Returns null when the key was absent.
     */
    public ArrayList<RoomDetails> getRooms() {
        return rooms;
    }

    /**
     * Stores the given reference. Later changes the caller makes to that list show up here, and
     * the list is what Gson writes out.
     */
    public void setRooms(ArrayList<RoomDetails> rooms) {
        this.rooms = rooms;
    }

}
