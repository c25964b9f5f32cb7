/*
 * One row of the customer report as decoded by ParserMyReport.getCustomerReport, whose plain Gson
 * fills each field from the JSON key of the identical, case-sensitive name. Its fourteen fields
 * are exactly the union of those in SetterCustomerReportParent and SetterCustomerReportChild, so
 * every value has a place in one of the two.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterCustomerReportResponse {
    private String ServiceType;
    private String AgentName;
    /**
     * Balance, BalanceData, Credit and Debit are boxed, so a key absent from the JSON leaves them
     * null instead of 0; nothing here computes Balance from Credit and Debit, so each holds
     * whatever the response sent.
     */
    private Double Balance;
    private Double BalanceData;
    /**
     * Dates stay as the strings the server sent, with no parsing or format check.
     */
    private String CheckInDate;
    private Double Credit;
    private String CurrentBookingDate;
    private String CustomerName;
    private Double Debit;
    private String AgainstPNR;
    private String ServiceReport;
    /**
     * PNRNo and AgainstPNR are separate keys, read independently; nothing links or compares them.
     */
    private String PNRNo;
    private String BookingStatus;
    private String PaymentType;

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public Double getBalance() {
        return Balance;
    }

    public void setBalance(Double balance) {
        Balance = balance;
    }

    public Double getBalanceData() {
        return BalanceData;
    }

    public void setBalanceData(Double balanceData) {
        BalanceData = balanceData;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String checkInDate) {
        CheckInDate = checkInDate;
    }

    public Double getCredit() {
        return Credit;
    }

    public void setCredit(Double credit) {
        Credit = credit;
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

    public Double getDebit() {
        return Debit;
    }

    public void setDebit(Double debit) {
        Debit = debit;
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

    public String getAgainstPNR() {
        return AgainstPNR;
    }

    public void setAgainstPNR(String againstPNR) {
        AgainstPNR = againstPNR;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }
}
