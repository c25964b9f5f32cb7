/*
 * The request body for the terms-and-conditions call: the API name, the token and the IsB2B flag,
 * each under the JSON key in its annotation.
 */
package com.alderio.android.checkout.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SetterTermsAndConditionsPayload implements Serializable {
    /**
     * Fields never set stay null. By default Gson leaves null fields out of the JSON it writes.
     */
    @SerializedName("apiname")
    @Expose
    private String apiname;
    @SerializedName("Token")
    @Expose
    private String token;
    /**
     * Sent as a string, not a boolean, so the server receives whatever text was set.
     */
    @SerializedName("IsB2B")
    @Expose
    private String isB2B;

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsB2B() {
        return isB2B;
    }

    public void setIsB2B(String isB2B) {
        this.isB2B = isB2B;
    }

}
