/*
 * Checks the top-up history after a sign-in: the list shows the newest order first, tapping the
 * first row opens its detail, and cancelling that pending top-up changes its row status. The text
 * helper reads a TextView by id, and the #0 and #1 suffixes address the first and second rows.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.TopUp;

import android.widget.TextView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The top-up history: newest first, a top-up's detail and cancelling a pending one. */
@RunWith(RobolectricTestRunner.class)
public class TopUpHistoryActivityTest {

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
    public void aPendingTopUpShowsItsDetailAndIsCancelled() {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.tap("nav_top_up").tap("bt_top_up_history");
        assertTrue(app.current() instanceof TopUpHistoryActivity);
        // Order 1000046 above 1000043 puts the newer order at row 0.
        assertEquals("1000046", text("tv_get_order_id#0"));
        assertEquals("1000043", text("tv_get_order_id#1"));

        app.tap("tv_get_order_id#0");
        assertEquals("200.00", text("tv_ADDLTOPUP"));
        // This top-up's detail hides the quantity row and shows only the additional amount,
        // 200.00.
        assertFalse(app.screen().findViewById(R.id.ly_qty).isShown());
        // The fab is tapped to return to the list before cancelling.
        app.tap("fab");

        // Cancelling row 0 asks for confirmation; the OK label is read from resources so the tap
        // matches the current language.
        app.tap("btnCanRes#0").tap("\"" + app.current().getString(R.string.ok) + "\"");
        assertEquals("CANCELLED", text("tv_get_status#0"));
    }
}
