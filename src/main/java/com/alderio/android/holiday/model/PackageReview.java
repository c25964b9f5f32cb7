/*
 * Holds one review as Gson reads it, each field tied to its case-sensitive JSON key, and the
 * accessors only get and set. Missing keys leave the strings and the boxed rating null and the id
 * at 0.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One traveller's review of a package.
 */
public class PackageReview {

    /**
     * An int, so an absent ReviewId becomes 0.
     */
    @SerializedName("ReviewId")
    @Expose
    private int reviewId;

    @SerializedName("GuestName")
    @Expose
    private String guestName;

    @SerializedName("ReviewTitle")
    @Expose
    private String reviewTitle;

    @SerializedName("ReviewContent")
    @Expose
    private String reviewContent;

    /**
     * Stored as the raw string sent; nothing here parses it into a date or a month number.
     */
    @SerializedName("VisitMonth")
    @Expose
    private String visitMonth;

    /**
     * Boxed Double, so a review without a Rating stays null; check it before unboxing or
     * formatting.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;

    /**
     * A plain string as received, possibly null; it is not joined with any base path here.
     */
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public void setReviewTitle(String reviewTitle) {
        this.reviewTitle = reviewTitle;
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

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
