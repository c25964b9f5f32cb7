/*
 * Wraps the TimeSlot array of the reply; the list starts empty, so a reply without that key gives
 * callers an empty list instead of null.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the gettourtimeslot response.
 */
public class SetterTimeSlot {

    @Expose
    @SerializedName("TimeSlot")
    private List<TimeSlot> timeSlot = new ArrayList<>();

    public List<TimeSlot> getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(List<TimeSlot> timeSlot) {
        this.timeSlot = timeSlot;
    }
}
