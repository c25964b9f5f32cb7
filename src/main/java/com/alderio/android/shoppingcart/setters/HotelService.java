/*
 * Wraps one JSON list under the key "HotelCancellst"; Gson fills the private field directly by
 * reflection, so the getter and setter serve only app code.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HotelService implements Serializable {
    @SerializedName("HotelCancellst")
    @Expose
    private List<HotelCancellst> hotelCancellst;

    public List<HotelCancellst> getHotelCancellst() {
        return hotelCancellst;
    }

    public void setHotelCancellst(List<HotelCancellst> hotelCancellst) {
        this.hotelCancellst = hotelCancellst;
    }

}
