/*
 * Holds one tour-option record that Gson reads from JSON. Each field carries @SerializedName with
 * its exact key, and @Expose so it is still read and written when Gson is built to skip fields
 * without that annotation. Nearly every value is kept as a String: prices, counts, ages, times and
 * yes/no flags alike. Callers therefore parse text themselves and must handle null when a key is
 * missing. The class has no logic; every method is a plain getter or setter over one field, and
 * the accessors are not in the same order as the fields.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson uses the implicit no-argument one. Any key absent from the
 * JSON leaves its field at the Java default: null for each String and false for IsTourGuide.
 */
public class Detail {
    /**
     * The selling, service, final, minimum and max prices are all text, so arithmetic needs
     * parsing first. A value such as "12.50" passes through unchanged, and a missing key gives
     * null rather than zero.
     */
    @Expose
    @SerializedName("AdultSellingPrice")
    private String adultSellingPrice;
    @Expose
    @SerializedName("AdultServicePrice")
    private String adultServicePrice;
    @Expose
    @SerializedName("BookingCode")
    private String bookingCode;
    @Expose
    @SerializedName("CancellationName")
    private String cancellationName;
    @Expose
    @SerializedName("CancellationNameDescription")
    private String cancellationNameDescription;
    /**
     * Age limits are text as well, so compare them only after parsing. Compared as strings,
     * "12".compareTo("9") is negative, which orders 12 before 9 by character.
     */
    @Expose
    @SerializedName("ChildAge")
    private String childAge;
    @Expose
    @SerializedName("ChildPolicyDescription")
    private String childPolicyDescription;
    @Expose
    @SerializedName("ChildSellingPrice")
    private String childSellingPrice;
    @Expose
    @SerializedName("ChildServicePrice")
    private String childServicePrice;
    /**
     * The city, country and tour identifiers are Strings here, while SetterPrefferdCity reads its
     * CityId as an Integer. Matching the two needs a conversion, for example
     * Integer.parseInt(getCityID()), which throws NumberFormatException on null or blank text.
     */
    @Expose
    @SerializedName("CityID")
    private String cityID;
    @Expose
    @SerializedName("CityTourID")
    private String cityTourID;
    @Expose
    @SerializedName("CountryID")
    private String countryID;
    /**
     * Cut-off, start, reporting and departure times are stored as raw text with no format check.
     * Whatever format a caller parses them with is decided outside this class.
     */
    @Expose
    @SerializedName("CutOff")
    private String cutOff;
    @Expose
    @SerializedName("DeparturePoint")
    private String departurePoint;
    @Expose
    @SerializedName("DiscountName")
    private String discountName;
    @Expose
    @SerializedName("DiscountType")
    private String discountType;
    @Expose
    @SerializedName("Duration")
    private String duration;
    /**
     * FinalAdultAmount and FinalAdultAmountWithoutDiscount are separate keys. Nothing here derives
     * one from the other or from the discount fields, so each holds exactly what the JSON sent.
     */
    @Expose
    @SerializedName("FinalAdultAmount")
    private String finalAdultAmount;
    @Expose
    @SerializedName("FinalAdultAmountWithoutDiscount")
    private String finalAdultAmountWithoutDiscount;
    @Expose
    @SerializedName("InfantAge")
    private String infantAge;
    /**
     * IsChangePolicy, IsDiscount and IsPercentage arrive as text, not boolean. A test must compare
     * against the exact string the JSON carries, since Java will not treat a String as a
     * condition.
     */
    @Expose
    @SerializedName("IsChangePolicy")
    private String isChangePolicy;
    @Expose
    @SerializedName("IsDiscount")
    private String isDiscount;
    @Expose
    @SerializedName("IsPercentage")
    private String isPercentage;
    @Expose
    @SerializedName("Meals")
    private String meals;
    @Expose
    @SerializedName("MinimumPrice")
    private String minimumPrice;
    @Expose
    @SerializedName("MinimumPriceDiscount")
    private String minimumPriceDiscount;
    /**
     * The option, child, transfer, minimum-price and combo discounts are kept apart from the price
     * fields. This class never applies any of them, so a caller that computes a price must combine
     * them itself.
     */
    @Expose
    @SerializedName("OptionChildDiscount")
    private String optionChildDiscount;
    @Expose
    @SerializedName("OptionDiscount")
    private String optionDiscount;
    @Expose
    @SerializedName("ReportingTime")
    private String reportingTime;
    @Expose
    @SerializedName("Rpoint")
    private String rpoint;
    @Expose
    @SerializedName("StartTime")
    private String startTime;
    @Expose
    @SerializedName("TourLanguage")
    private String tourLanguage;
    @Expose
    @SerializedName("TourOptionDepartureTime")
    private String tourOptionDepartureTime;
    @Expose
    @SerializedName("TourOptionDescription")
    private String tourOptionDescription;
    @Expose
    @SerializedName("TourOptionName")
    private String tourOptionName;
    @Expose
    @SerializedName("TourTimeOptionId")
    private String tourTimeOptionId;
    @Expose
    @SerializedName("TransferDiscount")
    private String transferDiscount;
    @Expose
    @SerializedName("TransferId")
    private String transferId;
    @Expose
    @SerializedName("TransferName")
    private String transferName;
    @Expose
    @SerializedName("TransferPax")
    private String transferPax;

