/*
 * Checks a company's bank refund of a card through the debit note screen, opened from the card
 * refund list. The screen shows the chosen card's amount and no Iqama button. After the bank form
 * and the bank letter, submitting is refused until the commercial registration is attached. A
 * successful submit removes the card from the refundable list. The backend's last request carries
 * the refund option, the card serial, the bank code and a non-empty registration image.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.CardRefund.DebitNote;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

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

/** A company's card refund to the bank needs its commercial registration. */
@RunWith(RobolectricTestRunner.class)
public class DebitNoteCardRefundTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The driver is only constructed here, not launched; the test's first call, open, receives
        // it as is.
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aCompanyRefundsToTheBankWithItsCommercialRegistration() throws Exception {
        open(app, "company@demo.example", 1);
        // Row 1 of the list is picked, so the request below names C-4002 and the list keeps only
        // C-4001.
        app.pick("list_card_refund", 1).tap("bt_debit_not");
        assertTrue(app.current() instanceof DebitNoteCardRefund);
        assertEquals("34.50", text(app, "tv_total_amount"));
        assertFalse(shown(app, "bt_iqama"));

        bankForm(app, "Card not used", "Noura Qahtani", "SA0380000000608010167519", 0);
        attach(app, "bt_banklt");
        app.tap("bt_submit");
        // The missing-file toast names the commercial registration while the bank letter is
        // already attached.
        assertEquals(app.current().getString(R.string.upload_file) + " - Commercial Registration", app.toast());
        attach(app, "bt_comReg");
        app.tap("bt_submit");
        // After the submit, only the other card is left in the refundable list.
        assertEquals(Arrays.asList("C-4001"), rows(app, "list_card_refund", R.id.tv_serial_id));
        JsonObject request = lastRequest(app);
        assertEquals("Q", request.get("REFUNDOPTION").getAsString());
        assertEquals("C-4002", request.get("REFNOS").getAsString());
        assertEquals("RJHI", request.get("BANK").getAsString());
        // The attached registration reaches the request as a non-empty PICCMREG value.
        assertFalse(request.get("PICCMREG").getAsString().isEmpty());
    }
}
