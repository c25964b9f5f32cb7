/*
 * Holds the PNRNo and ServiceReport of a profit report entry; ServiceReport also appears in
 * SetterProfitReportChild, while PNRNo appears only here.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterProfitReportParent {
    private String PNRNo;
    private String ServiceReport;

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
}
