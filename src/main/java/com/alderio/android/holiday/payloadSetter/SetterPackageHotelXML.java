/*
 * Holds a JSON envelope for a hotel request: an API name, the SetterPackageXmlHotelPayload body, a
 * token and a B2B flag, each under its own key.
 */
package com.alderio.android.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SetterPackageHotelXML {

    @Expose
    @SerializedName("apiname")
    private String apiname;

    @Expose
    @SerializedName("payload")

    private SetterPackageXmlHotelPayload payload;
    @Expose
    @SerializedName("token")

    private String token;

    /**
     * Defaults to "1", so a new envelope is marked B2B unless setIsB2B changes it. Gson uses the
     * no-argument constructor where this initializer runs, so parsing JSON that lacks isB2B also
     * leaves "1".
     */
    @Expose
    @SerializedName("isB2B")
    private String isB2B = "1";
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
    public SetterPackageXmlHotelPayload getPayload() {
        return payload;
    }

    /**
     * @param payload The Payload
     */
    public void setPayload(SetterPackageXmlHotelPayload payload) {
        this.payload = payload;
    }

    /**
     * @return The token
     */
    public String getToken() {
        return token;
    }

    /**
     * @param token The token
     */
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
