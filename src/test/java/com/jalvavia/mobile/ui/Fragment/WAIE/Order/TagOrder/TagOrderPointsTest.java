/*
 * Pays tag orders with points from the loyalty programme at the chosen spinner position. Position
 * 1 is confirmed with the OTP the backend keeps under programmeOtps, while positions 2 and 3 use
 * the OTP in the backend's latest payments record. The static PaymentsOps.paid flag decides
 * whether the points count as redeemed; tests set it, and @After resets it so it does not reach
 * later tests.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order.TagOrder;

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

/** Paying tags with Mokafaa points: the programme's token and mobile authorisation, the OTP, the order. */
@RunWith(RobolectricTestRunner.class)
public class TagOrderPointsTest {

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

    private void payWithMokafaa() {
        app.nav("nav_order");
        app.tap("ly_promotions").pick("pro_spinner", 1).type("et_mokafa_mob", "966500001001").tap("btnContinue").tap("bt_approve");
        JsonObject otps = app.backend.data().getAsJsonObject("programmeOtps");
        // Takes the first entry of programmeOtps, which is the current OTP only while that object
        // holds a single entry.
        String otp = otps.entrySet().iterator().next().getValue().getAsString();
        app.type("et_otp", otp).tap("bt_ok");
    }

    @Test
    public void unredeemedPointsAreRefusedAndRedeemedOnesPlaceTheOrder() {
        payWithMokafaa();
        // paid is still false, so the programme leaves the order unpaid and the app shows the
        // refusal.
        app.findText("The points were not redeemed: the programme left the order unpaid");

        PaymentsOps.paid = true;
        app.back();
        // Removing the old OTPs makes the next payWithMokafaa read the fresh OTP instead of the
        // one from the refused attempt.
        app.backend.data().remove("programmeOtps");
        payWithMokafaa();
        // With paid true, the same steps place a PAID order with the Mokafaa payment type.
        assertEquals("ALRAJHI MOKAFAA", ((TextView) app.find("tv_payment_type")).getText().toString());
        assertEquals("PAID", ((TextView) app.find("tv_status")).getText().toString());
    }

    /** Qitaf (2) and ANB (3) send their OTP through the backend's OTPQITAF and OTPANB routes. */
    private void payWithBackendOtp(int programme) {
        app.nav("nav_order");
        app.tap("ly_promotions").pick("pro_spinner", programme).type("et_mokafa_mob", "966500001001").tap("btnContinue").tap("bt_approve");
        com.google.gson.JsonArray payments = app.backend.data().getAsJsonArray("payments");
        // The newest payments record holds the OTP for the order just approved.
        app.type("et_otp", payments.get(payments.size() - 1).getAsJsonObject().get("OTP").getAsString()).tap("bt_ok");
    }

    @Test
    public void aShortMobileIsRefusedAndQitafAndAnbPointsPlaceTheOrder() {
        app.nav("nav_order");
        // Eight digits are too few, so the mobilenumber toast appears instead of the confirmation.
        app.tap("ly_promotions").pick("pro_spinner", 2).type("et_mokafa_mob", "96650000").tap("btnContinue");
        assertEquals(app.current().getString(com.jalvavia.mobile.R.string.mobilenumber), app.toast());

        PaymentsOps.paid = true;
        payWithBackendOtp(2);
        assertEquals("PAID", ((TextView) app.find("tv_status")).getText().toString());
        // Goes back from the first result so that the second programme starts again from the order
        // screen.
        app.back();
        payWithBackendOtp(3);
        assertEquals("PAID", ((TextView) app.find("tv_status")).getText().toString());
    }
}
