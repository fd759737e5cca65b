/*
 * Signs in as an individual, opens top-up and checks the minimum of 100 shown. It then enters a
 * non-numeric amount and an amount below that minimum, both refused, and a valid one that is
 * previewed and then approved. Last, it checks the placed bank-transfer order.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.TopUp;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvavia.mobile.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Balance top-up: the customer's minimum (an amount that is no number is refused too), the preview, and the top-up placed by bank transfer. */
@RunWith(RobolectricTestRunner.class)
public class TopUpFragmentTest {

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
    public void aTopUpBelowTheMinimumIsRefusedAndAnotherPreviewedAndPlaced() {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.tap("nav_top_up");
        assertTrue(text("tv_min_topup_amount").startsWith("100 "));

        app.type("et_topup_amount", ".").tap("btnContinue");
        // String.valueOf turns a missing error into "null", so the check fails unless an error
        // naming the minimum is set.
        assertTrue(String.valueOf(((TextInputLayout) app.find("til_topup")).getError()).contains("100"));
        app.type("et_topup_amount", "50").tap("btnContinue");
        assertTrue(String.valueOf(((TextInputLayout) app.find("til_topup")).getError()).contains("100"));

        app.type("et_topup_amount", "500").tap("btnContinue");
        assertEquals("500.00", text("tv_rate"));
        // 15 percent of 500 gives 75.00.
        assertEquals("75.00", text("tv_vat"));
        // The amount is echoed as typed, without decimals.
        assertEquals("500", text("tv_amount"));

        app.tap("bt_approve");
        // The order number comes from the backend's seeded order sequence.
        assertEquals("1000047", text("tv_order_no"));
        assertEquals("E.TRANSFER", text("tv_payment_type"));
        // 500 plus 75 VAT gives 575.00.
        assertEquals("575.00", text("tv_payment_total"));
        // A bank-transfer top-up stays pending until paid.
        assertEquals("PENDING", text("tv_status"));
        assertEquals("SA0380000000608010167519", text("tv_iban_no"));
    }
}
