/*
 * Pairs a tour id with a list of TransferName entries read by Gson. The list starts empty, so the
 * getter returns a non-null list unless the JSON holds an explicit null or setTransferName is
 * passed null.
 */
package com.alderio.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LstTransfer {
    @Expose
    @SerializedName("TourId")
    private String tourId;
    @Expose
    @SerializedName("TransferName")
    private List<TransferName> transferName = new ArrayList<>();

    public List<TransferName> getTransferName() {
        return transferName;
    }

    public void setTransferName(List<TransferName> transferName) {
        this.transferName = transferName;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

}
