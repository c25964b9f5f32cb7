/*
 * Gson target for a reply's Status and Message keys; a missing Status leaves status at 0 and a
 * missing Message leaves message null.
 */
package com.alderio.android.rpoint.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RpointDetailSetter {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
