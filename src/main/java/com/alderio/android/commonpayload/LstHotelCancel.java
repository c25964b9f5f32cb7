/*
 * Gson-mapped record with sixteen string fields, each bound to the exact JSON key in its
 * @SerializedName. Every value is text, including the prices, dates, night counts and the deadline
 * flag. Nothing in the class parses or validates them, and getters simply return what was set or
 * deserialized. An absent key leaves its field null, and a default Gson leaves null fields out
 * when it writes JSON.
 */
package com.alderio.android.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstHotelCancel {

    /**
     * "ServiceId" uses a lower-case final "d". This differs from "ServiceID" in VisaCart, and
     * because Gson matches keys case-sensitively the two are not interchangeable.
     */
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    /**
     * "RoomNumber" and "RoomNo" below are separate keys with separate fields. Setting one never
     * fills the other, so callers must set each one the server expects.
     */
    @SerializedName("RoomNumber")
    @Expose
    private String roomNumber;
    /**
     * Both dates stay as unparsed strings. Any ordering check between FromDate and ToDate has to
     * happen in the caller.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    /**
     * Prices are carried as text. A caller that sums or compares them must parse them and handle
     * null or non-numeric values itself.
     */
    @SerializedName("CompanyCancellationPrice")
    @Expose
    private String companyCancellationPrice;
    @SerializedName("AgentCancellationPrice")
    @Expose
    private String agentCancellationPrice;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("BoardTypeID")
    @Expose
    private String boardTypeID;
    /**
     * A yes/no style value kept as a String rather than a Boolean. Its accepted spellings depend
     * entirely on what is sent.
     */
    @SerializedName("WithInCancellationDeadLine")
    @Expose
    private String withInCancellationDeadLine;

    /**
     * This key starts with a lower-case letter, unlike its neighbours. Because matching is exact,
     * "CancellationNights" would not bind to this field.
     */
    @SerializedName("cancellationNights")
    @Expose
    private String cancellationNights;

    /**
     * Night count stored as a String. It sits next to cancellationNights, and the two are
     * independent values.
     */
    @SerializedName("ActualNoOfNight")
    @Expose
    private String actualNoOfNight;


    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getCompanyCancellationPrice() {
        return companyCancellationPrice;
    }

    public void setCompanyCancellationPrice(String companyCancellationPrice) {
        this.companyCancellationPrice = companyCancellationPrice;
    }

    public String getAgentCancellationPrice() {
        return agentCancellationPrice;
    }

    public void setAgentCancellationPrice(String agentCancellationPrice) {
        this.agentCancellationPrice = agentCancellationPrice;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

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

    public String getMealId() {
        return mealId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public String getBoardTypeID() {
        return boardTypeID;
    }

    public void setBoardTypeID(String boardTypeID) {
        this.boardTypeID = boardTypeID;
    }

    public String getWithInCancellationDeadLine() {
        return withInCancellationDeadLine;
    }

    public void setWithInCancellationDeadLine(String withInCancellationDeadLine) {
        this.withInCancellationDeadLine = withInCancellationDeadLine;
    }

    public String getCancellationNights() {
        return cancellationNights;
    }

    public void setCancellationNights(String cancellationNights) {
        this.cancellationNights = cancellationNights;
    }

    public String getActualNoOfNight() {
        return actualNoOfNight;
    }

    public void setActualNoOfNight(String actualNoOfNight) {
        this.actualNoOfNight = actualNoOfNight;
    }



}
