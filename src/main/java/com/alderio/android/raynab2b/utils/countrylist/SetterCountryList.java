/*
 * One country filled by Gson from the Id, GroupValue and ISDCode keys; there are only getters, so
 * a missing Id reads as 0 and missing texts as null.
 */
package com.alderio.android.raynab2b.utils.countrylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One country of the GetAllCountry list.
 */
public class SetterCountryList {

    @Expose
    @SerializedName("Id")
    private int id;
    @Expose
    @SerializedName("GroupValue")
    private String groupValue;
    @Expose
    @SerializedName("ISDCode")
    private String iSDCode;

    public int getId() {
        return id;
    }

    public String getGroupValue() {
        return groupValue;
    }

    public String getISDCode() {
        return iSDCode;
    }
}
