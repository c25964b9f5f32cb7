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
    private double oldPrice;
    @SerializedName("NewPrice")
    @Expose
    private double newPrice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

}
