/*
 * Carries one hotel's identity, location, supplier tokens and price for a package room search, and
 * is nested in the room-search request under the HotelRoomSearch key. Its fields have no Gson
 * annotations, so their JSON names follow the naming policy of the Gson instance. Under the
 * default policy, each name is the field name as written, such as xMLCode or gIITACode. Most
 * values are strings; rating is an int, finalSellingPrice a Double and raynaId an Integer.
 */
package com.alderio.android.holiday.model;

/**
 * The hotel a package room search is made for.
 */
public class XmlHotelRoomSearch {

    /**
     * A primitive int, so it is 0 both for a hotel rated 0 and when no value was ever set.
     */
    private int rating;

    private String address;

    private String location;

    private String xMLCode;

    private String gIITACode;

    private String contractName;

    private String contractID;

    /**
     * availToken, echoToken, sessionId and officeID are kept as opaque text. This class neither
     * reads nor checks them.
     */
    private String availToken;

    private String echoToken;

    private String sessionId;

    private String officeID;

    /**
     * Coordinates are stored as text, so any code that needs numbers must parse them. Both are
     * null until set.
     */
    private String latitude;

    private String longitute;

    /**
     * A boxed Double, so it can be null. Unboxing it into arithmetic without a null check throws
     * NullPointerException.
     */
    private Double finalSellingPrice;

    private String hotelFrontImage;

    private String hotelName;

    private String ownsystemHotelId;

    /**
     * A boxed Integer that stays null until set. Compare it with equals rather than ==, because ==
     * on Integer tests identity and can fail outside the small cached range of values.
     */
    private Integer raynaId;

    private String supplierName;

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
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

    public String getXMLCode() {
        return xMLCode;
    }

    public void setXMLCode(String xMLCode) {
        this.xMLCode = xMLCode;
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitute() {
        return longitute;
    }

    public void setLongitute(String longitute) {
        this.longitute = longitute;
    }

    public Double getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public void setFinalSellingPrice(Double finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    public String getHotelFrontImage() {
        return hotelFrontImage;
    }

    public void setHotelFrontImage(String hotelFrontImage) {
        this.hotelFrontImage = hotelFrontImage;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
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

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
