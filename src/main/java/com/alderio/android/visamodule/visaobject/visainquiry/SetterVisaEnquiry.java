/*
 * Outer JSON object of the visa enquiry: token, API name and the Payload body. Gson writes them
 * under the lowercase keys token, apiname and payload. The caller sets all three before
 * serialising.
 */
package com.alderio.android.visamodule.visaobject.visainquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request wrapper of the visa enquiry (apiname sendvisainquiry).
 */
public class SetterVisaEnquiry {

    /**
     * Session token sent with the request.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("apiname")
    @Expose
    private String apiname;
    /**
     * The enquiry details, written as a nested JSON object.
     */
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public void setToken(String token) {
        this.token = token;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}
