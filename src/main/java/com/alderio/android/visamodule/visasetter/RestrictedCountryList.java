/*
 * Holds one entry of the RestrictedCountryList array in SetterVisaDetail as Gson reads it: a
 * country id and a name, both strings, with nothing checked or converted.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestrictedCountryList {

    /**
     * Left null when the JSON object lacks this key, because Gson does not fail on missing keys,
     * so callers must check before using it.
     */
    @SerializedName("RestrictedCountryId")
    @Expose
    private String restrictedCountryId;
    @SerializedName("RestrictedCountryName")
    @Expose
    private String restrictedCountryName;

    /**
     * @return The restrictedCountryId
     */
    public String getRestrictedCountryId() {
        return restrictedCountryId;
    }

    /**
     * @param restrictedCountryId The RestrictedCountryId
     */
    public void setRestrictedCountryId(String restrictedCountryId) {
        this.restrictedCountryId = restrictedCountryId;
    }

    /**
     * @return The restrictedCountryName
     */
    public String getRestrictedCountryName() {
        return restrictedCountryName;
    }

    /**
     * @param restrictedCountryName The RestrictedCountryName
     */
    public void setRestrictedCountryName(String restrictedCountryName) {
        this.restrictedCountryName = restrictedCountryName;
    }

}
