/*
 * Holds seventeen booking search filters as plain strings, each with a getter that returns the
 * field and a setter that overwrites it, with no checking, trimming or conversion in between. A
 * filter that was never set reads back as null.
 */
package com.alderio.android.raynab2b.mybooking.setter;

/**
 * The filters chosen on the my-booking search, kept in ModelMyBookingPayload for the result screen.
 */
public class SetterMyBookingPayload {
    /**
     * Every filter is text, including identifiers and dates, and the getter returns exactly the
     * string the caller set.
     */
    private String agentDetail;
    private String userType;
    private String subUserId;
    private String refNo;
    private String supplierRefNo;
    private String bookingStatus;
    private String serviceType;
    private String source;
    private String country;
    private String city;
    /**
     * The three date ranges are each a From and To pair kept as separate strings. Nothing here
     * parses them or checks that From comes before To, so their format and order are left to the
     * code that sets them.
     */
    private String bookingDateFrom;
    private String bookingDateTo;
    private String deadlineDateFrom;
    private String deadlineDateTo;
    private String serviceDateFrom;
    private String serviceDateTo;
    private String paymentType;

    /**
     * Getters return the stored reference as it is, or null when the matching setter was never
     * called.
     */
    public String getAgentDetail() {
        return agentDetail;
    }

    /**
     * Each setter replaces the previous value outright, and calling it with null clears that
     * filter again.
     */
    public void setAgentDetail(String agentDetail) {
        this.agentDetail = agentDetail;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getSupplierRefNo() {
        return supplierRefNo;
    }

    public void setSupplierRefNo(String supplierRefNo) {
        this.supplierRefNo = supplierRefNo;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBookingDateFrom() {
        return bookingDateFrom;
    }

    public void setBookingDateFrom(String bookingDateFrom) {
        this.bookingDateFrom = bookingDateFrom;
    }

    public String getBookingDateTo() {
        return bookingDateTo;
    }

    public void setBookingDateTo(String bookingDateTo) {
        this.bookingDateTo = bookingDateTo;
    }

    public String getDeadlineDateFrom() {
        return deadlineDateFrom;
    }

    public void setDeadlineDateFrom(String deadlineDateFrom) {
        this.deadlineDateFrom = deadlineDateFrom;
    }

    public String getDeadlineDateTo() {
        return deadlineDateTo;
    }

    public void setDeadlineDateTo(String deadlineDateTo) {
        this.deadlineDateTo = deadlineDateTo;
    }

    public String getServiceDateFrom() {
        return serviceDateFrom;
    }

    public void setServiceDateFrom(String serviceDateFrom) {
        this.serviceDateFrom = serviceDateFrom;
    }

    public String getServiceDateTo() {
        return serviceDateTo;
    }

    public void setServiceDateTo(String serviceDateTo) {
        this.serviceDateTo = serviceDateTo;
    }

    /**
     * Like the other filters, the payment type is free text, and no fixed set of values is
     * enforced here.
     */
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
