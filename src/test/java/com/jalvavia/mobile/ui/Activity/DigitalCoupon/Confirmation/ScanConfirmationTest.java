/*
 * Tests the screen that a pushed scan message opens for a registered driver, and what accepting or
 * rejecting the scan does. Each test saves the driver's identity in the "mypre" preferences,
 * launches the app, opens the coupon home and answers its opening dialog with bt_no. It then
 * pushes messages naming the first coupon's TRX_ID and checks the screen and the backend's JSON
 * afterwards.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Confirmation;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.DCHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A station's scan pushed to the driver: ScanConfirmation and CONFIRMATION/0. */
@RunWith(RobolectricTestRunner.class)
public class ScanConfirmationTest {

    private AppDriver app;
    private JsonObject coupon;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        RuntimeEnvironment.getApplication().getSharedPreferences("mypre", Context.MODE_PRIVATE).edit()
                .putString("mobile", "966500000102").putString("custid", "10002").putString("custname", "Yousef Driver")
                .putString("plateno", "XYZ 5678").putString("serialid", "S-5002").commit();
        // The coupon object is read from the backend's data before any request, and later
        // assertions see STATE change on this same object.
        coupon = app.backend.data().getAsJsonArray("dcCoupons").get(0).getAsJsonObject();
        // bt_no leaves the driver's existing reservation in place, so the coupon is still open
        // when the scan arrives.
        app.launch().nav("nav_digicoupon").tap("bt_no");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void acceptedScanIsRecordedAndLeavesTheQuota() {
        app.push("TRX_ID", coupon.get("TRX_ID").getAsString(), "AMOUNT", "40", "PRODUCT", "DIESEL");
        assertTrue(app.current() instanceof ScanConfirmation);
        // The pushed AMOUNT of 40 is shown with its unit, as "40 LTR".
        assertEquals("40 LTR", ((TextView) app.find("txtAmt")).getText().toString());
        assertEquals("DIESEL", ((TextView) app.find("txtProduct")).getText().toString());

        app.tap("btn_accept");
        assertEquals("Done", app.toast());
        assertTrue(app.current() instanceof DCHome);
        assertEquals("FILLED", coupon.get("STATE").getAsString());
        // The second vehicle's remaining quota drops by the 40 accepted: 350 - 40 = 310.
        assertEquals("310", app.backend.data().getAsJsonArray("dcVehicles").get(1).getAsJsonObject().get("DC_REMQUOTAVALUE").getAsString());

        // Pushing the same coupon again after it is FILLED is refused, and the refusal shows as a
        // toast.
        app.push("TRX_ID", coupon.get("TRX_ID").getAsString(), "AMOUNT", "40", "PRODUCT", "DIESEL");
        app.tap("btn_accept");
        assertEquals("Confirmation FAIL", app.toast());
    }

    @Test
    public void rejectedScanIsRecordedAndAStationCancelClosesTheScreen() {
        app.push("TRX_ID", coupon.get("TRX_ID").getAsString(), "AMOUNT", "40", "PRODUCT", "DIESEL");
        app.tap("btn_reject");
        assertTrue(app.current() instanceof DCHome);
        assertEquals("CANCELED", coupon.get("STATE").getAsString());

        // A TRX_ID that matches no coupon still opens the confirmation screen.
        app.push("TRX_ID", "another", "AMOUNT", "5", "PRODUCT", "DIESEL");
        assertTrue(app.current() instanceof ScanConfirmation);
        app.push("TYPE", "CANCEL");
        // The cancel message closes the screen after a delay, so one second of looper time is let
        // pass first.
        app.later(1000);
        assertTrue(app.current() instanceof DCHome);
    }
}
