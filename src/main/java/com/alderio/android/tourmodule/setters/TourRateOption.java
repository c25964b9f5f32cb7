/*
 * Holds one tour option read from a JSON response, together with the choices and prices that
 * calling code sets on it afterwards. Gson fills the annotated fields from their response keys,
 * including three SetterRate lists under SharingRate, PrivateRate and WithoutTransfer. The other
 * fields are reached through setters. No method reads one field to compute another, so each getter
 * returns what was last stored, or the default: null for objects and lists, 0.0 for doubles, false
 * for booleans.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Expose class which is used for the response mapping.
 */
public class TourRateOption {

    /**
     * The flags and the count stay as raw JSON text, so callers compare or parse them. Gson's
     * String handling turns a JSON number or boolean under these keys into its text form.
     */
    @SerializedName("DateFlagCount")
    @Expose
    private String DateFlagCount;

    @SerializedName("DisableChild")
    @Expose
    private String DisableChild;

    @SerializedName("DisableInfant")
    @Expose
    private String DisableInfant;

    public String getDateFlagCount() {
        return DateFlagCount;
    }

    public void setDateFlagCount(String dateFlagCount) {
        DateFlagCount = dateFlagCount;
    }

    public String getDisableChild() {
        return DisableChild;
    }

    public void setDisableChild(String disableChild) {
        DisableChild = disableChild;
    }

    public String getDisableInfant() {
        return DisableInfant;
    }

    public void setDisableInfant(String disableInfant) {
        DisableInfant = disableInfant;
    }

    @SerializedName("AllowTodaysBooking")
    @Expose
    private String AllowTodaysBooking;

    public String getAllowTodaysBooking() {
        return AllowTodaysBooking;
    }

    public void setAllowTodaysBooking(String allowTodaysBooking) {
        AllowTodaysBooking = allowTodaysBooking;
    }




    /**
     * Each list stays null when its key is missing or JSON null, because Gson replaces the
     * initializer only when it reads a value. Callers must null-check before iterating.
     */
    @SerializedName("SharingRate")
    @Expose
    private List<SetterRate> SharingRate = null;
    @SerializedName("PrivateRate")
    @Expose
    private List<SetterRate> PrivateRate = null;
    @SerializedName("WithoutTransfer")
    @Expose
    private List<SetterRate> WithoutTransfer=null;
    @SerializedName("CancellationName")
    @Expose
    private String cancellationName;




    /**
     * These are boxed so that a missing key stays null, and unboxing that null into an int throws
     * NullPointerException. Compare two Integer values with equals, since == compares references.
     */
    @SerializedName("TourTimeOptionId")
    @Expose
    private Integer TourTimeOptionId;
    @SerializedName("TourOptionName")
    @Expose
    private String TourOptionName;
    @SerializedName("CityTourID")
    @Expose
    private Integer CityTourID;

    private boolean isAvailable;

    private String TourTimeZone;

    /**
     * There are two distinct TimeSlot types here. This one comes from the tour subpackage, while
     * selectedTimeSlot uses the TimeSlot in this package, so a value cannot be moved between them
     * without conversion.
     */
    private com.alderio.android.tourmodule.setters.tour.TimeSlot timeSlot;

    private TimeSlot selectedTimeSlot;

    public Integer getInfantCount() {
        return InfantCount;
    }

    public void setInfantCount(Integer infantCount) {
        InfantCount = infantCount;
    }

    private String DateFlag;

    private Integer InfantCount;


    /**
     * The chosen rate is stored as given. Nothing checks that it belongs to SharingRate,
     * PrivateRate or WithoutTransfer, so the caller must keep them consistent.
     */
    public SetterRate getCurrentSelectedRate() {
        return currentSelectedRate;
    }

    public void setCurrentSelectedRate(SetterRate currentSelectedRate) {
        this.currentSelectedRate = currentSelectedRate;
    }

    private SetterRate currentSelectedRate;
    /**
     * The totals are never derived here. Setting an adult total of 100 and a child total of 50
     * leaves totalPrice at 0.0 until the caller also sets it to 150.
     */
    private double totalPrice;
    private double totalChildPrice;
    private double totalAdultPrice;
    private double totalPriceWithoutDiscount;
    private boolean isDiscountPresent;
    private String timeSlotSelectedTime;
    public String getTimeSlotSelectedTime() {
        return timeSlotSelectedTime;
    }

