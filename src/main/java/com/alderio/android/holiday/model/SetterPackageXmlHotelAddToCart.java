/*
 * Wraps a request as Gson writes it: APIName, IsB2B and token as strings, and the request body
 * under "payload". IsB2B is a string, so it goes out quoted, and with Gson's default settings any
 * field left null is omitted from the JSON.
 */
package com.alderio.android.holiday.model;

import com.alderio.android.holiday.payloadSetter.SetterPackageXmlHoteAddToCartlPayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The saveshoppingcartpackage request: a configured package's cart lines.
 */
public class SetterPackageXmlHotelAddToCart {

    @SerializedName("APIName")
    @Expose
    private String aPIName;

    @SerializedName("IsB2B")
    @Expose
    private String isB2B;

    /**
     * The body object is stored by reference, so later changes to it show in the serialized
     * request.
     */
    @SerializedName("payload")
    @Expose
    private SetterPackageXmlHoteAddToCartlPayload payload;

    @SerializedName("token")
    @Expose
    private String token;

    public String getAPIName() {
        return aPIName;
    }

    public void setAPIName(String aPIName) {
        this.aPIName = aPIName;
    }

    public String getIsB2B() {
        return isB2B;
    }

    public void setIsB2B(String isB2B) {
        this.isB2B = isB2B;
    }

    public SetterPackageXmlHoteAddToCartlPayload getPayload() {
        return payload;
    }

    public void setPayload(SetterPackageXmlHoteAddToCartlPayload payload) {
        this.payload = payload;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
