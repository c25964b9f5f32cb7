/*
 * Turns JSON array text into a modifiable list of currencies; Gson fills the fields that
 * SetterCurrencyList inherits from its parent class.
 */
package com.alderio.android.raynab2b.utils.currencylist;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class ParserCurrencyList {

    public static ArrayList<SetterCurrencyList> getCurrencyList(String jsonArray) {
        SetterCurrencyList[] currencyLists = new Gson().fromJson(jsonArray, SetterCurrencyList[].class);
        return new ArrayList<>(Arrays.asList(currencyLists));
    }
}
