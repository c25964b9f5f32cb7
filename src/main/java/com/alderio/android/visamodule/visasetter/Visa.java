/*
 * Holds one visa record: visa and guest ids, adult and child counts, a total and a discount, a
 * date, the chosen option and processing type, and the visa name, each mapped by Gson to its
 * annotated JSON key. Further fields for country, living, nationality, number of visas, shopping
 * cart id and a coupon flag carry no Gson annotations and are set through setters; whether Gson
 * also reads or writes them depends on how the Gson instance is built.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Visa {

    @SerializedName("VisaId")
    @Expose
    private String visaId;
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;

    /**
     * Boxed counts: null when absent, and adding them as ints without a check throws
     * NullPointerException.
     */
    @SerializedName("NoOfAdults")
    @Expose
    private Integer noOfAdults;
    @SerializedName("NoOfChilds")
    @Expose
    private Integer noOfChilds;
    /**
     * Both are stored as given; nothing here subtracts discount from totalAED.
     */
    @SerializedName("TotalAED")
    @Expose
    private Double totalAED;
    @SerializedName("Discount")
    @Expose
    private Double discount;
    @SerializedName("VisaDate")
    @Expose
    private String visaDate;
    @SerializedName("VisaOptionId")
    @Expose
    private Integer visaOptionId;
    @SerializedName("VisaOptionName")
    @Expose
    private String visaOptionName;
    @SerializedName("ProcessingType")
    @Expose
    private String processingType;
    @SerializedName("VisaName")
    @Expose
    private String visaName;

    /**
     * This field and the others without annotations below are skipped by a Gson instance built
     * with excludeFieldsWithoutExposeAnnotation, while a default Gson uses their field names,
     * capitals included, as keys.
     */
    private String CountryId;
    private String Living;

    public String getGuestUserId() {
        return guestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public Integer getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(Integer noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public Integer getNoOfChilds() {
        return noOfChilds;
    }

    public void setNoOfChilds(Integer noOfChilds) {
        this.noOfChilds = noOfChilds;
    }

    private String Nationality;

    public String getNumbersOfVisa() {
        return NumbersOfVisa;
    }

    public void setNumbersOfVisa(String numbersOfVisa) {
        NumbersOfVisa = numbersOfVisa;
    }

    /**
     * A String, unlike the Integer adult and child counts, and nothing here ties its value to
     * their sum.
     */
    private String NumbersOfVisa;

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getLiving() {
        return Living;
    }

    public void setLiving(String living) {
        Living = living;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public Integer getShoppingCartId() {
        return ShoppingCartId;
    }

    public void setShoppingCartId(Integer shoppingCartId) {
        ShoppingCartId = shoppingCartId;
    }

    /**
     * Boxed, so it is null until setShoppingCartId runs or a default Gson finds a ShoppingCartId
     * key.
     */
    private Integer ShoppingCartId;



    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public Double getTotalAED() {
        return totalAED;
    }

    public void setTotalAED(Double totalAED) {
        this.totalAED = totalAED;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getVisaDate() {
        return visaDate;
    }

    public void setVisaDate(String visaDate) {
        this.visaDate = visaDate;
    }

    public Integer getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public boolean isCoupenCodeApply() {
        return isCoupenCodeApply;
    }

    public void setCoupenCodeApply(boolean coupenCodeApply) {
        isCoupenCodeApply = coupenCodeApply;
    }

    /**
     * Primitive and package-private: it starts false, can never be null, and classes in this
     * package can change it without the setter.
     */
    boolean isCoupenCodeApply;


}
