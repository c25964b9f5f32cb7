/*
 * Adds one text field, read from the key "UserCartDetailId", to the fields inherited from the
 * hotel payload class of the same simple name. Imports must therefore name the intended one.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ShoppingCartDetail extends com.alderio.android.hotel.payload.ShoppingCartDetail implements Serializable {
    @SerializedName("UserCartDetailId")
    @Expose
    private String userCartDetailId;

    public String getUserCartDetailId() {
        return userCartDetailId;
    }

    public void setUserCartDetailId(String userCartDetailId) {
        this.userCartDetailId = userCartDetailId;
    }
}
