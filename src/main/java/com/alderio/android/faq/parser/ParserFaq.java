package com.alderio.android.faq.parser;

import com.alderio.android.faq.setter.SetterFaq;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Parses the GetFAQCategory reply, a JSON array of categories.
 */
public class ParserFaq {

    public static ArrayList<SetterFaq> getListFAQ(String result) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(result, SetterFaq[].class)));
    }
}
