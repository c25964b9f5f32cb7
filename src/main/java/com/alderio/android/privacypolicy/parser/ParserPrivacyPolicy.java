/*
 * Turns a JSON array reply into a mutable ArrayList of SetterPrivacyPolicy using Gson.
 * Arrays.asList only gives a fixed-size view, so its items are copied into a new ArrayList.
 * Malformed JSON throws Gson's JsonSyntaxException, a RuntimeException.
 */
package com.alderio.android.privacypolicy.parser;

import com.alderio.android.privacypolicy.setter.SetterPrivacyPolicy;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserPrivacyPolicy {
    public static ArrayList<SetterPrivacyPolicy> getListPrivacyPolicy(String responseString)
    {
        Gson gson = new Gson();
        SetterPrivacyPolicy[] setterPrivacyPolicies = gson.fromJson(responseString,SetterPrivacyPolicy[].class);
        List<SetterPrivacyPolicy> setterPrivacyPolicyList = Arrays.asList(setterPrivacyPolicies);
        ArrayList<SetterPrivacyPolicy> setterPrivacyPolicyArrayList = new ArrayList<>();
        setterPrivacyPolicyArrayList.addAll(setterPrivacyPolicyList);
        return setterPrivacyPolicyArrayList;
    }
}
