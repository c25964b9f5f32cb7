/*
 * One invoice row as decoded by ParserMyReport.getInvoicesReport, where the plain Gson fills each
 * field only from a JSON key spelt exactly like it, capitals included, and leaves it null
 * otherwise. Its eight fields are exactly those of SetterInvoicesParent and SetterInvoicesChild
 * together.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterInvoicesResponse {
    private String AgentName;
    /**
     * Boxed Double, so a missing amount stays null rather than reading as 0.
     */
    private Double BookingTotalAmount;
    /**
     * Dates are held as the server's strings, unparsed.
     */
    private String CheckInDate;
    private String CurrentBookingDate;
    private String CustomerName;
    private String AgentVoucherNo;
    /**
     * PNRNo is in this row but not in SetterInvoicesChild, so code that reads only child objects
     * cannot see it.
     */
    private String PNRNo;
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

    public String getPNRNo() {
        return PNRNo;
    }

    public void setPNRNo(String PNRNo) {
        this.PNRNo = PNRNo;
    }

    public String getServiceReport() {
        return ServiceReport;
    }

    public void setServiceReport(String serviceReport) {
        ServiceReport = serviceReport;
    }

    public String getAgentVoucherNo() {
        return AgentVoucherNo;
    }

    public void setAgentVoucherNo(String agentVoucherNo) {
        AgentVoucherNo = agentVoucherNo;
    }
}
