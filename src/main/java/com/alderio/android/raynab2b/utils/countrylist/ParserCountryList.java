/*
 * Turns JSON array text into countries; null or empty text gives a null array from Gson, and
 * Arrays.asList then throws NullPointerException.
 */
package com.alderio.android.raynab2b.utils.countrylist;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class ParserCountryList {

    public static ArrayList<SetterCountryList> getCountryList(String jsonArray) {
        SetterCountryList[] countryLists = new Gson().fromJson(jsonArray, SetterCountryList[].class);
        return new ArrayList<>(Arrays.asList(countryLists));
    }
}
