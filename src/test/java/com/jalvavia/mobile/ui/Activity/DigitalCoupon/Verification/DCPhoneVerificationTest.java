/*
 * Starts with no stored driver, so the coupon entry opens DCPhoneVerification. The first test
 * reads the OTP the backend holds for its first dcDrivers record. It uses that OTP to check the
 * toast, a wrong code and the right one. After the right code it expects DCHome and the driver's
 * details in "mypre". The second test checks that an unregistered number is refused and leaves the
 * form usable.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.DCHome;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.PreQR.PreQRData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registering the phone for digital coupons: DC_DRIVER/4 and the OTP check. */
@RunWith(RobolectricTestRunner.class)
public class DCPhoneVerificationTest {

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
    public void rightOtpSavesTheDriverAndOpensTheCouponHome() {
        app.launch().nav("nav_digicoupon");
        assertTrue(app.current() instanceof DCPhoneVerification);
        // The number is typed without its country prefix, yet 966500000101 is what ends up saved.
        app.type("mobile_number", "500000101").tap("btnGenerateOTP");
        String otp = app.backend.data().getAsJsonArray("dcDrivers").get(0).getAsJsonObject().get("DC_OTP").getAsString();
        assertEquals("OTP is : " + otp, app.toast());

        // The wrong code always differs from the real one: 1111 if the OTP is 0000, otherwise
        // 0000.
        app.type("otp_box", otp.equals("0000") ? "1111" : "0000").tap("btnVerify");
        assertEquals("Invalid OTP", app.toast());
        assertTrue(app.current() instanceof DCPhoneVerification);

        app.type("otp_box", otp).tap("btnVerify");
        assertTrue(app.current() instanceof DCHome);
        // custid, plate and serial were never typed, so these values come from the backend record.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mypre", Context.MODE_PRIVATE);
        assertEquals("966500000101", prefs.getString("mobile", ""));
        assertEquals("10002", prefs.getString("custid", ""));
        assertEquals("ABC 1234", prefs.getString("plateno", ""));
        assertEquals("S-5001", prefs.getString("serialid", ""));
    }

    @Test
    public void unknownMobileGetsTheRefusalAndCanBeCorrected() {
        app.launch().nav("nav_digicoupon");
        app.type("mobile_number", "599999999").tap("btnGenerateOTP");
        // The toast is also the failure message, so a different text appears in the report; only
        // its start is compared.
        assertTrue(app.toast(), app.toast().startsWith("Invalid Mobile Number This mobile number is not registered"));
        // Both stay enabled, so the number can be corrected and sent again without leaving the
        // screen.
        assertTrue(app.find("mobile_number").isEnabled());
        assertTrue(app.find("btnGenerateOTP").isEnabled());
    }
}
