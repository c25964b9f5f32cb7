/*
 * Pairs a title with an old and a new price, both read from JSON by Gson.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ObjectUpdatedRatesDetail implements Serializable {
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("OldPrice")
    @Expose
    private Double oldPrice;
    /**
     * Starts at 0.0, and Gson builds the object through the implicit no-arg constructor, so a
     * missing "NewPrice" key leaves 0.0. For example, {"Title":"x","OldPrice":10} gives oldPrice
     * 10.0 and newPrice 0.0. oldPrice has no initial value and stays null when its key is missing.
     */
    @SerializedName("NewPrice")
    @Expose
    private Double newPrice = 0D;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(Double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public Double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(Double newPrice) {
        this.newPrice = newPrice;
    }

}
