package com.alderio.android.holiday.shoppingcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a saved cart booking: its reference number.
 */
public class ShoppingCartResponseObject {

    @SerializedName("ReferenceNumber")
    @Expose
    private String referenceNumber;
    @SerializedName("Status")
    @Expose
    private String status;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getStatus() {
        return status;
    }
}
