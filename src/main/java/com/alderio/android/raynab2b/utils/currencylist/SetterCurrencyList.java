package com.alderio.android.raynab2b.utils.currencylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One currency of the getcurrencylist_mt list.
 */
public class SetterCurrencyList {

    @Expose
    @SerializedName("CurrencyCode")
    private String currencyCode;
    @Expose
    @SerializedName("CurrencyFullName")
    private String currencyFullName;
    @Expose
    @SerializedName("CurrencySymbol")
    private String currencySymbol;
    @Expose
    @SerializedName("CurrencyShortname")
    private String currencyShortname;

    public SetterCurrencyList(String currencyCode, String currencyFullName, String currencySymbol, String currencyShortname) {
        this.currencyCode = currencyCode;
        this.currencyFullName = currencyFullName;
        this.currencySymbol = currencySymbol;
        this.currencyShortname = currencyShortname;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyFullName() {
        return currencyFullName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyShortname() {
        return currencyShortname;
    }
}
