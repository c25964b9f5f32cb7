/*
 * Gson-mapped review line holding the reviewer, the review text and a rating, each read from its
 * annotated JSON key.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One review line of a package's review list.
 */
public class LstPackageReview {

    @SerializedName("ReviewBy")
    @Expose
    private String reviewBy;

    @SerializedName("Review")
    @Expose
    private String review;

    /**
     * A boxed Double, so a review without "Rating" yields null here, not 0.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;

    public String getReviewBy() {
        return reviewBy;
    }

    public void setReviewBy(String reviewBy) {
        this.reviewBy = reviewBy;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }
}
