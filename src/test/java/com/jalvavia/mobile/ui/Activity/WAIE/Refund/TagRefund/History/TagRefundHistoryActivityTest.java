/*
 * Checks an individual's tag refund history. The refundable list holds three tags, and the history
 * holds two requests, one approved and one new. Cancelling through the dialog shows the success
 * toast and marks the second request CANCELLED. Closing the history then lists that request's tag,
 * T-7004, after the other three.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TagRefund.History;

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

/** The tag refund requests; cancelling a new one puts its tags back among the refundable. */
@RunWith(RobolectricTestRunner.class)
public class TagRefundHistoryActivityTest {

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
    public void cancellingARequestPutsItsTagBack() throws Exception {
        open(app, "ind@demo.example", 0);
        assertEquals(Arrays.asList("T-7001", "T-7002", "T-7103"), rows(app, "list_tag_refund", R.id.tv_serial_id));
        app.tap("bt_tag_refund_history");
        assertTrue(app.current() instanceof TagRefundHistoryActivity);
        assertEquals(Arrays.asList("RF0901", "RF0904"), rows(app, "list_history", R.id.tv_req_id));
        assertEquals(Arrays.asList("APPROVED", "NEW - TO BALANCE"), rows(app, "list_history", R.id.tv_status));

        // The tap cancels the request that was NEW - TO BALANCE; the approved one is left
        // unchanged.
        app.tap("btnCancel").tap("\"OK\"");
        assertEquals(app.current().getString(R.string.toast_success), app.toast());
        assertEquals(Arrays.asList("APPROVED", "CANCELLED"), rows(app, "list_history", R.id.tv_status));
        app.tap("bt_close");
        // The returned tag is added after T-7103 even though its serial is lower, so the list is
        // not kept sorted by serial.
        assertEquals(Arrays.asList("T-7001", "T-7002", "T-7103", "T-7004"), rows(app, "list_tag_refund", R.id.tv_serial_id));
    }
}
