/*
 * One recent activity entry inside the dashboard JSON, with Gson filling three string fields from
 * the keys named in SerializedName.
 */
package com.alderio.android.raynab2b.dashboard.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecActivity {
    @Expose
    @SerializedName("ServiceName")
    private String serviceName;

    /**
     * Gson matches the SerializedName value, not the field name, so renaming a field is harmless
     * but changing the annotation breaks parsing. Expose has no effect with the plain new Gson()
     * used by the parser.
     */
    @Expose
    @SerializedName("CurrentBookingDate")

    private String CurrentBookingDate;

    /**
     * Held as a String exactly as received; callers must parse it themselves to get a number.
     */
    @Expose
    @SerializedName("AgentBuyingPrice")
    private String AgentBuyingPrice;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getCurrentBookingDate() {
        return CurrentBookingDate;
    }

    public void setCurrentBookingDate(String currentBookingDate) {
        CurrentBookingDate = currentBookingDate;
    }

    public String getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public void setAgentBuyingPrice(String agentBuyingPrice) {
        AgentBuyingPrice = agentBuyingPrice;
    }
}
