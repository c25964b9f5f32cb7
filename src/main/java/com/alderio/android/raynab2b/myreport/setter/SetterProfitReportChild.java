/*
 * Holds the per-booking figures of a profit report entry: booking date, agent name, buy, sell and
 * profit amounts, a balance figure and the service report. It has every SetterProfitReportResponse
 * field except PNRNo, which SetterProfitReportParent holds.
 */
package com.alderio.android.raynab2b.myreport.setter;

public class SetterProfitReportChild {
    private String CurrentBookingDate;
   private String AgentName;
    private Double BalanceData;
    /**
     * Buy, Sell and Profit are stored independently, and nothing here checks that Profit equals
     * Sell minus Buy: with Buy 80 and Sell 100, Profit holds whatever was set, not necessarily 20.
     */
    private Double Buy;
    private Double Profit;
    private String ServiceReport;
    private Double Sell;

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
