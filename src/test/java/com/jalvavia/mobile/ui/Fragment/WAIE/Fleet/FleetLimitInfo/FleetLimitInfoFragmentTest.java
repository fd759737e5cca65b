/*
 * Tests the limits tab of fleet item T-20001, opened as row 0 through FleetFragmentTest.openItem
 * and then the Limits tab. The test refuses an empty quota value, then sets quota type and class,
 * value, PIN, offline activation, check_sunday and tank 2, and updates. It then joins eight
 * backend fields into one string and compares it with the expected values.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetLimitInfo;

import android.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetFilter.FleetFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The limits tab of a fleet item. */
@RunWith(RobolectricTestRunner.class)
public class FleetLimitInfoFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        FleetFragmentTest.openItem(app, 0);
        app.tap("\"Limits\"");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void anUpdateIsStoredAndAnEmptyQuotaRefused() {
        // An empty quota value is refused with quata_value_empty.
        app.type("edt_quota_value", "").tap("btnUpdate");
        assertEquals(app.current().getString(R.string.quata_value_empty), app.toast());

        app.tap("edt_quota_types").pick("list_filter", 1);
        app.tap("edt_quota_class").pick("list_filter", 1);
        app.type("edt_quota_value", "300").type("edt_pin_password", "4321");
        // Offline activation is chosen from its own dialog list, entry 1, clicked directly.
        app.tap("edt_activate_offline");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        app.settle();
        // After these taps one of the seven FILLINGDAYS flags is 0, the last one, and TANK_NO is
        // 2.
        app.tap("check_sunday").tap("rb_tank2").tap("btnUpdate");
        assertEquals(app.current().getString(R.string.limit_info_message), app.toast());

        JsonObject item = null;
        // Keeps the item whose SERIALID is T-20001; if none matches, item stays null and the loop
        // below fails.
        for (JsonElement e : app.backend.data().getAsJsonArray("fleetItems")) {
            if (e.getAsJsonObject().get("SERIALID").getAsString().equals("T-20001")) item = e.getAsJsonObject();
        }
        StringBuilder stored = new StringBuilder();
        // Each value is followed by '|', so the expected string ends with one too.
        for (String key : new String[]{"QUOTATYPE", "QUOTACLASS", "QUOTAVALUE", "ISOFFLINE", "OFFLINELIMIT", "SERVICEPW", "FILLINGDAYS", "TANK_NO"}) {
            stored.append(item.get(key).getAsString()).append('|');
        }
        assertEquals("W|L|300|0|0|4321|1,1,1,1,1,1,0|2|", stored.toString());
    }
}
