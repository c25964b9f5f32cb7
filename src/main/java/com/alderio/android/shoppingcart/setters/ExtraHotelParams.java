/*
 * Bundles a set of hotel-related strings for one cart item, such as tokens, board, room, supplier
 * and price fields, each copied by Gson to and from the key named in its SerializedName. There is
 * no logic: each field has a getter and a setter, and nothing is parsed or validated, so values
 * that look numeric stay text. Because every field is a String, Java serialization of the
 * Serializable object carries the whole set.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ExtraHotelParams implements Serializable {
    /**
     * Tokens and the session id are stored exactly as received; nothing here creates, checks or
     * refreshes them.
     */
    @SerializedName("AvailableToken")
    @Expose
    private String availableToken;
    /**
     * Board and BoardType are separate keys, and nothing keeps them consistent with each other.
     */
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
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("OfficeId")
    @Expose
    private String officeId;
    /**
     * The room number is a String, so ordering it or doing arithmetic on it needs an explicit
     * parse first.
     */
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeCode")
    @Expose
    private String roomTypeCode;
    /**
     * This key uses a capital ID, while HotelRoomsType uses RoomTypeId. Gson matches keys
     * case-sensitively, so one JSON object would fill the room type in only one of the two
     * classes.
     */
    @SerializedName("RoomTypeID")
    @Expose
    private String roomTypeID;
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
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * The key is spelled Ispackage and holds text, not a boolean. A caller testing it must compare
     * strings, and null means the key was absent.
     */
    @SerializedName("Ispackage")
    @Expose
    private String ispackage;
    /**
     * The price arrives as text. Parse it before any sum, for example "120.50" through
     * Double.parseDouble or new BigDecimal; non-numeric text throws NumberFormatException.
     */
    @SerializedName("Roomprice")
    @Expose
    private String roomprice;
    /**
     * SHRUI is used as it stands. Only the SerializedName value decides the JSON key, so renaming
     * the field or its getsHRUI accessor changes no payload.
     */
    @SerializedName("SHRUI")
    @Expose
    private String sHRUI;
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;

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

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public String getRoomTypeID() {
        return roomTypeID;
    }

    public void setRoomTypeID(String roomTypeID) {
        this.roomTypeID = roomTypeID;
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

    public String getRoomprice() {
        return roomprice;
    }

    public void setRoomprice(String roomprice) {
        this.roomprice = roomprice;
    }

    /**
     * Gson reads fields directly, not these accessors, so their lowercase-first names matter only
     * to Java callers.
     */
    public String getsHRUI() {
        return sHRUI;
    }

    public void setsHRUI(String sHRUI) {
        this.sHRUI = sHRUI;
    }

    public String getxMLHotelId() {
        return xMLHotelId;
    }

    public void setxMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

}
