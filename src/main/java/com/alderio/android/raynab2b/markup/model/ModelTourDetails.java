/*
 * Gson model for a tour markup setting: agent, markup value, currency, a destination list and a
 * request token. Unlike the hotel model, the currency key is "CurrencyId" and the field is a boxed
 * Integer, so it stays null when absent. Accessors only, with lists shared by reference.
 */
package com.alderio.android.raynab2b.markup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelTourDetails {
    @Expose
    @SerializedName("AgentID")
    private Integer agentID;
    @Expose
    @SerializedName("Markup")
    private int markup;
    @Expose
    @SerializedName("CurrencyId")
    private Integer currencyId;
    @Expose
    @SerializedName("DestList")
    private List<DestinationDetails> destList;

    @Expose
    @SerializedName("token")
    private String token;

    public Integer getAgentID() {
        return agentID;
    }

    public void setAgentID(Integer agentID) {
        this.agentID = agentID;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public int getMarkup() {
        return markup;
    }

    public void setMarkup(int markup) {
        this.markup = markup;
    }

    public List<DestinationDetails> getDestList() {
        return destList;
    }

    public void setDestList(List<DestinationDetails> destList) {
        this.destList = destList;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
