/*
 * Gson model pairing a processing-type id with its display name. Both fields are mapped from the
 * named JSON keys and kept as Strings.
 */
package com.alderio.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisaProcessingType {

    @Expose
    @SerializedName("ProcessingTypeId")
    private String processingTypeId;
    @Expose
    @SerializedName("ProcessingType")
    private String processingType;

    public String getProcessingTypeId() {
        return processingTypeId;
    }

    public void setProcessingTypeId(String processingTypeId) {
        this.processingTypeId = processingTypeId;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

}
