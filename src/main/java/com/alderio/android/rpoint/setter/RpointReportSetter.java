/*
 * Holds one point-report record as Gson reads it from JSON. Each @SerializedName gives the JSON
 * key for a field, and @Expose marks the field for a Gson set to serialize only exposed fields.
 * The fields are boxed types, so a key missing from the JSON leaves the field null rather than
 * zero or false. The class does not override equals or hashCode, so the adapter's map of open rows
 * tells records apart by instance, not by content.
 */
package com.alderio.android.rpoint.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RpointReportSetter {
    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }
    @SerializedName("ReferenceNo")
    @Expose
    private String referenceNo;
    @SerializedName("TransactionDate")
    @Expose
    private String transactionDate;
    @SerializedName("AgentName")
    @Expose
    private String agentName;
    @SerializedName("PassengerName")
    @Expose
    private String passengerName;
    /**
     * The adapter shows this with no fraction digits.
     */
    @SerializedName("TotalPoints")
    @Expose
    private Double totalPoints;
    /**
     * The adapter labels the values 0 to 3. Only value 2 gets a selection checkbox.
     */
    @SerializedName("RedeemStatus")
    @Expose
    private Integer redeemStatus;
    @SerializedName("TourName")
    @Expose
    private String tourName;
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;
    @SerializedName("ReconfirmBooking")
    @Expose
    private Integer reconfirmBooking;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("RedeemCheck")
    @Expose
    private Boolean redeemCheck;
    /**
     * The adapter uses this number's string form as the key for ticked rows. It calls toString on
     * it, so a selectable record needs a booking id.
     */
    @SerializedName("BookingId")
    @Expose
    private Integer bookingId;
    @SerializedName("Adult")
    @Expose
    private Integer adult;
    /**
     * Unlike every other key here, this one starts in lower case, and the JSON must match it
     * exactly. A null value shows as "0" in the list.
     */
    @SerializedName("children")
    @Expose
    private Integer children;

    public Integer getAdult() {
        return adult;
    }

    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public Integer getChildren() {
        return children;
    }

    public void setChildren(Integer children) {
        this.children = children;
    }

    public Integer getBookingId() {
        return bookingId;
    }

    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    public Boolean getRedeemCheck() {
        return redeemCheck;
    }

    public void setRedeemCheck(Boolean redeemCheck) {
        this.redeemCheck = redeemCheck;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public Double getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Double totalPoints) {
        this.totalPoints = totalPoints;
    }

    public Integer getRedeemStatus() {
        return redeemStatus;
    }

    public void setRedeemStatus(Integer redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public Integer getReconfirmBooking() {
        return reconfirmBooking;
    }

    public void setReconfirmBooking(Integer reconfirmBooking) {
        this.reconfirmBooking = reconfirmBooking;
    }
}
