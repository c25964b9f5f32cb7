/*
 * Pair of no-argument callbacks, one for a received registration id response and one for a failed
 * one.
 */
package com.alderio.android.listners;

public interface RegistrationIdResponseListener {

    void onRegistrationIdResponseReceived();

    void onRegistrationIdResponseFailed();
}
