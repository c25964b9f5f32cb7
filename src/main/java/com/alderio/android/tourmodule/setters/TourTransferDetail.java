/*
 * Maps one tour-and-transfer option from a JSON response into fields that Gson fills by their
 * @SerializedName keys. Every field is a String carrying both @SerializedName and @Expose, so the
 * whole object is read whether or not the Gson instance excludes unexposed fields. Identifiers,
 * prices, discounts, pax counts and flags all arrive as text. Nothing is computed or checked here:
 * each getter returns the parsed string, or null when the key was absent, and callers parse
 * numbers themselves.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Expose class which is used for the response mapping.
 */
public class TourTransferDetail {


    /**
     * Gson's String handling turns a JSON number or boolean under this key into its text form, so
     * a count of 3 reads back as "3".
     */
    @SerializedName("DateFlagCount")
    @Expose
    private String DateFlagCount;

    public String getDateFlagCount() {
        return DateFlagCount;
    }

    public void setDateFlagCount(String dateFlagCount) {
        DateFlagCount = dateFlagCount;
    }





    /**
     * AllowTodaysBooking, DisableChild and DisableInfant repeat keys that TourRateOption also
     * maps, with the same String type, so their text can be copied across unchanged.
     */
    @SerializedName("AllowTodaysBooking")
    @Expose
    private String AllowTodaysBooking;

    public String getAllowTodaysBooking() {
        return AllowTodaysBooking;
    }

    public void setAllowTodaysBooking(String allowTodaysBooking) {
        AllowTodaysBooking = allowTodaysBooking;
    }

    @SerializedName("DisableChild")
    @Expose
    private String DisableChild;

    public String getDisableChild() {
        return DisableChild;
    }

    public void setDisableChild(String disableChild) {
        DisableChild = disableChild;
    }

    @SerializedName("DisableInfant")
    @Expose
    private String DisableInfant;

    public String getDisableInfant() {
        return DisableInfant;
    }

    public void setDisableInfant(String disableInfant) {
        DisableInfant = disableInfant;
    }






    /**
     * Supplier identifiers are Strings, so compare them with equals, not ==, which compares
     * references.
     */
    @SerializedName("SupplierEventId")
    @Expose
    private String SupplierEventId;

    public String getSupplierEventId() {
        return SupplierEventId;
    }

    public void setSupplierEventId(String supplierEventId) {
        SupplierEventId = supplierEventId;
    }

