/*
 * Gson model for one JSON object whose BinNumber string maps to binNumber, read and written
 * through its getter and setter.
 */
package com.alderio.android.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardNoList {

    @SerializedName("BinNumber")
    @Expose
    private String binNumber;

    public String getBinNumber() {
        return binNumber;
    }

    public void setBinNumber(String binNumber) {
        this.binNumber = binNumber;
    }

}
