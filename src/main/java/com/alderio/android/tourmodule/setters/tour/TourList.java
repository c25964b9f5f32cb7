/*
 * Holds one tour record read from JSON by Gson: each @Expose field is bound to the JSON key named
 * in its @SerializedName, and each method only reads or writes one field. Numbers come in two
 * forms: primitive doubles read 0.0 when a key is absent, while Double and Integer fields stay
 * null. Several getters return Double over a primitive field, so they autobox and never return
 * null. A few fields have no annotations and are set through their setters, or by Gson by field
 * name when it is not limited to exposed fields.
 */
package com.alderio.android.tourmodule.setters.tour;

import com.alderio.android.tourmodule.setters.LstTransfer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TourList {
    private String Favorite;
    /**
     * Primitive double: a response without this key leaves it at 0.0 rather than null, so 0.0
     * cannot be told apart from an absent value.
     */
    @Expose
    @SerializedName("FinalAdultAmountWithoutDiscount")
    private double FinalAdultAmountWithoutDiscount;
    private String SupplierName;

    public String getFavorite() {
        return Favorite;
    }

    public void setFavorite(String favorite) {
        this.Favorite = favorite;
    }

    /**
     * Boxed Double, so it stays null when the key is missing; callers that unbox it must check for
     * null first.
     */
    @Expose
    @SerializedName("Rpoint")
    private Double rpoint;

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    /**
     * Autoboxes the primitive field, so the result is never null; an absent key yields 0.0.
     */
    public Double getFinalAdultAmountWithoutDiscount() {
        return FinalAdultAmountWithoutDiscount;
    }

    public void setFinalAdultAmountWithoutDiscount(double finalAdultAmountWithoutDiscount) {
        FinalAdultAmountWithoutDiscount = finalAdultAmountWithoutDiscount;
    }

    public Double getDiscount() {
        return Discount;
    }

    public void setDiscount(Double discount) {
        Discount = discount;
    }

    /**
     * Declared after the accessors that use it; field order does not affect Gson binding, which
     * goes by the SerializedName key.
     */
    @Expose
    @SerializedName("Discount")
    private Double Discount;
    @Expose
    @SerializedName("CityTourTypeId")
    private Integer CityTourTypeId;
    @Expose
    @SerializedName("CityTourTypeName")
    private String CityTourTypeName;
    /**
     * Primitive like FinalAdultAmountWithoutDiscount, while FinalChildAmount is a Double, so only
     * the child price can come back null.
     */
    @Expose
    @SerializedName("FinalAdultAmount")
    private double FinalAdultAmount;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, by default a String, a
     * Double for any number, a Boolean, a List or a Map; callers must check the runtime type
     * before casting.
     */
    @Expose
    @SerializedName("StartTime")
    private Object StartTime;
    /**
     * Explicit null start: a response without lstTransfers leaves the list null, not empty, so
     * iterate it only after a null check.
     */
    @Expose
    @SerializedName("lstTransfers")
    private List<LstTransfer> lstTransfers = null;
    /**
     * Not exposed and has no JSON key; it changes only through setType under an expose-only Gson.
     */
    private String type;
    @Expose
    @SerializedName("FinalDiscountAmount")
    private double FinalDiscountAmount;
    @Expose
    @SerializedName("OptionDiscountWeek")
    private double OptionDiscountWeek;
    @Expose
    @SerializedName("OptionDiscountWeekend")
    private double OptionDiscountWeekend;
    @Expose
    @SerializedName("TransferDiscountWeek")
    private double TransferDiscountWeek;
    @Expose
    @SerializedName("TransferDiscountWeekend")
    private double TransferDiscountWeekend;
    @Expose
    @SerializedName("DiscountName")
    private String discountName;
    @Expose
    @SerializedName("DiscountType")
    private String discountType;
    /**
     * Flag held as a number: the JSON value must be numeric or numeric text, and a missing key
     * reads as 0.0.
     */
    @Expose
    @SerializedName("IsPercentage")
    private double IsPercentage;
    /**
     * Object typed like StartTime, so a numeric size arrives as a Double, not an Integer.
     */
    @Expose
    @SerializedName("Height")
    private Object Height;
    @Expose
    @SerializedName("Width")
    private Object Width;
    @Expose
    @SerializedName("TourName")
    private String TourName;
    @Expose
    @SerializedName("CityTourID")
    private Integer CityTourID;
    @Expose
    @SerializedName("ImagePathMobile")
    private Object ImagePathMobile;

    public String getReportingTime() {
        return ReportingTime;
    }

    public void setReportingTime(String reportingTime) {
        ReportingTime = reportingTime;
    }

    @Expose
    @SerializedName("ReportingTime")
    private String ReportingTime;
    @Expose
    @SerializedName("MainImage")
    private String MainImage;
    @Expose
    @SerializedName("Rating")
    private Double Rating;
    @Expose
    @SerializedName("ReviewCount")
    private Integer ReviewCount;
    @Expose
    @SerializedName("ImageID")
    private Integer ImageID;
    @Expose
    @SerializedName("IsDiscount")
    private double IsDiscount;
    @Expose
    @SerializedName("BookingCode")
    private String bookingCode;
    /**
     * Its JSON key starts lowercase, unlike most keys here; Gson matches keys case-sensitively, so
     * the SerializedName value must match the response exactly.
     */
    @Expose
    @SerializedName("totalCount")
    private Integer totalCount;
    @Expose
    @SerializedName("TourDescription")
    private String TourDescription;
    /**
     * Boxed, so unlike the adult amounts this stays null when the key is absent.
     */
    @Expose
    @SerializedName("FinalChildAmount")
    private Double FinalChildAmount;
    @Expose
    @SerializedName("Duration")
    private String Duration;
    @Expose
    @SerializedName("ImagePath")
    private String ImagePath;
    @Expose
    @SerializedName("OptionDiscount")
    private double OptionDiscount;
    @Expose
    @SerializedName("TransferDiscount")
    private double TransferDiscount;
    @Expose
    @SerializedName("SpecialRate")
    private Double SpecialRate;

    /**
     * Not exposed; holds per-instance selection state set through setSelected and starts as false.
     */
    private boolean isSelected;
    private double PrivateAmount;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public List<LstTransfer> getLstTransfers() {
        return lstTransfers;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getLstTransfers.
     */
    public void setLstTransfers(List<LstTransfer> lstTransfers) {
        this.lstTransfers = lstTransfers;
    }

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

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getCityTourTypeId() {
        return CityTourTypeId;
    }

    public void setCityTourTypeId(Integer cityTourTypeId) {
        this.CityTourTypeId = cityTourTypeId;
    }

    public String getCityTourTypeName() {
        return CityTourTypeName;
    }

    public void setCityTourTypeName(String cityTourTypeName) {
        this.CityTourTypeName = cityTourTypeName;
    }

    public Integer getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(Integer cityTourID) {
        this.CityTourID = cityTourID;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        this.TourName = tourName;
    }

    public String getTourDescription() {
        return TourDescription;
    }

    public void setTourDescription(String tourDescription) {
        this.TourDescription = tourDescription;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        this.Duration = duration;
    }

    /**
     * Boxes the primitive, so this never returns null; getFinalChildAmount, by contrast, can.
     */
    public Double getFinalAdultAmount() {
        return FinalAdultAmount;
    }

    public void setFinalAdultAmount(double finalAdultAmount) {
        this.FinalAdultAmount = finalAdultAmount;
    }

    public Double getFinalChildAmount() {
        return FinalChildAmount;
    }

    public void setFinalChildAmount(Double finalChildAmount) {
        this.FinalChildAmount = finalChildAmount;
    }

    public Double getSpecialRate() {
        return SpecialRate;
    }

    public void setSpecialRate(Double specialRate) {
        this.SpecialRate = specialRate;
    }

    public String getMainImage() {
        return MainImage;
    }

    public void setMainImage(String mainImage) {
        this.MainImage = mainImage;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        this.ImagePath = imagePath;
    }

    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(Object startTime) {
        this.StartTime = startTime;
    }

    public Double getRating() {
        return Rating;
    }

    public void setRating(Double rating) {
        this.Rating = rating;
    }

    public Integer getReviewCount() {
        return ReviewCount;
    }

    public void setReviewCount(Integer reviewCount) {
        this.ReviewCount = reviewCount;
    }

    public Object getHeight() {
        return Height;
    }

    public void setHeight(Object height) {
        this.Height = height;
    }

    public Object getWidth() {
        return Width;
    }

    public void setWidth(Object width) {
        this.Width = width;
    }

    public Object getImagePathMobile() {
        return ImagePathMobile;
    }

    public void setImagePathMobile(Object imagePathMobile) {
        this.ImagePathMobile = imagePathMobile;
    }

    public Integer getImageID() {
        return ImageID;
    }

    public void setImageID(Integer imageID) {
        this.ImageID = imageID;
    }

    public double getFinalDiscountAmount() {
        return FinalDiscountAmount;
    }

    public void setFinalDiscountAmount(double finalDiscountAmount) {
        FinalDiscountAmount = finalDiscountAmount;
    }

    public double getOptionDiscountWeek() {
        return OptionDiscountWeek;
    }

    public void setOptionDiscountWeek(double optionDiscountWeek) {
        OptionDiscountWeek = optionDiscountWeek;
    }

    public double getOptionDiscountWeekend() {
        return OptionDiscountWeekend;
    }

    public void setOptionDiscountWeekend(double optionDiscountWeekend) {
        OptionDiscountWeekend = optionDiscountWeekend;
    }

    public double getTransferDiscountWeek() {
        return TransferDiscountWeek;
    }

    public void setTransferDiscountWeek(double transferDiscountWeek) {
        TransferDiscountWeek = transferDiscountWeek;
    }

    public double getTransferDiscountWeekend() {
        return TransferDiscountWeekend;
    }

    /**
     * The Integer argument is unboxed and widened to double on assignment, so 5 is stored as 5.0
     * and passing null throws NullPointerException.
     */
    public void setTransferDiscountWeekend(Integer transferDiscountWeekend) {
        TransferDiscountWeekend = transferDiscountWeekend;
    }

    public double getIsPercentage() {
        return IsPercentage;
    }

    public void setIsPercentage(double isPercentage) {
        IsPercentage = isPercentage;
    }

    public double getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(double isDiscount) {
        IsDiscount = isDiscount;
    }

    public double getOptionDiscount() {
        return OptionDiscount;
    }

    public void setOptionDiscount(double optionDiscount) {
        OptionDiscount = optionDiscount;
    }

    public double getTransferDiscount() {
        return TransferDiscount;
    }

    public void setTransferDiscount(double transferDiscount) {
        TransferDiscount = transferDiscount;
    }


    public Double getRpoint() {
        return rpoint;
    }

    public void setRpoint(Double rpoint) {
        this.rpoint = rpoint;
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
}
