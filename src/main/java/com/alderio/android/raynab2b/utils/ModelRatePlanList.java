/*
 * One shared rate plan list: getInstance builds the single instance on its first call and returns
 * it afterwards, so every caller reads and writes the same list.
 */
package com.alderio.android.raynab2b.utils;

import com.alderio.android.raynab2b.myprofile.setter.SetterResponseRatePlane;

import java.util.ArrayList;

/**
 * Keeps the rate plans loaded for the sub-agent forms.
 */
public class ModelRatePlanList {

    private static ModelRatePlanList modelRatePlanList;
    /**
     * Starts empty, not null; the setter replaces it with the caller's list itself, not a copy.
     */
    private ArrayList<SetterResponseRatePlane> setterResponseRatePlane = new ArrayList<>();

    public static ModelRatePlanList getInstance() {
        if (modelRatePlanList == null) {
            modelRatePlanList = new ModelRatePlanList();
        }
        return modelRatePlanList;
    }

    public ArrayList<SetterResponseRatePlane> getSetterResponseRatePlane() {
        return setterResponseRatePlane;
    }

    public void setSetterResponseRatePlane(ArrayList<SetterResponseRatePlane> setterResponseRatePlane) {
        this.setterResponseRatePlane = setterResponseRatePlane;
    }
}
