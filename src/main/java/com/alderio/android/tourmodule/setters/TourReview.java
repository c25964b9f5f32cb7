/*
 * Maps one review entry to eight string fields, one per JSON key, with an empty constructor and
 * one that fills every field. Rating and VisitMonth stay text, so callers parse them as needed. A
 * key missing from the reply leaves its field null.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one guest review of a tour.
 */
public class TourReview {

    @Expose
    @SerializedName("ReviewId")
    private String reviewId;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    @Expose
    @SerializedName("TourId")
    private String tourId;
    @Expose
    @SerializedName("GuestName")
    private String guestName;
    @Expose
    @SerializedName("ReviewContent")
    private String reviewContent;
    @Expose
    @SerializedName("VisitMonth")
    private String visitMonth;
    /**
     * Arrives as text and is not range-checked here.
     */
    @Expose
    @SerializedName("Rating")
    private String rating;
    @Expose
    @SerializedName("ReviewTitle")
    private String reviewTitle;

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public String getVisitMonth() {
        return visitMonth;
    }

    public void setVisitMonth(String visitMonth) {
        this.visitMonth = visitMonth;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public void setReviewTitle(String reviewTitle) {
        this.reviewTitle = reviewTitle;
    }

    /**
     * Gson can create the object through this constructor and then fill the fields by reflection;
     * every field stays null until it is set.
     */
    public TourReview() {
    }

    /**
     * Builds a review without Gson. All eight arguments are positional strings, so swapping two of
     * them, such as rating and reviewTitle, still compiles and stores the wrong values.
     */
    public TourReview(String reviewId, String imagePath, String tourId, String guestName, String reviewContent, String visitMonth, String rating, String reviewTitle) {
        this.reviewId = reviewId;
        this.imagePath = imagePath;
        this.tourId = tourId;
        this.guestName = guestName;
        this.reviewContent = reviewContent;
        this.visitMonth = visitMonth;
        this.rating = rating;
        this.reviewTitle = reviewTitle;
    }
}
