/*
 * Turns a JSON array text into a list of terms-and-conditions entries using Gson.
 */
package com.alderio.android.checkout.parser;

import com.alderio.android.checkout.setters.SetterTermsAndConditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson parsing of the terms and conditions list.
 */
public class ParserTermsAndCondition {

    public static ArrayList<SetterTermsAndConditions> getListTermsAndConditions(String response) {
        // The anonymous TypeToken keeps the element type, so Gson builds SetterTermsAndConditions
        // objects rather than maps. Null or empty input gives null.
        return new Gson().fromJson(response, new TypeToken<ArrayList<SetterTermsAndConditions>>() {
        }.getType());
    }
}
