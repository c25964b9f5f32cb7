/*
 * Carries thirteen text values that Gson reads, each from the JSON key named in its
 * @SerializedName. Each getter and setter pair reads or replaces that one field with no check or
 * conversion. Because every field is a String, prices and identifiers arrive as text, and any
 * arithmetic or comparison is left to callers. A key missing from the JSON leaves its field null.
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes earlier serialized forms unreadable.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RoomTypeList implements Serializable {
    @SerializedName("CompanyBuy")
    @Expose
    private String companyBuy;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    /**
     * The price is text, not a number: a caller adding two rooms must parse first, since "100" +
     * "50" joined as Strings gives "10050".
     */
    @SerializedName("Roomprice")
    @Expose
    private String roomprice;
    @SerializedName("RoomTypeID")
    @Expose
    private String roomTypeID;
    @SerializedName("CityCode")
    @Expose
    private String cityCode;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("ShortName")
    @Expose
    private String shortName;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;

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

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomprice() {
        return roomprice;
    }

    public void setRoomprice(String roomprice) {
        this.roomprice = roomprice;
    }

    public String getRoomTypeID() {
        return roomTypeID;
    }

    public void setRoomTypeID(String roomTypeID) {
        this.roomTypeID = roomTypeID;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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

    /**
     * The JSON key comes from the annotation on xMLHotelId, not from this accessor's spelling, so
     * renaming getxMLHotelId or setxMLHotelId leaves the wire format unchanged.
     */
    public String getxMLHotelId() {
        return xMLHotelId;
    }

    public void setxMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

}
