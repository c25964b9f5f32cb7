/*
 * Holds the PNRNo, ServiceReport and BookingStatus of a voucher entry; PNRNo and BookingStatus
 * exist only here and in SetterVoucherResponse, while SetterVoucherChild also keeps ServiceReport.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterVoucherParent {
    private String PNRNo;
    private String ServiceReport;
    private String BookingStatus;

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

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }
}
