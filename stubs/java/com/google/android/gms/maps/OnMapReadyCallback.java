// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps), plain, for local runs and tests.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
