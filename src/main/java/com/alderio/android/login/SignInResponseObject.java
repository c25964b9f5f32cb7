package com.alderio.android.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a traveller's sign-in reply: the sign-up reply's id, errorCode and errorDescription
 * (errorCode 0 is success; otherwise errorDescription tells why), with the user's name.
 */
public class SignInResponseObject extends SignUpResponseObject {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "SignInResponseObject{id=" + getId() + ", name=" + name + ", errorCode=" + getErrorCode()
                + ", errorDescription=" + getErrorDescription() + "}";
    }
}
