package com.alderio.android.holiday.model;

import com.alderio.android.holiday.payloadSetter.RoomDatum;
import com.alderio.android.holiday.payloadSetter.SetterPackageXmlHotelPayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The GetHotelRoomDetailsDataNew request for a package hotel's rooms.
 */
public class SetterPackageXmlHotelRoomSearch {

    @SerializedName("APIName")
    @Expose
    private String aPIName;

    @SerializedName("AgentID")
    @Expose
    private String agentID;

    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;

    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;

    @SerializedName("CityID")
    @Expose
    private String cityID;

    @SerializedName("CityName")
    @Expose
    private String cityName;

    @SerializedName("CountryCode")
    @Expose
    private String countryCode;

    @SerializedName("CountryID")
    @Expose
    private String countryID;

    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;

    @SerializedName("HotelRoomSearch")
    @Expose
    private XmlHotelRoomSearch hotelRoomSearch;

    @SerializedName("HotelType")
    @Expose
    private String hotelType;

    @SerializedName("IsAvailable")
    @Expose
    private String isAvailable;

    @SerializedName("IsB2B")
    @Expose
    private String isB2B;

    @SerializedName("IsB2BOrB2C")
    @Expose
    private String isB2BOrB2C;

    @SerializedName("IsMobile")
    @Expose
    private String isMobile;

    @SerializedName("IsPackage")
    @Expose
    private String isPackage;

    @SerializedName("Location")
    @Expose
    private String location;

    @SerializedName("Nationality")
    @Expose
    private String nationality;

    @SerializedName("NoofNights")
    @Expose
    private String noofNights;

    @SerializedName("payload")
    @Expose
    private SetterPackageXmlHotelPayload payload;

    @SerializedName("Residency")
    @Expose
    private String residency;

    @SerializedName("Rooms")
    @Expose
    private List<RoomDatum> rooms;

    @SerializedName("StarEnd")
    @Expose
    private String starEnd;

    @SerializedName("StarStart")
    @Expose
    private String starStart;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("HotelID")
    @Expose
    private String hotelID;

    @SerializedName("HotelName")
    @Expose
    private String hotelName;

    @SerializedName("IsSearchFor")
    @Expose
    private String isSearchFor;

    @SerializedName("MappingId")
    @Expose
    private String mappingId;

    public String getAPIName() {
        return aPIName;
    }

    public void setAPIName(String aPIName) {
        this.aPIName = aPIName;
    }

    public String getAgentID() {
        return agentID;
    }

    public void setAgentID(String agentID) {
        this.agentID = agentID;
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

    public XmlHotelRoomSearch getHotelRoomSearch() {
        return hotelRoomSearch;
    }

    public void setHotelRoomSearch(XmlHotelRoomSearch hotelRoomSearch) {
        this.hotelRoomSearch = hotelRoomSearch;
    }

    public String getHotelType() {
        return hotelType;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getIsB2B() {
        return isB2B;
    }

    public void setIsB2B(String isB2B) {
        this.isB2B = isB2B;
    }

    public String getIsB2BOrB2C() {
        return isB2BOrB2C;
    }

    public void setIsB2BOrB2C(String isB2BOrB2C) {
        this.isB2BOrB2C = isB2BOrB2C;
    }

    public String getIsMobile() {
        return isMobile;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public String getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(String isPackage) {
        this.isPackage = isPackage;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNoofNights() {
        return noofNights;
    }

    public void setNoofNights(String noofNights) {
        this.noofNights = noofNights;
    }

    public SetterPackageXmlHotelPayload getPayload() {
        return payload;
    }

    public void setPayload(SetterPackageXmlHotelPayload payload) {
        this.payload = payload;
    }

    public String getResidency() {
        return residency;
    }

    public void setResidency(String residency) {
        this.residency = residency;
    }

    public List<RoomDatum> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomDatum> rooms) {
        this.rooms = rooms;
    }

    public String getStarEnd() {
        return starEnd;
    }

    public void setStarEnd(String starEnd) {
        this.starEnd = starEnd;
    }

    public String getStarStart() {
        return starStart;
    }

    public void setStarStart(String starStart) {
        this.starStart = starStart;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHotelID() {
        return hotelID;
    }

    public void setHotelID(String hotelID) {
        this.hotelID = hotelID;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getIsSearchFor() {
        return isSearchFor;
    }

    public void setIsSearchFor(String isSearchFor) {
        this.isSearchFor = isSearchFor;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }
}
