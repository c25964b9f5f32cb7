// Plain stand-in for Google Maps (a map renderer, not rebuilt): a move of the map's camera.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
