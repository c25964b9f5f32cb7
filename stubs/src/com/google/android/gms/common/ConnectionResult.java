// Plain stand-in for Google Play services (not rebuilt): the result of a failed connection (the stand-in client never reports one).
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
