/*
 * Gson-mapped record of one hotel cancellation band. It holds the date range, two charge amounts,
 * the room and board numbers, and service identifiers, each read from the JSON key in its
 * annotation, with no logic beyond getters and setters.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cancellation charge band of a package hotel.
 */
public class LstPackageHotelCancelpolicy {

    /**
     * fromDate and toDate are kept as raw strings. Comparing them as text orders them by
     * characters, not by time, so parse them before checking which band applies.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;

    @SerializedName("ToDate")
    @Expose
    private String toDate;

    /**
     * baseCharges and charges are separate boxed Doubles that nothing here relates. Either is null
     * when its key is absent, so unboxing one needs a null check.
     */
    @SerializedName("BaseCharges")
    @Expose
    private Double baseCharges;

    @SerializedName("Charges")
    @Expose
    private Double charges;

    /**
     * roomNo and boardTypeId are primitive ints, so absent keys leave them at 0.
     */
    @SerializedName("RoomNo")
    @Expose
    private int roomNo;

    @SerializedName("BoardTypeId")
    @Expose
    private int boardTypeId;

    /**
     * serviceTypeId is a String here but an Integer in LstPackageTourCancelpolicy, so code
     * handling both bands must convert before comparing.
     */
    @SerializedName("ServiceTypeId")
    @Expose
    private String serviceTypeId;

    @SerializedName("ServiceDetailId")
    @Expose
    private Integer serviceDetailId;

    @SerializedName("ServiceTypeName")
    @Expose
    private String serviceTypeName;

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

    public Double getBaseCharges() {
        return baseCharges;
    }

    public void setBaseCharges(Double baseCharges) {
        this.baseCharges = baseCharges;
    }

    public Double getCharges() {
        return charges;
    }

    public void setCharges(Double charges) {
        this.charges = charges;
    }

    public int getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(int roomNo) {
        this.roomNo = roomNo;
    }

    public int getBoardTypeId() {
        return boardTypeId;
    }

    public void setBoardTypeId(int boardTypeId) {
        this.boardTypeId = boardTypeId;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public Integer getServiceDetailId() {
        return serviceDetailId;
    }

    public void setServiceDetailId(Integer serviceDetailId) {
        this.serviceDetailId = serviceDetailId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }
}
