/*
 * Root object of the updated-rates reply, splitting it into tour combo, hotel and visa cart lists
 * under the keys in each SerializedName.
 */
package com.alderio.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SetterUpdatedRates implements Serializable {
    /**
     * A list stays null when its key is missing, so iterating it without a null check throws
     * NullPointerException; an empty array gives an empty list.
     */
    @SerializedName("TourComboCart")
    @Expose
    private List<TourComboCart> tourComboCart;
    @SerializedName("HotelCart")
    @Expose
    private List<HotelCart> hotelCart;
    @SerializedName("VisaCart")
    @Expose
    private List<VisaCart> visaCart;

    public List<TourComboCart> getTourComboCart() {
        return tourComboCart;
    }

    public void setTourComboCart(List<TourComboCart> tourComboCart) {
        this.tourComboCart = tourComboCart;
    }

    public List<HotelCart> getHotelCart() {
        return hotelCart;
    }

    public void setHotelCart(List<HotelCart> hotelCart) {
        this.hotelCart = hotelCart;
    }

    public List<VisaCart> getVisaCart() {
        return visaCart;
    }

    public void setVisaCart(List<VisaCart> visaCart) {
        this.visaCart = visaCart;
    }

}
