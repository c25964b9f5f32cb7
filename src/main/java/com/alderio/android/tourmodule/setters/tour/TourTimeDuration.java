/*
 * Holds one departure-time option of a tour as read by Gson; every field is a String bound by
 * @SerializedName, so each missing key leaves its field null, and each accessor reads or writes
 * one field.
 */
package com.alderio.android.tourmodule.setters.tour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourTimeDuration {
    /**
     * Kept as a String even for an id: Gson's string adapter accepts a JSON number and keeps its
     * text, so 12 becomes "12".
     */
    @Expose
    @SerializedName("CityTourID")
    private String cityTourID;
    @Expose
    @SerializedName("TourTimeOptionid")
    private String tourTimeOptionid;
    /**
     * Departure time stays raw text; nothing here parses or validates it.
     */
    @Expose
    @SerializedName("TourOptionDepartureTime")
    private String tourOptionDepartureTime;
    @Expose
    @SerializedName("Duration")
    private String duration;
    @Expose
    @SerializedName("TourOptionDescription")
    private String tourOptionDescription;

    public String getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getTourTimeOptionid() {
        return tourTimeOptionid;
    }

    public void setTourTimeOptionid(String tourTimeOptionid) {
        this.tourTimeOptionid = tourTimeOptionid;
    }

    public String getTourOptionDepartureTime() {
        return tourOptionDepartureTime;
    }

    public void setTourOptionDepartureTime(String tourOptionDepartureTime) {
        this.tourOptionDepartureTime = tourOptionDepartureTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTourOptionDescription() {
        return tourOptionDescription;
    }

    public void setTourOptionDescription(String tourOptionDescription) {
        this.tourOptionDescription = tourOptionDescription;
    }

}
