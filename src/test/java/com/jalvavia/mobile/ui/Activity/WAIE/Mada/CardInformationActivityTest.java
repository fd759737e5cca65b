/*
 * Exercises card payment for two tags through the card form activity, which the test starts
 * directly with the extras it reads. Each pass first meets the hosted checkout that the order
 * opens. It backs out of that to the form, notes the backend's newest payment row and fills the
 * card fields. Two static paid flags, one on the payments backend operations and one on the
 * gateway class, decide whether payment succeeds. The test sets both, and teardown clears them so
 * later tests start unpaid.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Mada;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.standin.PaymentsOps;
import com.mastercard.gateway.android.sdk.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying an order with the card entered in the app: the card form, the session update, confirm and pay. */
@RunWith(RobolectricTestRunner.class)
public class CardInformationActivityTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
    }

    @After
    public void stop() {
        // Both flags are static, so they would outlive this test unless reset here.
        PaymentsOps.paid = false;
        Gateway.paid = false;
        app.stop();
    }

    /** No screen of the app starts the card form: it is opened with the extras it reads, for two tags. */
    private JsonObject enterCard(String number) {
        // The form is started from whatever activity is current; amount, order kind, quantity and
        // service type all travel as strings.
        app.current().startActivity(new Intent(app.current(), CardInformationActivity.class)
                .putExtra("amount", "80.50").putExtra("activity", "order").putExtra("qty", "2").putExtra("servicestype", "T"));
        app.settle();
        // the registered order's hosted checkout opens over the form; the user leaves it for the form
        assertTrue(app.current() instanceof HostedCheckoutActivity);
        app.back();
        assertTrue(app.current() instanceof CardInformationActivity);
        // The last element of the payments array is read once the form is showing, and the caller
        // later checks its STATUS after paying.
        com.google.gson.JsonArray payments = app.backend.data().getAsJsonArray("payments");
        JsonObject payment = payments.get(payments.size() - 1).getAsJsonObject();
        app.type("et_cardholder_name", "Demo Individual").type("et_card_number", number)
                .type("et_expire", "1230").type("et_cvc", "123").tap("bt_next");
        return payment;
    }

    @Test
    public void aShortCardNumberIsRefusedAnUnpaidCardIsNotTakenAndAPaidOneIsPlaced() {
        // Fifteen digits fail the length check and the form stays open, so the next line retypes
        // only the number.
        enterCard("123456781234567");
        assertEquals("Enter the 16 digits of the card number", app.toast());

        // With both flags still false, a 16-digit number passes the length check but the payment
        // fails, and the app leaves the form.
        app.type("et_card_number", "1234567812345678").tap("bt_next");
        assertEquals("Something went wrong", app.toast());
        assertTrue(!(app.current() instanceof CardInformationActivity));

        // Both flags are set before the second enterCard, so that pass's session update and
        // payment succeed.
        Gateway.paid = true;
        PaymentsOps.paid = true;
        // The order count is read before paying, so the assertion below expects exactly one new
        // order.
        int orders = app.backend.data().getAsJsonArray("orders").size();
        JsonObject payment = enterCard("1234567812345678");
        assertEquals("Demo Individual", ((android.widget.TextView) app.find("tv_cardholder_name")).getText().toString());
        app.tap("bt_payment");
        assertEquals("PAID", payment.get("STATUS").getAsString());
        assertEquals(orders + 1, app.backend.data().getAsJsonArray("orders").size());
        assertEquals("Done successfully", app.toast());
    }
}
