/*
 * Holds one cancellation rule for a booking detail: a from/to date window kept as unparsed
 * strings, plus a cancellation amount and a cancellation percentage. It has no Gson annotations,
 * so any JSON mapping must use keys that match these exact field names. No accessor checks or
 * converts its value.
 */
package com.alderio.android.booking.setters;

public class CancellationPolicy
{


    private Integer BookingId;
    private Integer BookingDetailId;
    private String FromDate;
    private String ToDate;
    /**
     * Both charge fields are boxed Doubles, so either can be null when it is not supplied, and
     * unboxing one unchecked throws NullPointerException.
     */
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
