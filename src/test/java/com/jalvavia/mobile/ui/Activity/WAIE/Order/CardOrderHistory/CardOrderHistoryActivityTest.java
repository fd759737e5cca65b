/*
 * Signs in, opens the smart card order history from the order screen and checks its first order.
 * Tapping the order id opens the detail, where a cash order keeps the IBAN row hidden. After the
 * fab is tapped, cancelling through the confirmation dialog turns the order's status to CANCELLED.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Order.CardOrderHistory;

import android.widget.TextView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The card order history: an order's detail and cancelling a pending order. */
@RunWith(RobolectricTestRunner.class)
public class CardOrderHistoryActivityTest {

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
     * Reads the text of the view the driver finds by this id string.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void aPendingCardOrderShowsItsDetailAndIsCancelled() {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_order");
        // A quoted string makes the driver tap a view by its shown text rather than by id.
        app.tap("\"Smart cards\"").tap("bt_card_order_history");
        assertTrue(app.current() instanceof CardOrderHistoryActivity);
        assertEquals("1000042", text("tv_get_order_id"));

        app.tap("tv_get_order_id");
        assertEquals("CASH", text("tv_payment_type"));
        assertEquals("23.00", text("tv_TOTORDERAMT"));
        // isShown is false if the view or any parent is not visible, so this holds however the
        // layout hides the row.
        assertFalse(app.screen().findViewById(R.id.ly_iban_no).isShown());
        app.tap("fab");

        // The OK label is read from resources, so the dialog button matches whatever text the app
        // uses.
        app.tap("btnCanRes").tap("\"" + app.current().getString(R.string.ok) + "\"");
        assertEquals("CANCELLED", text("tv_get_status"));
    }
}
