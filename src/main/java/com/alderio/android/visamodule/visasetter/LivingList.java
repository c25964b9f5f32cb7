/*
 * Holds one entry of the LivingList array in SetterVisaDetail as Gson reads it: a living id, a
 * living name and a visa id, all kept as strings.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LivingList {

    @SerializedName("LivingId")
    @Expose
    private String livingId;
    @SerializedName("LivingName")
    @Expose
    private String livingName;

    /**
     * Unlike SetterVisaDetail.visaId, which is an Integer, this id is a String, so comparing the
     * two needs a conversion first.
     */
    @SerializedName("VisaId")
    @Expose
    private String visaId;

    /**
     * @return The visaId
     */
    public String getVisaId() {
        return visaId;
    }

    /**
     * @param visaId The VisaId
     */
    public void setVisaId(String visaId) {
        this.visaId = visaId;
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

    public String getLivingName() {
        return livingName;
    }

    public void setLivingName(String livingName) {
        this.livingName = livingName;
    }


}
