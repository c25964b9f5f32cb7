/*
 * Holds a token, an api name, an IsB2B flag and a nested Payload object, each mapped by Gson to
 * the JSON key named in its annotation.
 */
package com.alderio.android.visamodule.visasetter;

import com.alderio.android.visamodule.visaobject.Payload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterVisaPayload {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("apiname")
    @Expose
    private String apiname;
    /**
     * A String, not a boolean, so Gson writes it as quoted text and callers compare its text
     * rather than test it as true or false.
     */
    @SerializedName("IsB2B")
    @Expose
    private String IsB2B;
    @SerializedName("payload")
    @Expose
    private Payload payload;

    /**
     * @return The IsB2B
     */
    public String getIsB2B() {
        return IsB2B;
    }

    /**
     * @param isB2B The IsB2B
     */
    public void setIsB2B(String isB2B) {
        this.IsB2B = isB2B;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

}
