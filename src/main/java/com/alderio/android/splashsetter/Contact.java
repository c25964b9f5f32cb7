package com.alderio.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one "Contact" entry of the white-label settings: a help-line number.
 */
public class Contact {

    @SerializedName("ConNumber")
    @Expose
    private String conNumber;

    public String getConNumber() {
        return conNumber;
    }
}
