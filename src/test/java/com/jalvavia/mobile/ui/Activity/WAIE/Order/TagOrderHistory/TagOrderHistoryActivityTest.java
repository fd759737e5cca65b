/*
 * Tests the tag order history, reached from the order screen after sign-in. One test checks
 * newest-first order and opens the top row's detail with its payment type, quantity and IBAN. It
 * then cancels that order and expects the cancel button to be hidden. The other test adds a rule
 * to the backend's ADMIN role that denies the cancel control on the tag order page. It expects a
 * refusal toast and an unchanged pending status.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Order.TagOrderHistory;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tag order history: newest first, an order's detail, and cancelling a pending order where the role allows it. */
@RunWith(RobolectricTestRunner.class)
public class TagOrderHistoryActivityTest {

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
     * Shared path to the history screen; each test makes any backend change before calling it.
     */
    private void openHistory() {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_order");
        app.tap("bt_tag_order_history");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void theNewestOrderOpensItsDetailAndIsCancelled() {
        openHistory();
        assertTrue(app.current() instanceof TagOrderHistoryActivity);
        // A #n suffix picks the view with that id in row n; row 0 holds the higher order number.
        assertEquals("1000045", text("tv_get_order_id#0"));
        assertEquals("1000041", text("tv_get_order_id#1"));

        app.tap("tv_get_order_id#0");
        assertEquals("1000045", text("tv_order_no"));
        assertEquals("E.TRANSFER", text("tv_payment_type"));
        assertEquals("1", text("tv_qty"));
        assertEquals("SA0380000000608010167519", text("tv_iban_no"));
        app.tap("fab");

        app.tap("btnCanRes#0").tap("\"" + app.current().getString(R.string.ok) + "\"");
        assertEquals("CANCELLED", text("tv_get_status#0"));
        // After the cancel the button is INVISIBLE rather than GONE, so it still takes up space in
        // the row.
        assertEquals(View.INVISIBLE, app.current().findViewById(R.id.btnCanRes).getVisibility());
    }

    @Test
    public void aRoleWithoutTheCancelRightCannotCancel() {
        // Page access is allowed, but the control btnCanRes on that page has its access set to N.
        JsonObject refused = new JsonObject();
        refused.addProperty("PAGE", "TAG_ORDER");
        refused.addProperty("PAGE_ACCESS", "Y");
        refused.addProperty("MOB_CTRL_ID", "btnCanRes");
        refused.addProperty("CTRL_ACCESS", "N");
        // Adding under the data object's lock keeps this change from interleaving with other code
        // that synchronizes on it.
        synchronized (app.backend.data()) {
            // The rule goes into the ADMIN role's list before openHistory signs in.
            app.backend.data().getAsJsonObject("roles").getAsJsonArray("ADMIN").add(refused);
        }
        openHistory();
        app.tap("btnCanRes#0");
        assertEquals("Not authorized", app.toast());
        assertEquals("PENDING", text("tv_get_status#0"));
    }
}
