package com.alderio.android.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a traveller's sign-in reply. errorCode 0 is success; otherwise errorDescription
 * tells why.
 */
public class SignInResponseObject {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("errorCode")
    @Expose
    private int errorCode;
    @SerializedName("errorDescription")
    @Expose
    private String errorDescription;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "SignInResponseObject{id=" + id + ", name=" + name + ", errorCode=" + errorCode
                + ", errorDescription=" + errorDescription + "}";
    }
}
