/*
 * Wraps one request: an API name, a token and an IsB2B value sent alongside a Payload body and an
 * ObjParams object, all set through plain accessors with no checks.
 */
package com.alderio.android.raynab2b.network.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterPayload {
    private String ApiName;
    private ObjParams objParams;
    private String token;
    private Payload payload;
    /**
     * IsB2B is a string, not a boolean, and the annotation fixes its key; the other fields use
     * their own names under Gson's default naming.
     */
    @Expose
    @SerializedName("IsB2B")
    private String IsB2B;

    public String getIsB2B() {
        return IsB2B;
    }

    public void setIsB2B(String isB2B) {
        IsB2B = isB2B;
    }

    public String getApiName() {
        return ApiName;
    }
    public void setApiName(String apiName) {
        ApiName = apiName;
    }
    public ObjParams getObjParams() {
        return objParams;
    }
    public void setObjParams(ObjParams objParams) {
        this.objParams = objParams;
    }
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public Payload getPayload() {
        return payload;
    }
    public void setPayload(Payload payload) {
        this.payload = payload;
    }

}
