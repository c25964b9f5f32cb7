/*
 * One booking row as decoded by ParserMyBooking.getMyBookingDetails. Gson creates each instance
 * and fills the private fields directly from the JSON keys of the same name, so the setters play
 * no part in parsing. It joins the fields of SetterMyBookingParent and SetterMyBookingChild in one
 * flat object.
 */
package com.alderio.android.raynab2b.mybooking.setter;

public class SetterMyBookingResponse {
    /**
     * Keys are matched case-sensitively, so a JSON key written as agentName would leave AgentName
     * null.
     */
    private String AgentName;

    private String BookingStatus;

    private String CancellationDate;

    private String ChargeDate;

    private String CurrentBookingDate;

    private String CustomerName;

    private String PNRNo;

    private String PayType;

    private String RemainingAmount;

    private String ServiceType;

    /**
     * Amount values stay text; Gson's string adapter turns a JSON number such as 1500 into the
     * string "1500".
     */
    private String PayAmount;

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

    public String getPNRNo() {
        return PNRNo;
    }

    /**
     * The this. prefix is needed because the parameter has the same name as the field.
     */
    public void setPNRNo(String PNRNo) {
        this.PNRNo = PNRNo;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getTravelDate() {
        return TravelDate;
    }

    public void setTravelDate(String travelDate) {
        TravelDate = travelDate;
    }

    /**
     * It is declared last but is still bound by name, so the order of fields in the class does not
     * matter to Gson.
     */
    private String TravelDate;
}
