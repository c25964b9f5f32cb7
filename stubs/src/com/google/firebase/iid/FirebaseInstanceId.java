// Plain stand-in for Firebase Instance ID (a service not rebuilt): no push token is ever issued.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Null: the push service is not here, so no token was issued. */
    public String getToken() {
        return null;
    }
}
