// Stand-in for Google Play services' LocationSettingsStatusCodes (play-services-location), plain, for
// local runs and tests. RESOLUTION_REQUIRED comes from the real CommonStatusCodes (basement).
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
