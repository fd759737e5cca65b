/*
 * Tests the allowed stations tab of fleet item T-20002, opened as row 1. Filtering the search bar
 * and ticking the shown row stores a station list. Tapping check_all and updating then stores an
 * empty list, and a further check_all tap and update is refused with select_least_station while
 * the stored value stays empty.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetStations;

import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetFilter.FleetFragmentTest;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The allowed stations tab of a fleet item. */
@RunWith(RobolectricTestRunner.class)
public class FleetStationsFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * STATIONS of the backend item with that SERIALID; the test fails with the id as message if
     * none matches.
     */
    private String stations(String serialId) {
        for (JsonElement e : app.backend.data().getAsJsonArray("fleetItems")) {
            if (e.getAsJsonObject().get("SERIALID").getAsString().equals(serialId)) return e.getAsJsonObject().get("STATIONS").getAsString();
        }
        throw new AssertionError(serialId);
    }

    @Test
    public void theTickedStationsAreStoredAndNoneRefused() {
        FleetFragmentTest.openItem(app, 1);
        app.tap("\"Stations\"");
        // Select-all starts unticked.
        assertFalse(((CheckBox) app.find("check_all")).isChecked());
        ((MaterialSearchBar) app.find("searchBar")).setText("Damm");
        app.settle();
        // cb_select is tapped after the search text has narrowed the list; the update then stores
        // 101,201,301.
        app.tap("cb_select").tap("btnUpdate");
        assertEquals("101,201,301", stations("T-20002"));

        app.tap("check_all").tap("btnUpdate");
        assertEquals("", stations("T-20002"));

        app.tap("check_all").tap("btnUpdate");
        assertEquals(app.current().getString(R.string.select_least_station), app.toast());
        assertEquals("", stations("T-20002"));
    }
}
