/*
 * Lists the public notifications from the fake backend on the home notifications page. Two tests
 * reshape the backend data before navigating: an empty notifications array must show the empty
 * text, and a changed credentials password must make the request fail and show a warning dialog.
 */
package com.jalvavia.mobile.ui.Fragment.Home.Notifications;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The public notifications (NOTIFICATION with CUSTID 0). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        app.launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void thePublicNotificationsAreListed() {
        app.nav("nav_notification");
        RecyclerView list = (RecyclerView) app.find("rcycV_notifications");
        // Two seeded notifications are expected, and the empty-text view is gone.
        assertEquals(2, list.getAdapter().getItemCount());
        app.findText("New station opened on the Makkah bypass.");
        app.findText("2024-05-01");
        assertEquals(android.view.View.GONE, app.current().findViewById(R.id.tv_no_item).getVisibility());
    }

    @Test
    public void anEmptyListShowsTheEmptyText() {
        // Edits are made while holding the data object's monitor, so they do not interleave with
        // other code that synchronizes on it.
        synchronized (app.backend.data()) {
            app.backend.data().add("notifications", new JsonArray());
        }
        app.nav("nav_notification");
        // find on the empty-text view is the whole check.
        app.find("tv_no_item");
    }

    @Test
    public void aRefusalIsShownAsAWarning() {
        synchronized (app.backend.data()) {
            // A changed stored password makes the app's request be refused.
            app.backend.data().getAsJsonObject("credentials").addProperty("PASSWORD", "changed");
        }
        app.nav("nav_notification");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        app.findText(app.current().getString(R.string.warning));
    }
}
