/*
 * Checks the home settings screen. Choosing Arabic saves ar in preferences and restarts into a
 * right-to-left MenuActivity, and choosing English again goes back to en and left-to-right. The
 * share row sends a chooser wrapping a send intent with the app's store link. Each test starts on
 * the settings page.
 */
package com.jalvavia.mobile.ui.Fragment.Home;

import android.content.Intent;
import android.view.View;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home settings: language switch with a restart, and the share row. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        app.launch().nav("nav_settings");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void arabicIsSavedAndTheAppRestartsRightToLeft() {
        // The language is checked only after a 3000 ms wait, so the restart has happened before
        // preferences and layout direction are read.
        app.tap("ly_arabic").later(3000);
        assertEquals("ar", new SharedPrefHelper(app.current()).getLanguage());
        assertTrue(app.current() instanceof MenuActivity);
        assertEquals(View.LAYOUT_DIRECTION_RTL, app.current().getResources().getConfiguration().getLayoutDirection());
        // The restart leaves settings, so the page is opened again before switching back.
        app.nav("nav_settings").tap("rb_english").later(3000);
        assertEquals("en", new SharedPrefHelper(app.current()).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_LTR, app.current().getResources().getConfiguration().getLayoutDirection());
    }

    @Test
    public void theShareRowSendsTheStoreLink() {
        app.tap("\"" + app.current().getString(R.string.share_app) + "\"");
        // app.external holds the outgoing intent; the chooser wraps the real send intent in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, app.external.getAction());
        Intent share = app.external.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.jalvavia.mobile", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
