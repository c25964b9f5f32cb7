/*
 * Holds a named hotel policy as read from the reply, with getters only.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;

/**
 * A policy of the hotel, its text in HTML.
 */
public class HotelCommonPolicy {

    @SerializedName("CommonPolicyName")
    private String commonPolicyName;
    /**
     * Kept as the raw HTML string; turning it into display text is left to whoever reads it.
     */
    @SerializedName("CommonPolicyManagementText")
    private String commonPolicyManagementText;

    public String getCommonPolicyName() {
        return commonPolicyName;
    }

    public String getCommonPolicyManagementText() {
        return commonPolicyManagementText;
    }
}
