/*
 * Carries one entry of a tour listing as Gson reads it from JSON: names, prices, ratings, discount
 * settings and a list of LstTransfer items, each under the key in its @SerializedName. All methods
 * are plain getters and setters with no computation. Discount flags and amounts that arrive as
 * text, such as IsPercentage, IsDiscount, Discount and the week and weekend discounts, stay
 * strings for callers to parse. The fields isCombo, Favorite, SupplierName and PrivateAmount have
 * no annotations and are set by callers, unless the Gson instance also reads unannotated fields.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TourList {

    public String getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(String isPercentage) {
        this.isPercentage = isPercentage;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getOptionDiscount() {
        return optionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        this.optionDiscount = optionDiscount;
    }

    public String getTransferDiscount() {
        return transferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        this.transferDiscount = transferDiscount;
    }

    /**
     * IsPercentage and IsDiscount are strings, not booleans, so callers must compare their text;
     * this class defines no accepted values and does no conversion.
     */
    @SerializedName("IsPercentage")
    @Expose
    private String isPercentage;


    @SerializedName("IsDiscount")
    @Expose
    private String isDiscount;

    @SerializedName("OptionDiscount")
    @Expose
    private String optionDiscount;

    @SerializedName("TransferDiscount")
    @Expose
    private String transferDiscount;


    /**
     * Named like a boolean test but returns a boxed Boolean that stays null until setCombo is
     * called. Unboxing it in a condition while it is null throws NullPointerException.
     */
    public Boolean isCombo() {
        return isCombo;
    }
    public void setCombo(Boolean combo) {
        isCombo = combo;
    }

    public String getRpoint() {
        return rpoint;
    }
    public void setRpoint(String rpoint) {
        this.rpoint = rpoint;
    }
    /**
     * Same key as the rpoint field in Tour, kept as text in both classes, so copying it between
     * them needs no conversion.
     */
    @Expose
    @SerializedName("Rpoint")
    private String rpoint;

    /**
     * Has no annotation, so it is normally filled only through setCombo rather than from the
     * response.
     */
    private Boolean isCombo;


    public String getFavorite() {
        return Favorite;
    }

    public void setFavorite(String favorite) {
        Favorite = favorite;
    }

    /**
     * Has no annotation and is kept as a string; nothing here restricts it to a yes/no value.
     */
    private  String Favorite;
    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    private String SupplierName;

    public String getOptionDiscountWeek() {
        return optionDiscountWeek;
    }

    public void setOptionDiscountWeek(String optionDiscountWeek) {
        this.optionDiscountWeek = optionDiscountWeek;
    }

    public String getOptionDiscountWeekend() {
        return optionDiscountWeekend;
    }

    public void setOptionDiscountWeekend(String optionDiscountWeekend) {
        this.optionDiscountWeekend = optionDiscountWeekend;
    }

    public String getTransferDiscountWeek() {
        return transferDiscountWeek;
    }

    public void setTransferDiscountWeek(String transferDiscountWeek) {
        this.transferDiscountWeek = transferDiscountWeek;
    }

    public String getTransferDiscountWeekend() {
        return transferDiscountWeekend;
    }

    public void setTransferDiscountWeekend(String transferDiscountWeekend) {
        this.transferDiscountWeekend = transferDiscountWeekend;
    }

    /**
     * Separate week and weekend discounts are stored side by side for the option and for the
     * transfer. Choosing which one applies to a given travel date is left to callers.
     */
    @SerializedName("OptionDiscountWeek")
    @Expose
    private String optionDiscountWeek;

    @SerializedName("OptionDiscountWeekend")
    @Expose
    private String optionDiscountWeekend;

    @SerializedName("TransferDiscountWeek")
    @Expose
    private String transferDiscountWeek;

    @SerializedName("TransferDiscountWeekend")
    @Expose
    private String transferDiscountWeekend;



    /**
     * Boxes the primitive field, so it never returns null and reads 0.0 when the key was absent or
     * null in the response.
     */
    public Double getFinalAdultAmountWithoutDiscount() {
        return FinalAdultAmountWithoutDiscount;
    }

    /**
     * Unboxes the argument into the primitive field, so passing null throws NullPointerException;
     * pass 0.0 for no amount.
     */
    public void setFinalAdultAmountWithoutDiscount(Double finalAdultAmountWithoutDiscount) {
        FinalAdultAmountWithoutDiscount = finalAdultAmountWithoutDiscount;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    @SerializedName("FinalAdultAmountWithoutDiscount")
    @Expose
    private double FinalAdultAmountWithoutDiscount;

    @SerializedName("Discount")
    @Expose
    private String Discount;

    public String getPrivateAmount() {
        return PrivateAmount;
    }

    public void setPrivateAmount(String privateAmount) {
        PrivateAmount = privateAmount;
    }

    /**
     * Has no annotation, unlike the other amounts, so it stays null unless a caller sets it, and
     * it is kept as text.
     */
    private String PrivateAmount;

    public String getFinalDiscountAmount() {
        return FinalDiscountAmount;
    }

    public void setFinalDiscountAmount(String finalDiscountAmount) {
        FinalDiscountAmount = finalDiscountAmount;
    }

    @SerializedName("FinalDiscountAmount")
    @Expose
    private String FinalDiscountAmount;


    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("BookingCode")
    @Expose
    private String bookingCode;
    @SerializedName("DiscountName")
    @Expose
    private String discountName;
    @SerializedName("DiscountType")
    @Expose
    private String discountType;
    /**
     * Starts null and stays null when the response omits lstTransfers, so callers must check
     * before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("lstTransfers")
    @Expose
    private List<LstTransfer> lstTransfers = null;
    /**
     * The field's casing differs from the JSON key CityTourTypeID; the annotation, not the field
     * name, decides which key is read.
     */
    @SerializedName("CityTourTypeID")
    @Expose
    private String cityTourTypeId;
    @SerializedName("CityTourTypeName")
    @Expose
    private String cityTourTypeName;
    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;
    @SerializedName("TourName")
    @Expose
    private String tourName;
    @SerializedName("Duration")
    @Expose
    private String duration;
    /**
     * The adult amount is a primitive double that reads 0.0 when absent, while the child amount
     * below is a string that reads null. Combining the two means parsing the child text first, for
     * example "45.5" to 45.5, before adding it to the adult amount.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private double finalAdultAmount;
    @SerializedName("FinalChildAmount")
    @Expose
    private String finalChildAmount;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    @SerializedName("Rating")
    @Expose
    private String rating;
    @SerializedName("ReviewCount")
    @Expose
    private String reviewCount;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public List<LstTransfer> getLstTransfers() {
        return lstTransfers;
    }

    public void setLstTransfers(List<LstTransfer> lstTransfers) {
        this.lstTransfers = lstTransfers;
    }

    public String getCityTourTypeId() {
        return cityTourTypeId;
    }

    public void setCityTourTypeId(String cityTourTypeId) {
        this.cityTourTypeId = cityTourTypeId;
    }

    public String getCityTourTypeName() {
        return cityTourTypeName;
    }

    public void setCityTourTypeName(String cityTourTypeName) {
        this.cityTourTypeName = cityTourTypeName;
    }

    public String getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns the parsed adult price as a number; compare getFinalAdultAmountWithoutDiscount,
     * which holds the amount before discount in its own field. Neither value is computed from the
     * other here.
     */
    public double getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(double finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public String getFinalChildAmount() {
        return finalChildAmount;
    }

    public void setFinalChildAmount(String finalChildAmount) {
        this.finalChildAmount = finalChildAmount;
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




}
