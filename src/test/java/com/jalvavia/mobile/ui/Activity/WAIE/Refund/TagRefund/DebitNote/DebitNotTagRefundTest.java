/*
 * Walks an individual's tag refund to the bank through the debit note screen, one check at a time.
 * Submitting is refused with its own message three times: blank fields, then a missing Iqama file,
 * then a short IBAN; the form stays open each time. With a full IBAN the app returns to the main
 * menu and the refunded tag leaves the refundable list. The backend's last request records option
 * Q, service type T, the tag serial, the bank code and both images.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TagRefund.DebitNote;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.attach;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.bankForm;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.lastRequest;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.open;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.rows;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.shown;
import static com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A tag refund to the bank: the form's checks, then the request with option Q. */
@RunWith(RobolectricTestRunner.class)
public class DebitNotTagRefundTest {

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
    public void theFormRefusesBadInputThenRefundsToTheBank() throws Exception {
        open(app, "ind@demo.example", 0);
        // Row 2 is picked, so the request names T-7103 and the list keeps T-7001 and T-7002.
        app.pick("list_tag_refund", 2).tap("bt_debit_not");
        assertTrue(app.current() instanceof DebitNotTagRefund);
        assertEquals("92.00", text(app, "tv_total_amount"));
        // Unlike the company case, no commercial registration button is shown.
        assertFalse(shown(app, "bt_comReg"));

        app.tap("bt_submit");
        // A submit with nothing filled in fails on the empty-field check first.
        assertEquals(app.current().getString(R.string.edittext_field_info), app.toast());
        // The IBAN typed here has only 12 characters, so the IBAN check has something to reject
        // later; the next line reads back the bank field.
        bankForm(app, "Vehicle sold", "Sami Harbi", "SA0380000000", 1);
        assertEquals("Saudi National Bank", text(app, "edt_select_bank"));
        app.tap("bt_submit");
        // The Iqama toast appears while the IBAN is still short, so the file check runs before the
        // IBAN check here.
        assertEquals(app.current().getString(R.string.upload_file) + " - Iqama/National ID", app.toast());
        attach(app, "bt_iqama");
        attach(app, "bt_banklt");
        app.tap("bt_submit");
        // With both files attached, the short IBAN is the only fault left, and it is refused.
        assertEquals(app.current().getString(R.string.iban_validate), app.toast());

        // Typing the full 24-character IBAN replaces the short one, and the same submit now goes
        // through.
        app.type("edt_iban_no", "SA0380000000608010167519").tap("bt_submit");
        assertTrue(app.current() instanceof WAIEMenuActivity);
        assertEquals(Arrays.asList("T-7001", "T-7002"), rows(app, "list_tag_refund", R.id.tv_serial_id));
        JsonObject request = lastRequest(app);
        assertEquals("Q", request.get("REFUNDOPTION").getAsString());
        assertEquals("T", request.get("SERVICETYPE").getAsString());
        assertEquals("T-7103", request.get("REFNOS").getAsString());
        assertEquals("NCBK", request.get("BANK").getAsString());
        assertFalse(request.get("PICIQAMA").getAsString().isEmpty());
        // Each attached file reaches the request as a non-empty image field.
        assertFalse(request.get("PICBNKLT").getAsString().isEmpty());
    }
}
