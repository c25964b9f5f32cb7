/*
 * Gson-mapped entry of the Home list in the white-label configuration, mostly Boolean feature
 * switches keyed by JSON names such as Dashboard, Hotel or WishList. It also carries identifiers
 * (AgentId, GuestUserId, CompanyId), the company name and a website logo string. Every accessor
 * reads or writes one field directly, with no checks or defaults. Boxed types are used, so a key
 * absent from the JSON leaves its field null rather than false or zero.
 */
package com.alderio.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class Home {


    public String getWebSiteLogo() {
        return WebSiteLogo;
    }

    public void setWebSiteLogo(String webSiteLogo) {
        WebSiteLogo = webSiteLogo;
    }

    /**
     * The SerializedName value, not the capitalised field name, fixes the JSON key, so the field
     * can be renamed without changing what it parses from.
     */
    @SerializedName("WebSiteLogo")
    @Expose
    private String WebSiteLogo;


    /**
     * AgentId is an Integer while CompanyId is a String, so numeric and textual identifiers arrive
     * in different forms; agentId stays null when the key is missing.
     */
    @SerializedName("AgentId")
    @Expose
    private Integer agentId;
    /**
     * Each field from here to wishList is a Boolean, so a getter returns null, not false, for a
     * switch the JSON left out, and unboxing it in a condition would throw a NullPointerException
     * unless null is checked first.
     */
    @SerializedName("CreditLimit")
    @Expose
    private Boolean creditLimit;
    @SerializedName("Dashboard")
    @Expose
    private Boolean dashboard;
    @SerializedName("ContactUs")
    @Expose
    private Boolean contactUs;
    @SerializedName("MyBooking")
    @Expose
    private Boolean myBooking;
    @SerializedName("MyReports")
    @Expose
    private Boolean myReports;
    @SerializedName("Tour")
    @Expose
    private Boolean tour;
    @SerializedName("Hotel")
    @Expose
    private Boolean hotel;
    @SerializedName("Holidays")
    @Expose
    private Boolean holidays;
    @SerializedName("Visa")
    @Expose
    private Boolean visa;
    /**
     * The JSON key is spelled CoupenCode, and the SerializedName string must keep that exact
     * spelling to match the payload.
     */
    @SerializedName("CoupenCode")
    @Expose
    private Boolean coupenCode;
    @SerializedName("FlatDiscount")
    @Expose
    private Boolean flatDiscount;
    @SerializedName("Blog")
    @Expose
    private Boolean blog;
    @SerializedName("OutletNearMe")
    @Expose
    private Boolean outletNearMe;
    @SerializedName("WishList")
    @Expose
    private Boolean wishList;

    /**
     * GuestUserId is annotated like the other fields, so Gson fills it from the GuestUserId key
     * despite the capitalised field name; it is null when absent.
     */
    @SerializedName("GuestUserId")
    @Expose
    private Integer GuestUserId;

    /**
     * @return The CompanyName
     */
    public String getCompanyName() {
        return CompanyName;
    }

    /**
     * CompanyName and CompanyId are both kept as strings taken as received, with no trimming or
     * conversion, and are null when their keys are absent.
     */
    @SerializedName("CompanyName")
    @Expose
    private String CompanyName;

    /**
     * Returns the identifier as the parsed String; callers needing a number must convert it
     * themselves.
     */
    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    @SerializedName("CompanyId")
    @Expose
    private String CompanyId;


    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public Integer getGuestUserId() {
        return GuestUserId;
    }

    public void setGuestUserId(Integer guestUserId) {
        GuestUserId = guestUserId;
    }

    /**
     * @return The agentId
     */
    public Integer getAgentId() {
        return agentId;
    }

    /**
     * @param agentId The agentId
     */
    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    /**
     * @return The creditLimit
     */
    public Boolean getCreditLimit() {
        return creditLimit;
    }

    /**
     * @param creditLimit The CreditLimit
     */
    public void setCreditLimit(Boolean creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * @return The dashboard
     */
    public Boolean getDashboard() {
        return dashboard;
    }

    /**
     * @param dashboard The Dashboard
     */
    public void setDashboard(Boolean dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * @return The contactUs
     */
    public Boolean getContactUs() {
        return contactUs;
    }

    /**
     * @param contactUs The ContactUs
     */
    public void setContactUs(Boolean contactUs) {
        this.contactUs = contactUs;
    }

    /**
     * @return The myBooking
     */
    public Boolean getMyBooking() {
        return myBooking;
    }

    /**
     * @param myBooking The MyBooking
     */
    public void setMyBooking(Boolean myBooking) {
        this.myBooking = myBooking;
    }

    /**
     * @return The myReports
     */
    public Boolean getMyReports() {
        return myReports;
    }

    /**
     * @param myReports The MyReports
     */
    public void setMyReports(Boolean myReports) {
        this.myReports = myReports;
    }

    /**
     * @return The tour
     */
    public Boolean getTour() {
        return tour;
    }

    /**
     * @param tour The Tour
     */
    public void setTour(Boolean tour) {
        this.tour = tour;
    }

    /**
     * @return The hotel
     */
    public Boolean getHotel() {
        return hotel;
    }

    /**
     * @param hotel The Hotel
     */
    public void setHotel(Boolean hotel) {
        this.hotel = hotel;
    }

    /**
     * @return The holidays
     */
    public Boolean getHolidays() {
        return holidays;
    }

    /**
     * @param holidays The Holidays
     */
    public void setHolidays(Boolean holidays) {
        this.holidays = holidays;
    }

    /**
     * @return The visa
     */
    public Boolean getVisa() {
        return visa;
    }

    /**
     * @param visa The Visa
     */
    public void setVisa(Boolean visa) {
        this.visa = visa;
    }

    /**
     * @return The coupenCode
     */
    public Boolean getCoupenCode() {
        return coupenCode;
    }

    /**
     * @param coupenCode The CoupenCode
     */
    public void setCoupenCode(Boolean coupenCode) {
        this.coupenCode = coupenCode;
    }

    /**
     * @return The flatDiscount
     */
    public Boolean getFlatDiscount() {
        return flatDiscount;
    }

    /**
     * @param flatDiscount The FlatDiscount
     */
    public void setFlatDiscount(Boolean flatDiscount) {
        this.flatDiscount = flatDiscount;
    }

    /**
     * @return The blog
     */
    public Boolean getBlog() {
        return blog;
    }

    /**
     * @param blog The Blog
     */
    public void setBlog(Boolean blog) {
        this.blog = blog;
    }

    /**
     * @return The outletNearMe
     */
    public Boolean getOutletNearMe() {
        return outletNearMe;
    }

    /**
     * @param outletNearMe The OutletNearMe
     */
    public void setOutletNearMe(Boolean outletNearMe) {
        this.outletNearMe = outletNearMe;
    }

    /**
     * @return The wishList
     */
    public Boolean getWishList() {
        return wishList;
    }

    /**
     * @param wishList The WishList
     */
    public void setWishList(Boolean wishList) {
        this.wishList = wishList;
    }
}
