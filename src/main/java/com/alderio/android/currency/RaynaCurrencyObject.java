/*
 * Plain holder for a currency's title, symbol and abbreviation, with a getter and setter for each.
 */
package com.alderio.android.currency;

public class RaynaCurrencyObject {

    private String currencyTitle;
    private String currencySymbol;
    private String currencyAbbrevation;

    public RaynaCurrencyObject(String currencyTitle, String currencySymbol, String currencyAbbrevation) {
        this.currencyTitle = currencyTitle;
        this.currencySymbol = currencySymbol;
        this.currencyAbbrevation = currencyAbbrevation;
    }

    /**
     * This empty constructor leaves all three fields null until their setters run.
     */
    public RaynaCurrencyObject() {

    }

    public String getCurrencyTitle() {
        return currencyTitle;
    }

    public void setCurrencyTitle(String currencyTitle) {
        this.currencyTitle = currencyTitle;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyAbbrevation() {
        return currencyAbbrevation;
    }

    public void setCurrencyAbbrevation(String currencyAbbrevation) {
        this.currencyAbbrevation = currencyAbbrevation;
    }
}
