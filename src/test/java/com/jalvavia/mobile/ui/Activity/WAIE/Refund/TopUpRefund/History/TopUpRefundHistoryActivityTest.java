/*
 * Opens the refund screen with index 2 for an individual and goes to its top-up refund history,
 * which holds one rejected request and one new one. Cancelling marks the new request CANCELLED and
 * leaves the rejected row as it was. After closing, the top-up refundable list shows three orders.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TopUpRefund.History;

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

/** The top-up refund requests; cancelling a new one puts its order back among the refundable. */
@RunWith(RobolectricTestRunner.class)
public class TopUpRefundHistoryActivityTest {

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
    public void cancellingARequestPutsItsOrderBack() {
        open(app, "ind@demo.example", 2);
        app.tap("bt_topup_refund_history");
        assertTrue(app.current() instanceof TopUpRefundHistoryActivity);
        assertEquals(Arrays.asList("RF0903", "RF0906"), rows(app, "list_history", R.id.tv_req_id));
        // The new request is second, so the cancel below applies to it and not to the rejected
        // one.
        assertEquals(Arrays.asList("REJECTED", "NEW - TO BANK"), rows(app, "list_history", R.id.tv_status));

        app.tap("btnCancel").tap("\"OK\"");
        assertEquals(Arrays.asList("REJECTED", "CANCELLED"), rows(app, "list_history", R.id.tv_status));
        app.tap("bt_close");
        // These rows are read by the order id view, unlike the serial view used by the tag and
        // card lists.
        assertEquals(Arrays.asList("TU-501", "TU-502", "TU-503"), rows(app, "list_topup_refund", R.id.tv_get_order_id));
    }
}
