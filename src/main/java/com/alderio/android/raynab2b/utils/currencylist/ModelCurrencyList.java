/*
 * Shares the currency list and one chosen short name across callers: getInstance creates the
 * single instance on first call, and both values live on it.
 */
package com.alderio.android.raynab2b.utils.currencylist;

import java.util.ArrayList;

/**
 * Keeps the loaded currency list, with its hint at index 0, and the short name last chosen.
 */
public class ModelCurrencyList {

    private static ModelCurrencyList modelCurrencyList;
    /**
     * Null until set, and the setter keeps the caller's list itself.
     */
    private ArrayList<SetterCurrencyList> setterCurrencyListArrayList;
    /**
     * Null until setCurrency is first called; setting it does not check it against the list.
     */
    private String currency;

    public static ModelCurrencyList getInstance() {
        if (modelCurrencyList == null) {
            modelCurrencyList = new ModelCurrencyList();
        }
        return modelCurrencyList;
    }

    public ArrayList<SetterCurrencyList> getSetterCurrencyListArrayList() {
        return setterCurrencyListArrayList;
    }

    public void setSetterCurrencyListArrayList(ArrayList<SetterCurrencyList> setterCurrencyListArrayList) {
        this.setterCurrencyListArrayList = setterCurrencyListArrayList;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
