package com.alderio.android.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a forgot-password request: the e-mail the new password is sent to.
 */
public class RaynaForgotPasswordPostObject {

    @SerializedName("EmailId")
    @Expose
    private String emailId;

    public RaynaForgotPasswordPostObject(String emailId) {
        this.emailId = emailId;
    }
}
