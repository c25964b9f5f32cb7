/*
 * Holds one cart line of a package in the shape of a JSON object for Gson, with dates, party
 * counts, rates, ids, supplier and room data and a nested list of detail rows. Every field carries
 * @Expose and an exact @SerializedName, so the JSON keys stay as written even where the Java names
 * differ in case. Apart from the two int fields and the detail list, every value is a String, so
 * whoever fills the object sets counts, prices and ids as text. The accessors only read and assign
 * fields, with no checks or conversions.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One cart line of a configured package (its hotel or one of its tours), as saveshoppingcartpackage takes it.
 */
public class HolidayLstShoppingCartDatum {

    /**
     * Totals and rates travel as text: a total of 250.5 is set as "250.5", and nothing here
     * parses, rounds or checks it.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private String serviceTotal;

    /**
     * Both dates are kept exactly as set; their format is up to the caller, and nothing here
     * compares them.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;

    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;

    @SerializedName("ChildRate")
    @Expose
    private String childRate;

    /**
     * City and country ids are strings here though CityPackagelst holds them as ints, so a city id
     * 12 taken from there is set as "12".
     */
    @SerializedName("CityId")
    @Expose
    private String cityId;

    @SerializedName("ComboId")
    @Expose
    private String comboId;

    @SerializedName("CountryId")
    @Expose
    private String countryId;

    /**
     * One of only two primitive fields: if never set it stays 0. With Gson's defaults a primitive
     * is still written, so Discount appears as 0 rather than being left out like a null string.
     */
    @SerializedName("Discount")
    @Expose
    private int discount;

    @SerializedName("Infant")
    @Expose
    private String infant;

    /**
     * IsGuestUser and Ispackage are strings, not booleans; whatever text the caller sets is sent
     * unchanged under these keys.
     */
    @SerializedName("IsGuestUser")
    @Expose
    private String isGuestUser;

    @SerializedName("Ispackage")
    @Expose
    private String ispackage;

    @SerializedName("Nationality")
    @Expose
    private String nationality;

    /**
     * Party sizes are text too: two adults are set as "2".
     */
    @SerializedName("NoOfAdults")
    @Expose
    private String noOfAdults;

    /**
     * NoOfChild and NoOfChilds are two separate keys backed by two fields; setting one leaves the
     * other untouched, so each must be set where both are to carry the count.
     */
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;

    @SerializedName("NoOfChilds")
    @Expose
    private String noOfChilds;

    /**
     * The second primitive field; like Discount, it defaults to 0.
     */
    @SerializedName("OwnTourTimeSlotId")
    @Expose
    private int ownTourTimeSlotId;

    @SerializedName("Percentage")
    @Expose
    private String percentage;

    @SerializedName("PickUp")
    @Expose
    private String pickUp;

    @SerializedName("Provider")
    @Expose
    private String provider;

    @SerializedName("ServiceType")
    @Expose
    private String serviceType;

    /**
     * With Gson's default settings a null list, like any null field here, is left out of the JSON;
     * an empty list is written as [].
     */
    @SerializedName("ShoppingCartDetails")
    @Expose
    private List<HolidayShoppingCartDetail> shoppingCartDetails;

    /**
     * A key of its own beside CheckOutDate; this class never copies one into the other, so each is
     * set separately.
     */
    @SerializedName("StrCheckOutDate")
    @Expose
    private String strCheckOutDate;

    /**
     * The surcharge is held apart from ServiceTotal; nothing here adds one to the other.
     */
    @SerializedName("TotalSurcharge")
    @Expose
    private String totalSurcharge;

    @SerializedName("TravelDate")
    @Expose
    private String travelDate;

    /**
     * The field is xMLHotelId while its accessors are getXMLHotelId and setXMLHotelId; Gson goes
     * by the annotation, so the JSON key is XMLHotelId whichever name a caller sees.
     */
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;

    @SerializedName("AdultRate")
    @Expose
    private String adultRate;

    /**
     * AvailableToken, like SessionId further down, is only stored and returned; this class never
     * builds or reads it.
     */
    @SerializedName("AvailableToken")
    @Expose
    private String availableToken;

    /**
     * Board and BoardType are distinct keys; this class keeps no link between their values.
     */
    @SerializedName("Board")
    @Expose
    private String board;

    @SerializedName("BoardType")
    @Expose
    private String boardType;

    @SerializedName("BookingStatusLive")
    @Expose
    private String bookingStatusLive;

    @SerializedName("Characteristic")
    @Expose
    private String characteristic;

    @SerializedName("CityCode")
    @Expose
    private String cityCode;

    @SerializedName("ContractId")
    @Expose
    private String contractId;

    @SerializedName("ContractName")
    @Expose
    private String contractName;

    @SerializedName("HotelType")
    @Expose
    private String hotelType;

    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    @SerializedName("MappingId")
    @Expose
    private String mappingId;

    @SerializedName("OfficeID")
    @Expose
    private String officeID;

    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;

    @SerializedName("PackageRoomNo")
    @Expose
    private String packageRoomNo;

    @SerializedName("RoomTypeCode")
    @Expose
    private String roomTypeCode;

    /**
     * Roomprice is one more price string next to ServiceTotal, AdultRate, ChildRate and
     * TotalSurcharge; no sum or relation between them is worked out here.
     */
    @SerializedName("Roomprice")
    @Expose
    private String roomprice;

    @SerializedName("ServiceId")
    @Expose
    private String serviceId;

    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    @SerializedName("SessionId")
    @Expose
    private String sessionId;

    @SerializedName("ShortName")
    @Expose
    private String shortName;

    @SerializedName("SupplierName")
    @Expose
    private String supplierName;

