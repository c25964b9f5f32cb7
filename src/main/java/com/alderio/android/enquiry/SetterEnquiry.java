/*
 * Gson model of an enquiry. @SerializedName binds each private field to a JSON key, and @Expose
 * marks the field for inclusion when Gson is built to require that annotation. Every value,
 * including the ids and the currency factor, is held as a String, and each getter and setter pair
 * reads or writes one field.
 */
package com.alderio.android.enquiry;

import com.alderio.android.visamodule.visasetter.VisaDatum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetterEnquiry {

    /**
     * The JSON key comes from the annotation, not from the field name, so renaming a field keeps
     * the wire format, while editing the annotation string changes it.
     */
    @SerializedName("EnquiryType")
    @Expose
    private String EnquiryType;


    @SerializedName("CountryName")
    @Expose
    private String CountryName;
    @SerializedName("FirstName")
    @Expose
    private String FirstName;
    @SerializedName("LastName")
    @Expose
    private String LastName;
    @SerializedName("Email")
    @Expose
    private String Email;
    @SerializedName("Mobile")
    @Expose
    private String Mobile;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * The ids are strings, so a numeric id from elsewhere must be converted to text before it is
     * set.
     */
    @SerializedName("CountryId")
    @Expose
    private String CountryId;
    @SerializedName("VisaId")
    @Expose
    private String VisaId;
    @SerializedName("Currency")
    @Expose
    private String Currency;
    /**
     * Held as text, so a caller must parse it before doing any arithmetic with it.
     */
    @SerializedName("CurrencyFactor")
    @Expose
    private String CurrencyFactor;
    /**
     * Starts as an empty list rather than null. Gson therefore writes it as an empty JSON array
     * instead of leaving it out, and a parsed payload with no VisaData key keeps the empty list.
     */
    @SerializedName("VisaData")
    @Expose
    private List<VisaDatum> visaData = new ArrayList<>();

    public String getEnquiryType() {
        return EnquiryType;
    }

    public void setEnquiryType(String enquiryType) {
        EnquiryType = enquiryType;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getVisaId() {
        return VisaId;
    }

    public void setVisaId(String visaId) {
        VisaId = visaId;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getCurrencyFactor() {
        return CurrencyFactor;
    }

    public void setCurrencyFactor(String currencyFactor) {
        CurrencyFactor = currencyFactor;
    }
}
