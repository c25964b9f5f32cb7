/*
 * Request envelope that Gson serializes for the common API: an API name, a B2B flag, a nested
 * Payload and a token. ActivityContactUs fills the name, flag and token, then serializes the
 * object with a default Gson.
 */
package com.alderio.android.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonPayload {

    @SerializedName("apiname")
    @Expose
    private String apiname;
    /**
     * Starts as "1", so a request built without setIsB2B still sends the flag.
     */
    @SerializedName("IsB2B")
    @Expose
    private String IsB2B = "1";

    /**
     * Stays null unless set. A default Gson leaves null fields out, so such requests carry no
     * "payload" key at all.
     */
    @SerializedName("payload")
    @Expose
    private Payload payload;
    @SerializedName("token")
    @Expose
    private String token;

    public String getIsB2B() {
        return IsB2B;
    }

    public void setIsB2B(String isB2B) {
        IsB2B = isB2B;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @return The apiname
     */
    public String getApiname() {
        return apiname;
    }

    /**
     * @param apiname The apiname
     */
    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    /**
     * @return The payload
     */
    public Payload getPayload() {
        return payload;
    }

    /**
     * @param payload The payload
     */
    public void setPayload(Payload payload) {
        this.payload = payload;
    }

}
