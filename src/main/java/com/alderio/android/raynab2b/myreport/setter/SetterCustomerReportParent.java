/*
 * Carries the header fields of a customer report entry: PNRNo and BookingStatus, which
 * SetterCustomerReportChild lacks, plus ServiceType and ServiceReport, which both classes hold.
 * All values are plain strings with no checks and are null until set.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterCustomerReportParent {
    private String ServiceType;
    private String PNRNo;
    private String ServiceReport;
    private String BookingStatus;

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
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

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }
}
