/*
 * Turns JSON response strings into visa model objects with Gson through static methods that share
 * no state. Most read a top-level JSON array into a typed array and copy it into a new ArrayList.
 * getCoupenCode reads a single object instead. getAllVisa first pulls the array stored under the
 * "listofvisa" key and then parses that.
 */
package com.alderio.android.visamodule;

import com.alderio.android.copuncode.setters.SetterCoupenCode;
import com.alderio.android.visamodule.visaobject.LstVisaCountry;
import com.alderio.android.visamodule.visasetter.Listofvisa;
import com.alderio.android.visamodule.visasetter.SetterVisaDetail;
import com.alderio.android.visamodule.visasetter.SetterVisaOption;
import com.alderio.android.visamodule.visasetter.Visa;
import com.alderio.android.visamodule.visauploaddocument.PayloadVisaDocuments;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisaParser {



    public static ArrayList<LstVisaCountry> getAllVisaCountry(String response) {
        Gson gson = new Gson();
        ArrayList<LstVisaCountry> arrayList = new ArrayList<LstVisaCountry>();
        // Arrays.asList gives a fixed-size view of the parsed array, so its items are copied into
        // a resizable ArrayList that callers can add to; the response must be a JSON array, or
        // Gson throws JsonSyntaxException.
        List<LstVisaCountry> countryList = Arrays.asList(gson.fromJson(response, LstVisaCountry[].class));
        arrayList.addAll(countryList);
        return arrayList;
    }

    public static ArrayList<PayloadVisaDocuments> getListUploadedDocuments(String response) {
        Gson gson = new Gson();
        ArrayList<PayloadVisaDocuments> arrayList = new ArrayList<PayloadVisaDocuments>();
        List<PayloadVisaDocuments> documentsList = Arrays.asList(gson.fromJson(response, PayloadVisaDocuments[].class));
        arrayList.addAll(documentsList);
        return arrayList;
    }



    public static ArrayList<SetterVisaOption> getVisaOptions(String response) {
        Gson gson = new Gson();
        ArrayList<SetterVisaOption> arrayList = new ArrayList<SetterVisaOption>();
        List<SetterVisaOption> optionsList = Arrays.asList(gson.fromJson(response, SetterVisaOption[].class));
        arrayList.addAll(optionsList);
        return arrayList;
    }

    public static ArrayList<SetterVisaDetail> getVisaDetails(String response) {
        Gson gson = new Gson();
        ArrayList<SetterVisaDetail> arrayList = new ArrayList<SetterVisaDetail>();
        List<SetterVisaDetail> detailsList = Arrays.asList(gson.fromJson(response, SetterVisaDetail[].class));
        arrayList.addAll(detailsList);
        return arrayList;
    }

    public static ArrayList<Visa> getVisaShoppingCartList(String response) {
        Gson gson = new Gson();
        ArrayList<Visa> arrayList = new ArrayList<Visa>();
        List<Visa> shoppingCartList = Arrays.asList(gson.fromJson(response, Visa[].class));
        arrayList.addAll(shoppingCartList);
        return arrayList;
    }

    /**
     * Reads a single JSON object rather than an array; Gson returns null for an empty response.
     */
    public static SetterCoupenCode getCoupenCode(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, SetterCoupenCode.class);
    }

    /**
     * Expects an object such as {"listofvisa":[{...},{...}]}, which yields two Listofvisa items;
     * it returns an empty list, never null, when parsing fails.
     */
    public static ArrayList<Listofvisa> getAllVisa(String response) {
        ArrayList<Listofvisa> list = new ArrayList<>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("listofvisa");
            Gson gson = new Gson();
            // The org.json array is written back out as text so that Gson can bind it to
            // Listofvisa objects.
            list.addAll(Arrays.asList(gson.fromJson(array.toString(), Listofvisa[].class)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
}
