/*
 * Gson model for a tour combo in a listing. It holds name, description, id, two counts, the adult
 * price with and without discount, image path, discount and its type, review count and rating.
 * Every value is a String, including amounts, counts and rating, so anything that sorts, sums or
 * compares them has to parse them first and handle text that is not numeric. Each field maps to
 * the JSON key given by @SerializedName, and @Expose keeps it when Gson excludes unannotated
 * fields.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComboList {

    @Expose
    @SerializedName("ComboName")
    private String comboName;

    @Expose
    @SerializedName("ComboDescription")
    private String comboDescription;

    @Expose
    @SerializedName("ComboId")
    private String comboId;

    /**
     * Count and TourCount are separate JSON keys, and this class neither relates nor checks them.
     */
    @Expose
    @SerializedName("Count")
    private String count;

    @Expose
    @SerializedName("TourCount")
    private String tourCount;

    /**
     * The price after discount is sent as text next to FinalAdultAmountWithoutDiscount; nothing
     * here computes one from the other.
     */
    @Expose
    @SerializedName("FinalAdultAmount")
    private String finalAdultAmount;

    @Expose
    @SerializedName("ImagePath")
    private String imagePath;

    /**
     * Discount and DiscountType arrive as separate strings, and this class does not combine or
     * check them.
     */
    @Expose
    @SerializedName("Discount")
    private String discount;

    @Expose
    @SerializedName("ReviewCount")
    private String reviewCount;

    /**
     * The rating is kept as text together with ReviewCount, with no range enforced here.
     */
    @Expose
    @SerializedName("Rating")
    private String rating;

    @Expose
    @SerializedName("FinalAdultAmountWithoutDiscount")
    private String finalAdultAmountWithoutDiscount;

    @Expose
    @SerializedName("DiscountType")
    private String discountType;

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getComboDescription() {
        return comboDescription;
    }

    public void setComboDescription(String comboDescription) {
        this.comboDescription = comboDescription;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTourCount() {
        return tourCount;
    }

    public void setTourCount(String tourCount) {
        this.tourCount = tourCount;
    }

    public String getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(String finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getFinalAdultAmountWithoutDiscount() {
        return finalAdultAmountWithoutDiscount;
    }

    public void setFinalAdultAmountWithoutDiscount(String finalAdultAmountWithoutDiscount) {
        this.finalAdultAmountWithoutDiscount = finalAdultAmountWithoutDiscount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

}
