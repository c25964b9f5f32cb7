package com.alderio.android.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a sign-in request: the e-mail and password, and for the concierge app its concierge id.
 */
public class RaynaLoginObject {

    @SerializedName("ConciergeId")
    @Expose
    private String conciergeId;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    @SerializedName("Password")
    @Expose
    private String password;

    public RaynaLoginObject(String emailId, String password) {
        this.emailId = emailId;
        this.password = password;
    }

    public RaynaLoginObject(String conciergeId, String emailId, String password) {
        this(emailId, password);
        this.conciergeId = conciergeId;
    }
}
