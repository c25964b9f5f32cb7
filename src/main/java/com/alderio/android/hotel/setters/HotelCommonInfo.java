/*
 * Maps a hotel id plus one policy name and its text through Gson, with plain accessors and no
 * logic. Any key missing from the JSON leaves its field null.
 */
package com.alderio.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelCommonInfo {
    @Expose
    @SerializedName("OwnsystemHotelId")
    private String ownsystemHotelId;

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    /**
     * Name and text come from separate keys. Nothing ties one to the other or requires both to be
     * present.
     */
    @Expose
    @SerializedName("CommonPolicyName")
    private String commonPolicyName;
    @Expose
    @SerializedName("CommonPolicyManagementText")
    private String commonPolicyManagementText;

    public String getCommonPolicyName() {
        return commonPolicyName;
    }

    public void setCommonPolicyName(String commonPolicyName) {
        this.commonPolicyName = commonPolicyName;
    }

    public String getCommonPolicyManagementText() {
        return commonPolicyManagementText;
    }

    public void setCommonPolicyManagementText(String commonPolicyManagementText) {
        this.commonPolicyManagementText = commonPolicyManagementText;
    }
}
