/*
 * Converts a company's two refundable smart cards to balance and checks both the screen and the
 * request the backend recorded. The driver is only created in @Before; RefundScreens.open launches
 * it, signs in and selects tab 1.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.CardRefund;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.lastRequest;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.open;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.rows;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.text;
import static org.junit.Assert.assertEquals;

/** Card refunds: all the refundable cards converted to balance. */
@RunWith(RobolectricTestRunner.class)
public class CardRefundFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void allCardsAreConvertedToBalance() {
        open(app, "company@demo.example", 1);
        assertEquals(Arrays.asList("C-4001", "C-4002"), rows(app, "list_card_refund", R.id.tv_serial_id));
        app.tap("check_all");
        // Called only to lay the list out again after check_all; its result is not used.
        rows(app, "list_card_refund", R.id.tv_serial_id);
        assertEquals("103.50", text(app, "tv_total_amount"));
        // The total of 103.50 includes 13.50 VAT, which leaves 90.00 before VAT for the two cards.
        assertEquals("13.50", text(app, "tv_total_vat"));

        app.tap("btnSubmit").type("et_reason", "Cards not used").tap("bt_submit");
        assertEquals("103.50", text(app, "tv_amount"));
        app.tap("bt_approve");
        assertEquals(app.current().getString(R.string.toast_success), app.toast());
        // Cards that have been converted leave the list.
        assertEquals(Collections.emptyList(), rows(app, "list_card_refund", R.id.tv_serial_id));
        JsonObject request = lastRequest(app);
        // The request carries refund option B, service type C, and both serials joined by commas
        // in list order.
        assertEquals("B", request.get("REFUNDOPTION").getAsString());
        assertEquals("C", request.get("SERVICETYPE").getAsString());
        assertEquals("C-4001,C-4002", request.get("REFNOS").getAsString());
    }
}
