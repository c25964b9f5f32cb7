/*
 * Carries one currency of the list answer as Gson fills it: code, short name, symbol and full
 * name, all as Strings.
 */
package com.alderio.android.raynab2b.currency.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One currency of the currency list answer.
 */
public class SetterCurrencyListResponse {

    @Expose
    @SerializedName("CurrencyCode")
    private String currencyCode;
    @Expose
    @SerializedName("CurrencyShortname")
    private String currencyShortname;
    @Expose
    @SerializedName("CurrencySymbol")
    private String currencySymbol;
    @Expose
    @SerializedName("CurrencyFullName")
    private String currencyFullName;

    public SetterCurrencyListResponse() {
    }

    /**
     * Parameters come in the order code, full name, symbol, short name, not in field order, so
     * callers must pass the full name second. Code and full name have no setters, so only this
     * constructor or Gson sets them.
     */
    public SetterCurrencyListResponse(String currencyCode, String currencyFullName, String currencySymbol, String currencyShortname) {
        this.currencyCode = currencyCode;
        this.currencyFullName = currencyFullName;
        this.currencySymbol = currencySymbol;
        this.currencyShortname = currencyShortname;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyShortname() {
        return currencyShortname;
    }

    public void setCurrencyShortname(String currencyShortname) {
        this.currencyShortname = currencyShortname;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyFullName() {
        return currencyFullName;
    }
}
