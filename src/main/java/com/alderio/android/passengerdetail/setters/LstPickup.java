/*
 * Pairs a cart id with pickup text, and Gson maps the two fields to the JSON keys "CartId" and
 * "Pickup"; Expose keeps both fields when Gson is built to skip fields that lack it.
 */
package com.alderio.android.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstPickup {
    @SerializedName("CartId")
    @Expose
    private String cartId;
    @SerializedName("Pickup")
    @Expose
    private String pickup;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

}
