package com.alderio.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one "Voucher" entry of the white-label settings: the logo printed on vouchers.
 */
public class Voucher {

    @SerializedName("LogoUrl")
    @Expose
    private String logoUrl;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
