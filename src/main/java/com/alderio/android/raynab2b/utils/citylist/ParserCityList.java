/*
 * Turns JSON array text into an ArrayList of cities that, unlike Arrays.asList alone, allows
 * adding and removing.
 */
package com.alderio.android.raynab2b.utils.citylist;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class ParserCityList {

    public static ArrayList<SetterCityList> getCityList(String jsonArray) {
        SetterCityList[] cityLists = new Gson().fromJson(jsonArray, SetterCityList[].class);
        return new ArrayList<>(Arrays.asList(cityLists));
    }
}
