/*
 * Flat, mutable bag of request values for Gson: annotated fields map to the JSON keys named in
 * @SerializedName, and unannotated fields map to their own Java names under default Gson rules.
 * Almost every value is a String, including ids, counts and the total, so callers format numbers
 * themselves before setting them. The two lists start as empty ArrayLists and their getters return
 * them live, while every other field starts null, false or 0. Gson reads and writes the fields
 * directly, so accessor names never change the JSON.
 */
package com.alderio.android.visamodule.visaobject;

import com.alderio.android.shoppingcart.setters.ItemList;
import com.alderio.android.shoppingcart.setters.LstShoppingCart;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Payload {

    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("VisaId")
    @Expose
    private String visaId;
    @SerializedName("ID")
    @Expose
    private String iD;
    /**
     * Maps to "VisaID" while visaId above maps to "VisaId"; Gson treats these as two distinct
     * keys, so setting one leaves the other null.
     */
    @SerializedName("VisaID")
    @Expose
    private String visaID;
    @SerializedName("VisaName")
    @Expose
    private String visaName;
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;
    /**
     * Held as a String, so a count such as 2 must be set as "2", and readers parse it before doing
     * arithmetic.
     */
    @SerializedName("NumbersOfVisa")
    @Expose
    private String numbersOfVisa;
    @SerializedName("LivingId")
    @Expose
    private String livingId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("Express")
    @Expose
    private String express;
    /**
     * The total is a String too, so its text is serialized exactly as set, with no rounding or
     * number formatting applied here.
     */
    @SerializedName("TotalAED")
    @Expose
    private String totalAED;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("VisaOptionId")
    @Expose
    private String visaOptionId;
    /**
     * Both lists start empty rather than null, so a payload that never sets them serializes them
     * as [] instead of omitting them.
     */
    @SerializedName("ItemList")
    @Expose
    private List<ItemList> itemList = new ArrayList<ItemList>();
    @SerializedName("lstShoppingCart")
    @Expose
    private List<LstShoppingCart> lstShoppingCart = new ArrayList<LstShoppingCart>();

    /**
     * Accessors for isHotel sit above its declaration; the field is declared further down with
     * JSON key "isHotel", whose lower-case first letter differs from most keys here.
     */
    public String getIsHotel() {
        return isHotel;
    }

    public void setIsHotel(String isHotel) {
        this.isHotel = isHotel;
    }

    @SerializedName("isHotel")
    @Expose
    private String isHotel;


    private String GuestUserId;
    private String ShoppingCartId;
    private String DeviceId;
    private String AgentId;
    private String UserCartId;
    private String LivingIn;
    private String RateCategoryId;
    private String Url;
    /**
     * Primitives default to false and 0 and Gson writes them even when never set, so unless
     * unexposed fields are excluded, an untouched payload still sends IsSubAgent false and
     * Percentage 0.
     */
    private boolean IsSubAgent;
    private int Percentage;

    /**
     * @return the couponCode
     */
    public String getCouponCode() {
        return couponCode;
    }

    /**
     * @param couponCode the couponCode to set
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Null until set, and Gson omits null fields unless serializeNulls is enabled, so an unset
     * coupon is absent from the JSON.
     */
    @SerializedName("CouponCode")
    @Expose
    private String couponCode;

    public List<LstShoppingCart> getLstShoppingCart() {
        return lstShoppingCart;
    }

    public void setLstShoppingCart(List<LstShoppingCart> lstShoppingCart) {
        this.lstShoppingCart = lstShoppingCart;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getVisaID() {
        return visaID;
    }

    public void setVisaID(String visaID) {
        this.visaID = visaID;
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getNumbersOfVisa() {
        return numbersOfVisa;
    }

    public void setNumbersOfVisa(String numbersOfVisa) {
        this.numbersOfVisa = numbersOfVisa;
    }

    public String getLivingId() {
        return livingId;
    }

    public void setLivingId(String livingId) {
        this.livingId = livingId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getTotalAED() {
        return totalAED;
    }

    public void setTotalAED(String totalAED) {
        this.totalAED = totalAED;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(String visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public String getGuestUserId() {
        return GuestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        GuestUserId = guestUserId;
    }

    public String getShoppingCartId() {
        return ShoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        ShoppingCartId = shoppingCartId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    public String getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(String userCartId) {
        UserCartId = userCartId;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public String getLivingIn() {
        return LivingIn;
    }

    public void setLivingIn(String livingIn) {
        LivingIn = livingIn;
    }

    public String getRateCategoryId() {
        return RateCategoryId;
    }

    public void setRateCategoryId(String rateCategoryId) {
        RateCategoryId = rateCategoryId;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    /**
     * Named isSubAgent without the field's Is prefix; since Gson reads the field directly, the
     * accessor name has no effect on the JSON key.
     */
    public boolean isSubAgent() {
        return IsSubAgent;
    }

    public void setSubAgent(boolean subAgent) {
        IsSubAgent = subAgent;
    }

    public int getPercentage() {
        return Percentage;
    }

    public void setPercentage(int percentage) {
        Percentage = percentage;
    }

}
