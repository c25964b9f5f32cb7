/*
 * Holds a room type's cancellation texts, one string per cancellation period.
 */
package com.alderio.android.raynab2b.tariffsheet.setter;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A room type's cancellation terms, one text per cancellation period (PolicyText1..n).
 */
public class CancellationRate {

    @SerializedName("RoomTypeName")
    private String roomTypeName;
    private ArrayList<String> cancelPolicyList;

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public ArrayList<String> getCancelPolicyList() {
        return cancelPolicyList;
    }

    public void setCancelPolicyList(ArrayList<String> cancelPolicyList) {
        this.cancelPolicyList = cancelPolicyList;
    }
}
