/*
 * Holds one cancellation-policy entry: the booking and booking-detail ids, a from/to date range
 * kept as strings, and the charge both as an absolute amount and as a percentage. Every field is a
 * boxed type with a plain getter and setter, so each stays null until set.
 * CancellationPolicyAdapter unboxes the amount and percentage into doubles when it draws a row.
 */
package com.alderio.android.cancelationpolicy.setters;

public class CancellationPolicy {


    private Integer BookingId;
    private Integer BookingDetailId;
    private String FromDate;
    private String ToDate;
    private Double CancellationAmount;
    private Double CancellationPercentage;

    public Integer getBookingId() {
        return BookingId;
    }

    public void setBookingId(Integer bookingId) {
        BookingId = bookingId;
    }

    public Integer getBookingDetailId() {
        return BookingDetailId;
    }

    public void setBookingDetailId(Integer bookingDetailId) {
        BookingDetailId = bookingDetailId;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public Double getCancellationAmount() {
        return CancellationAmount;
    }

    public void setCancellationAmount(Double cancellationAmount) {
        CancellationAmount = cancellationAmount;
    }

    public Double getCancellationPercentage() {
        return CancellationPercentage;
    }

    public void setCancellationPercentage(Double cancellationPercentage) {
        CancellationPercentage = cancellationPercentage;
    }
}