    /**
     * MaxPrice is text. Double.parseDouble("120.50") gives 120.5 for arithmetic, while null or
     * non-numeric text makes the parse throw, so parse defensively.
     */
    @SerializedName("MaxPrice")
    @Expose
    private String MaxPrice;

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }

    /**
     * InfantCount is a String here but an Integer in TourRateOption. Moving the value across needs
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("InfantCount")
    @Expose
    private String InfantCount;

    public String getInfantCount() {
        return InfantCount;
    }

    public void setInfantCount(String infantCount) {
        InfantCount = infantCount;
    }

    @SerializedName("SupplierTourOptionId")
    @Expose
    private String SupplierTourOptionId;

    public String getSupplierTourOptionId() {
        return SupplierTourOptionId;
    }

    public void setSupplierTourOptionId(String supplierTourOptionId) {
        SupplierTourOptionId = supplierTourOptionId;
    }

    @SerializedName("ResourceId")
    @Expose
    private String ResourceId;

    public String getResourceId() {
        return ResourceId;
    }

    public void setResourceId(String resourceId) {
        ResourceId = resourceId;
    }

    @SerializedName("SupplierName")
    @Expose
    private String SupplierName;

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    @SerializedName("IsXMLSupplier")
    @Expose
    private String IsXMLSupplier;

    public String getIsXMLSupplier() {
        return IsXMLSupplier;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
     * field. Without it the parameter would be assigned to itself and the field would stay null.
     * The same holds in setMultipletimeslot, setTimeZone and setComboDiscount.
     */
    public void setIsXMLSupplier(String IsXMLSupplier) {
        this.IsXMLSupplier= IsXMLSupplier;
    }

    @SerializedName("Multipletimeslot")
    @Expose
    private String Multipletimeslot;

    public String getMultipletimeslot() {
        return Multipletimeslot;
    }

    public void setMultipletimeslot(String Multipletimeslot) {
        this.Multipletimeslot= Multipletimeslot;
    }

    /**
     * The time zone is raw text, as are StartTime, CutOff and the departure time, so any time
     * arithmetic needs all of them parsed first.
     */
    @SerializedName("TimeZone")
    @Expose
    private String TimeZone;

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String TimeZone) {
        this.TimeZone= TimeZone;
    }

    @SerializedName("TourOptionDepartureTime")
    @Expose
    private String tourOptionDepartureTime;

    public String getTourOptionDepartureTime() {
        return tourOptionDepartureTime;
    }

    public void setTourOptionDepartureTime(String tourOptionDepartureTime) {
        this.tourOptionDepartureTime = tourOptionDepartureTime;
    }

    @SerializedName("TourOptionDescription")
    @Expose

    private String TourOptionDescription;

    public String getTourOptionDescription() {
        return TourOptionDescription;
    }

    public void setTourOptionDescription(String tourOptionDescription) {
        TourOptionDescription = tourOptionDescription;
    }

    @SerializedName("ComboDiscount")
    @Expose
    private String ComboDiscount;

    public String getComboDiscount() {
        return ComboDiscount;
    }

    public void setComboDiscount(String ComboDiscount) {
        this.ComboDiscount = ComboDiscount;
    }

    @SerializedName("TourName")
    @Expose
    private String tourName;

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    @SerializedName("TransferChildDiscount")
    @Expose
    private String transferChildDiscount;

    public String getTransferChildDiscount() {
        return transferChildDiscount;
    }

    public void setTransferChildDiscount(String transferChildDiscount) {
        this.transferChildDiscount=transferChildDiscount;
    }

    /**
     * Unlike the unannotated DateFlag in TourRateOption, this one is bound to its response key.
     */
    @SerializedName("DateFlag")
    @Expose
    private String DateFlag;

    public String getDateFlag() {
        return DateFlag;
    }

    public void setDateFlag(String dateFlag) {
        DateFlag=dateFlag;
    }

    @SerializedName("TransferId")
    @Expose
    private String transferId;

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    /**
     * TourTimeOptionId and CityTourID are Strings here but Integer in TourRateOption. Matching a
     * transfer to a rate option needs a conversion, such as Integer.valueOf("42"), which yields
     * 42.
     */
    @SerializedName("TourTimeOptionId")
    @Expose
    private String tourTimeOptionId;

    public String getTourTimeOptionId() {
        return tourTimeOptionId;
    }

    public void setTourTimeOptionId(String tourTimeOptionId) {
        this.tourTimeOptionId = tourTimeOptionId;
    }

    @SerializedName("TourOptionName")
    @Expose
    private String tourOptionName;

    public String getTourOptionName() {
        return tourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        this.tourOptionName = tourOptionName;
    }

    @SerializedName("TransferName")
    @Expose
    private String transferName;

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }


    /**
     * Selling prices are kept as received. No method derives them from the discounts or compares
     * them with the final amounts.
     */
    @SerializedName("AdultSellingPrice")
    @Expose
    private String adultSellingPrice;

    public String getAdultSellingPrice() {
        return adultSellingPrice;
    }

    public void setAdultSellingPrice(String adultSellingPrice) {
        this.adultSellingPrice = adultSellingPrice;
    }

    @SerializedName("ChildSellingPrice")
    @Expose
    private String childSellingPrice;

    public String getChildSellingPrice() {
        return childSellingPrice;
    }

    public void setChildSellingPrice(String childSellingPrice) {
        this.childSellingPrice = childSellingPrice;
    }

    /**
     * FromPax and ToPax must be compared as numbers. As strings, "10".compareTo("9") is negative,
     * so a text comparison would rank 10 below 9.
     */
    @SerializedName("FromPax")
    @Expose
    private String fromPax;

    public String getFromPax() {
        return fromPax;
    }

    public void setFromPax(String fromPax) {
        this.fromPax = fromPax;
    }

    @SerializedName("ToPax")
    @Expose
    private String toPax;

    public String getToPax() {
        return toPax;
    }


    public void setToPax(String toPax) {
        this.toPax = toPax;
    }

    /**
     * MinimumPrice and MinimumPriceDiscount are separate strings, and nothing here applies the
     * discount to the price.
     */
    @SerializedName("MinimumPrice")
    @Expose
    private String minimumPrice;

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    @SerializedName("MinimumPriceDiscount")
    @Expose
    private String minimumPriceDiscount;

    public String getMinimumPriceDiscount() {
        return minimumPriceDiscount;
    }

    public void setMinimumPriceDiscount(String minimumPriceDiscount) {
        this.minimumPriceDiscount = minimumPriceDiscount;
    }

    /**
     * TransferMinPax and TransferPax are text too, so a minimum check needs both parsed before
     * comparing.
     */
    @SerializedName("TransferMinPax")
    @Expose
    private String transferMinPax;

    public String getTransferMinPax() {
        return transferMinPax;
    }

    public void setTransferMinPax(String transferMinPax) {
        this.transferMinPax = transferMinPax;
    }

    @SerializedName("OptionDiscount")
    @Expose
    private String optionDiscount;

    public String getOptionDiscount() {
        return optionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        this.optionDiscount = optionDiscount;
    }

    @SerializedName("TransferDiscount")
    @Expose
    private String transferDiscount;

    public String getTransferDiscount() {
        return transferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        this.transferDiscount = transferDiscount;
    }

    @SerializedName("OptionChildDiscount")
    @Expose
    private String optionChildDiscount;

    public String getOptionChildDiscount() {
        return optionChildDiscount;
    }

    public void setOptionChildDiscount(String optionChildDiscount) {
        this.optionChildDiscount = optionChildDiscount;
    }

    @SerializedName("TransferPax")
    @Expose
    private String transferPax;

    public String getTransferPax() {
        return transferPax;
    }

    public void setTransferPax(String transferPax) {
        this.transferPax = transferPax;
    }


    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;

    public String getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    @SerializedName("BookingCode")
    @Expose
    private String bookingCode;

    public String getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    /**
     * No method ties DiscountType to the discount or final amount fields. Each holds exactly what
     * the response carried, or null when the key was absent.
     */
    @SerializedName("DiscountType")
    @Expose
    private String discountType;

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    /**
     * The final amounts are strings, so summing them needs parsing. Concatenating "80" and "40"
     * gives "8040", while the parsed values give 120.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private String finalAdultAmount;

    public String getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(String finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }


    @SerializedName("FinalChildAmount")
    @Expose
    private String finalChildAmount;

    public String getFinalChildAmount() {
        return finalChildAmount;
    }

    public void setFinalChildAmount(String finalChildAmount) {
        this.finalChildAmount = finalChildAmount;
    }

    /**
     * TourRateOption keeps CutOff and StartTime without annotations, but this class maps both from
     * the response.
     */
    @SerializedName("CutOff")
    @Expose
    private String cutOff;
    public String getCutOff() {
        return cutOff;
    }

    public void setCutOff(String cutOff) {
        this.cutOff = cutOff;
    }

    @SerializedName("StartTime")
    @Expose
    private String startTime;
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Rpoint maps the same key as in TourRateOption and is likewise left as raw text.
     */
    @SerializedName("Rpoint")
    @Expose
    private String rpoint;


    public String getRpoint() {
        return rpoint;
    }

    public void setRpoint(String rpoint) {
        this.rpoint = rpoint;
    }


}
