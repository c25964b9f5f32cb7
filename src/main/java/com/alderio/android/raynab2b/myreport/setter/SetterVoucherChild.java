/*
 * Holds the per-booking detail of a voucher entry: agent and customer names, check-in and booking
 * dates, the booking total and the service report. It shares every field with
 * SetterVoucherResponse except PNRNo and BookingStatus, which SetterVoucherParent carries along
 * with ServiceReport again.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterVoucherChild {
    private String AgentName;
    /**
     * Boxed Double, so a total that was never set reads as null, and unboxing it would throw
     * NullPointerException.
     */
    private Double BookingTotalAmount;
    /**
     * Dates stay unparsed strings.
     */
    private String CheckInDate;
    private String CurrentBookingDate;
    private String CustomerName;
    private String ServiceReport;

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

    public String getServiceReport() {
        return ServiceReport;
    }

    public void setServiceReport(String serviceReport) {
        ServiceReport = serviceReport;
    }
}
