/*
 * Gson reads each of the twenty-eight fields from the key in its @SerializedName, and every getter
 * and setter only returns or replaces its own field. Twenty-seven fields are Strings and one,
 * XMLSupplier, is a primitive boolean, so only that one has a non-null default. Nothing in the
 * class relates fields to each other: pax bounds, prices and discounts are set independently and
 * never checked against one another.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rate row of a tour option (sharing, private or without transfer), copied from a detail or
 * transfer-detail row. Prices and discounts are kept as the text received.
 */
public class SetterRate {

    /**
     * Selling and service prices are separate keys for adults and for children; nothing here
     * computes one from another.
     */
    @Expose
    @SerializedName("AdultSellingPrice")
    private String adultSellingPrice;
    @Expose
    @SerializedName("AdultServicePrice")
    private String adultServicePrice;
    @Expose
    @SerializedName("ChildSellingPrice")
    private String childSellingPrice;
    @Expose
    @SerializedName("ChildServicePrice")
    private String childServicePrice;
    /**
     * Text rather than a boolean, so a caller must compare against the exact string sent.
     * Boolean.parseBoolean would read anything other than "true", ignoring case, as false.
     */
    @Expose
    @SerializedName("AllowTodaysBooking")
    private String allowTodaysBooking;
    @Expose
    @SerializedName("CityTourID")
    private String cityTourID;
    @Expose
    @SerializedName("TourName")
    private String tourName;
    /**
     * FromPax and ToPax bound a pax range as text. Compared as Strings, "10" sorts before "9", so
     * parse both to integers before testing whether a party size falls inside.
     */
    @Expose
    @SerializedName("FromPax")
    private String fromPax;
    @Expose
    @SerializedName("ToPax")
    private String toPax;
    /**
     * Flags kept as text; this class does not decide from them whether a discount is a percentage
     * or an amount.
     */
    @Expose
    @SerializedName("IsDiscount")
    private String isDiscount;
    @Expose
    @SerializedName("IsPercentage")
    private String isPercentage;
    /**
     * Not checked against MinimumPrice, so a row may carry a maximum below its minimum, or either
     * may be null.
     */
    @Expose
    @SerializedName("MaxPrice")
    private String maxPrice;
    @Expose
    @SerializedName("MinimumPrice")
    private String minimumPrice;
    @Expose
    @SerializedName("MinimumPriceDiscount")
    private String minimumPriceDiscount;
    /**
     * Option and transfer discounts each come as an adult key and a child key, four independent
     * Strings in all.
     */
    @Expose
    @SerializedName("OptionDiscount")
    private String optionDiscount;
    @Expose
    @SerializedName("OptionChildDiscount")
    private String optionChildDiscount;
    @Expose
    @SerializedName("TransferDiscount")
    private String transferDiscount;
    @Expose
    @SerializedName("TransferChildDiscount")
    private String transferChildDiscount;
    @Expose
    @SerializedName("SupplierName")
    private String supplierName;
    @Expose
    @SerializedName("SupplierTourOptionId")
    private String supplierTourOptionId;
    /**
     * Primitive, so an absent key leaves false. Gson also skips a JSON null for a primitive field,
     * which again leaves false.
     */
    @Expose
    @SerializedName("IsXMLSupplier")
    private boolean XMLSupplier;
    /**
     * Stored exactly as received; no time parsing or time zone is applied.
     */
    @Expose
    @SerializedName("TourOptionDepartureTime")
    private String tourOptionDepartureTime;
    @Expose
    @SerializedName("TourOptionDescription")
    private String tourOptionDescription;
    @Expose
    @SerializedName("TourTimeOptionId")
    private String tourTimeOptionId;
    /**
     * Like the rest, each of the five Transfer fields may be null when its key is absent.
     */
    @Expose
    @SerializedName("TransferId")
    private String transferId;
    /**
     * TransferMinPax and TransferPax are text, so a minimum check such as 3 >= 2 needs both
     * parsed. A null in either makes Integer.parseInt throw NumberFormatException.
     */
    @Expose
    @SerializedName("TransferMinPax")
    private String transferMinPax;
    @Expose
    @SerializedName("TransferName")
    private String transferName;
    @Expose
    @SerializedName("TransferPax")
    private String transferPax;

    /**
     * Returns text or null. Double.parseDouble throws NumberFormatException on non-numeric text
     * and NullPointerException on null.
     */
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

    public String getAllowTodaysBooking() {
        return allowTodaysBooking;
    }

    public void setAllowTodaysBooking(String allowTodaysBooking) {
        this.allowTodaysBooking = allowTodaysBooking;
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

    public String getFromPax() {
        return fromPax;
    }

    public void setFromPax(String fromPax) {
        this.fromPax = fromPax;
    }

    public String getToPax() {
        return toPax;
    }

    public void setToPax(String toPax) {
        this.toPax = toPax;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(String isPercentage) {
        this.isPercentage = isPercentage;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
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

    public String getOptionDiscount() {
        return optionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        this.optionDiscount = optionDiscount;
    }

    public String getOptionChildDiscount() {
        return optionChildDiscount;
    }

    public void setOptionChildDiscount(String optionChildDiscount) {
        this.optionChildDiscount = optionChildDiscount;
    }

    public String getTransferDiscount() {
        return transferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        this.transferDiscount = transferDiscount;
    }

    public String getTransferChildDiscount() {
        return transferChildDiscount;
    }

    public void setTransferChildDiscount(String transferChildDiscount) {
        this.transferChildDiscount = transferChildDiscount;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierTourOptionId() {
        return supplierTourOptionId;
    }

    public void setSupplierTourOptionId(String supplierTourOptionId) {
        this.supplierTourOptionId = supplierTourOptionId;
    }

    /**
     * Named get rather than is, so bean tools that expect isXMLSupplier for a boolean will not see
     * it as a property; Gson reads the field directly and is unaffected.
     */
    public boolean getXMLSupplier() {
        return XMLSupplier;
    }

    public void setXMLSupplier(boolean XMLSupplier) {
        this.XMLSupplier = XMLSupplier;
    }

    public String getTourOptionDepartureTime() {
        return tourOptionDepartureTime;
    }

    public void setTourOptionDepartureTime(String tourOptionDepartureTime) {
        this.tourOptionDepartureTime = tourOptionDepartureTime;
    }

    public String getTourOptionDescription() {
        return tourOptionDescription;
    }

    public void setTourOptionDescription(String tourOptionDescription) {
        this.tourOptionDescription = tourOptionDescription;
    }

    public String getTourTimeOptionId() {
        return tourTimeOptionId;
    }

    public void setTourTimeOptionId(String tourTimeOptionId) {
        this.tourTimeOptionId = tourTimeOptionId;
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

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTransferPax() {
        return transferPax;
    }

    /**
     * Replaces only TransferPax; TransferMinPax is not rechecked against it.
     */
    public void setTransferPax(String transferPax) {
        this.transferPax = transferPax;
    }
}
