/*
 * Turns a JSON array string into a growable list of offer or banner objects using Gson. Both
 * methods follow the same parse, wrap and copy steps, and keep no state between calls.
 */
package com.alderio.android.raynab2b.offer.parser;

import com.alderio.android.raynab2b.offer.setter.SetterOfferBannerListResponse;
import com.alderio.android.raynab2b.offer.setter.SetterOfferResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserOffer {

    public static ArrayList<SetterOfferResponse> getOffer(String jsonString) {

        Gson gson = new Gson();

        // Gson expects a top-level JSON array here and fills each element's fields by matching
        // JSON keys to the exact field names, such as "HotelName".
        SetterOfferResponse[] arr = gson.fromJson(jsonString, SetterOfferResponse[].class);

        List<SetterOfferResponse> offerResponseList = Arrays.asList(arr);

        // Arrays.asList gives a fixed-size view, so the elements are copied into a new ArrayList
        // that callers can add to or remove from.
        ArrayList<SetterOfferResponse> offerResponseArrayList = new ArrayList<>();
        offerResponseArrayList.addAll(offerResponseList);

        return offerResponseArrayList;
    }

    public static ArrayList<SetterOfferBannerListResponse> getOfferBannerList(String jsonString) {

        Gson gson = new Gson();

        SetterOfferBannerListResponse[] arr = gson.fromJson(jsonString, SetterOfferBannerListResponse[].class);

        List<SetterOfferBannerListResponse> offerBannerListResponses = Arrays.asList(arr);

        ArrayList<SetterOfferBannerListResponse> offerResponseArrayList = new ArrayList<>();

        offerResponseArrayList.addAll(offerBannerListResponses);


        return offerResponseArrayList;
    }


}
