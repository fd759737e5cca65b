/*
 * Drives the company customer's fleet search. Division and branch form a cascade in which a branch
 * cannot be chosen first, and the other filters each narrow the results. The list loads a further
 * page when scrolled to its end, and a terminated row refuses to open. signInToFleet and openItem
 * are static so the fleet item tests can start from an unfiltered search with their own driver.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetFilter;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The fleet search: the organisation cascade and the other filters, paging, and rows that do not open. */
@RunWith(RobolectricTestRunner.class)
public class FleetFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        signInToFleet(app);
    }

    /**
     * Static and given the driver as a parameter, so openItem and other test classes can call it.
     */
    private static void signInToFleet(AppDriver app) {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "company@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_fleet");
    }

    /** Opens the company customer's item at the row of an unfiltered search (the fleet screens' tests start here). */
    public static void openItem(AppDriver app, int row) {
        signInToFleet(app);
        app.tap("btnShowInfoX").pick("list_fleet", row);
    }

    @After
    public void stop() {
        app.stop();
    }

    private ListView results() {
        return (ListView) app.find("list_fleet");
    }

    @Test
    public void theCascadeNarrowsTheSearchAndScrollingLoadsTheNextPage() {
        // Choosing a branch before a division is refused with select_division.
        app.tap("edt_branch");
        assertEquals(app.current().getString(R.string.select_division), app.toast());

        app.tap("edt_division").pick("list_filter", 1);
        app.tap("edt_branch").pick("list_filter", 1);
        assertEquals("Riyadh branch", ((TextView) app.find("edt_branch")).getText().toString());
        app.tap("btnShowInfoX");
        // The first page holds 10 rows.
        assertEquals(10, results().getCount());

        // Selecting index 9, the last row of the first page, makes the list fetch the next page
        // once settle has run.
        results().setSelection(9);
        app.settle();
        // 11 of the customer's 16 items are in the Riyadh branch.
        assertEquals(11, results().getCount());

        // The fifth is terminated: it does not open.
        assertEquals("Terminated", ((TextView) results().getAdapter().getView(4, null, results()).findViewById(R.id.tv_get_status)).getText().toString());
        app.pick("list_fleet", 4);
        assertEquals(app.current().getString(R.string.not_operation), app.toast());
    }

    @Test
    public void theOtherFiltersNarrowTheSearch() {
        // Each filter is picked by list index; the service type uses its own dialog list, clicked
        // directly, instead of list_filter.
        app.tap("edt_order").pick("list_filter", 4);
        app.tap("edt_vehicle_type").pick("list_filter", 1);
        app.tap("edt_product").pick("list_filter", 1);
        app.tap("edt_show").pick("list_filter", 1);
        app.tap("edt_service_type");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
        app.settle();
        app.type("edt_driver", "khalid");
        // The five labels, joined by spaces, show the choices made above.
        assertEquals("SO-2001 Sedan Petrol 91 Active Tag", text("edt_order") + " " + text("edt_vehicle_type") + " "
                + text("edt_product") + " " + text("edt_show") + " " + text("edt_service_type"));

        app.tap("btnShowInfoX");
        // With the driver text added, these filters leave one result, plate ABC 1200.
        assertEquals(1, results().getCount());
        assertEquals("ABC 1200", ((TextView) app.find("tv_get_plate")).getText().toString());
    }

    /**
     * Current text of the TextView found by that name.
     */
    private String text(String name) {
        return ((TextView) app.find(name)).getText().toString();
    }
}
