/*
 * Turns a JSON string into a SetterUpdatedRates with a fresh default Gson. Null input gives null,
 * and malformed JSON throws JsonSyntaxException.
 */
package com.alderio.android.checkupdatedrate.parser;

import com.alderio.android.checkupdatedrate.SetterUpdatedRates;
import com.google.gson.Gson;

public class ParserUpdatedRate {

    public static SetterUpdatedRates getupdatedRates(String updatedRatesJson){
        Gson gson = new Gson();
        return gson.fromJson(updatedRatesJson, SetterUpdatedRates.class);
    }

}
