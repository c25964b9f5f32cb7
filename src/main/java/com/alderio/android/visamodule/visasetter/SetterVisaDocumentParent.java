/*
 * Groups a list of SetterVisaDocumentChild entries with a set of string details about one
 * passenger, visa and booking, all read and written through plain getters and setters. No field
 * has an initializer or a Gson annotation, so each stays null until its setter runs.
 */
package com.alderio.android.visamodule.visasetter;

import java.util.ArrayList;

public class SetterVisaDocumentParent {
    /**
     * Package-private, so classes in this package can read or replace it without the setter; it
     * starts null, so callers must set it before iterating over it.
     */
    ArrayList<SetterVisaDocumentChild> setterVisaDocumentChildren;
    String passengerName;

    private String visaName;
    private String visaSubTitle;
    private String passportNummber;
    private String refrenceNumber;

    private String nationality;
    private String countryid;
    private String processingType;

    /**
     * Reads BookingId, which is declared further down; Java allows a method to use a field before
     * the field's declaration.
     */
    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    private String BookingId;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public ArrayList<SetterVisaDocumentChild> getSetterVisaDocumentChildren() {
        return setterVisaDocumentChildren;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through the getter.
     */
    public void setSetterVisaDocumentChildren(ArrayList<SetterVisaDocumentChild> setterVisaDocumentChildren) {
        this.setterVisaDocumentChildren = setterVisaDocumentChildren;
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public String getVisaSubTitle() {
        return visaSubTitle;
    }

    public void setVisaSubTitle(String visaSubTitle) {
        this.visaSubTitle = visaSubTitle;
    }

    public String getPassportNummber() {
        return passportNummber;
    }

    public void setPassportNummber(String passportNummber) {
        this.passportNummber = passportNummber;
    }

    public String getRefrenceNumber() {
        return refrenceNumber;
    }

    public void setRefrenceNumber(String refrenceNumber) {
        this.refrenceNumber = refrenceNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    /**
     * Declared after its accessors; field order does not affect behavior here.
     */
    private String visaOptionName;
}