    public void setTimeSlotSelectedTime(String timeSlotSelectedTime) {
        this.timeSlotSelectedTime = timeSlotSelectedTime;
    }

    public com.alderio.android.tourmodule.setters.tour.TimeSlot getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(com.alderio.android.tourmodule.setters.tour.TimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }

    public TimeSlot getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    public void setSelectedTimeSlot(TimeSlot selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    public String getTourTimeZone() {
        return TourTimeZone;
    }

    public void setTourTimeZone(String tourTimeZone) {
        TourTimeZone = tourTimeZone;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public List<SetterRate> getSharingRate() {
        return SharingRate;
    }

    public void setSharingRate(List<SetterRate> sharingRate) {
        SharingRate = sharingRate;
    }

    public List<SetterRate> getPrivateRate() {
        return PrivateRate;
    }

    public void setPrivateRate(List<SetterRate> privateRate) {
        PrivateRate = privateRate;
    }

    public List<SetterRate> getWithoutTransfer() {
        return WithoutTransfer;
    }

    public void setWithoutTransfer(List<SetterRate> withoutTransfer) {
        WithoutTransfer = withoutTransfer;
    }

    public Integer getTourTimeOptionId() {
        return TourTimeOptionId;
    }

    public void setTourTimeOptionId(Integer tourTimeOptionId) {
        TourTimeOptionId = tourTimeOptionId;
    }

    public String getTourOptionName() {
        return TourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        TourOptionName = tourOptionName;
    }

    public Integer getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(Integer cityTourID) {
        CityTourID = cityTourID;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getTotalChildPrice() {
        return totalChildPrice;
    }

    public void setTotalChildPrice(double totalChildPrice) {
        this.totalChildPrice = totalChildPrice;
    }

    public double getTotalAdultPrice() {
        return totalAdultPrice;
    }

    public void setTotalAdultPrice(double totalAdultPrice) {
        this.totalAdultPrice = totalAdultPrice;
    }

    /**
     * Reads totalPriceWithoutDiscount, but the accessor pair is spelled
     * getTotalPriceWithouitDiscount and setTotalPriceWithouitDiscount, and callers must use those
     * names.
     */
    public double getTotalPriceWithouitDiscount() {
        return totalPriceWithoutDiscount;
    }

    public void setTotalPriceWithouitDiscount(double totalPriceWithouitDiscount) {
        totalPriceWithoutDiscount = totalPriceWithouitDiscount;
    }

    public boolean isDiscountPresent() {
        return isDiscountPresent;
    }

    public void setDiscountPresent(boolean discountPresent) {
        isDiscountPresent = discountPresent;
    }

    /**
     * DateFlag has no annotations here, unlike in TourTransferDetail, so it is filled only by
     * setDateFlag or by Gson matching the field name.
     */
    public String getDateFlag() {
        return DateFlag;
    }

    public void setDateFlag(String dateFlag) {
        DateFlag = dateFlag;
    }

    private String startTime;
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

     private String CutOff;
    public String getCutOff() {
        return CutOff;
    }

    public void setCutOff(String cutOff) {
        CutOff = cutOff;
    }

    /**
     * isChangePolicy is a String, so testing it needs a text comparison, not a boolean check.
     */
    @SerializedName("Rpoint")
    @Expose
    private String rpoint;
    @SerializedName("IsChangePolicy")
    @Expose
    private String isChangePolicy;
    public String getRpoint() {
        return rpoint;
    }

    public void setRpoint(String rpoint) {
        this.rpoint = rpoint;
    }

    public String getIsChangePolicy() {
        return isChangePolicy;
    }

    public void setIsChangePolicy(String isChangePolicy) {
        this.isChangePolicy = isChangePolicy;
    }

    public String getCancellationName() {
        return cancellationName;
    }

    public void setCancellationName(String cancellationName) {
        this.cancellationName = cancellationName;
    }
}
