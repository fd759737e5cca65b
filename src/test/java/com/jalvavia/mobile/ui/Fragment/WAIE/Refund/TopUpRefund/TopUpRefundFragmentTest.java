/*
 * Refunds two of an individual's top-up orders to a bank account from tab 2. The test filters and
 * ticks the orders, moves to DebitNoteTopUpRefund, fills the bank form, attaches two images
 * through the gallery picker and submits. The first submit uses a short IBAN and is refused; the
 * second is accepted, and the request the backend recorded is checked.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TopUpRefund;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.WAIE.Refund.TopUpRefund.DebitNote.DebitNoteTopUpRefund;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.attach;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.bankForm;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.lastRequest;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.open;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.rows;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Top-up refunds: the refundable orders, searched and ticked, refunded to the bank. */
@RunWith(RobolectricTestRunner.class)
public class TopUpRefundFragmentTest {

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
    public void selectedTopUpsAreRefundedToTheBank() throws Exception {
        open(app, "ind@demo.example", 2);
        assertEquals(Arrays.asList("TU-501", "TU-502"), rows(app, "list_topup_refund", R.id.tv_get_order_id));
        MaterialSearchBar search = (MaterialSearchBar) app.find("searchBar");
        search.setText("502");
        // The search matches on the order id, leaving TU-502.
        assertEquals(Arrays.asList("TU-502"), rows(app.settle(), "list_topup_refund", R.id.tv_get_order_id));
        search.setText("");
        app.settle().pick("list_topup_refund", 0).pick("list_topup_refund", 1);
        assertEquals("345.00", text(app, "tv_total_amount"));
        // The total of 345.00 includes 45.00 VAT, which leaves 300.00 before VAT for both orders.
        assertEquals("45.00", text(app, "tv_total_vat"));

        app.tap("btnSubmit");
        assertTrue(app.current() instanceof DebitNoteTopUpRefund);
        // Fills in the reason, the holder, a ten-character IBAN and the bank at position 2 of the
        // bank list.
        bankForm(app, "Paid twice", "Sami Harbi", "SA03800000", 2);
        // Each attach taps its button and answers the gallery request with a 4×4 PNG.
        attach(app, "bt_iqama");
        attach(app, "bt_banklt");
        app.tap("bt_submit");
        // The short IBAN is refused with the iban_validate toast; only the IBAN is typed again
        // before the next submit.
        assertEquals(app.current().getString(R.string.iban_validate), app.toast());
        app.type("edt_iban_no", "SA0380000000608010167519").tap("bt_submit");
        // Refunded orders leave the list.
        assertEquals(Collections.emptyList(), rows(app, "list_topup_refund", R.id.tv_get_order_id));
        JsonObject request = lastRequest(app);
        assertEquals("3", request.get("REFUNDTYPE").getAsString());
        assertEquals("Q", request.get("REFUNDOPTION").getAsString());
        assertEquals("TU-501,TU-502", request.get("REFNOS").getAsString());
        // The bank at list position 2 is recorded as RIBL.
        assertEquals("RIBL", request.get("BANK").getAsString());
    }
}
