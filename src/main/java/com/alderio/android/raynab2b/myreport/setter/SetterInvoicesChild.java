/*
 * Holds the per-booking detail of an invoice entry: agent and customer names, check-in and booking
 * dates, the booking total and the agent voucher number. Its fields are those of
 * SetterInvoicesResponse minus PNRNo and ServiceReport, which SetterInvoicesParent carries.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterInvoicesChild {
    private String AgentName;
    /**
     * Boxed Double, so an unset total is null, and unboxing it for sums would throw
     * NullPointerException.
     */
    private Double BookingTotalAmount;
    /**
     * Dates are kept as unparsed strings.
     */
    private String CheckInDate;
    private String CurrentBookingDate;
    private String CustomerName;
    private String AgentVoucherNo;

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public Double getBookingTotalAmount() {
        return BookingTotalAmount;
    }

    public void setBookingTotalAmount(Double bookingTotalAmount) {
        BookingTotalAmount = bookingTotalAmount;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String checkInDate) {
        CheckInDate = checkInDate;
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

    public String getAgentVoucherNo() {
        return AgentVoucherNo;
    }

    public void setAgentVoucherNo(String agentVoucherNo) {
        AgentVoucherNo = agentVoucherNo;
    }
}
