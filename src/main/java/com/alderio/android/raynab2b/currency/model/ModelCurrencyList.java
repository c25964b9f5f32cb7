/*
 * Holds one process-wide currency list in a lazily created singleton, so a list stored by one
 * screen can be read by another through getInstance. The list lives in a public field that the
 * getter and setter also read and write, and it stays null until set.
 */
package com.alderio.android.raynab2b.currency.model;

import com.alderio.android.raynab2b.currency.setter.SetterCurrencyListResponse;

import java.util.ArrayList;

public class ModelCurrencyList {
    private static ModelCurrencyList modelCurrencyList;
    public ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses;

    private ModelCurrencyList() {

    }

    public static ModelCurrencyList getInstance() {
        if (modelCurrencyList == null) {
            modelCurrencyList = new ModelCurrencyList();
        }
        return modelCurrencyList;
    }

    public ArrayList<SetterCurrencyListResponse> getSetterCurrencyListResponses() {
        return setterCurrencyListResponses;
    }

    public void setSetterCurrencyListResponses(ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses) {
        this.setterCurrencyListResponses = setterCurrencyListResponses;
    }
}
