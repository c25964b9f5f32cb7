/*
 * Gson model for a hotel markup setting: agent, markup value, currency, nationality, supplier, a
 * city list and a star-rating list, plus a request token. Each field is mapped to its JSON key by
 * @SerializedName, and @Expose marks it for Gson when exposure filtering is on. Only accessors
 * follow, with no checks or copying, so lists are shared by reference with whoever sets them.
 */
package com.alderio.android.raynab2b.markup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelHotelDetails {

    /**
     * Boxed, so a missing "AgentID" key leaves null, while the int fields below default to 0.
     */
    @Expose
    @SerializedName("AgentID")
    private Integer agentID;
    @Expose
    @SerializedName("Markup")
    private int markup;
    @Expose
    @SerializedName("CurrencyID")
    private int currencyID;
    @Expose
    @SerializedName("CurrencyShortName")
    private String currencyShortName;
    @Expose
    @SerializedName("Nationality")
    private String nationality;
    /**
     * Same item type the spinner adapter lists; null until set or read from JSON.
     */
    @Expose
    @SerializedName("CityList")
    private List<DestinationDetails> cityList = null;
    /**
     * Null until set or present in the JSON, like cityList.
     */
    @Expose
    @SerializedName("StarRatingList")
    private List<StarRatingList> starRatingList = null;
    @Expose
    @SerializedName("Supplier")
    private String supplier;

    /**
     * The only key here in lowercase; Gson matches key names exactly.
     */
    @Expose
    @SerializedName("token")
    private String token;

    public Integer getAgentID() {
        return agentID;
    }

    public void setAgentID(Integer agentID) {
        this.agentID = agentID;
    }

    public int getMarkup() {
        return markup;
    }

    public void setMarkup(int markup) {
        this.markup = markup;
    }

    public String getCurrencyShortName() {
        return currencyShortName;
    }

    public void setCurrencyShortName(String currencyShortName) {
        this.currencyShortName = currencyShortName;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public List<DestinationDetails> getCityList() {
        return cityList;
    }

    public void setCityList(List<DestinationDetails> cityList) {
        this.cityList = cityList;
    }

    public List<StarRatingList> getStarRatingList() {
        return starRatingList;
    }

    public void setStarRatingList(List<StarRatingList> starRatingList) {
        this.starRatingList = starRatingList;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(int currencyID) {
        this.currencyID = currencyID;
    }

}
