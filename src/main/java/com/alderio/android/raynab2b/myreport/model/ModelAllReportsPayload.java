/*
 * Keeps one shared SetterAllReportsPayLoad for the whole process: getInstance creates the single
 * holder on its first call, and every later caller reads and replaces that same stored filter.
 */
package com.alderio.android.raynab2b.myreport.model;

import com.alderio.android.raynab2b.myreport.setter.SetterAllReportsPayLoad;

public class ModelAllReportsPayload {
    private static ModelAllReportsPayload modelAllReportsPayload;
    /**
     * Public as well as reachable through the accessors, so writes can bypass the setter; it stays
     * null until first set.
     */
    public SetterAllReportsPayLoad setterAllReportsPayLoad;
    private ModelAllReportsPayload(){}

    public static ModelAllReportsPayload getInstance(){
        if(modelAllReportsPayload == null){
            modelAllReportsPayload = new ModelAllReportsPayload();
        }
        return modelAllReportsPayload;
    }

    public SetterAllReportsPayLoad getSetterAllReportsPayLoad() {
        return setterAllReportsPayLoad;
    }

    public void setSetterAllReportsPayLoad(SetterAllReportsPayLoad setterAllReportsPayLoad) {
        this.setterAllReportsPayLoad = setterAllReportsPayLoad;
    }
}
