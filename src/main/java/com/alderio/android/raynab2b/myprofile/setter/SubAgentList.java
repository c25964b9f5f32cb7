/*
 * Gson data holder for one sub-agent record. Each annotated field is filled from the JSON key
 * named in its @SerializedName, and the class only stores values: every getter returns one field
 * and every setter replaces one field, with no checks or conversion. Numbers and flags use boxed
 * Integer and Boolean, so a key missing from the JSON leaves null rather than 0 or false, and
 * dates stay as the raw strings sent. Gson reads and writes the fields directly through
 * reflection, so parsing does not depend on the setters.
 */
package com.alderio.android.raynab2b.myprofile.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the public no-args one that Gson uses; with no
 * field initialisers, every field starts null.
 */
public class SubAgentList
{

    /**
     * With Gson's default settings, key names are matched case-sensitively, so AgentID in the JSON
     * fills this field but agentId would be ignored and leave it null.
     */
    @SerializedName("AgentID")
    @Expose
    private Integer agentID;
    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    @SerializedName("AgentName")
    @Expose
    private String agentName;
    /**
     * PhoneNo and MobileNo are kept as text, so leading zeros or a leading plus sign come through
     * exactly as sent.
     */
    @SerializedName("PhoneNo")
    @Expose
    private String phoneNo;
    /**
     * Held as the raw string from the JSON with no date parsing; any format check or conversion
     * falls to whoever reads it.
     */
    @SerializedName("RegistrationDate")
    @Expose
    private String registrationDate;
    @SerializedName("ActiveSuspendDate")
    @Expose
    private String activeSuspendDate;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("PostalCode")
    @Expose
    private String postalCode;
    /**
     * The key is EmailID1 with the digit; a JSON key spelt EmailID would not fill this field.
     */
    @SerializedName("EmailID1")
    @Expose
    private String emailID1;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Website")
    @Expose
    private String website;
    /**
     * If the JSON holds a fractional or non-numeric value for an Integer field, such as 3.5, Gson
     * throws a JsonSyntaxException and the whole fromJson call fails, not just this field.
     */
    @SerializedName("CountryID")
    @Expose
    private Integer countryID;
    @SerializedName("CityID")
    @Expose
    private Integer cityID;
    @SerializedName("SelectCurrencyID")
    @Expose
    private Integer selectCurrencyID;
    @SerializedName("Designation")
    @Expose
    private String designation;
    @SerializedName("SkypeId")
    @Expose
    private String skypeId;
    @SerializedName("WhatsUpId")
    @Expose
    private String whatsUpId;
    /**
     * The key spelling CanBookWithinCancellationDeadlIne, with a capital I, must match the JSON
     * exactly; the getter and setter keep the same spelling.
     */
    @SerializedName("CanBookWithinCancellationDeadlIne")
    @Expose
    private Boolean canBookWithinCancellationDeadlIne;
    /**
     * Boolean flags are null when the key is absent; unboxing one with if (getCanVoucher()) then
     * throws NullPointerException, while Boolean.TRUE.equals(getCanVoucher()) treats null as
     * false.
     */
    @SerializedName("CanVoucher")
    @Expose
    private Boolean canVoucher;
    @SerializedName("CanBook")
    @Expose
    private Boolean canBook;
    /**
     * Stored as whatever string the server sends; this class places no limit on its values.
     */
    @SerializedName("StatusFlag")
    @Expose
    private String statusFlag;
    /**
     * Only a whole number parses here; a value such as 12.5 makes the parse fail instead of being
     * rounded.
     */
    @SerializedName("B2CMarkupPer")
    @Expose
    private Integer b2CMarkupPer;
    @SerializedName("MapCategoryID")
    @Expose
    private Integer mapCategoryID;
    @SerializedName("PreferredCurrencyID")
    @Expose
    private Integer preferredCurrencyID;

    private Integer  IsShowSupplier;

    /**
     *
     * @return
     * The mapCategoryID
     */
    public Integer getMapCategoryID() {
        return mapCategoryID;
    }

