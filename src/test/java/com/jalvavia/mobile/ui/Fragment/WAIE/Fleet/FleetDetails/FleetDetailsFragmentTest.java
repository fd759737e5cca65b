/*
 * Tests the details tab of fleet item T-20001, opened as row 0 through FleetFragmentTest.openItem
 * as the company customer. One test refuses an empty plate, then changes plate, driver, vehicle
 * type and department, and checks both the stored backend fields and the labels on screen. The
 * other checks that termination needs the right password, after which the item is stored as T and
 * shown as Terminated.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetDetails;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;
import com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetFilter.FleetFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The details tab of a fleet item: editing it and terminating it. */
@RunWith(RobolectricTestRunner.class)
public class FleetDetailsFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        FleetFragmentTest.openItem(app, 0);
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Backend fleet item with that SERIALID; the test fails with the id as message if none
     * matches.
     */
    private JsonObject item(String serialId) {
        for (com.google.gson.JsonElement e : app.backend.data().getAsJsonArray("fleetItems")) {
            if (e.getAsJsonObject().get("SERIALID").getAsString().equals(serialId)) return e.getAsJsonObject();
        }
        throw new AssertionError(serialId);
    }

    private String text(String name) {
        return ((TextView) app.find(name)).getText().toString();
    }

    @Test
    public void anUpdateIsStoredAndATagWithoutPlateRefused() {
        // An empty plate is refused with plate_empty_impassable before any other field is filled.
        app.type("edt_plate", "").tap("btnUpdate");
        assertEquals(app.current().getString(R.string.plate_empty_impassable), app.toast());

        app.type("edt_plate", "ABC 7777").type("edt_driver", "New Driver");
        // Vehicle type index 2 is stored as TRUCK and shown as Truck; department index 1 is stored
        // as DP2 and shown as Maintenance.
        app.tap("edt_vehicle_type").pick("list_filter", 2);
        app.tap("edt_department").pick("list_filter", 1);
        app.tap("btnUpdate");
        assertEquals(app.current().getString(R.string.update_fleet_message), app.toast());
        JsonObject item = item("T-20001");
        // OPERATION is joined without getAsString, so an absent property or a JSON null prints as
        // "null", which is what the update must leave.
        assertEquals("ABC 7777|New Driver|TRUCK|DP2|null", item.get("PLATENO").getAsString() + "|" + item.get("DRIVER").getAsString()
                + "|" + item.get("VEHICLETYPE").getAsString() + "|" + item.get("DEPTNO").getAsString() + "|" + item.get("OPERATION"));
        assertEquals("Truck|Maintenance", text("edt_vehicle_type") + "|" + text("edt_department"));
    }

    @Test
    public void terminatingAsksForThePassword() {
        // The first tap asks for confirmation; OK is found by its string resource, so the tap
        // matches the dialog whatever the language.
        app.tap("btnTerminate").tap("\"" + app.current().getString(R.string.ok) + "\"");
        app.type("edt_password", "wrong").tap("btnTerminate");
        assertEquals(app.current().getString(R.string.password_confirm_message), app.toast());
        // A wrong password is refused with password_confirm_message and leaves SERVICESTATUS at A.
        assertEquals("A", item("T-20001").get("SERVICESTATUS").getAsString());

        app.type("edt_password", "Demo1234").tap("btnTerminate");
        assertEquals("T", item("T-20001").get("SERVICESTATUS").getAsString());
        assertTrue(app.current() instanceof WAIEMenuActivity);
        assertEquals("Terminated", text("tv_get_status"));
    }
}
