package com.alderio.android.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a sign-up reply: the new user's id, or errorCode and errorDescription.
 */
public class SignUpResponseObject {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("errorCode")
    @Expose
    private int errorCode;
    @SerializedName("errorDescription")
    @Expose
    private String errorDescription;

    public String getId() {
        return id;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
