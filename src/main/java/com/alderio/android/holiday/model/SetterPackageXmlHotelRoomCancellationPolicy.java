/*
 * Holds the four top-level fields of a cancellation-policy request for a package hotel room. Gson
 * reads and writes each field under the key in its annotation, and the room data itself sits in
 * the nested payload object.
 */
package com.alderio.android.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The GetCancellationPolicyForHotelBedsAndTrvaco request of a package hotel room.
 */
public class SetterPackageXmlHotelRoomCancellationPolicy {

    /**
     * The key here is the lowercase apiname, and Gson matches keys case-sensitively, so a JSON key
     * written APIName would leave this field empty.
     */
    @SerializedName("apiname")
    @Expose
    private String apiname;

    @SerializedName("IsB2B")
    @Expose
    private String isB2B;

    @SerializedName("payload")
    @Expose
    private SetterPackageXmlHotelRoomCancellationPayload payload;

    @SerializedName("token")
    @Expose
    private String token;

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public String getIsB2B() {
        return isB2B;
    }

    public void setIsB2B(String isB2B) {
        this.isB2B = isB2B;
    }

    public SetterPackageXmlHotelRoomCancellationPayload getPayload() {
        return payload;
    }

    public void setPayload(SetterPackageXmlHotelRoomCancellationPayload payload) {
        this.payload = payload;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
