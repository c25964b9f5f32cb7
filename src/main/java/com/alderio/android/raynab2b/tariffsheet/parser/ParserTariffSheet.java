/*
 * Turns the tariff sheet reply strings into the setter types with Gson, one static method per
 * reply, and keeps no state between calls.
 */
package com.alderio.android.raynab2b.tariffsheet.parser;

import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelListResponse;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelRegionResponse;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterHotelTariffResult;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterTourSearchItemsResponse;
import com.alderio.android.raynab2b.tariffsheet.setter.SetterTourTariffResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads the tariff sheet replies.
 */
public class ParserTariffSheet {

    /**
     * Gson reads the JSON array into an array, which is then copied into an ArrayList so callers
     * can add or remove items; Arrays.asList alone gives a fixed-size list.
     */
    public static ArrayList<SetterHotelListResponse> getHotelList(String response) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(response, SetterHotelListResponse[].class)));
    }

    public static ArrayList<SetterHotelRegionResponse> getHotelRegion(String response) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(response, SetterHotelRegionResponse[].class)));
    }

    /**
     * Keys missing from the reply leave fields null or zero, and a null or empty reply string
     * gives null rather than an object.
     */
    public static SetterHotelTariffResult getHotelTariffResult(String response) {
        return new Gson().fromJson(response, SetterHotelTariffResult.class);
    }

    public static SetterTourSearchItemsResponse getTourSearchItems(String response) {
        return new Gson().fromJson(response, SetterTourSearchItemsResponse.class);
    }

    public static SetterTourTariffResult getTourTariffResult(String response) {
        return new Gson().fromJson(response, SetterTourTariffResult.class);
    }
}
