/*
 * Gson body of the visa enquiry, meant only to be written: it has setters and no getters. Gson
 * sends each field under the capitalised key named in its annotation. SetterVisaEnquiry wraps this
 * object as its payload.
 */
package com.alderio.android.visamodule.visaobject.visainquiry;

import com.alderio.android.visamodule.visasetter.VisaDatum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The visa enquiry: who asks, about which country's visa, and the visas asked for.
 */
public class Payload {

    /**
     * The sender's name, email and mobile number are plain strings; no format is checked here.
     */
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    /**
     * Nationality travels as a string, unlike the numeric id types used elsewhere.
     */
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("LocalCurrencySymbol")
    @Expose
    private String localCurrencySymbol;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Url")
    @Expose
    private String url;
    /**
     * Country id sent as text, so callers convert it before setting it.
     */
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    /**
     * The date is sent as text, in whatever format the caller gives.
     */
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * The visas asked about, each a VisaDatum under the VisaData key.
     */
    @SerializedName("VisaData")
    @Expose
    private ArrayList<VisaDatum> visaData;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setLocalCurrencySymbol(String localCurrencySymbol) {
        this.localCurrencySymbol = localCurrencySymbol;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Stores the caller's list itself, so changes made to it before serialising are sent too.
     */
    public void setVisaData(ArrayList<VisaDatum> visaData) {
        this.visaData = visaData;
    }
}
