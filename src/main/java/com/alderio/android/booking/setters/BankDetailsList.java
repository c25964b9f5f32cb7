/*
 * Holds one agent's bank-detail entry as Gson maps it to and from JSON. Each field is bound to its
 * PascalCase key by @SerializedName and marked @Expose, so it is read even when Gson requires that
 * mark. SetterVoucher keeps a list of these entries.
 */
package com.alderio.android.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetailsList
{

    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    @SerializedName("AgentID")
    @Expose
    private Integer agentID;
    @SerializedName("BankDetail")
    @Expose
    private String bankDetail;
    @SerializedName("ParentBankDetail")
    @Expose
    private String parentBankDetail;




    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public Integer getAgentID() {
        return agentID;
    }

    public void setAgentID(Integer agentID) {
        this.agentID = agentID;
    }

    public String getBankDetail() {
        return bankDetail;
    }

    public void setBankDetail(String bankDetail) {
        this.bankDetail = bankDetail;
    }

    public String getParentBankDetail() {
        return parentBankDetail;
    }

    public void setParentBankDetail(String parentBankDetail) {
        this.parentBankDetail = parentBankDetail;
    }
}
