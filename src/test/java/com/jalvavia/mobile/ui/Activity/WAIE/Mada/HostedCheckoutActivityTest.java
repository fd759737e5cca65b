/*
 * Covers ordering two tags by card through the hosted checkout page, first with the payments
 * backend unpaid and then paid. The helper walks the order screen to the checkout activity. It
 * then imitates the gateway's return by passing the redirect URL to the web view's client. With
 * the static flag unset, the app shows an unpaid message and adds no order. With the flag set, the
 * order detail shows the card type, the paid status and the total.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Mada;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.standin.PaymentsOps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order by card on the gateway's hosted checkout page. */
@RunWith(RobolectricTestRunner.class)
public class HostedCheckoutActivityTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
    }

    @After
    public void stop() {
        PaymentsOps.paid = false;
        app.stop();
    }

    /** Orders two tags by card; the checkout page returns to the app as the gateway sends it back. */
    private void payTwoTagsByCard() {
        app.nav("nav_order");
        app.type("et_qty", "2").tap("ly_mada").tap("btnContinue").tap("bt_approve");
        assertTrue(app.current() instanceof HostedCheckoutActivity);
        // The checkout's web view is the first child of the activity's content frame.
        WebView page = (WebView) ((ViewGroup) app.current().findViewById(android.R.id.content)).getChildAt(0);
        // Calling the client's override directly with the result URL does what the gateway's
        // redirect would; the result indicator sits in its query.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "android://result?resultIndicator=R1");
        app.settle();
    }

    @Test
    public void anUnpaidCheckoutLeavesTheOrderUnpaidAndAPaidOneIsPlaced() {
        int orders = app.backend.data().getAsJsonArray("orders").size();
        payTwoTagsByCard();
        app.findText("The card payment was not made: the gateway left the order unpaid");
        // An unchanged order count shows the unpaid checkout placed nothing.
        assertEquals(orders, app.backend.data().getAsJsonArray("orders").size());

        // The flag is set before backing out, so the second checkout reports paid.
        PaymentsOps.paid = true;
        app.back();
        payTwoTagsByCard();
        assertEquals("MADA", ((TextView) app.find("tv_payment_type")).getText().toString());
        assertEquals("PAID", ((TextView) app.find("tv_status")).getText().toString());
        assertEquals("80.50", ((TextView) app.find("tv_payment_total")).getText().toString());
    }
}
