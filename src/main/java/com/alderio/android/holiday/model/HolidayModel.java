package com.alderio.android.holiday.model;

/**
 * Holds the agent's markup percentage on holiday packages for the session (set at sign-in and in the markup screen).
 */
public class HolidayModel {

    private static HolidayModel mInstance;
    private double agentMarkupHoliday;

    public static HolidayModel getInstance() {
        if (mInstance == null) {
            mInstance = new HolidayModel();
        }
        return mInstance;
    }

    public double getAgentMarkupHoliday() {
        return agentMarkupHoliday;
    }

    public void setAgentMarkupHoliday(double agentMarkupHoliday) {
        this.agentMarkupHoliday = agentMarkupHoliday;
    }
}
