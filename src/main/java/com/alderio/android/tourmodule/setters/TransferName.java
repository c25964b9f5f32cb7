package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one transfer kind offered with a tour (e.g. "Sharing Transfers").
 */
public class TransferName {

    @Expose
    @SerializedName("TransferName")
    private String transferName;

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }
}
