/*
 * Gson model of one visa review. Gson fills it from the JSON keys named in the annotations, and it
 * only exposes getters.
 */
package com.alderio.android.visamodule.visaobject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One guest review of a visa.
 */
public class VisaReview {

    @SerializedName("GuestName")
    @Expose
    private String guestName;
    @SerializedName("ReviewTitle")
    @Expose
    private String reviewTitle;
    @SerializedName("ReviewContent")
    @Expose
    private String reviewContent;
    @SerializedName("VisitMonth")
    @Expose
    private String visitMonth;
    /**
     * Boxed Double, so it is null when the reply has no Rating; unboxing that null into a double
     * throws.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;
    /**
     * Path of the image shown with the review, as the reply sends it.
     */
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    public String getGuestName() {
        return guestName;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getVisitMonth() {
        return visitMonth;
    }

    public Double getRating() {
        return rating;
    }

    public String getImagePath() {
        return imagePath;
    }
}
