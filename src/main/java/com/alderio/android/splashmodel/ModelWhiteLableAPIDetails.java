/*
 * Keeps one process-wide instance, created on first use by geInstance, that holds the parsed
 * white-label configuration object, the URL in use and a tab/stand flag, next to fixed host names
 * and base URLs. The constructor is private, so all callers share this state through geInstance,
 * and each setter replaces the stored value for every later reader.
 */
package com.alderio.android.splashmodel;

import com.alderio.android.splashsetter.SetterWhiteLableAPIDetails;

public class ModelWhiteLableAPIDetails {

    /**
     * The plain host names carry no scheme, while the _URL constants add the scheme and a trailing
     * slash; B2B and Concierge hold the same host.
     */
    public static final String B2B = "www.agentportal.example";
    public static final String B2B_URL = "http://www.agentportal.example/";
    public static final String B2C = "staging.travelshop.example";
    public static final String B2C_URL = "http://www.travelshop.example/";
    public static final String Concierge = "www.agentportal.example";

    public static final String MEETING_POINT_UAE = "http://meetingpoint.example/";
    public static final String MEETING_POINT_UAE_B2B = "meetingpoint.example";





    private static ModelWhiteLableAPIDetails modelWhiteLableAPIDetails;

    public SetterWhiteLableAPIDetails getSetterWhiteLableAPIDetails() {
        return setterWhiteLableAPIDetails;
    }

    public void setSetterWhiteLableAPIDetails(SetterWhiteLableAPIDetails setterWhiteLableAPIDetails) {
        this.setterWhiteLableAPIDetails = setterWhiteLableAPIDetails;
    }

    private boolean isTabStand;

    public boolean isTabStand() {

        return isTabStand;

    }

    public void setTabStand(boolean isTabStand) {
        this.isTabStand = isTabStand;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    private String currentUrl;
    public SetterWhiteLableAPIDetails setterWhiteLableAPIDetails;

    private ModelWhiteLableAPIDetails() {

    }

    /**
     * The first call creates the instance and every later call returns that same object, so values
     * set through it persist for the life of the process.
     */
    public static ModelWhiteLableAPIDetails geInstance() {
        if (modelWhiteLableAPIDetails == null) {
            modelWhiteLableAPIDetails = new ModelWhiteLableAPIDetails();
        }
        return modelWhiteLableAPIDetails;
    }

}
