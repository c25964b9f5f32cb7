/*
 * Plain data holder for one booking's detail values, all kept as strings. It has the same booking
 * fields as SetterMyBookingResponse except PNRNo and ServiceType, which SetterMyBookingParent
 * carries instead.
 */
package com.alderio.android.raynab2b.mybooking.setter;

public class SetterMyBookingChild {
    /**
     * Field names start with a capital letter, so Gson's default naming would bind them only to
     * JSON keys spelled exactly the same way.
     */
    private String AgentName;
    private String BookingStatus;
    /**
     * Dates are raw strings, with no parsing or format check here.
     */
    private String CancellationDate;
    private String ChargeDate;
    private String CurrentBookingDate;
    private String CustomerName;
    /**
     * Amounts are strings, so any arithmetic needs parsing first, and a missing value stays null
     * rather than zero.
     */
    private String PayAmount;
    private String PayType;
    private String RemainingAmount;
    private String TravelDate;

    /**
     * The getters and setters only read and write the field with no check, so null and empty
     * strings pass through unchanged.
     */
    public String getRemainingAmount() {
        return RemainingAmount;
    }

    public void setRemainingAmount(String remainingAmount) {
        RemainingAmount = remainingAmount;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String payAmount) {
        PayAmount = payAmount;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public String getCancellationDate() {
        return CancellationDate;
    }

    public void setCancellationDate(String cancellationDate) {
        CancellationDate = cancellationDate;
    }

    public String getChargeDate() {
        return ChargeDate;
    }

    public void setChargeDate(String chargeDate) {
        ChargeDate = chargeDate;
    }

    public String getCurrentBookingDate() {
        return CurrentBookingDate;
    }

    public void setCurrentBookingDate(String currentBookingDate) {
        CurrentBookingDate = currentBookingDate;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getTravelDate() {
        return TravelDate;
    }

    public void setTravelDate(String travelDate) {
        TravelDate = travelDate;
    }
}
