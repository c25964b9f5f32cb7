/*
 * Gson request body for adding package lines to a cart. Callers fill it through the setters, and
 * Gson then writes each field under its @SerializedName key. The hotel searches and cart lines are
 * nested as JSON arrays. Agent and guest identity, the two channel flags and the rate category
 * travel with them in the same object, and nothing in the class checks how these values relate.
 */
package com.alderio.android.holiday.payloadSetter;

import com.alderio.android.holiday.model.HolidayLstShoppingCartDatum;
import com.alderio.android.holiday.model.SetterPackageXmlHotelRoomSearch;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The payload of saveshoppingcartpackage: who adds which package lines to the cart.
 */
public class SetterPackageXmlHoteAddToCartlPayload {

    @SerializedName("AgentId")
    @Expose
    private String agentId;

    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;

    /**
     * Written as a JSON array with one element per list entry. An empty list gives [], while null
     * drops the key under Gson defaults.
     */
    @SerializedName("HotelSearch")
    @Expose
    private List<SetterPackageXmlHotelRoomSearch> hotelSearch;

    /**
     * The two channel flags are separate primitives, so nothing here stops both being true or both
     * false. Each is false until set and is always written.
     */
    @SerializedName("IsB2B")
    @Expose
    private boolean isB2B;

    @SerializedName("IsB2C")
    @Expose
    private boolean isB2C;

    /**
     * Held as text, not a boolean, so whatever string the caller sets is sent as given.
     */
    @SerializedName("IsSubAgent")
    @Expose
    private String isSubAgent;

    @SerializedName("LstShoppingCartData")
    @Expose
    private List<HolidayLstShoppingCartDatum> lstShoppingCartData;

    @SerializedName("PackageId")
    @Expose
    private String packageId;

    @SerializedName("ParentId")
    @Expose
    private String parentId;

    /**
     * Kept as a string. No numeric parsing or range check happens here.
     */
    @SerializedName("Percentage")
    @Expose
    private String percentage;

    /**
     * Primitive int, so it defaults to 0 and is always written, even when never set.
     */
    @SerializedName("RateCategoryId")
    @Expose
    private int rateCategoryId;

    @SerializedName("Url")
    @Expose
    private String url;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getGuestUserId() {
        return guestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public List<SetterPackageXmlHotelRoomSearch> getHotelSearch() {
        return hotelSearch;
    }

    public void setHotelSearch(List<SetterPackageXmlHotelRoomSearch> hotelSearch) {
        this.hotelSearch = hotelSearch;
    }

    /**
     * Gson reads the fields, not the getters, so the JSON key stays IsB2B whatever these accessor
     * names are.
     */
    public boolean getIsB2B() {
        return isB2B;
    }

    public void setIsB2B(boolean isB2B) {
        this.isB2B = isB2B;
    }

    public boolean getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(boolean isB2C) {
        this.isB2C = isB2C;
    }

    public String getIsSubAgent() {
        return isSubAgent;
    }

    public void setIsSubAgent(String isSubAgent) {
        this.isSubAgent = isSubAgent;
    }

    public List<HolidayLstShoppingCartDatum> getLstShoppingCartData() {
        return lstShoppingCartData;
    }

    public void setLstShoppingCartData(List<HolidayLstShoppingCartDatum> lstShoppingCartData) {
        this.lstShoppingCartData = lstShoppingCartData;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public int getRateCategoryId() {
        return rateCategoryId;
    }

    public void setRateCategoryId(int rateCategoryId) {
        this.rateCategoryId = rateCategoryId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
