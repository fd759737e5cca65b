/*
 * Drives a fresh app through an individual's smart-card order, checking the form's prices, the
 * confirmation, the placed order and the record the backend keeps; the app is launched before each
 * test and stopped after it.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order.CardOrder;

import android.widget.TextView;

import com.jalvavia.mobile.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Smart card orders by bank transfer, from the order screen's second tab. */
@RunWith(RobolectricTestRunner.class)
public class CardOrderFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void aBankTransferCardOrderIsPricedConfirmedAndPlaced() {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_order");
        app.tap("\"Smart cards\"");
        assertEquals("20.00", text("tv_unit_price"));
        // 23.00 is one card with 15% added: 20.00 × 1.15.
        assertEquals("23.00", text("tv_total"));

        app.type("et_qty", "2");
        // For two cards, 2 × 20.00 = 40.00, plus 6.00 VAT, gives 46.00; the confirmation below
        // shows the same split.
        assertEquals("46.00", text("tv_total"));

        app.tap("btnContinue");
        assertEquals("20.00", text("tv_rate"));
        assertEquals("6.00", text("tv_vat"));
        assertEquals("46.00", text("tv_amount"));

        app.tap("bt_approve");
        assertEquals("1000047", text("tv_order_no"));
        assertEquals("E.TRANSFER", text("tv_payment_type"));
        assertEquals("46.00", text("tv_payment_total"));
        assertEquals("PENDING", text("tv_status"));
        assertEquals("2", text("tv_qty"));
        assertEquals("SA0380000000608010167519", text("tv_iban_no"));
        // Reads the backend's orders while holding the lock on its data object, so the read does
        // not interleave with other code locking that object; index 6 is expected to hold the
        // order just placed, marked as a card order by SERVICETYPE C.
        synchronized (app.backend.data()) {
            assertEquals("C", app.backend.data().getAsJsonArray("orders").get(6).getAsJsonObject().get("SERVICETYPE").getAsString());
        }
    }
}
