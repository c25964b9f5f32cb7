/*
 * Turns a JSON array of currency objects into a growable list using Gson.
 */
package com.alderio.android.raynab2b.currency.parser;

import com.alderio.android.raynab2b.currency.setter.SetterCurrencyListResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserCurrency {
    public static ArrayList<SetterCurrencyListResponse> getCurrencyList(String jsonStr) {
        Gson gson = new Gson();
        SetterCurrencyListResponse[] currencyLists = gson.fromJson(jsonStr, SetterCurrencyListResponse[].class);
        // Arrays.asList gives a fixed-size view, so the entries are copied into a new ArrayList
        // that callers can resize. A two-object array yields a two-element list.
        List<SetterCurrencyListResponse> currencyList = Arrays.asList(currencyLists);
        ArrayList<SetterCurrencyListResponse> newCurrencyList = new ArrayList<>();
        newCurrencyList.addAll(currencyList);
        return newCurrencyList;
    }
}
