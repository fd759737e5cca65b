// Stand-in for Google Maps' CameraUpdate (play-services-maps), plain, for local runs and tests: a
// new target and/or zoom, either of which may be left unchanged (null).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
