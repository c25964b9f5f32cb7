package com.alderio.android.checkupdatedrate.parser;

import com.alderio.android.checkupdatedrate.SetterUpdatedRates;
import com.google.gson.Gson;

public class ParserUpdatedRate {

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static SetterUpdatedRates getupdatedRates(String addNewEntryResult){
        Gson gson = new Gson();
        return gson.fromJson(addNewEntryResult, SetterUpdatedRates.class);
    }

}
