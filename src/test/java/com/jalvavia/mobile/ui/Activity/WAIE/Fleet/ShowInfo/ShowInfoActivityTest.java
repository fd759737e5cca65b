/*
 * Opens a fleet item with FleetFragmentTest.openItem and presses the buttons of its floating menu,
 * reading each effect back from the backend's fleetItems record. After going back to the list,
 * rowStatus checks the status text shown in a row.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.ShowInfo;

import android.widget.ListView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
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

import static org.junit.Assert.assertEquals;

/** The floating menu of a fleet item: its state changes. */
@RunWith(RobolectricTestRunner.class)
public class ShowInfoActivityTest {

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
     * Searches by serial and fails the test with the serial as message when it is missing.
     */
    private JsonObject item(String serialId) {
        for (JsonElement e : app.backend.data().getAsJsonArray("fleetItems")) {
            if (e.getAsJsonObject().get("SERIALID").getAsString().equals(serialId)) return e.getAsJsonObject();
        }
        throw new AssertionError(serialId);
    }

    /**
     * Every action closes or leaves the screen, so each step reopens the menu here; open(false)
     * skips the animation.
     */
    private AppDriver menu() {
        ((FloatingActionMenu) app.find("fab_menu_options")).open(false);
        return app.settle();
    }

    private String state(String serialId) {
        JsonObject item = item(serialId);
        // PENDINGPLATE and COMPLAINTJOBID are printed as raw JSON: JSON null and a missing field
        // both give null, and a string keeps its quotes, so a pending plate reads A|"ABC
        // 5555"|null.
        return item.get("SERVICESTATUS").getAsString() + "|" + item.get("PENDINGPLATE") + "|" + item.get("COMPLAINTJOBID");
    }

    private String rowStatus(int row) {
        // The row view is built from the adapter, so any row can be read whether or not it is on
        // screen.
        ListView list = (ListView) app.find("list_fleet");
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_get_status)).getText().toString();
    }

    @Test
    public void theMenuChangesTheItemsState() {
        FleetFragmentTest.openItem(app, 0);
        menu().tap("btnDeActivate");
        assertEquals("I|null|null", state("T-20001"));
        menu().tap("btnActive");
        assertEquals("A|null|null", state("T-20001"));

        // The first tap opens the plate form, the second submits it empty and is refused with
        // no_new_plate.
        menu().tap("btnChangePlate").tap("btnChangePlate");
        assertEquals(app.current().getString(R.string.no_new_plate), app.toast());
        app.type("edt_new_plate", "ABC 5555").tap("btnChangePlate");
        assertEquals("A|\"ABC 5555\"|null", state("T-20001"));
        // Cancelling sets the pending plate back to null.
        menu().tap("btnCancelChangePlate");
        assertEquals("A|null|null", state("T-20001"));

        // Deactivated again so the list row read after back says Inactive.
        menu().tap("btnDeActivate");
        app.back();
        assertEquals("Inactive", rowStatus(0));
    }

    @Test
    public void cancellingTheComplaintActivatesTheItem() {
        // Item 4 is T-20005; cancelling its complaint is expected to set A and clear both fields.
        FleetFragmentTest.openItem(app, 4);
        menu().tap("btnCancelComplain");
        assertEquals("A|null|null", state("T-20005"));
        // The first back closes the menu, which this action leaves open.
        app.back().back();
        assertEquals("Active", rowStatus(4));
    }
}
