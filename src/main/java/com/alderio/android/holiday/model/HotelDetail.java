/*
 * Gson-mapped hotel record in which each field reads the JSON key named in its @SerializedName
 * annotation. The class only stores values through getters and setters and holds no logic. Numbers
 * are boxed Doubles and one Integer, so an absent key leaves them null. The selected flag is a
 * primitive boolean that falls back to false. A nested PackageXmlHotelRoomSerarchbject is parsed
 * from HotelRoomDetailObj.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A hotel of a package with its price, place, supplier keys and rooms.
 */
public class HotelDetail {

    /**
     * The annotation fixes the JSON key, so renaming a Java field here leaves parsing intact, but
     * changing an annotation string breaks the match with the response.
     */
    @SerializedName("HotelName")
    @Expose
    private String hotelName;

    @SerializedName("Address")
    @Expose
    private String address;

    @SerializedName("Location")
    @Expose
    private String location;

    /**
     * rating and the other Double fields may be null, and unboxing one into a double throws
     * NullPointerException, so check before arithmetic.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;

    @SerializedName("HotelFrontImage")
    @Expose
    private String hotelFrontImage;

    /**
     * latitude and longitute are separate nullable values; a map position needs both present.
     */
    @SerializedName("Latitude")
    @Expose
    private Double latitude;

    /**
     * The key must stay "Longitute" as written to match the data; any other spelling leaves the
     * value null.
     */
    @SerializedName("Longitute")
    @Expose
    private Double longitute;

    /**
     * finalSellingPrice and price are stored side by side. Nothing in this class derives one from
     * the other or applies the HolidayModel markup, so each holds only what the JSON or a setter
     * gave it.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private Double finalSellingPrice;

    @SerializedName("Price")
    @Expose
    private Double price;

    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;

    /**
     * raynaId is a boxed Integer, unlike the String ids around it, so it can be null and should be
     * compared with equals rather than ==.
     */
    @SerializedName("RaynaId")
    @Expose
    private Integer raynaId;

    @SerializedName("RaynaRoomTypeName")
    @Expose
    private String raynaRoomTypeName;

    @SerializedName("MappingId")
    @Expose
    private String mappingId;

    @SerializedName("SupplierName")
    @Expose
    private String supplierName;

    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;

    @SerializedName("EssentialInformation")
    @Expose
    private String essentialInformation;

    /**
     * Fields such as xMLCode and gIITACode start lowercase, while their accessors are getXMLCode
     * and getGIITACode. The JSON keys come from the annotations, not from these names.
     */
    @SerializedName("XMLCode")
    @Expose
    private String xMLCode;

    @SerializedName("XMLHotelCode")
    @Expose
    private String xMLHotelCode;

    @SerializedName("XmlHotelCity")
    @Expose
    private String xmlHotelCity;

    @SerializedName("GIITACode")
    @Expose
    private String gIITACode;

    @SerializedName("ContractName")
    @Expose
    private String contractName;

    @SerializedName("ContractID")
    @Expose
    private String contractID;

    /**
     * availToken, echoToken, sessionId and officeID are strings copied from the response as they
     * are; this class neither checks nor builds them.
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

    @SerializedName("OfficeID")
    @Expose
    private String officeID;

    /**
     * A primitive boolean, so an absent or null "Selected" key leaves it false. The getter is
     * named getSelected, not isSelected.
     */
    @SerializedName("Selected")
    @Expose
    private boolean selected;

    /**
     * Holds a nested object parsed from the HotelRoomDetailObj key, and stays null when that key
     * is absent.
     */
    @SerializedName("HotelRoomDetailObj")
    @Expose
    private PackageXmlHotelRoomSerarchbject hotelRoomDetailObj;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public String getHotelFrontImage() {
        return hotelFrontImage;
    }

    public void setHotelFrontImage(String hotelFrontImage) {
        this.hotelFrontImage = hotelFrontImage;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitute() {
        return longitute;
    }

    public void setLongitute(Double longitute) {
        this.longitute = longitute;
    }

    public Double getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public void setFinalSellingPrice(Double finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public Integer getRaynaId() {
        return raynaId;
    }

    public void setRaynaId(Integer raynaId) {
        this.raynaId = raynaId;
    }

    public String getRaynaRoomTypeName() {
        return raynaRoomTypeName;
    }

    public void setRaynaRoomTypeName(String raynaRoomTypeName) {
        this.raynaRoomTypeName = raynaRoomTypeName;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getEssentialInformation() {
        return essentialInformation;
    }

    public void setEssentialInformation(String essentialInformation) {
        this.essentialInformation = essentialInformation;
    }

    public String getXMLCode() {
        return xMLCode;
    }

    public void setXMLCode(String xMLCode) {
        this.xMLCode = xMLCode;
    }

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

    public String getGIITACode() {
        return gIITACode;
    }

    public void setGIITACode(String gIITACode) {
        this.gIITACode = gIITACode;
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

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PackageXmlHotelRoomSerarchbject getHotelRoomDetailObj() {
        return hotelRoomDetailObj;
    }

    public void setHotelRoomDetailObj(PackageXmlHotelRoomSerarchbject hotelRoomDetailObj) {
        this.hotelRoomDetailObj = hotelRoomDetailObj;
    }
}
