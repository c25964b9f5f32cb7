/*
 * Holds the per-booking detail of a customer report entry: agent and customer names, check-in and
 * booking dates, debit, credit and two balance figures, the service and payment types and an
 * AgainstPNR value. Its fields are those of SetterCustomerReportResponse minus PNRNo and
 * BookingStatus, which SetterCustomerReportParent carries along with ServiceType and
 * ServiceReport.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterCustomerReportChild {
    private String ServiceType;
    private String AgentName;
    /**
     * Balance, BalanceData, Credit and Debit are boxed Doubles and can be null when unset, and
     * unboxing a null into arithmetic throws NullPointerException, so callers must check first.
     */
    private Double Balance;
    /**
     * Balance and BalanceData are independent fields, and neither setter updates the other or
     * derives a value from Credit and Debit.
     */
    private Double BalanceData;
    /**
     * Dates are kept as plain strings, with no parsing or format check.
     */
    private String CheckInDate;
    private Double Credit;
    private String CurrentBookingDate;
    private String CustomerName;
    private Double Debit;
    /**
     * This class has no PNRNo field; AgainstPNR is a separate value and is not linked to any PNR
     * held elsewhere.
     */
    private String AgainstPNR;
    private String ServiceReport;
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

    public String getAgainstPNR() {
        return AgainstPNR;
    }

    public void setAgainstPNR(String againstPNR) {
        AgainstPNR = againstPNR;
    }

    public String getServiceReport() {
        return ServiceReport;
    }

    public void setServiceReport(String serviceReport) {
        ServiceReport = serviceReport;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }
}
