/*
 * Opens the card refund screen for a company, moves to its refund history and cancels the one
 * request shown there. That row turns CANCELLED. After the history is closed, the card it held is
 * back, so the refundable list grows to three serials.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.CardRefund.History;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.open;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card refund requests; cancelling a new one puts its card back among the refundable. */
@RunWith(RobolectricTestRunner.class)
public class CardRefundHistoryActivityTest {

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
    public void cancellingARequestPutsItsCardBack() {
        open(app, "company@demo.example", 1);
        app.tap("bt_card_refund_history");
        assertTrue(app.current() instanceof CardRefundHistoryActivity);
        // The history holds exactly one request, which is why the cancel tap below needs no row
        // suffix.
        assertEquals(Arrays.asList("RF0905"), rows(app, "list_history", R.id.tv_req_id));

        // The quoted OK confirms the cancel dialog by its text.
        app.tap("btnCancel").tap("\"OK\"");
        assertEquals(Arrays.asList("CANCELLED"), rows(app, "list_history", R.id.tv_status));
        app.tap("bt_close");
        // The restored card appears after the other two, in serial order.
        assertEquals(Arrays.asList("C-4001", "C-4002", "C-4003"), rows(app, "list_card_refund", R.id.tv_serial_id));
    }
}
