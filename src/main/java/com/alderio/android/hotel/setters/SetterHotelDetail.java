/*
 * Maps one hotel entry from a JSON response through Gson annotations: each field is bound to the
 * key named in @SerializedName, and @Expose marks it for a Gson instance set to read only exposed
 * fields. Most values stay strings, including the coordinates, so callers parse them where numbers
 * are needed. The class has only getters and setters, with no checks.
 */
package com.alderio.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterHotelDetail {

    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("HotelFrontImage")
    @Expose
    private String hotelFrontImage;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("Location")
    @Expose
    private String location;
    /**
     * This key is matched exactly as written, so it must keep the same spelling as the JSON for
     * the value to be read.
     */
    @SerializedName("longitute")
    @Expose
    private String longitute;
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    /**
     * A boxed Integer, so a missing Rating stays null and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("Rating")
    @Expose
    private Integer rating;
    @SerializedName("RaynaId")
    @Expose
    private String raynaId;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;

    /**
     * When the key is absent the value stays 0.0, because Gson creates the object through its
     * no-argument constructor and the initializer runs.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private Double finalSellingPrice=0.0;

    /**
     * A primitive int, so an absent ContractID reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("ContractID")
    @Expose
    private int contractID;

    @SerializedName("AvailToken")
    @Expose
    private String availToken;

    @SerializedName("OfficeId")
    @Expose
    private String officeId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitute() {
        return longitute;
    }

    public void setLongitute(String longitute) {
        this.longitute = longitute;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getRaynaId() {
        return raynaId;
    }

    public void setRaynaId(String raynaId) {
        this.raynaId = raynaId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Double getFinalSellingPrice() {
        return finalSellingPrice;
    }

    /**
     * Accepts null, after which callers no longer get the 0.0 default and must check before
     * unboxing.
     */
    public void setFinalSellingPrice(Double finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    public int getContractID() {
        return contractID;
    }

    public void setContractID(int contractID) {
        this.contractID = contractID;
    }

    public String getAvailToken() {
        return availToken;
    }

    public void setAvailToken(String availToken) {
        this.availToken = availToken;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }
}
