/*
 * Holds one SetterMyBookingPayload for the whole process behind a single, lazily created instance.
 * One part of the app can store it with setSetterMyBookingPayload and another can read it back
 * through getInstance().
 */
package com.alderio.android.raynab2b.mybooking.model;

import com.alderio.android.raynab2b.mybooking.setter.SetterMyBookingPayload;

public class ModelMyBookingPayload {

    private static ModelMyBookingPayload modelMyBookingPayload;
    public SetterMyBookingPayload setterMyBookingPayload;


    private ModelMyBookingPayload() {

    }

    public static ModelMyBookingPayload getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (modelMyBookingPayload == null) {
            modelMyBookingPayload = new ModelMyBookingPayload();
        }
        return modelMyBookingPayload;
    }

    public SetterMyBookingPayload getSetterMyBookingPayload() {
        return setterMyBookingPayload;
    }
    public void setSetterMyBookingPayload(SetterMyBookingPayload setterMyBookingPayload){
        this.setterMyBookingPayload=setterMyBookingPayload;
    }
}
