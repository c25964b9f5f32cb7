package com.alderio.android.raynab2b.myprofile.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The agent's credit: the limit, the part used and the part still available (amounts as text).
 */
public class CreditLimit {

    @SerializedName("CreditLimit")
    @Expose
    private String creditLimit;
    @SerializedName("UtilizeLimit")
    @Expose
    private String utilizeLimit;
    @SerializedName("AvailableLimit")
    @Expose
    private String availableLimit;

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getUtilizeLimit() {
        return utilizeLimit;
    }

    public String getAvailableLimit() {
        return availableLimit;
    }
}
