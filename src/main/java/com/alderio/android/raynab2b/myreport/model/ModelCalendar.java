package com.alderio.android.raynab2b.myreport.model;

import java.util.Calendar;

/**
 * Single shared instance, created on the first getInstance call.
 */
public class ModelCalendar {
    private static ModelCalendar modelCalender;
    public Calendar calendar;
    private ModelCalendar(){}

    public static ModelCalendar getInstance(){
        if(modelCalender == null){
            modelCalender = new ModelCalendar();
        }
        return modelCalender;
    }

    // Returns a fresh calendar for the current time, not the stored one.
    public Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /**
     * The stored value can be read back only through the public field.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }
}
