/*
 * Holds one entry of the lstLiving array in SetterVisaNationality as Gson reads it: a country id,
 * a living id and a living name, all strings. It shares the LivingId and LivingName keys with
 * LivingList but carries CountryId instead of VisaId.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstLiving {

    /**
     * This is a String, while SetterVisaNationality.countryId is an Integer, so matching entries
     * to their parent needs a conversion.
     */
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("LivingId")
    @Expose
    private String livingId;
    @SerializedName("LivingName")
    @Expose
    private String livingName;

    /**
     * @return The countryId
     */
    public String getCountryId() {
        return countryId;
    }

    /**
     * @param countryId The CountryId
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /**
     * @return The livingId
     */
    public String getLivingId() {
        return livingId;
    }

    /**
     * @param livingId The LivingId
     */
    public void setLivingId(String livingId) {
        this.livingId = livingId;
    }

    /**
     * @return The livingName
     */
    public String getLivingName() {
        return livingName;
    }

    /**
     * @param livingName The LivingName
     */
    public void setLivingName(String livingName) {
        this.livingName = livingName;
    }

}
