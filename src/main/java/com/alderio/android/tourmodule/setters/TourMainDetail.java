/*
 * Maps one tour's headline fields from the details reply onto strings, one field per JSON key,
 * with plain getters and setters and no logic. Every value stays as the server's text, including
 * numeric ones such as Rating and ReviewCount. Any sorting, arithmetic or star display must
 * therefore parse the value and handle null or non-numeric text. A field whose key is missing from
 * the reply stays null.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the main detail of one tour in the gettourdetails response.
 */
public class TourMainDetail {

    /**
     * Uses the same CityTourID key as TourCanlPoliy.cityTourID, so the two arrive as comparable
     * strings.
     */
    @Expose
    @SerializedName("CityTourID")
    private String cityTourID;
    @Expose
    @SerializedName("CountryID")
    private String countryID;
    @Expose
    @SerializedName("CityID")
    private String cityID;
    @Expose
    @SerializedName("TourName")
    private String tourName;
    @Expose
    @SerializedName("TourDescription")
    private String tourDescription;
    @Expose
    @SerializedName("TourInclusion")
    private String tourInclusion;
    /**
     * Stored exactly as sent; this class neither checks it nor builds a full address from it.
     */
    @Expose
    @SerializedName("MainImage")
    private String mainImage;
    /**
     * Rating is text, so parse it before comparing: as strings, "10" sorts before "9".
     */
    @Expose
    @SerializedName("Rating")
    private String rating;
    /**
     * ReviewCount is text too, and Integer.parseInt throws NumberFormatException on null or empty
     * input, so check for those first.
     */
    @Expose
    @SerializedName("ReviewCount")
    private String reviewCount;
    /**
     * Only the policy's name is mapped here; TourCanlPoliy maps both a name and its description
     * for each option.
     */
    @Expose
    @SerializedName("CancellationName")
    private String cancellationName;
    /**
     * Duration, like ReportingTime below it, is free text that is not parsed into a time here, so
     * no format is enforced.
     */
    @Expose
    @SerializedName("Duration")
    private String duration;
    @Expose
    @SerializedName("DeparturePoint")
    private String departurePoint;
    @Expose
    @SerializedName("ReportingTime")
    private String reportingTime;
    @Expose
    @SerializedName("TourLanguage")
    private String tourLanguage;
    @Expose
    @SerializedName("Meals")
    private String meals;

    public String getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getTourDescription() {
        return tourDescription;
    }

    public void setTourDescription(String tourDescription) {
        this.tourDescription = tourDescription;
    }

    public String getTourInclusion() {
        return tourInclusion;
    }

    public void setTourInclusion(String tourInclusion) {
        this.tourInclusion = tourInclusion;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getCancellationName() {
        return cancellationName;
    }

    public void setCancellationName(String cancellationName) {
        this.cancellationName = cancellationName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDeparturePoint() {
        return departurePoint;
    }

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public void setReportingTime(String reportingTime) {
        this.reportingTime = reportingTime;
    }

    public String getTourLanguage() {
        return tourLanguage;
    }

    public void setTourLanguage(String tourLanguage) {
        this.tourLanguage = tourLanguage;
    }

    public String getMeals() {
        return meals;
    }

    public void setMeals(String meals) {
        this.meals = meals;
    }
}
