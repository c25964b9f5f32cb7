package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one time slot of a tour option on a date. Status "0" is open and "2" sold out;
 * Available is the count of tickets left. selected is this app's own mark and not sent by the server.
 */
public class TimeSlot {

    @Expose
    @SerializedName("TourTimeOptionId")
    private String tourTimeOptionId;
    @Expose
    @SerializedName("StartDateTime")
    private String startDateTime;
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("Available")
    private String available;
    @Expose
    @SerializedName("EventID")
    private String eventID;
    @Expose
    @SerializedName("OwnTourTimeSlotId")
    private String ownTourTimeSlotId;
    private boolean selected;

    public String getTourTimeOptionId() {
        return tourTimeOptionId;
    }

    public void setTourTimeOptionId(String tourTimeOptionId) {
        this.tourTimeOptionId = tourTimeOptionId;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getOwnTourTimeSlotId() {
        return ownTourTimeSlotId;
    }

    public void setOwnTourTimeSlotId(String ownTourTimeSlotId) {
        this.ownTourTimeSlotId = ownTourTimeSlotId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
