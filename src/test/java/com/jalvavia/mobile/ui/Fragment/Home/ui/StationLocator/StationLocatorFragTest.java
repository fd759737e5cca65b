/*
 * Exercises the station locator page against eight stations from the fake backend, with the device
 * location fixed through Robolectric shadows. Setup enables GPS and sets a last known fix before
 * any test launches, so the map can center on it. Each test then grants or answers the location
 * permission its own way. The tests cover the filters and count badge, the marker sheet,
 * navigation intents, working without permission, the location-settings result and removing
 * location listeners on leaving.
 */
package com.jalvavia.mobile.ui.Fragment.Home.ui.StationLocator;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;


import com.google.android.gms.maps.model.Marker;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station locator: stations from STN_LOCATOR on the map, filters, details sheet, navigation. */
@RunWith(RobolectricTestRunner.class)
public class StationLocatorFragTest {

    /**
     * Fine and coarse location together, granted up front by the tests that skip the permission
     * dialog.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private AppDriver app;
    /**
     * Robolectric's application, whose shadows hold the location service and the granted
     * permissions.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // GPS starts enabled with a fix at 24.80, 46.72; tests that need otherwise change the
        // shadow before they launch.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.80);
        here.setLongitude(46.72);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void filtersNarrowTheStationsAndTheCount() {
        shadowOf(application).grantPermissions(LOCATION);
        app.launch().nav("nav_station_locator");
        // Unfiltered, all eight stations are markers, and the badge reads 8.
        assertEquals(8, app.map().getMarkers().size());
        assertEquals("8", count());

        // Filters stack: diesel leaves 5, area Central leaves 2, city Riyadh leaves 1; tapping
        // diesel again lifts only that filter, giving 2.
        app.tap("lt_diesel");
        assertEquals("5", count());
        // The area field opens a plain AlertDialog list, picked through pickInAlert, while the
        // city field uses the filter list.
        app.tap("et_area");
        pickInAlert(1); // Central
        assertEquals("2", count());
        assertEquals(2, app.map().getMarkers().size());
        app.tap("et_city").pick("list_filter", 1); // Riyadh
        assertEquals("Riyadh", ((TextView) app.find("et_city")).getText().toString());
        assertEquals("1", count());

        app.tap("lt_diesel");
        assertEquals("2", count());
        // The search text narrows the two remaining stations to one, marker 102.
        app.tap("fabToolbarSearch");
        ((MaterialSearchBar) app.find("searchBar")).setText("exit");
        app.settle();
        assertEquals("1", count());
        assertEquals("102", app.map().getMarkers().get(0).getTitle());
    }

    @Test
    public void aMarkerOpensTheStationSheetAndRouteNavigates() {
        shadowOf(application).grantPermissions(LOCATION);
        app.launch().nav("nav_station_locator");
        // Opening marker 101 fills the station sheet with its name, city, area and prices.
        app.marker("101");
        assertEquals("Olaya Station", text("tv_stName"));
        assertEquals("Riyadh", text("tv_stCity"));
        assertEquals("Central", text("tv_area"));
        assertEquals("2.33", text("tv_petrol95"));
        LinearLayout icons = (LinearLayout) app.find("servicesLayout");
        int shown = 0;
        // Counts service TextViews that carry a top compound drawable (index 1 of
        // getCompoundDrawables); eight of the nine flags are 1.
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (((TextView) icons.getChildAt(i)).getCompoundDrawables()[1] != null) shown++;
        }
        assertEquals(8, shown); // "1,1,1,1,0,1,1,1,1"
        app.tap("bt_route");
        // Route sends a navigation URI built from the station's coordinates with avoid=tf, aimed
        // at the maps app package.
        assertEquals("google.navigation:q=24.6951,46.6853&avoid=tf", app.external.getData().toString());
        assertEquals("com.google.android.apps.maps", app.external.getPackage());
    }

    @Test
    public void grantedWhenAskedTheNearestStationIsNavigatedTo() {
        app.launch();
        app.permission(false); // the home shell's own request
        app.nav("nav_station_locator");
        // Granting at the locator's own request loads all markers and centers the camera on the
        // fix at latitude 24.80.
        app.permission(true);
        assertEquals(8, app.map().getMarkers().size());
        assertEquals(24.80, app.map().getCameraPosition().target.latitude, 1e-6);
        app.tap("btn_nearest_station");
        // The nearest station to 24.80, 46.72 is the one at 24.8104, 46.729.
        assertEquals("google.navigation:q=24.8104,46.729&avoid=tf", app.external.getData().toString());
    }

    @Test
    public void deniedTheStationsStillShowWithoutNavigation() {
        app.launch();
        app.permission(false);
        app.nav("nav_station_locator");
        app.permission(false);
        // The last outgoing intent is kept, so assertSame shows that the nearest-station tap sends
        // nothing while permission is denied.
        Intent before = app.external;
        assertEquals(8, app.map().getMarkers().size());
        assertEquals("8", count());
        app.tap("btn_nearest_station");
        assertSame(before, app.external);
    }

    @Test
    public void answeringTheLocationSettingsDialogStaysOnTheLocator() {
        shadowOf(application).grantPermissions(LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off the page asks for location settings; the test turns GPS back on and returns
        // RESULT_OK to the activity.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app.launch().nav("nav_station_locator");
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", app.external.getAction());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        long answered = System.currentTimeMillis();
        shadowOf(app.current()).receiveResult(app.external, Activity.RESULT_OK, new Intent());
        app.settle();
        assertTrue(System.currentTimeMillis() - answered < 4000); // the screen isn't held while the location settles
        // A 5000 ms wait then lets the location arrive, after which the filters show and the
        // camera sits on the fix.
        app.later(5000);
        app.find("et_area");
        assertEquals(24.80, app.map().getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void leavingTheLocatorEndsItsLocationUpdates() {
        shadowOf(application).grantPermissions(LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // With no last known fix the page registers exactly one update listener, and leaving for
        // another page removes it.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        app.launch().nav("nav_station_locator");
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());
        app.nav("nav_about_us");
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    /**
     * Reads the station count badge on the current activity.
     */
    private String count() {
        return ((TextView) app.current().findViewById(R.id.badge_notification_1)).getText().toString();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Clicks an item of the latest AlertDialog's list through performItemClick, which fires its
     * click listener, then settles.
     */
    private void pickInAlert(int index) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        app.settle();
    }
}
