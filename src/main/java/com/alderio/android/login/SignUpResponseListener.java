/*
 * Callbacks for reporting a sign-up response object or a failure.
 */
package com.alderio.android.login;

public interface SignUpResponseListener {
    void onSignUpResponseReceived(SignUpResponseObject signUpResponseObject);

    void onSignUpResponseFailed();

}
