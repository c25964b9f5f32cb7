// Plain stand-in for Google Play services (not rebuilt): names an API a client may use.
package com.google.android.gms.common.api;

public final class Api<O> {
}