    /**
     *
     * @param mapCategoryID
     * The MapCategoryID
     */
    public void setMapCategoryID(Integer mapCategoryID) {
        this.mapCategoryID = mapCategoryID;
    }

    /**
     *
     * @return
     * The IsShowSupplier
     */
    public Integer getIsShowSupplier() {
        // Returns null until Gson or the setter stores a value, as with every Integer here.
        return IsShowSupplier;
    }

    /**
     *
     * @param IsShowSupplier
     * The IsShowSupplier
     */
    public void setIsShowSupplier(Integer IsShowSupplier) {
        // Stores the value as given, null included, with no range check.
        this.IsShowSupplier = IsShowSupplier;
    }

    /**
     *
     * @return
     * The preferredCurrencyID
     */
    public Integer getPreferredCurrencyID() {
        return preferredCurrencyID;
    }

    /**
     *
     * @param preferredCurrencyID
     * The PreferredCurrencyID
     */
    public void setPreferredCurrencyID(Integer preferredCurrencyID) {
        this.preferredCurrencyID = preferredCurrencyID;
    }

    /**
     *
     * @return
     * The b2CMarkupPer
     */
    public Integer getB2CMarkupPer() {
        // Returned boxed; assigning it to an int when the key was missing throws
        // NullPointerException.
        return b2CMarkupPer;
    }

    /**
     *
     * @param b2CMarkupPer
     * The B2CMarkupPer
     */
    public void setB2CMarkupPer(Integer b2CMarkupPer) {
        this.b2CMarkupPer = b2CMarkupPer;
    }

    /**
     *
     * @return
     * The statusFlag
     */
    public String getStatusFlag() {
        return statusFlag;
    }

    /**
     *
     * @param statusFlag
     * The StatusFlag
     */
    public void setStatusFlag(String statusFlag) {
        this.statusFlag = statusFlag;
    }

    /**
     *
     * @return
     * The agentID
     */
    public Integer getAgentID() {
        // Null when the response omitted AgentID, so check it before using it as a lookup key or
        // unboxing it.
        return agentID;
    }

    /**
     *
     * @param agentID
     * The AgentID
     */
    public void setAgentID(Integer agentID) {
        this.agentID = agentID;
    }

    /**
     *
     * @return
     * The agentCode
     */
    public String getAgentCode() {
        return agentCode;
    }

    /**
     *
     * @param agentCode
     * The AgentCode
     */
    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    /**
     *
     * @return
     * The agentName
     */
    public String getAgentName() {
        return agentName;
    }

    /**
     *
     * @param agentName
     * The AgentName
     */
    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     *
     * @return
     * The phoneNo
     */
    public String getPhoneNo() {
        return phoneNo;
    }

    /**
     *
     * @param phoneNo
     * The PhoneNo
     */
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     *
     * @return
     * The registrationDate
     */
    public String getRegistrationDate() {
        // Returns the date text unchanged; an empty string or null is passed through as it is.
        return registrationDate;
    }

    /**
     *
     * @param registrationDate
     * The RegistrationDate
     */
    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    /**
     *
     * @return
     * The activeSuspendDate
     */
    public String getActiveSuspendDate() {
        return activeSuspendDate;
    }

    /**
     *
     * @param activeSuspendDate
     * The ActiveSuspendDate
     */
    public void setActiveSuspendDate(String activeSuspendDate) {
        this.activeSuspendDate = activeSuspendDate;
    }

    /**
     *
     * @return
     * The address
     */
    public String getAddress() {
        return address;
    }

    /**
     *
     * @param address
     * The Address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     *
     * @return
     * The companyName
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     *
     * @param companyName
     * The CompanyName
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     *
     * @return
     * The countryName
     */
    public String getCountryName() {
        return countryName;
    }

    /**
     *
     * @param countryName
     * The CountryName
     */
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     *
     * @return
     * The cityName
     */
    public String getCityName() {
        return cityName;
    }

