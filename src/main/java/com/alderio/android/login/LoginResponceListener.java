package com.alderio.android.login;

public interface LoginResponceListener {

	/**
	 *  callback will come when login response is received
	 */
	public void onLoginResponseReceived(SignInResponseObject object);
	public void onLoginResponseFailed();

    void onLoginResponseReceivedConcierge(SignInResponseObjectConcierge signInResponseObjectConcierge);

    void onLoginResponseFailedConcierge();
}