    @SerializedName("TourDuration")
    @Expose
    private String tourDuration;

    /**
     * TourOptionId, TourStartTime and TourDuration are plain strings; no time or duration type
     * checks their format.
     */
    @SerializedName("TourOptionId")
    @Expose
    private String tourOptionId;

    @SerializedName("TourStartTime")
    @Expose
    private String tourStartTime;

    @SerializedName("TransferType")
    @Expose
    private String transferType;

    /**
     * Type, HotelType, BoardType and ServiceType are four separate keys; none is derived from
     * another.
     */
    @SerializedName("Type")
    @Expose
    private String type;

    /**
     * VisaReqFor is stored as free text under its own key.
     */
    @SerializedName("VisaReqFor")
    @Expose
    private String visaReqFor;

    /**
     * Same pattern as XMLHotelId: the JSON keys XMLCityId and XMLCountryId keep their capitals
     * whatever the field names.
     */
    @SerializedName("XMLCityId")
    @Expose
    private String xMLCityId;

    @SerializedName("XMLCountryId")
    @Expose
    private String xMLCountryId;

    @SerializedName("XmlHotelCity")
    @Expose
    private String xmlHotelCity;

    /**
     * Key and field are used as they stand; the accessors are getsHRUI and setsHRUI.
     */
    @SerializedName("SHRUI")
    @Expose
    private String sHRUI;

    /**
     * Like every accessor below, this only returns or assigns the field; nulls pass through both
     * ways.
     */
    public String getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(String serviceTotal) {
        this.serviceTotal = serviceTotal;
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

    public String getChildRate() {
        return childRate;
    }

    public void setChildRate(String childRate) {
        this.childRate = childRate;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getInfant() {
        return infant;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

    public String getIsGuestUser() {
        return isGuestUser;
    }

    public void setIsGuestUser(String isGuestUser) {
        this.isGuestUser = isGuestUser;
    }

    public String getIspackage() {
        return ispackage;
    }

    public void setIspackage(String ispackage) {
        this.ispackage = ispackage;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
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

    public String getNoOfChilds() {
        return noOfChilds;
    }

    public void setNoOfChilds(String noOfChilds) {
        this.noOfChilds = noOfChilds;
    }

    public int getOwnTourTimeSlotId() {
        return ownTourTimeSlotId;
    }

    public void setOwnTourTimeSlotId(int ownTourTimeSlotId) {
        this.ownTourTimeSlotId = ownTourTimeSlotId;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getPickUp() {
        return pickUp;
    }

    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Returns the stored list itself, so adding to the returned list changes this line's detail
     * rows.
     */
    public List<HolidayShoppingCartDetail> getShoppingCartDetails() {
        return shoppingCartDetails;
    }

    /**
     * Keeps the very list passed in, not a copy, so later changes to that list show up here.
     */
    public void setShoppingCartDetails(List<HolidayShoppingCartDetail> shoppingCartDetails) {
        this.shoppingCartDetails = shoppingCartDetails;
    }

    public String getStrCheckOutDate() {
        return strCheckOutDate;
    }

    public void setStrCheckOutDate(String strCheckOutDate) {
        this.strCheckOutDate = strCheckOutDate;
    }

    public String getTotalSurcharge() {
        return totalSurcharge;
    }

    public void setTotalSurcharge(String totalSurcharge) {
        this.totalSurcharge = totalSurcharge;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getXMLHotelId() {
        return xMLHotelId;
    }

    public void setXMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

    public String getAdultRate() {
        return adultRate;
    }

    public void setAdultRate(String adultRate) {
        this.adultRate = adultRate;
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

    public String getBookingStatusLive() {
        return bookingStatusLive;
    }

    public void setBookingStatusLive(String bookingStatusLive) {
        this.bookingStatusLive = bookingStatusLive;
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

    public String getHotelType() {
        return hotelType;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public String getOfficeID() {
        return officeID;
    }

    public void setOfficeID(String officeID) {
        this.officeID = officeID;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public String getPackageRoomNo() {
        return packageRoomNo;
    }

    public void setPackageRoomNo(String packageRoomNo) {
        this.packageRoomNo = packageRoomNo;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public String getRoomprice() {
        return roomprice;
    }

    public void setRoomprice(String roomprice) {
        this.roomprice = roomprice;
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

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getTourDuration() {
        return tourDuration;
    }

    public void setTourDuration(String tourDuration) {
        this.tourDuration = tourDuration;
    }

    public String getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(String tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public String getTourStartTime() {
        return tourStartTime;
    }

    public void setTourStartTime(String tourStartTime) {
        this.tourStartTime = tourStartTime;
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

    public String getVisaReqFor() {
        return visaReqFor;
    }

    public void setVisaReqFor(String visaReqFor) {
        this.visaReqFor = visaReqFor;
    }

    public String getXMLCityId() {
        return xMLCityId;
    }

    public void setXMLCityId(String xMLCityId) {
        this.xMLCityId = xMLCityId;
    }

    public String getXMLCountryId() {
        return xMLCountryId;
    }

    public void setXMLCountryId(String xMLCountryId) {
        this.xMLCountryId = xMLCountryId;
    }

    public String getXmlHotelCity() {
        return xmlHotelCity;
    }

    public void setXmlHotelCity(String xmlHotelCity) {
        this.xmlHotelCity = xmlHotelCity;
    }

    public String getsHRUI() {
        return sHRUI;
    }

    /**
     * Assigns sHRUI as given; no accessor spelled with a capital S exists.
     */
    public void setsHRUI(String sHRUI) {
        this.sHRUI = sHRUI;
    }
}
