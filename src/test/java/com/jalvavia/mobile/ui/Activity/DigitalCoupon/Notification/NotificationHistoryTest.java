/*
 * Drives the app through AppDriver, created fresh in start and stopped in stop, with a registered
 * driver already stored in the "mypre" preferences, so the coupon entry skips phone verification.
 * One test pushes a scan for the backend's first coupon, rejects it and expects the history screen
 * to list it; the other opens the history with nothing stored and expects the empty-message
 * layout.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Notification;

import android.content.Context;

import com.jalvavia.mobile.AppDriver;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The driver's answers to station scans, stored by ScanConfirmation and listed from SQLite. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHistoryTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        // commit writes synchronously, so the values are stored before launch reads them; they are
        // the same values phone verification saves for the backend's first driver.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypre", Context.MODE_PRIVATE).edit()
                .putString("mobile", "966500000101").putString("custid", "10002").putString("custname", "Khalid Driver")
                .putString("plateno", "ABC 1234").putString("serialid", "S-5001").commit();
        app.launch().nav("nav_digicoupon");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void listsTheDriversOwnAnswers() {
        // The TRX_ID comes from the backend's first coupon, so the pushed scan names a coupon the
        // backend holds; AMOUNT 25 is what the history shows as "25 SAR".
        app.push("TRX_ID", app.backend.data().getAsJsonArray("dcCoupons").get(0).getAsJsonObject().get("TRX_ID").getAsString(),
                "AMOUNT", "25", "PRODUCT", "PETROL91");
        app.tap("btn_reject").nav("notificationPage");
        assertTrue(app.current() instanceof NotificationHistory);
        app.findText("PETROL91");
        app.findText("25 SAR");
        app.findText("Rejected");
    }

    @Test
    public void withNoConfirmationsShowsTheEmptyMessage() {
        app.nav("notificationPage");
        app.find("msg_lay");
    }
}