    /**
     *
     * @param cityName
     * The CityName
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     *
     * @return
     * The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     *
     * @param userName
     * The UserName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     *
     * @return
     * The postalCode
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     *
     * @param postalCode
     * The PostalCode
     */
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     *
     * @return
     * The emailID1
     */
    public String getEmailID1() {
        return emailID1;
    }

    /**
     *
     * @param emailID1
     * The EmailID1
     */
    public void setEmailID1(String emailID1) {
        this.emailID1 = emailID1;
    }

    /**
     *
     * @return
     * The mobileNo
     */
    public String getMobileNo() {
        return mobileNo;
    }

    /**
     *
     * @param mobileNo
     * The MobileNo
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     *
     * @return
     * The website
     */
    public String getWebsite() {
        return website;
    }

    /**
     *
     * @param website
     * The Website
     */
    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     *
     * @return
     * The countryID
     */
    public Integer getCountryID() {
        // Country and city are held both as ids and as names, filled from separate keys; nothing
        // here keeps CountryID and CountryName consistent.
        return countryID;
    }

    /**
     *
     * @param countryID
     * The CountryID
     */
    public void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    /**
     *
     * @return
     * The cityID
     */
    public Integer getCityID() {
        return cityID;
    }

    /**
     *
     * @param cityID
     * The CityID
     */
    public void setCityID(Integer cityID) {
        this.cityID = cityID;
    }

    /**
     *
     * @return
     * The selectCurrencyID
     */
    public Integer getSelectCurrencyID() {
        // SelectCurrencyID and PreferredCurrencyID come from separate keys and are not linked by
        // this class; either may be null on its own.
        return selectCurrencyID;
    }

    /**
     *
     * @param selectCurrencyID
     * The SelectCurrencyID
     */
    public void setSelectCurrencyID(Integer selectCurrencyID) {
        this.selectCurrencyID = selectCurrencyID;
    }

    /**
     *
     * @return
     * The designation
     */
    public String getDesignation() {
        return designation;
    }

    /**
     *
     * @param designation
     * The Designation
     */
    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     *
     * @return
     * The skypeId
     */
    public String getSkypeId() {
        return skypeId;
    }

    /**
     *
     * @param skypeId
     * The SkypeId
     */
    public void setSkypeId(String skypeId) {
        this.skypeId = skypeId;
    }

    /**
     *
     * @return
     * The whatsUpId
     */
    public String getWhatsUpId() {
        return whatsUpId;
    }

    /**
     *
     * @param whatsUpId
     * The WhatsUpId
     */
    public void setWhatsUpId(String whatsUpId) {
        this.whatsUpId = whatsUpId;
    }

    /**
     *
     * @return
     * The canBook
     */
    public Boolean getCanBook() {
        // Returns the boxed flag, possibly null, so compare it with Boolean.TRUE rather than
        // unboxing it.
        return canBook;
    }

    /**
     *
     * @param canBook
     * The CanBook
     */
    public void setCanBook(Boolean canBook) {
        this.canBook = canBook;
    }

    /**
     *
     * @return
     * The canBookWithinCancellationDeadlIne
     */
    public Boolean getCanBookWithinCancellationDeadlIne() {
        // The getter name keeps the field's mixed-case spelling, so callers must use
        // getCanBookWithinCancellationDeadlIne exactly.
        return canBookWithinCancellationDeadlIne;
    }

    /**
     *
     * @param canBookWithinCancellationDeadlIne
     * The CanBookWithinCancellationDeadlIne
     */
    public void setCanBookWithinCancellationDeadlIne(Boolean canBookWithinCancellationDeadlIne) {
        this.canBookWithinCancellationDeadlIne = canBookWithinCancellationDeadlIne;
    }

    /**
     *
     * @return
     * The canVoucher
     */
    public Boolean getCanVoucher() {
        return canVoucher;
    }

    /**
     *
     * @param canVoucher
     * The CanVoucher
     */
    public void setCanVoucher(Boolean canVoucher) {
        // Stores the flag as given; setting null makes the flag read as absent again, and plain
        // Gson leaves the key out when writing JSON.
        this.canVoucher = canVoucher;
    }


}
