/*
 * Holds one hotel booking line as a Gson-mapped bean. Each private field is tied to an exact,
 * case-sensitive JSON key by @SerializedName and marked @Expose, so it takes part even when Gson
 * is built to skip unannotated fields. Every scalar value, including counts, dates and amounts, is
 * kept as a String, so no parsing, rounding or validation happens here. The nested
 * ShoppingCartDetails list carries the per-room lines as a JSON array. There is no logic beyond
 * plain getter and setter pairs, and any field left unset simply stays null.
 */
package com.alderio.android.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hotel entry of a SaveHotelShoppingInCartXMLV1 request: the hotel, the stay and one detail line per room.
 */
public class LstShoppingCartDatum {

    /**
     * Agent and guest identity keys; like every field here they start null and stay null unless a
     * setter assigns them or Gson finds the key in the JSON it reads.
     */
    @SerializedName("AgentId")
    @Expose
    private String agentId;
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;
    /**
     * IsGuestUser and IsB2B are flags carried as strings, so whatever text the caller or the JSON
     * supplies is kept verbatim, with no conversion to boolean.
     */
    @SerializedName("IsGuestUser")
    @Expose
    private String isGuestUser;
    @SerializedName("IsB2B")
    @Expose
    private String isB2B;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    /**
     * Check-in and check-out dates are opaque strings: their format is whatever the caller writes,
     * and nothing here checks that check-out falls after check-in.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    /**
     * Guest counts are strings too; Gson reads a JSON number into a String field as its text, e.g.
     * 2 becomes "2", so both numeric and quoted input land here.
     */
    @SerializedName("NoOfAdults")
    @Expose
    private String noOfAdults;
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;
    /**
     * Rates are stored as given; this class does not multiply them by NoOfAdults or NoOfChild or
     * combine them in any way.
     */
    @SerializedName("AdultRate")
    @Expose
    private String adultRate;
    @SerializedName("ChildRate")
    @Expose
    private String childRate;
    /**
     * ServiceTotal and TotalSurcharge are stored independently of the rates and of the detail
     * lines; no total is derived in this class, so whoever sets the rates must also set these
     * values themselves.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private String serviceTotal;
    @SerializedName("TotalSurcharge")
    @Expose
    private String totalSurcharge;
    @SerializedName("Percentage")
    @Expose
    private String percentage;
    @SerializedName("VisaReqFor")
    @Expose
    private String visaReqFor;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("GiataId")
    @Expose
    private String giataId;
    /**
     * The JSON key comes from the annotation, not the field name, so the field can be renamed
     * freely, but the key string must stay as written to keep matching.
     */
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;
    @SerializedName("XMLCityId")
    @Expose
    private String xMLCityId;
    @SerializedName("XmlHotelCity")
    @Expose
    private String xmlHotelCity;
    @SerializedName("XMLCountryId")
    @Expose
    private String xMLCountryId;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("HotelType")
    @Expose
    private String hotelType;
    @SerializedName("OfficeId")
    @Expose
    private String officeId;
    @SerializedName("ContractId")
    @Expose
    private String contractId;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    /**
     * AvailToken and AvailableToken are two separate keys backed by two separate fields; setting
     * one leaves the other untouched.
     */
    @SerializedName("AvailToken")
    @Expose
    private String availToken;
    @SerializedName("AvailableToken")
    @Expose
    private String availableToken;
    @SerializedName("Board")
    @Expose
    private String board;
    @SerializedName("BoardType")
    @Expose
    private String boardType;
    @SerializedName("Characteristic")
    @Expose
    private String characteristic;
    @SerializedName("CityCode")
    @Expose
    private String cityCode;
    @SerializedName("Roomprice")
    @Expose
    private String roomprice;
    @SerializedName("CompanyBuy")
    @Expose
    private String companyBuy;
    @SerializedName("RoomTypeCode")
    @Expose
    private String roomTypeCode;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("ShortName")
    @Expose
    private String shortName;
    @SerializedName("SHRUI")
    @Expose
    private String sHRUI;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * Gson matches keys case-sensitively, so this key must stay lowercase as written; incoming
     * JSON with a differently cased key would leave the field null.
     */
    @SerializedName("ispackage")
    @Expose
    private String ispackage;
    /**
     * With a default Gson instance, null fields are left out of the output, so an unset list is
     * omitted entirely rather than written as null or as an empty array.
     */
    @SerializedName("ShoppingCartDetails")
    @Expose
    private List<ShoppingCartDetail> shoppingCartDetails;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getGuestUserId() {
        return guestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public String getIsGuestUser() {
        return isGuestUser;
    }

    public void setIsGuestUser(String isGuestUser) {
        this.isGuestUser = isGuestUser;
    }

    public String getIsB2B() {
        return isB2B;
    }

    public void setIsB2B(String isB2B) {
        this.isB2B = isB2B;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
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

    public String getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(String noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public String getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public String getAdultRate() {
        return adultRate;
    }

    public void setAdultRate(String adultRate) {
        this.adultRate = adultRate;
    }

    public String getChildRate() {
        return childRate;
    }

    public void setChildRate(String childRate) {
        this.childRate = childRate;
    }

    public String getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(String serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public String getTotalSurcharge() {
        return totalSurcharge;
    }

    public void setTotalSurcharge(String totalSurcharge) {
        this.totalSurcharge = totalSurcharge;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getVisaReqFor() {
        return visaReqFor;
    }

    public void setVisaReqFor(String visaReqFor) {
        this.visaReqFor = visaReqFor;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getGiataId() {
        return giataId;
    }

    public void setGiataId(String giataId) {
        this.giataId = giataId;
    }

    public String getXMLHotelId() {
        return xMLHotelId;
    }

    /**
     * Same effect as setXMLHotelId below: both assign xMLHotelId, so callers may use either
     * spelling.
     */
    public void setxMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

    public void setXMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

    public String getXMLCityId() {
        return xMLCityId;
    }

    public void setXMLCityId(String xMLCityId) {
        this.xMLCityId = xMLCityId;
    }

    public String getXmlHotelCity() {
        return xmlHotelCity;
    }

    public void setXmlHotelCity(String xmlHotelCity) {
        this.xmlHotelCity = xmlHotelCity;
    }

    public String getXMLCountryId() {
        return xMLCountryId;
    }

    public void setXMLCountryId(String xMLCountryId) {
        this.xMLCountryId = xMLCountryId;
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

    public String getHotelType() {
        return hotelType;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getAvailToken() {
        return availToken;
    }

    public void setAvailToken(String availToken) {
        this.availToken = availToken;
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

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRoomprice() {
        return roomprice;
    }

    public void setRoomprice(String roomprice) {
        this.roomprice = roomprice;
    }

    public String getCompanyBuy() {
        return companyBuy;
    }

    public void setCompanyBuy(String companyBuy) {
        this.companyBuy = companyBuy;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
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

    /**
     * Accessor names follow the field spelling, so the getter is getsHRUI with a lowercase s; Gson
     * reads and writes the fields directly and does not call these methods.
     */
    public String getsHRUI() {
        return sHRUI;
    }

    public void setsHRUI(String sHRUI) {
        this.sHRUI = sHRUI;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIspackage() {
        return ispackage;
    }

    public void setIspackage(String ispackage) {
        this.ispackage = ispackage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * what this object will serialize; it is null until set or read from JSON.
     */
    public List<ShoppingCartDetail> getShoppingCartDetails() {
        return shoppingCartDetails;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up here too.
     */
    public void setShoppingCartDetails(List<ShoppingCartDetail> shoppingCartDetails) {
        this.shoppingCartDetails = shoppingCartDetails;
    }
}
