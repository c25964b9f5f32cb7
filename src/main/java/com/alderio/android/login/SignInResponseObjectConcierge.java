/*
 * Gson data holder for a concierge sign-in reply, read only through its getters; RaynaLoginManager
 * checks errorCode and passes the whole object on.
 */
package com.alderio.android.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a concierge sign-in reply: the hotel the concierge works at and its id.
 */
public class SignInResponseObjectConcierge {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("hotelname")
    @Expose
    private String hotelname;
    /**
     * A primitive int, so a reply without errorCode reads as 0, which RaynaLoginManager takes as
     * success.
     */
    @SerializedName("errorCode")
    @Expose
    private int errorCode;
    @SerializedName("errorDescription")
    @Expose
    private String errorDescription;

    public int getId() {
        return id;
    }

    public String getHotelname() {
        return hotelname;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "SignInResponseObjectConcierge{id=" + id + ", hotelname=" + hotelname + ", errorCode=" + errorCode + "}";
    }
}
