/*
 * One sub-user entry inside SetterSubAgentListResponse.SubUserList. It has an AgentID of the same
 * int type as the one in SetterSubAgentList, plus its own SubUserID.
 */
package com.alderio.android.raynab2b.mybooking.setter;

public class SetterSubUserList {
    /**
     * Both int ids default to 0 when their keys are missing or null, so a 0 cannot be told apart
     * from an absent id.
     */
    private int AgentID;

    private String Name;

    private String PhoneNo;

    private String RegistrationDate;

    /**
     * The code is kept as text alongside the numeric SubUserID.
     */
    private String SubUserCode;

    private int SubUserID;

    public int getSubUserID() {
        return SubUserID;
    }

    public void setSubUserID(int subUserID) {
        SubUserID = subUserID;
    }

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int agentID) {
        AgentID = agentID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public String getSubUserCode() {
        return SubUserCode;
    }

    public void setSubUserCode(String subUserCode) {
        SubUserCode = subUserCode;
    }
}
