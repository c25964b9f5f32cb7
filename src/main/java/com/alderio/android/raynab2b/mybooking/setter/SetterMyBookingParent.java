/*
 * Plain string holder for a booking's PNRNo, ServiceType and BookingStatus. All three fields also
 * appear in SetterMyBookingResponse, and BookingStatus is repeated in SetterMyBookingChild.
 */
package com.alderio.android.raynab2b.mybooking.setter;

public class SetterMyBookingParent {
    private String PNRNo;

    private String ServiceType;

    private String BookingStatus;

    public String getPNRNo() {
        return PNRNo;
    }

    /**
     * The this. prefix is needed because the parameter shadows the field name.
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

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }
}
