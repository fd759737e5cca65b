// Stand-in for Google Play services' LocationSettingsResponse (play-services-location), plain, for
// local runs and tests: the answer of a settings check that the device's location settings pass.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
