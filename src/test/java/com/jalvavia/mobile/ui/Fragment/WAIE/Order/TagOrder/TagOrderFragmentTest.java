/*
 * Walks a fresh app through tag orders. It checks the price as the quantity changes, a cash order
 * confirmed and placed with an IBAN to pay to, the app's check on an empty quantity, the server's
 * refusal of zero, and a postpaid company ordering on account. text reads a TextView by its id.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order.TagOrder;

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

/** Tag orders: the price as the quantity changes, the confirmation, and the order placed by cash or on account. */
@RunWith(RobolectricTestRunner.class)
public class TagOrderFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    private void signIn(String email) {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", email).type("etPassword", "Demo1234").tap("btnLogin");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void aCashOrderIsPricedConfirmedAndPlacedWithTheIbanToPayTo() {
        signIn("ind@demo.example");
        app.nav("nav_order");
        assertEquals("35.00", text("tv_unit_price"));
        // One tag at 35.00 with 15% added: 35.00 × 1.15 = 40.25.
        assertEquals("40.25", text("tv_total"));

        app.type("et_qty", "12");
        // 12 × 35.00 = 420.00; with 15% added, the total is 483.00.
        assertEquals("420.00", text("tv_sub_total"));
        assertEquals("483.00", text("tv_total"));

        app.tap("\"Cash\"").tap("btnContinue");
        assertEquals("12", text("tv_qty"));
        // After Cash is chosen, the confirmation rates each tag at 31.50 rather than 35.00. So 12
        // × 31.50 = 378.00, 15% of that is 56.70, and the sum is 434.70.
        assertEquals("31.50", text("tv_rate"));
        assertEquals("56.70", text("tv_vat"));
        assertEquals("434.70", text("tv_amount"));

        app.tap("bt_approve");
        assertEquals("Sami Harbi", text("tv_customer"));
        // The cash order is placed as PENDING, carrying the amount from the confirmation.
        assertEquals("1000047", text("tv_order_no"));
        assertEquals("CASH", text("tv_payment_type"));
        assertEquals("434.70", text("tv_payment_total"));
        assertEquals("PENDING", text("tv_status"));
        assertEquals("12", text("tv_qty"));
        assertEquals("SA0380000000608010167519", text("tv_iban_no"));
    }

    @Test
    public void anEmptyQuantityIsRefusedAndTheServersRefusalShown() {
        signIn("ind@demo.example");
        app.nav("nav_order");
        app.type("et_qty", "").tap("btnContinue");
        // An empty field is refused with a toast; zero passes that check, and the server's own
        // message is shown instead.
        assertEquals(app.current().getString(R.string.qty_empty_message), app.toast());

        app.type("et_qty", "0").tap("btnContinue");
        app.findText("The quantity must be a whole number of at least 1");
    }

    @Test
    public void aPostpaidAccountOrdersOnAccountWithoutAnIban() {
        signIn("company@demo.example");
        app.nav("nav_order");
        // The company sees no payment options, and Continue goes on at the default quantity; 40.25
        // below is one tag.
        assertFalse(app.find("frame_order").findViewById(R.id.cV_payment_options).isShown());

        app.tap("btnContinue").tap("bt_approve");
        assertEquals("Demo Transport Co.", text("tv_customer"));
        assertEquals("ACCOUNT", text("tv_payment_type"));
        // An order on account is APPROVED at once, and no IBAN row is shown.
        assertEquals("APPROVED", text("tv_status"));
        assertEquals("40.25", text("tv_payment_total"));
        assertFalse(app.screen().findViewById(R.id.ly_iban_no).isShown());
    }
}
