/*
 * One element of the array that ParserMyBooking.getSubAgentListResponses decodes, holding the
 * sub-agent and sub-user lists read from the SubAgentList and SubUserList keys.
 */
package com.alderio.android.raynab2b.mybooking.setter;

import java.util.ArrayList;

public class SetterSubAgentListResponse {
    /**
     * This stays null, not empty, when its key is absent, so it must be checked before iterating.
     */
    private ArrayList<SetterSubAgentList> SubAgentList;

    private ArrayList<SetterSubUserList> SubUserList;

    public ArrayList<SetterSubAgentList> getSubAgentList() {
        return SubAgentList;
    }

    public void setSubAgentList(ArrayList<SetterSubAgentList> subAgentList) {
        SubAgentList = subAgentList;
    }

    public ArrayList<SetterSubUserList> getSubUserList() {
        return SubUserList;
    }

    public void setSubUserList(ArrayList<SetterSubUserList> subUserList) {
        SubUserList = subUserList;
    }
}
