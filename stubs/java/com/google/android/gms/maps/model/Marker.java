// Stand-in for Google Maps' Marker (play-services-maps), plain, for local runs and tests: a marker
// keeps the position and title of the MarkerOptions it was added with.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
