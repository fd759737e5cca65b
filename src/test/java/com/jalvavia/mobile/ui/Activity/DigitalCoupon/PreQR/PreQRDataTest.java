/*
 * Checks when the digital-coupon entry reopens a saved coupon in PreQRData instead of opening
 * DCHome. The saved coupon sits Base64-encoded under "qrdata" in the "mypre" preferences, which
 * start seeds with the driver's details. The first test creates the coupon through the QR
 * generator, and the second writes it directly with save. Dropping the coupon through btnNewEntry
 * or btnClearQR empties "qrdata", so the next entry opens DCHome.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.PreQR;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.DCHome;

import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A coupon made earlier: its state from DC_DRIVER/22 decides whether PreQRData shows it again. */
@RunWith(RobolectricTestRunner.class)
public class PreQRDataTest {

    private AppDriver app;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mypre", Context.MODE_PRIVATE);
        prefs.edit().putString("mobile", "966500000101").putString("custid", "10002").putString("custname", "Khalid Driver")
                .putString("plateno", "ABC 1234").putString("serialid", "S-5001").commit();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Looks the view up by its id name through the driver and returns its text; the cast fails if
     * the id names a view that is not a TextView.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void couponNoStationHasSeenIsShownAgainUntilANewEntry() {
        app.launch().nav("nav_digicoupon").type("etQty", "40").tap("btnQRGenerator");
        String code = text("txtSecCode");
        // Leaving and re-entering is what lets the saved coupon choose the screen; the checks then
        // expect the plate, fuel type, quantity 40 and the same security code as when it was made.
        app.back().nav("nav_digicoupon");
        assertTrue(app.current() instanceof PreQRData);
        assertEquals("ABC 1234", text("txtPlateNo"));
        assertEquals("PETROL91", text("txtFuelType"));
        assertEquals("40", text("etQty"));
        assertEquals(code, text("txtSecCode"));
        app.find("imgQRCode");

        app.tap("btnNewEntry");
        assertTrue(app.current() instanceof DCHome);
        // The default "" makes this check pass whether the key was emptied or removed.
        assertEquals("", prefs.getString("qrdata", ""));
    }

    @Test
    public void couponStateDecidesAtTheHomeStartAndClearDropsIt() {
        // The second backend coupon is the one named filled and the first the one named reserved;
        // a saved filled coupon is expected to open DCHome, a reserved one PreQRData.
        String filled = app.backend.data().getAsJsonArray("dcCoupons").get(1).getAsJsonObject().get("TRX_ID").getAsString();
        String reserved = app.backend.data().getAsJsonArray("dcCoupons").get(0).getAsJsonObject().get("TRX_ID").getAsString();
        save(filled);
        app.launch().nav("nav_digicoupon");
        assertTrue(app.current() instanceof DCHome);

        save(reserved);
        app.back().nav("nav_digicoupon");
        assertTrue(app.current() instanceof PreQRData);

        app.tap("btnNewEntry").type("etQty", "10").tap("btnQRGenerator").tap("btnClearQR");
        assertEquals("", prefs.getString("qrdata", ""));
        app.back().nav("nav_digicoupon");
        assertTrue(app.current() instanceof DCHome);
    }

    private void save(String uuid) {
        // The '#'-separated payload puts the coupon id first; the customer id, mobile, plate and
        // serial equal the seeded preferences, so only the id differs between the two saves.
        String payload = uuid + "#10002#966500000101#ABC 1234#FUEL#PETROL91#30#FULL FILL#180#S-5001##4242";
        // Stored as Base64 of the payload's bytes, the form in which the screen reads "qrdata"
        // back.
        prefs.edit().putString("qrdata", Base64.getEncoder().encodeToString(payload.getBytes())).commit();
    }
}
