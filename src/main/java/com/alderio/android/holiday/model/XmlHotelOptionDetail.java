/*
 * Describes one rate option of a tour as Gson reads it from JSON and writes it back. It holds
 * selling and service prices for adults and children, discounts, pax bounds, transfer data and the
 * time slots chosen for the cart. Nearly every amount, count and flag is kept as a string, so
 * callers must parse before any arithmetic or comparison; only multipletimeslot and
 * discountPresent are primitives. An option can nest another instance as its current selected
 * rate, and the time-slot list is kept by reference exactly as it was given.
 */
package com.alderio.android.holiday.model;

import com.alderio.android.tourmodule.setters.TimeSlot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A tour option of a package tour with its rates, discounts, pax limits and chosen time slots.
 */
public class XmlHotelOptionDetail {

    /**
     * Adult and child prices come as selling and service pairs of strings. Each is null when its
     * key is absent, so parse it only after a null check.
     */
    @SerializedName("AdultSellingPrice")
    @Expose
    private String adultSellingPrice;

    @SerializedName("AdultServicePrice")
    @Expose
    private String adultServicePrice;

    @SerializedName("ChildSellingPrice")
    @Expose
    private String childSellingPrice;

    @SerializedName("ChildServicePrice")
    @Expose
    private String childServicePrice;

    /**
     * Holds another XmlHotelOptionDetail, which nests one option inside another in the JSON, and
     * is null when the key is absent. Gson writes this chain field by field with no cycle check,
     * so the chain must end in null rather than point back to an earlier object.
     */
    @SerializedName("CurrentSelectedRate")
    @Expose
    private XmlHotelOptionDetail currentSelectedRate;

    @SerializedName("Duration")
    @Expose
    private String duration;

    /**
     * The pax bounds are text, so compare them only after parsing. As strings, "10" sorts before
     * "9", which would invert a range check.
     */
    @SerializedName("FromPax")
    @Expose
    private String fromPax;

    /**
     * IsDiscount and IsXMLSupplier are flags held as strings, so any test must compare text. The
     * discountPresent field further down is a real boolean read from its own key.
     */
    @SerializedName("IsDiscount")
    @Expose
    private String isDiscount;

    @SerializedName("IsXMLSupplier")
    @Expose
    private String isXMLSupplier;

    /**
     * MinimumPrice and MinimumPriceDiscount are separate strings, and nothing here derives one
     * from the other.
     */
    @SerializedName("MinimumPrice")
    @Expose
    private String minimumPrice;

    @SerializedName("MinimumPriceDiscount")
    @Expose
    private String minimumPriceDiscount;

    /**
     * This is the only int among these fields. It reads as 0 when the key is absent, because Gson
     * then leaves the field at its default value.
     */
    @SerializedName("Multipletimeslot")
    @Expose
    private int multipletimeslot;

    /**
     * Option and transfer discounts each come as a general value and a child value, all as text,
     * and none is checked against the prices here.
     */
    @SerializedName("OptionChildDiscount")
    @Expose
    private String optionChildDiscount;

    @SerializedName("OptionDiscount")
    @Expose
    private String optionDiscount;

    @SerializedName("StartTime")
    @Expose
    private String startTime;

    @SerializedName("SupplierName")
    @Expose
    private String supplierName;

    @SerializedName("ToPax")
    @Expose
    private String toPax;

    @SerializedName("TourId")
    @Expose
    private String tourId;

    @SerializedName("TourOptionId")
    @Expose
    private String tourOptionId;

    @SerializedName("TourOptionName")
    @Expose
    private String tourOptionName;

    /**
     * Stored exactly as received; no markup is applied in this class.
     */
    @SerializedName("TourPriceAfterMarkup")
    @Expose
    private String tourPriceAfterMarkup;

    @SerializedName("TransferChildDiscount")
    @Expose
    private String transferChildDiscount;

    @SerializedName("TransferDiscount")
    @Expose
    private String transferDiscount;

    @SerializedName("TransferId")
    @Expose
    private String transferId;

    @SerializedName("TransferMinPax")
    @Expose
    private String transferMinPax;

    @SerializedName("TransferPax")
    @Expose
    private String transferPax;

    /**
     * The list is held by reference. The getter returns this same list, and both
     * settimeSlotListForCart and addtimeSlotListForCart store the caller's list, so later edits to
     * that list show up here. It is null until set or read.
     */
    @SerializedName("TimeSlotListForCart")
    @Expose
    private List<TimeSlot> timeSlotListForCart;

    /**
     * A primitive boolean, so it is false both when the key says false and when the key is absent.
     */
    @SerializedName("DiscountPresent")
    @Expose
    private boolean discountPresent;

    @SerializedName("TotalAdultPrice")
    @Expose
    private String totalAdultPrice;

    @SerializedName("TotalChildPrice")
    @Expose
    private String totalChildPrice;

    /**
     * The totals are text as well, and none of them is computed here from the per-person prices.
     */
    @SerializedName("TotalPrice")
    @Expose
    private String totalPrice;

