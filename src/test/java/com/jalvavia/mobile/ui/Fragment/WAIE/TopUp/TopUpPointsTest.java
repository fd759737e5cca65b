/*
 * Tops up 500 with each of the three reward programmes in turn, picked by spinner position 1 to 3.
 * For each one, topUpWith reads the OTP that the backend recorded, types it and confirms. The test
 * turns PaymentsOps.paid on first and expects every top-up to end PAID, adding one order each
 * time.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.TopUp;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.standin.PaymentsOps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Topping up with reward points: Mokafaa through the programme, Qitaf and ANB through the backend's OTP routes. */
@RunWith(RobolectricTestRunner.class)
public class TopUpPointsTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
    }

    @After
    public void stop() {
        // The flag is static, so it is put back to false after each test.
        PaymentsOps.paid = false;
        app.stop();
    }

    private void topUpWith(int programme) {
        app.nav("nav_top_up");
        // The same mobile number is entered for every programme.
        app.tap("ly_promotions").pick("pro_spinner", programme).type("et_mokafa_mob", "966500001001")
                .type("et_topup_amount", "500").tap("btnContinue").tap("bt_approve");
        String otp;
        if (programme == 1) {
            JsonObject otps = app.backend.data().getAsJsonObject("programmeOtps");
            // Keeps the last entry; Gson's JsonObject preserves insertion order, so this is the
            // OTP added most recently.
            otp = otps.entrySet().stream().reduce((a, b) -> b).get().getValue().getAsString();
        } else {
            JsonArray payments = app.backend.data().getAsJsonArray("payments");
            // For the other programmes, the OTP is on the newest payment row.
            otp = payments.get(payments.size() - 1).getAsJsonObject().get("OTP").getAsString();
        }
        app.type("et_otp", otp).tap("bt_ok");
    }

    @Test
    public void pointsOfEachProgrammePayTheTopUp() {
        PaymentsOps.paid = true;
        int orders = app.backend.data().getAsJsonArray("orders").size();
        for (int programme = 1; programme <= 3; programme++) {
            topUpWith(programme);
            // 500 plus 15 percent VAT, as in the bank-transfer test.
            assertEquals("575.00", ((TextView) app.find("tv_payment_total")).getText().toString());
            assertEquals("PAID", ((TextView) app.find("tv_status")).getText().toString());
            // Leaves the result screen before the next programme starts over from navigation.
            app.back();
            // After programme n there are n more orders: one per top-up.
            assertEquals(orders + programme, app.backend.data().getAsJsonArray("orders").size());
        }
    }
}
