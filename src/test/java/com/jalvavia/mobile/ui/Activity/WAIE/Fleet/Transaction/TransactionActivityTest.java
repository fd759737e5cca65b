/*
 * Drives the app from launch to a fleet item's transaction list and checks what it shows. The item
 * is opened through the fleet fragment's helper and the options menu is expanded. The transaction
 * button then opens the activity, whose list holds three rows, newest first; each row is a time
 * line over station, litres and amount.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.Transaction;

import android.widget.ListView;

import com.github.clans.fab.FloatingActionMenu;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetFilter.FleetFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fuelling transactions of a fleet item. */
@RunWith(RobolectricTestRunner.class)
public class TransactionActivityTest {

    /**
     * A fresh driver is made before each test and stopped after it, so no screen state carries
     * between tests.
     */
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
    public void theItemsSalesAreListedLatestFirst() {
        FleetFragmentTest.openItem(app, 0);
        ((FloatingActionMenu) app.find("fab_menu_options")).open(false);
        app.settle().tap("btnTransaction");
        assertTrue(app.current() instanceof TransactionActivity);
        ListView list = (ListView) app.find("list_transaction");
        assertEquals(3, list.getCount());
        // Row 0 is the newest sale; its text puts the time, a newline, then station, volume and
        // amount joined by dots.
        assertEquals("2024-05-16 07:05\nStation 301 · 42.10 L · 91.78 SAR", list.getAdapter().getItem(0));
    }
}
