/*
 * Wraps two lists that Gson fills from the keys "AllServiceType" and "HotelService". Each list
 * stays null when its key is absent. The getters hand back the stored list itself, so changes made
 * through them alter this object.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SetterCancellationPolicyResponse implements Serializable {
    @SerializedName("AllServiceType")
    @Expose
    private List<AllServiceTypeCancellation> allServiceType;
    @SerializedName("HotelService")
    @Expose
    private List<HotelService> hotelService;

    public List<AllServiceTypeCancellation> getAllServiceType() {
        return allServiceType;
    }

    public void setAllServiceType(List<AllServiceTypeCancellation> allServiceType) {
        this.allServiceType = allServiceType;
    }

    public List<HotelService> getHotelService() {
        return hotelService;
    }

    public void setHotelService(List<HotelService> hotelService) {
        this.hotelService = hotelService;
    }

}
