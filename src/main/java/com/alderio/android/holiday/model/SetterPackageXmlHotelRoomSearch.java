/*
 * Holds a room-details request for a package hotel, made up of an API name, the hotel being
 * searched, a B2B flag as text, a nested payload and a token, each written by Gson under its
 * annotated key. The class extends SetterPackageXmlHotelPayload and also keeps a separate payload
 * of that type. Gson includes superclass fields, so the inherited fields appear at the top level
 * of the JSON while the nested payload appears under the payload key.
 */
package com.alderio.android.holiday.model;

import com.alderio.android.holiday.payloadSetter.SetterPackageXmlHotelPayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The GetHotelRoomDetailsDataNew request for a package hotel's rooms.
 */
public class SetterPackageXmlHotelRoomSearch extends SetterPackageXmlHotelPayload {

    /**
     * The key is APIName in this request, while the cancellation-policy request uses the lowercase
     * apiname.
     */
    @SerializedName("APIName")
    @Expose
    private String aPIName;

    @SerializedName("HotelRoomSearch")
    @Expose
    private XmlHotelRoomSearch hotelRoomSearch;

    @SerializedName("IsB2B")
    @Expose
    private String isB2B;

    @SerializedName("payload")
    @Expose
    private SetterPackageXmlHotelPayload payload;

    @SerializedName("token")
    @Expose
    private String token;

    public String getAPIName() {
        return aPIName;
    }

    public void setAPIName(String aPIName) {
        this.aPIName = aPIName;
    }

    public XmlHotelRoomSearch getHotelRoomSearch() {
        return hotelRoomSearch;
    }

    public void setHotelRoomSearch(XmlHotelRoomSearch hotelRoomSearch) {
        this.hotelRoomSearch = hotelRoomSearch;
    }

    public String getIsB2B() {
        return isB2B;
    }

    public void setIsB2B(String isB2B) {
        this.isB2B = isB2B;
    }

    public SetterPackageXmlHotelPayload getPayload() {
        return payload;
    }

    public void setPayload(SetterPackageXmlHotelPayload payload) {
        this.payload = payload;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
