// Plain stand-in for Google Maps (a map renderer, not rebuilt): told when the map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
