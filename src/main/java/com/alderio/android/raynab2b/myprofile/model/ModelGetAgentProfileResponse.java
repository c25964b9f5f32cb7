/*
 * Keeps one shared list of parsed agent profile responses for the whole process. getInstance
 * creates the single instance on its first call and returns that same instance afterwards, and
 * callers store and read the list through it.
 */
package com.alderio.android.raynab2b.myprofile.model;

import com.alderio.android.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;

import java.util.ArrayList;

public class ModelGetAgentProfileResponse {

    private static ModelGetAgentProfileResponse modelGetAgentProfileResponse;

    public ArrayList<SetterGetAgentProfileResponse> setterGetAgentProfileResponseArrayList;

    private ModelGetAgentProfileResponse() {
    }

    public static ModelGetAgentProfileResponse getInstance() {
        if (modelGetAgentProfileResponse == null) {
            modelGetAgentProfileResponse = new ModelGetAgentProfileResponse();
        }
        return modelGetAgentProfileResponse;
    }

    public ArrayList<SetterGetAgentProfileResponse> getSetterGetAgentProfileResponseArrayList() {
        return setterGetAgentProfileResponseArrayList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getInstance.
     */
    public void setSetterGetAgentProfileResponseArrayList(ArrayList<SetterGetAgentProfileResponse> setterGetAgentProfileResponseArrayList) {
        this.setterGetAgentProfileResponseArrayList = setterGetAgentProfileResponseArrayList;
    }
}