    /**
     * The key TotalPriceWithouitDiscount is matched literally, so editing this string changes
     * which JSON key fills the field.
     */
    @SerializedName("TotalPriceWithouitDiscount")
    @Expose
    private String totalPriceWithouitDiscount;

    public String getAdultSellingPrice() {
        return adultSellingPrice;
    }

    public void setAdultSellingPrice(String adultSellingPrice) {
        this.adultSellingPrice = adultSellingPrice;
    }

    public String getAdultServicePrice() {
        return adultServicePrice;
    }

    public void setAdultServicePrice(String adultServicePrice) {
        this.adultServicePrice = adultServicePrice;
    }

    public String getChildSellingPrice() {
        return childSellingPrice;
    }

    public void setChildSellingPrice(String childSellingPrice) {
        this.childSellingPrice = childSellingPrice;
    }

    public String getChildServicePrice() {
        return childServicePrice;
    }

    public void setChildServicePrice(String childServicePrice) {
        this.childServicePrice = childServicePrice;
    }

    /**
     * Null unless a selected rate was set in code or received in the JSON.
     */
    public XmlHotelOptionDetail getCurrentSelectedRate() {
        return currentSelectedRate;
    }

    public void setCurrentSelectedRate(XmlHotelOptionDetail currentSelectedRate) {
        this.currentSelectedRate = currentSelectedRate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFromPax() {
        return fromPax;
    }

    public void setFromPax(String fromPax) {
        this.fromPax = fromPax;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getIsXMLSupplier() {
        return isXMLSupplier;
    }

    public void setIsXMLSupplier(String isXMLSupplier) {
        this.isXMLSupplier = isXMLSupplier;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getMinimumPriceDiscount() {
        return minimumPriceDiscount;
    }

    public void setMinimumPriceDiscount(String minimumPriceDiscount) {
        this.minimumPriceDiscount = minimumPriceDiscount;
    }

    public int getMultipletimeslot() {
        return multipletimeslot;
    }

    public void setMultipletimeslot(int multipletimeslot) {
        this.multipletimeslot = multipletimeslot;
    }

    public String getOptionChildDiscount() {
        return optionChildDiscount;
    }

    public void setOptionChildDiscount(String optionChildDiscount) {
        this.optionChildDiscount = optionChildDiscount;
    }

    public String getOptionDiscount() {
        return optionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        this.optionDiscount = optionDiscount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getToPax() {
        return toPax;
    }

    public void setToPax(String toPax) {
        this.toPax = toPax;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(String tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public String getTourOptionName() {
        return tourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        this.tourOptionName = tourOptionName;
    }

    public String getTourPriceAfterMarkup() {
        return tourPriceAfterMarkup;
    }

    public void setTourPriceAfterMarkup(String tourPriceAfterMarkup) {
        this.tourPriceAfterMarkup = tourPriceAfterMarkup;
    }

    public String getTransferChildDiscount() {
        return transferChildDiscount;
    }

    public void setTransferChildDiscount(String transferChildDiscount) {
        this.transferChildDiscount = transferChildDiscount;
    }

    public String getTransferDiscount() {
        return transferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        this.transferDiscount = transferDiscount;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getTransferMinPax() {
        return transferMinPax;
    }

    public void setTransferMinPax(String transferMinPax) {
        this.transferMinPax = transferMinPax;
    }

    public String getTransferPax() {
        return transferPax;
    }

    public void setTransferPax(String transferPax) {
        this.transferPax = transferPax;
    }

    /**
     * These accessors are named gettimeSlot and settimeSlot with a lowercase t, so bean-style
     * tools that look for getTimeSlotListForCart will not find them. Gson reads the field directly
     * and is not affected.
     */
    public List<TimeSlot> gettimeSlotListForCart() {
        return timeSlotListForCart;
    }

    public void settimeSlotListForCart(List<TimeSlot> timeSlotListForCart) {
        this.timeSlotListForCart = timeSlotListForCart;
    }

    public boolean getDiscountPresent() {
        return discountPresent;
    }

    public void setDiscountPresent(boolean discountPresent) {
        this.discountPresent = discountPresent;
    }

    public String getTotalAdultPrice() {
        return totalAdultPrice;
    }

    public void setTotalAdultPrice(String totalAdultPrice) {
        this.totalAdultPrice = totalAdultPrice;
    }

    public String getTotalChildPrice() {
        return totalChildPrice;
    }

    public void setTotalChildPrice(String totalChildPrice) {
        this.totalChildPrice = totalChildPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPriceWithouitDiscount() {
        return totalPriceWithouitDiscount;
    }

    public void setTotalPriceWithouitDiscount(String totalPriceWithouitDiscount) {
        this.totalPriceWithouitDiscount = totalPriceWithouitDiscount;
    }

    /**
     * Replaces the stored list with the given one and keeps the caller's reference. Nothing is
     * appended, so it acts like settimeSlotListForCart, and passing null clears the list.
     */
    public void addtimeSlotListForCart(List<TimeSlot> timeSlots) {
        this.timeSlotListForCart = timeSlots;
    }
}
