/*
 * Opens the first fleet item with FleetFragmentTest.openItem and files a complaint from
 * ReportActivity, reached through the item's floating menu. A complaint with no type is refused
 * with the write_reason toast. Once a type and remarks are given, the backend's T-20001 record is
 * expected to hold the complaint. ShowInfoActivity is then shown again, and the shared
 * ConstantData.FLEET carries the same status and job id.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.Report;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.WAIE.Fleet.ShowInfo.ShowInfoActivity;
import com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetFilter.FleetFragmentTest;
import com.jalvavia.mobile.utility.ConstantData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reporting a complaint on a fleet item. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aComplaintIsRecordedAndDeactivatesTheItem() {
        FleetFragmentTest.openItem(app, 0);
        ((FloatingActionMenu) app.find("fab_menu_options")).open(false);
        // open(false) shows the menu without animating it, and settle runs before the button
        // inside it is tapped.
        app.settle().tap("btnReport");
        assertTrue(app.current() instanceof ReportActivity);
        // Item 0 has plate ABC 1200, which the report form fills in.
        assertEquals("ABC 1200", ((TextView) app.find("edt_plate_card")).getText().toString());

        app.tap("btnComplain");
        assertEquals(app.current().getString(R.string.write_reason), app.toast());

        app.tap("edt_complaint_type");
        // The type picker is an AlertDialog list; choice 1 is stored as COMP1.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        app.settle().type("edt_remarks", "The pump does not read the tag").tap("btnComplain");

        JsonObject item = null;
        // The record is found by serial, not by position; if T-20001 is absent item stays null and
        // the next line throws.
        for (JsonElement e : app.backend.data().getAsJsonArray("fleetItems")) {
            if (e.getAsJsonObject().get("SERIALID").getAsString().equals("T-20001")) item = e.getAsJsonObject();
        }
        // Joining with | checks all four fields at once: status I, the deactivated state, job
        // CJ-7002 from the backend, type COMP1 and the typed remark.
        assertEquals("I|CJ-7002|COMP1|The pump does not read the tag", item.get("SERVICESTATUS").getAsString() + "|"
                + item.get("COMPLAINTJOBID").getAsString() + "|" + item.get("COMPLAINTTYPE").getAsString() + "|" + item.get("REMARK").getAsString());
        assertTrue(app.current() instanceof ShowInfoActivity);
        // The app's static FLEET object holds the new status and job id too.
        assertEquals("I|CJ-7002", ConstantData.FLEET.getServiceStatues() + "|" + ConstantData.FLEET.getComplaintJobId());
    }
}
