/*
 * Gson model for one schedule entry of a city tour: serial number, tour id, duration, departure
 * point and time, reporting time, language and meals. Every field is a String, so times and
 * durations are kept as the server's text, and any comparison or arithmetic needs parsing first.
 * Each field maps to the JSON key given by @SerializedName, and @Expose keeps it when Gson
 * excludes unannotated fields.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityTourTime {
    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    @Expose
    @SerializedName("srno")
    private String srno;

    public String getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(String cityTourID) {
        CityTourID = cityTourID;
    }

    /**
     * The key here is "CityTourID" with a capital D, while CityTourImage uses "CityTourId", so the
     * two models do not share that key's spelling.
     */
    @Expose
    @SerializedName("CityTourID")
    private String CityTourID;

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    @Expose
    @SerializedName("Duration")
    private String Duration;

    public String getDeparturePoint() {
        return DeparturePoint;
    }

    public void setDeparturePoint(String departurePoint) {
        DeparturePoint = departurePoint;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public String getReportingTime() {
        return ReportingTime;
    }

    public void setReportingTime(String reportingTime) {
        ReportingTime = reportingTime;
    }

    public String getTourLanguage() {
        return TourLanguage;
    }

    public void setTourLanguage(String tourLanguage) {
        TourLanguage = tourLanguage;
    }

    public String getMeals() {
        return Meals;
    }

    public void setMeals(String meals) {
        Meals = meals;
    }

    @Expose
    @SerializedName("DeparturePoint")
    private String DeparturePoint;
    @Expose
    @SerializedName("DepartureTime")
    private String DepartureTime;
    @Expose
    @SerializedName("ReportingTime")
    private String ReportingTime;
    @Expose
    @SerializedName("TourLanguage")
    private String TourLanguage;
    @Expose
    @SerializedName("Meals")
    private String Meals;
}
