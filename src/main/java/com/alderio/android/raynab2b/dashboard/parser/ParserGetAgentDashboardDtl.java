/*
 * Turns a JSON string into a mutable list of SetterGetAgentDashboardDtl using a plain Gson
 * instance.
 */
package com.alderio.android.raynab2b.dashboard.parser;

import com.alderio.android.raynab2b.dashboard.setter.SetterGetAgentDashboardDtl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserGetAgentDashboardDtl {

    public static ArrayList<SetterGetAgentDashboardDtl> getListAgentDashboardDetail(String result) {
        Gson gson = new Gson();
        List objects;
        // The JSON must be an array at top level, since it is read as an array type; Arrays.asList
        // gives a fixed-size view, which is copied into an ArrayList below.
        objects = Arrays.asList(gson.fromJson(result, SetterGetAgentDashboardDtl[].class));
        ArrayList<SetterGetAgentDashboardDtl> list = new ArrayList<SetterGetAgentDashboardDtl>();
        list.addAll(objects);
        return list;
    }
}
