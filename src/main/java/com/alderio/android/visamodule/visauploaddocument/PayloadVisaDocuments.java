/*
 * Mutable bean of string fields describing one visa document upload and its holder, plus a boolean
 * passport flag and an int status, each read and written through its own getter and setter.
 * Nothing is validated or defaulted here, so unset fields keep Java's defaults: null for the
 * strings, false for the flag and 0 for the status.
 */
package com.alderio.android.visamodule.visauploaddocument;

public class PayloadVisaDocuments {

    private String ByteString;
    private String CountryId;
    private String CustomerName;
    private String FileName;
    private String Nationality;
    private String PassportNo;
    private String RefNo;
    private String BookingId;
    /**
     * Unlike the private fields above, isPassport and Status are package-private, so classes in
     * this package can also read or write them directly without the accessors.
     */
    boolean isPassport;

    /**
     * Because fields and methods have separate namespaces in Java, this getter can share its name
     * with the boolean field.
     */
    public boolean isPassport() {
        return isPassport;
    }

    public void setPassport(boolean passport) {
        isPassport = passport;
    }

    /**
     * Stays 0 until setStatus is called.
     */
    int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getByteString() {
        return ByteString;
    }
    public void setByteString(String byteString) {
        ByteString = byteString;
    }
    public String getCountryId() {
        return CountryId;
    }
    public void setCountryId(String countryId) {
        CountryId = countryId;
    }
    public String getCustomerName() {
        return CustomerName;
    }
    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }
    public String getFileName() {
        return FileName;
    }
    public void setFileName(String fileName) {
        FileName = fileName;
    }
    public String getNationality() {
        return Nationality;
    }
    public void setNationality(String nationality) {
        Nationality = nationality;
    }
    public String getPassportNo() {
        return PassportNo;
    }
    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }
    public String getRefNo() {
        return RefNo;
    }
    public void setRefNo(String refNo) {
        RefNo = refNo;
    }
    public String getBookingId() {
        return BookingId;
    }
    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }
}
