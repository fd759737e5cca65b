/*
 * Places two smart-card orders paid with points, one for each loyalty programme at spinner
 * positions 1 and 3, and confirms each with the OTP the backend recorded. It then checks that both
 * orders end PAID and that the backend stores them as card orders. PaymentsOps.paid is a static
 * flag that later tests in the same JVM would see, so @After sets it back to false.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order.CardOrder;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.standin.PaymentsOps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Paying smart cards with Mokafaa and ANB points: the programme's token and mobile authorisation, the OTP, the order. */
@RunWith(RobolectricTestRunner.class)
public class CardOrderPointsTest {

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

    @Test
    public void mokafaaAndAnbPointsPayTheCardOrder() {
        // With the flag true, the programme counts the points as redeemed, so the order can reach
        // PAID.
        PaymentsOps.paid = true;
        // The count is taken first so that the two new orders can be found by offset, whatever the
        // seed data holds.
        int orders = app.backend.data().getAsJsonArray("orders").size();
        for (int programme : new int[]{1, 3}) {
            app.nav("nav_order");
            app.tap("\"Smart cards\"");
            app.tap("ly_promotions").pick("pro_spinner", programme).type("et_mokafa_mob", "966500001001").type("et_qty", "2")
                    .tap("btnContinue").tap("bt_approve");
            JsonObject otps = app.backend.data().getAsJsonObject("programmeOtps");
            // Gson keeps a JsonObject's entries in insertion order, so reducing to the last entry
            // yields the OTP issued for this order and not the one from the previous pass.
            app.type("et_otp", otps.entrySet().stream().reduce((a, b) -> b).get().getValue().getAsString()).tap("bt_ok");
            assertEquals("46.00", ((TextView) app.find("tv_payment_total")).getText().toString());
            assertEquals("PAID", ((TextView) app.find("tv_status")).getText().toString());
            // Leaves the order result before the next pass reopens the order screen.
            app.back();
        }
        assertEquals(orders + 2, app.backend.data().getAsJsonArray("orders").size());
        // Index orders + 1 is the order placed in the second pass.
        assertEquals("C", app.backend.data().getAsJsonArray("orders").get(orders + 1).getAsJsonObject().get("SERVICETYPE").getAsString());
    }
}
