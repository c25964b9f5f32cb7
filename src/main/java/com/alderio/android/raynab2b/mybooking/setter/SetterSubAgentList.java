/*
 * One sub-agent entry inside SetterSubAgentListResponse.SubAgentList, filled by Gson from JSON
 * keys that match the field names.
 */
package com.alderio.android.raynab2b.mybooking.setter;

public class SetterSubAgentList {
    /**
     * Dates stay unparsed strings in whatever format the JSON holds.
     */
    private String ActiveSuspendDate;

    private String AgentCode;

    /**
     * This is a primitive int, so an absent or null AgentID key leaves it at 0 instead of null,
     * and a non-numeric value makes Gson throw.
     */
    private int AgentID;

    private String AgentName;

    private String PhoneNo;

    private String RegistrationDate;

    public String getActiveSuspendDate() {
        return ActiveSuspendDate;
    }

    public void setActiveSuspendDate(String activeSuspendDate) {
        ActiveSuspendDate = activeSuspendDate;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        AgentCode = agentCode;
    }

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int agentID) {
        AgentID = agentID;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getRegistrationDate() {
        return RegistrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        RegistrationDate = registrationDate;
    }
}
