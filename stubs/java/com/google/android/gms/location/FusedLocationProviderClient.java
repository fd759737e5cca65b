// Stand-in for Google Play services' FusedLocationProviderClient (play-services-location), plain, for
// local runs and tests. The device stand-in is the platform's LocationManager: the last location is
// the most recent last-known fix of its enabled providers, or null when none has one. A test sets
// the position with Robolectric: shadowOf(locationManager).simulateLocation(location) (or
// setLastKnownLocation(provider, location)). Without a location permission the call throws
// SecurityException, as on a device.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return Tasks.forResult(best);
    }
}
