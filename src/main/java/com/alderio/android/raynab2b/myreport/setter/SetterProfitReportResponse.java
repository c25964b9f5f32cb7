/*
 * One profit report row as decoded by ParserMyReport.getProfitReport, with each field filled from
 * the JSON key of the same exact spelling and left null when that key is missing. Its fields are
 * the union of those in SetterProfitReportParent and SetterProfitReportChild.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterProfitReportResponse {
    /**
     * The booking date is an unparsed string.
     */
    private String CurrentBookingDate;
    private String PNRNo;
   private String AgentName;
    private Double BalanceData;
    /**
     * The amounts are boxed Doubles, and Profit is read from the response rather than derived from
     * Buy and Sell, so the three need not agree.
     */
    private Double Buy;
    private Double Profit;
    private String ServiceReport;
    private Double Sell;

    public String getPNRNo() {
        return PNRNo;
    }

    public void setPNRNo(String PNRNo) {
        this.PNRNo = PNRNo;
    }

    public String getCurrentBookingDate() {
        return CurrentBookingDate;
    }

    public void setCurrentBookingDate(String currentBookingDate) {
        CurrentBookingDate = currentBookingDate;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public String getServiceReport() {
        return ServiceReport;
    }

    public void setServiceReport(String serviceReport) {
        ServiceReport = serviceReport;
    }

    public Double getBuy() {
        return Buy;
    }

    public void setBuy(Double buy) {
        Buy = buy;
    }

    public Double getSell() {
        return Sell;
    }

    public void setSell(Double sell) {
        Sell = sell;
    }

    public Double getProfit() {
        return Profit;
    }

    public void setProfit(Double profit) {
        Profit = profit;
    }

    public Double getBalanceData() {
        return BalanceData;
    }

    public void setBalanceData(Double balanceData) {
        BalanceData = balanceData;
    }
}
