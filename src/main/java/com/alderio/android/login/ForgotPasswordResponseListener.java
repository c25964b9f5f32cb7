/*
 * Pair of no-argument callbacks that LoginFragment implements to hear how a forgot-password
 * request ended.
 */
package com.alderio.android.login;

public interface ForgotPasswordResponseListener {

    public void onForgotPasswordResponseReceived();

    public void onForgotPasswordResponseFailed();
}
