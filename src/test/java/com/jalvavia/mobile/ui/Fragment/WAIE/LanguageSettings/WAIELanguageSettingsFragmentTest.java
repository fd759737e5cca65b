/*
 * Checks the drawer's language page for the individual customer. Tapping Arabic stores ar through
 * SharedPrefHelper and replaces the WAIE menu with a new activity whose locale is ar; two backs
 * then reach the home menu. The share test reads the intent carried inside the outgoing one and
 * checks that it sends text ending in the store details id.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.LanguageSettings;

import android.app.Activity;
import android.content.Intent;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The language page of the drawer: switching restarts the WAIE menu in the kept language; sharing. */
@RunWith(RobolectricTestRunner.class)
public class WAIELanguageSettingsFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_lang_settings");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theChosenLanguageIsKeptAndTheRestartedMenuStillLogsOut() {
        // Kept so assertNotSame can prove the menu activity was recreated, not reused.
        Activity before = app.current();
        app.tap("ly_arabic");
        assertEquals("ar", new SharedPrefHelper(app.current()).getLanguage());
        assertTrue(app.current() instanceof WAIEMenuActivity);
        assertNotSame(before, app.current());
        assertEquals("ar", app.current().getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Two backs from the restarted menu must land in MenuActivity.
        app.back().back();
        assertTrue(app.current() instanceof MenuActivity);
    }

    @Test
    public void shareSendsTheStoreLink() {
        app.tap("lout_shareApp");
        // The share intent is the EXTRA_INTENT carried inside the intent sent out, as a chooser
        // carries its target.
        Intent share = app.external.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.jalvavia.mobile"));
    }
}
