package com.alderio.android.raynab2b.utils.ipaddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The public address answered by the ifconfig lookup.
 */
public class SetterIpAddress {

    @Expose
    @SerializedName("ip")
    private String ip;

    public String getIp() {
        return ip;
    }
}
