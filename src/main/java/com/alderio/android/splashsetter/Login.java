/*
 * Gson-mapped entry of the Login list, holding four Boolean switches read from the Login,
 * SkipLoginRequired, LoginWithFacebook and LoginWithGmail keys. Each accessor passes the boxed
 * value straight through.
 */
package com.alderio.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class Login {



    /**
     * The fields are boxed Booleans, so a switch missing from the JSON is null rather than false,
     * and a caller that unboxes one in a condition must handle null first.
     */
    @SerializedName("Login")
    @Expose
    private Boolean login;
    /**
     * Login and SkipLoginRequired are independent keys; nothing in this class relates one value to
     * the other.
     */
    @SerializedName("SkipLoginRequired")
    @Expose
    private Boolean skipLoginRequired;
    @SerializedName("LoginWithFacebook")
    @Expose
    private Boolean loginWithFacebook;
    @SerializedName("LoginWithGmail")
    @Expose
    private Boolean loginWithGmail;

    /**
     * @return The login
     */
    public Boolean getLogin() {
        return login;
    }

    /**
     * @param login The Login
     */
    public void setLogin(Boolean login) {
        this.login = login;
    }

    /**
     * @return The skipLoginRequired
     */
    public Boolean getSkipLoginRequired() {
        return skipLoginRequired;
    }

    /**
     * @param skipLoginRequired The SkipLoginRequired
     */
    public void setSkipLoginRequired(Boolean skipLoginRequired) {
        this.skipLoginRequired = skipLoginRequired;
    }

    /**
     * @return The loginWithFacebook
     */
    public Boolean getLoginWithFacebook() {
        return loginWithFacebook;
    }

    /**
     * @param loginWithFacebook The LoginWithFacebook
     */
    public void setLoginWithFacebook(Boolean loginWithFacebook) {
        this.loginWithFacebook = loginWithFacebook;
    }

    /**
     * @return The loginWithGmail
     */
    public Boolean getLoginWithGmail() {
        return loginWithGmail;
    }

    /**
     * @param loginWithGmail The LoginWithGmail
     */
    public void setLoginWithGmail(Boolean loginWithGmail) {
        this.loginWithGmail = loginWithGmail;
    }

}
