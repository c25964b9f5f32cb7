/*
 * Turns a login response JSON string into SetterLoginDetails with Gson, which matches JSON keys to
 * the field names.
 */
package com.alderio.android.raynab2b.login.parser;

import com.alderio.android.raynab2b.login.setter.SetterLoginDetails;
import com.google.gson.Gson;

public class ParserLoginResponse {

    public static SetterLoginDetails getLoginResponseDetails(String jsonString) {
        return new Gson().fromJson(jsonString, SetterLoginDetails.class);
    }
}
