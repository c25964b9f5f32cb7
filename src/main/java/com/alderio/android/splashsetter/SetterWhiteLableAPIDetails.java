/*
 * Root Gson-mapped object of the white-label configuration, where each top-level JSON section
 * (Login, Home, Payment, Voucher, Contact, AppStyle) becomes a list of the matching entry type,
 * plus a RegisterNow string. Next to the parsed data it carries unannotated runtime state that
 * callers set after parsing: two string-list maps, an int-keyed map of View lists, a rate category
 * id, concierge and subagent flags and a CDN path. ModelWhiteLableAPIDetails keeps an instance of
 * this class for shared use.
 */
package com.alderio.android.splashsetter;

import android.util.SparseArray;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class SetterWhiteLableAPIDetails {


    /**
     * The lists start as empty ArrayLists, so when Gson builds this object and a section is absent
     * the getter returns an empty list rather than null; an explicit JSON null still replaces the
     * list with null.
     */
    @SerializedName("Login")
    @Expose
    private List<Login> login = new ArrayList<Login>();
    @SerializedName("RegisterNow")
    @Expose
    private String registerNow;
    @SerializedName("Home")
    @Expose
    private List<Home> home = new ArrayList<Home>();
    @SerializedName("Payment")
    @Expose
    private List<Payment> payment = new ArrayList<Payment>();
    @SerializedName("Voucher")
    @Expose
    private List<Voucher> voucher = new ArrayList<Voucher>();
    @SerializedName("Contact")
    @Expose
    private List<Contact> contact = new ArrayList<Contact>();
    @SerializedName("AppStyle")
    @Expose
    private List<AppStyle> appStyle = new ArrayList<AppStyle>();


    /**
     * These maps start empty and have no Expose annotation; the setters replace the whole map, and
     * the getters return the live instance, so a caller that changes it changes the state every
     * other holder sees.
     */
    private HashMap<String, ArrayList<String>> stringListHashMap = new HashMap<>();

    private HashMap<String, ArrayList<String>> stringViewListHashMap = new HashMap<>();
    /**
     * RateCategoryId is a package-private int with no Expose annotation, so it reads 0 until it is
     * set through setRateCategoryId or filled from JSON by a Gson that does not require Expose.
     */
    int RateCategoryId;

    public SparseArray<HashMap<String, List<View>>> getTourStringHasMap() {
        return tourStringHasMap;
    }

    public void setTourStringHasMap(SparseArray<HashMap<String, List<View>>> tourStringHasMap) {
        this.tourStringHasMap = tourStringHasMap;
    }

    /**
     * The SparseArray keys each map by an int, and each map goes from a string to a list of
     * Android View objects, so this object keeps those views reachable for as long as it is itself
     * reachable.
     */
    private SparseArray<HashMap<String,List<View>>> tourStringHasMap =new SparseArray<>();


    public HashMap<String, ArrayList<String>> getStringListHashMap() {
        return stringListHashMap;
    }

    public void setStringListHashMap(HashMap<String, ArrayList<String>> stringListHashMap) {
        this.stringListHashMap = stringListHashMap;
    }

    public HashMap<String, ArrayList<String>> getStringViewListHashMap() {
        return stringViewListHashMap;
    }

    public void setStringViewListHashMap(HashMap<String, ArrayList<String>> stringViewListHashMap) {
        this.stringViewListHashMap = stringViewListHashMap;
    }


    /**
     * Both flags are plain booleans that read false until set, and their setters drop the is
     * prefix (setConcierge, setSubagentTrue).
     */
    boolean isConcierge;
    boolean isSubagentTrue;
    /**
     * CDN_Path has no annotations; in this class it is read and written only through getCDN_Path
     * and setCDN_Path.
     */
    private String CDN_Path;

    public boolean isConcierge() {
        return isConcierge;
    }

    public void setConcierge(boolean concierge) {
        isConcierge = concierge;
    }

    public boolean isSubagentTrue() {
        return isSubagentTrue;
    }

    public void setSubagentTrue(boolean subagentTrue) {
        isSubagentTrue = subagentTrue;
    }

    /**
     * @return The login
     */
    public List<Login> getLogin() {
        return login;
    }

    /**
     * @param login The Login
     */
    public void setLogin(List<Login> login) {
        this.login = login;
    }

    /**
     * @return The registerNow
     */
    public String getRegisterNow() {
        return registerNow;
    }

    /**
     * @param registerNow The RegisterNow
     */
    public void setRegisterNow(String registerNow) {
        this.registerNow = registerNow;
    }

    /**
     * @return The home
     */
    public List<Home> getHome() {
        return home;
    }

    /**
     * @param home The Home
     */
    public void setHome(List<Home> home) {
        this.home = home;
    }

    /**
     * @return The payment
     */
    public List<Payment> getPayment() {
        return payment;
    }

    public void setPayment(List<Payment> payment) {
        this.payment = payment;
    }

    /**
     * @return The voucher
     */
    public List<Voucher> getVoucher() {
        return voucher;
    }

    /**
     * @param voucher The Voucher
     */
    public void setVoucher(List<Voucher> voucher) {
        this.voucher = voucher;
    }

    /**
     * @return The contact
     */
    public List<Contact> getContact() {
        return contact;
    }

    /**
     * @param contact The Contact
     */
    public void setContact(List<Contact> contact) {
        this.contact = contact;
    }

    /**
     * @return The appStyle
     */
    public List<AppStyle> getAppStyle() {
        return appStyle;
    }

    /**
     * @param appStyle The AppStyle
     */
    public void setAppStyle(List<AppStyle> appStyle) {
        this.appStyle = appStyle;
    }

    /**
     * @return The rateCategoryId
     */
    public int getRateCategoryId() {
        return RateCategoryId;
    }

    /**
     * @param rateCategoryId The RateCategoryId
     */
    public void setRateCategoryId(int rateCategoryId) {
        this.RateCategoryId = rateCategoryId;
    }

    public String getCDN_Path() {
        return CDN_Path;
    }

    public void setCDN_Path(String CDN_Path) {
        this.CDN_Path = CDN_Path;
    }
}