    @Expose
    @SerializedName("DateFlag")
    private String DateFlag;
    @Expose
    @SerializedName("DateFlagCount")
    private String DateFlagCount;
    /**
     * DisableChild, DisableInfant and AllowTodaysBooking are flag-like keys stored as text, like
     * IsDiscount. Checks on them must use string comparison, for example equals, rather than a
     * boolean test.
     */
    @Expose
    @SerializedName("DisableChild")
    private String DisableChild;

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

    /**
     * Declared after its accessors. Field order in Java has no effect on access or on how Gson
     * maps the key.
     */
    @Expose
    @SerializedName("DisableInfant")
    private String DisableInfant;

    public String getAllowTodaysBooking() {
        return AllowTodaysBooking;
    }

    public void setAllowTodaysBooking(String allowTodaysBooking) {
        AllowTodaysBooking = allowTodaysBooking;
    }

    @Expose
    @SerializedName("AllowTodaysBooking")
    private String AllowTodaysBooking;

    @Expose
    @SerializedName("SupplierEventId")
    private String SupplierEventId;

    public String getSupplierEventId() {
        return SupplierEventId;
    }

    public void setSupplierEventId(String supplierEventId) {
        SupplierEventId = supplierEventId;
    }

    /**
     * MaxPrice is text like the other prices. No code here checks it against MinimumPrice or any
     * other price.
     */
    @Expose
    @SerializedName("MaxPrice")
    private String MaxPrice;

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }

    @Expose
    @SerializedName("ComboName")
    private String ComboName;


    /**
     * InfantCount is a count held as text. Integer.parseInt on it throws NumberFormatException
     * when the key was missing (null) or the value is empty.
     */
    @Expose
    @SerializedName("InfantCount")
    private String InfantCount;

    public String getComboName() {
        return ComboName;
    }

    public void setComboName(String comboName) {
        ComboName = comboName;
    }

    public String getInfantCount() {
        return InfantCount;
    }

    public void setInfantCount(String infantCount) {
        InfantCount = infantCount;
    }

    public String getSupplierTourOptionId() {
        return SupplierTourOptionId;
    }

    public void setSupplierTourOptionId(String supplierTourOptionId) {
        SupplierTourOptionId = supplierTourOptionId;
    }

    @Expose
    @SerializedName("SupplierTourOptionId")
    private String SupplierTourOptionId;

    /**
     * Bean-style accessors for a primitive boolean drop the Is prefix. The getter is isTourGuide
     * and the setter setTourGuide, although the field and the JSON key are both IsTourGuide.
     */
    public boolean isTourGuide() {
        return IsTourGuide;
    }

    public void setTourGuide(boolean tourGuide) {
        IsTourGuide = tourGuide;
    }

    /**
     * Only this field is a primitive boolean. A missing key leaves false, and Gson does not assign
     * an explicit JSON null to a primitive field, so it never holds null. The cost is that a false
     * value cannot be told apart from an absent key.
     */
    @Expose
    @SerializedName("IsTourGuide")
    private boolean IsTourGuide;

    public String getResourceId() {
        return ResourceId;
    }

    public void setResourceId(String resourceId) {
        ResourceId = resourceId;
    }

    @Expose
    @SerializedName("ResourceId")
    private String ResourceId;


    @Expose
    @SerializedName("SupplierName")
    private String SupplierName;

    /**
     * IsXMLSupplier keeps its Is prefix in getIsXMLSupplier because the field is a String, not a
     * boolean.
     */
    @Expose
    @SerializedName("IsXMLSupplier")
    private String IsXMLSupplier;

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getIsXMLSupplier() {
        return IsXMLSupplier;
    }

    public void setIsXMLSupplier(String isXMLSupplier) {
        IsXMLSupplier = isXMLSupplier;
    }


    /**
     * The accessor names getMultipletimeslot and setMultipletimeslot follow the key's own casing.
     */
    @Expose
    @SerializedName("Multipletimeslot")
    private String Multipletimeslot;

    public String getMultipletimeslot() {
        return Multipletimeslot;
    }

    public void setMultipletimeslot(String multipletimeslot) {
        Multipletimeslot = multipletimeslot;
    }

    /**
     * Inside this class the simple name TimeZone now refers to this String field in expression
     * context. Code added here that means java.util.TimeZone, such as TimeZone.getDefault(), must
     * use the fully qualified name or it will not compile.
     */
    @Expose
    @SerializedName("TimeZone")
    private String TimeZone;

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }


    public String getComboDiscount() {
        return ComboDiscount;
    }

    public void setComboDiscount(String comboDiscount) {
        ComboDiscount = comboDiscount;
    }

    @Expose
    @SerializedName("ComboDiscount")
    private String ComboDiscount;


    public String getTransferChildDiscount() {
        return TransferChildDiscount;
    }

    public void setTransferChildDiscount(String transferChildDiscount) {
        TransferChildDiscount = transferChildDiscount;
    }

    @Expose
    @SerializedName("TransferChildDiscount")
    private String TransferChildDiscount;

    /**
     * FromPax, ToPax and TransferMinPax are counts held as text. Comparing a passenger number with
     * them needs each one parsed first, and a missing key yields null, which parseInt rejects.
     */
    @Expose
    @SerializedName("FromPax")
    private String FromPax;

    public String getFromPax() {
        return FromPax;
    }

    public void setFromPax(String fromPax) {
        FromPax = fromPax;
    }

    public String getToPax() {
        return ToPax;
    }

    public void setToPax(String toPax) {
        ToPax = toPax;
    }

    public String getTransferMinPax() {
        return TransferMinPax;
    }

    public void setTransferMinPax(String transferMinPax) {
        TransferMinPax = transferMinPax;
    }

    /**
     * These accessors sit apart from the DateFlagCount pair and from the DateFlag field. They
     * still read and write the same DateFlag field.
     */
    public String getDateFlag() {
        return DateFlag;
    }

    public void setDateFlag(String dateFlag) {
        DateFlag = dateFlag;
    }

    @Expose
    @SerializedName("ToPax")
    private String ToPax;

    @Expose
    @SerializedName("TransferMinPax")
    private String TransferMinPax;

    @Expose
    @SerializedName("TourName")
    private String TourName;

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }


    public String getCityTourID() {
        return cityTourID;
    }

    /**
     * Each parameter here has the same name as its field, so this. is required. Without it the
     * assignment would only set the parameter, and the field would stay null.
     */
    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getTourTimeOptionId() {
        return tourTimeOptionId;
    }

    public void setTourTimeOptionId(String tourTimeOptionId) {
        this.tourTimeOptionId = tourTimeOptionId;
    }

    public String getTourOptionName() {
        return tourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        this.tourOptionName = tourOptionName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDeparturePoint() {
        return departurePoint;
    }

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public void setReportingTime(String reportingTime) {
        this.reportingTime = reportingTime;
    }

    public String getTourLanguage() {
        return tourLanguage;
    }

    public void setTourLanguage(String tourLanguage) {
        this.tourLanguage = tourLanguage;
    }

    public String getMeals() {
        return meals;
    }

    public void setMeals(String meals) {
        this.meals = meals;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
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

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getOptionChildDiscount() {
        return optionChildDiscount;
    }

    public void setOptionChildDiscount(String optionChildDiscount) {
        this.optionChildDiscount = optionChildDiscount;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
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

    public void setTransferPax(String transferPax) {
        this.transferPax = transferPax;
    }

    public String getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(String finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public String getFinalAdultAmountWithoutDiscount() {
        return finalAdultAmountWithoutDiscount;
    }

    public void setFinalAdultAmountWithoutDiscount(String finalAdultAmountWithoutDiscount) {
        this.finalAdultAmountWithoutDiscount = finalAdultAmountWithoutDiscount;
    }

    public String getAdultServicePrice() {
        return adultServicePrice;
    }

    public void setAdultServicePrice(String adultServicePrice) {
        this.adultServicePrice = adultServicePrice;
    }

    public String getChildServicePrice() {
        return childServicePrice;
    }

    public void setChildServicePrice(String childServicePrice) {
        this.childServicePrice = childServicePrice;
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

    /**
     * Like the other discount values this is raw text. No method here reads IsPercentage or
     * DiscountType alongside it.
     */
    public String getTransferDiscount() {
        return transferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        this.transferDiscount = transferDiscount;
    }

    public String getOptionDiscount() {
        return optionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        this.optionDiscount = optionDiscount;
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

    public String getInfantAge() {
        return infantAge;
    }

    public void setInfantAge(String infantAge) {
        this.infantAge = infantAge;
    }

    public String getChildAge() {
        return childAge;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    public String getAdultSellingPrice() {
        return adultSellingPrice;
    }

    public void setAdultSellingPrice(String adultSellingPrice) {
        this.adultSellingPrice = adultSellingPrice;
    }

    public String getChildSellingPrice() {
        return childSellingPrice;
    }

    public void setChildSellingPrice(String childSellingPrice) {
        this.childSellingPrice = childSellingPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCutOff() {
        return cutOff;
    }

    public void setCutOff(String cutOff) {
        this.cutOff = cutOff;
    }

    public String getRpoint() {
        return rpoint;
    }

    public void setRpoint(String rpoint) {
        this.rpoint = rpoint;
    }

    public String getCancellationName() {
        return cancellationName;
    }

    public void setCancellationName(String cancellationName) {
        this.cancellationName = cancellationName;
    }

    public String getCancellationNameDescription() {
        return cancellationNameDescription;
    }

    public void setCancellationNameDescription(String cancellationNameDescription) {
        this.cancellationNameDescription = cancellationNameDescription;
    }

    public String getChildPolicyDescription() {
        return childPolicyDescription;
    }

    public void setChildPolicyDescription(String childPolicyDescription) {
        this.childPolicyDescription = childPolicyDescription;
    }

    /**
     * The getter keeps the Is prefix because the field is a String, unlike isTourGuide for the
     * boolean field.
     */
    public String getIsChangePolicy() {
        return isChangePolicy;
    }

    public void setIsChangePolicy(String isChangePolicy) {
        this.isChangePolicy = isChangePolicy;
    }
}
