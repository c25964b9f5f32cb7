/*
 * One name prefix, read from and written to JSON under the key "Prefix".
 */
package com.alderio.android.checkout.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Serializable, so it can be put whole into an Intent or Bundle extra.
 */
public class Prefix implements Serializable {
    @SerializedName("Prefix")
    @Expose
    private String prefix;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    
    public Prefix(String prefix) {
        this.prefix = prefix;
    }
}
