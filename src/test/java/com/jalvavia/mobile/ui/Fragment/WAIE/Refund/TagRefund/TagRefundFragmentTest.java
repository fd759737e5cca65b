/*
 * Refunds an individual's tags as balance from tab 0, which RefundScreens.open selects after
 * launching the driver created in @Before. The tests cover filtering by serial with the search
 * bar, ticking rows and the empty-reason check. They also cover the request the backend records,
 * select-all under a search, and a tag the backend refuses at approval.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TagRefund;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.lastRequest;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.open;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.rows;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.text;
import static org.junit.Assert.assertEquals;

/** Tag refunds: the refundable tags, searching and ticking them, converting them to balance. */
@RunWith(RobolectricTestRunner.class)
public class TagRefundFragmentTest {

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
    public void selectedTagsAreConvertedToBalance() throws Exception {
        open(app, "ind@demo.example", 0);
        assertEquals(Arrays.asList("T-7001", "T-7002", "T-7103"), rows(app, "list_tag_refund", R.id.tv_serial_id));
        // The third tag, T-7103, is listed with the no_plate text in place of a plate.
        assertEquals(app.current().getString(R.string.no_plate), rows(app, "list_tag_refund", R.id.tv_get_plate).get(2));
        MaterialSearchBar search = (MaterialSearchBar) app.find("searchBar");
        search.setText("7002");
        // settle lets the filter apply before the rows are read.
        assertEquals(Arrays.asList("T-7002"), rows(app.settle(), "list_tag_refund", R.id.tv_serial_id));
        search.setText("");
        // With the search cleared, rows 0 and 1 are T-7001 and T-7002.
        app.settle().pick("list_tag_refund", 0).pick("list_tag_refund", 1);
        assertEquals("172.50", text(app, "tv_total_amount"));
        // The total of 172.50 includes 22.50 VAT, which leaves 150.00 before VAT for the two tags.
        assertEquals("22.50", text(app, "tv_total_vat"));

        app.tap("btnSubmit").tap("bt_submit");
        assertEquals(app.current().getString(R.string.edittext_empty_message), app.toast());
        app.type("et_reason", "Vehicle sold").tap("bt_submit");
        assertEquals("172.50", text(app, "tv_amount"));
        assertEquals("22.50", text(app, "tv_vat"));
        app.tap("bt_approve");
        assertEquals(app.current().getString(R.string.toast_success), app.toast());
        // Only the unticked tag remains after approval.
        assertEquals(Arrays.asList("T-7103"), rows(app, "list_tag_refund", R.id.tv_serial_id));
        JsonObject request = lastRequest(app);
        assertEquals("B", request.get("REFUNDOPTION").getAsString());
        assertEquals("T-7001,T-7002", request.get("REFNOS").getAsString());
        assertEquals("Vehicle sold", request.get("REASON").getAsString());
    }

    @Test
    public void selectAllUnderASearchRefundsOnlyTheTagsFound() throws Exception {
        open(app, "ind@demo.example", 0);
        MaterialSearchBar search = (MaterialSearchBar) app.find("searchBar");
        search.setText("7002");
        // check_all ticks only the rows the search left visible, which here is T-7002 alone.
        app.settle().tap("check_all");
        search.setText("");
        // Lays the full list out again after the search is cleared; the result is not used.
        rows(app.settle(), "list_tag_refund", R.id.tv_serial_id);
        app.tap("btnSubmit").type("et_reason", "Vehicle sold").tap("bt_submit").tap("bt_approve");
        // T-7001 and T-7103 were hidden when all was checked, so they stay out of the request.
        assertEquals("T-7002", lastRequest(app).get("REFNOS").getAsString());
    }

    @Test
    public void aTagTakenMeanwhileIsRefusedAndStaysListed() throws Exception {
        open(app, "ind@demo.example", 0);
        app.pick("list_tag_refund", 0).tap("btnSubmit").type("et_reason", "Vehicle sold").tap("bt_submit");
        // Between confirmation and approval, a request for T-7001 is added straight into the
        // backend data, under the lock on that object, so that T-7001 counts as already taken.
        synchronized (app.backend.data()) {
            JsonObject taken = new JsonObject();
            taken.addProperty("CUSTID", "10001");
            taken.addProperty("ITEMS", "refundTags");
            taken.addProperty("REFNOS", "T-7001");
            app.backend.data().getAsJsonArray("refundRequests").add(taken);
        }
        app.tap("bt_approve");
        // Approval fails with the backend's message naming that tag, and after OK the list still
        // shows all three tags.
        app.findText("T-7001 is not refundable");
        app.tap("\"OK\"");
        assertEquals(Arrays.asList("T-7001", "T-7002", "T-7103"), rows(app, "list_tag_refund", R.id.tv_serial_id));
    }
}
