/*
 * Turns JSON array text into outlet items with Gson and copies them out of the fixed-size
 * Arrays.asList view into an ArrayList, so callers can add or remove items.
 */
package com.alderio.android.outlet;

import com.alderio.android.outlet.setters.SetterRaynaOutletItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OutletParser {

    public static ArrayList<SetterRaynaOutletItem> getRaynaOutletList(String resultString){
        Gson gson = new Gson();
        List<SetterRaynaOutletItem> data = Arrays.asList(gson.fromJson(resultString, SetterRaynaOutletItem[].class));
        ArrayList<SetterRaynaOutletItem> arrayList = new ArrayList<>();
        arrayList.addAll(data);
        return arrayList;
    }

}
