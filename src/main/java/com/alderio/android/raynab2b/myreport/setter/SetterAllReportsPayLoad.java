/*
 * Mutable holder of report filter values: a date range, a booking reference, a service type, an
 * agent detail, a sub user id and a payment status, each set and read on its own with no checks.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterAllReportsPayLoad {
    private String agentDetail;
    /**
     * Boxed Integer, so an unset status stays null and is distinct from 0.
     */
    private Integer PaymentStatus;
    private String bookingRefNo;
    /**
     * Dates are plain strings; no format is parsed or enforced here, and nothing checks that
     * fromDate comes before toDate.
     */
    private String fromDate;
    private String serviceType;
    private String toDate;
    private String SubUserId;

    public String getAgentDetail() {
        return agentDetail;
    }

    public void setAgentDetail(String agentDetail) {
        this.agentDetail = agentDetail;
    }

    public String getBookingRefNo() {
        return bookingRefNo;
    }

    public void setBookingRefNo(String bookingRefNo) {
        this.bookingRefNo = bookingRefNo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getSubUserId() {
        return SubUserId;
    }

    public void setSubUserId(String subUserId) {
        SubUserId = subUserId;
    }

    public Integer getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.PaymentStatus = paymentStatus;
    }
}
