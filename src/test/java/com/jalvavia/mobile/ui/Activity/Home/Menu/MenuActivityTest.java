/*
 * Each test launches the app into MenuActivity and works its drawer, bottom grid, back key and
 * toolbar language item. The drawer and grid tests open a screen and check its toolbar title and a
 * view only that screen has. They then go back and expect the home content, bt_waie_sign_in under
 * the login title. The back tests depend on a three-second window between presses. The exit test
 * swaps in a SecurityManager to catch System.exit. The language test waits three seconds for the
 * restarted activity.
 */
package com.jalvavia.mobile.ui.Activity.Home.Menu;

import android.content.Intent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The home shell: drawer, bottom grid, back handling and the toolbar's language switch. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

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
    public void drawerItemsOpenTheirScreensAndBackReturnsHome() {
        // Each row holds a drawer item id, the title string expected in the toolbar and a view id
        // that proves the right screen opened; the company pages share wV_companyPage.
        Object[][] items = {
                {"nav_about_us", R.string.about_us, "wV_companyPage"},
                {"nav_contact_us", R.string.contact_us, "wV_companyPage"},
                {"nav_petroleum_services", R.string.petroleum_services, "wV_petroluemServices"},
                {"nav_logistic", R.string.menu_logistics_and_transport, "wV_companyPage"},
                {"nav_investor_relations", R.string.investor_relations, "wV_companyPage"},
                {"nav_station_locator", R.string.menu_station_locator, "et_area"},
                {"nav_notification", R.string.menu_notifications, "rcycV_notifications"},
                {"nav_settings", R.string.settings, "rb_arabic"},
                {"nav_waie", R.string.login, "bt_waie_sign_in"}};
        for (Object[] item : items) {
            app.nav((String) item[0]);
            // The item id is the failure message, so a wrong title names the drawer entry.
            assertEquals(item[0].toString(), app.current().getString((Integer) item[1]), app.title());
            app.find((String) item[2]);
            if (item[2].toString().startsWith("wV_") || item[0].equals("nav_settings")) {
                // Company pages and settings check their drawer item themselves (setItem).
                assertEquals(item[0], app.current().getResources().getResourceEntryName(checkedItem()));
            }
            // nav_waie is the home screen and comes last, so it is not left with back; the press
            // after the loop then happens on home.
            if (!item[0].equals("nav_waie")) {
                app.back();
                app.find("bt_waie_sign_in");
                assertEquals(app.current().getString(R.string.login), app.title());
            }
        }
        // The drawer's WAIE entry is the home screen: back there asks to press again.
        app.back();
        assertEquals(app.current().getString(R.string.application_close), app.toast());
    }

    @Test
    public void gridCellsOpenTheirScreensAndBackReturnsHome() {
        // Rows follow grid positions main_lay_view#0 to #4: the expected title string and a view
        // only that screen has.
        Object[][] cells = {
                {R.string.about_us, "wV_companyPage"},
                {R.string.menu_station_locator, "et_area"},
                {R.string.jalvavia, "bt_waie_sign_in"},
                {R.string.menu_notifications, "rcycV_notifications"},
                {R.string.settings, "rb_arabic"}};
        for (int i = 0; i < cells.length; i++) {
            app.tap("main_lay_view#" + i);
            app.find((String) cells[i][1]);
            // Cell 2 opens the home content itself, so only its view is checked; the login title
            // check after back covers it.
            if (i != 2) {
                assertEquals(app.current().getString((Integer) cells[i][0]), app.title());
            }
            app.back();
            app.find("bt_waie_sign_in");
            assertEquals(app.current().getString(R.string.login), app.title());
        }
    }

    @Test
    public void twiceBackOnHomeWithinThreeSecondsLeavesTheApp() {
        MenuActivity menu = (MenuActivity) app.current();
        app.back();
        assertEquals(menu.getString(R.string.application_close), app.toast());
        // later(3100) lets the three-second window lapse, so this press counts as a first press
        // again and the activity is not finished.
        app.later(3100).back();
        assertFalse(menu.isFinishing());
        int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything so installing the manager and other calls go on; only
        // checkExit is trapped, recording the status and throwing so the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // Called directly right after the previous press, so it falls inside the window and
            // reaches System.exit.
            menu.onBackPressed();
            fail("the app did not exit");
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so a failed check does not leave the trapping manager in place
            // for later tests.
            System.setSecurityManager(before);
        }
        assertEquals(0, exit[0]);
        assertTrue(menu.isFinishing());
        // Before exiting, the activity finishes and starts an intent with the home category.
        assertTrue(shadowOf(menu).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void toolbarLanguageItemSwitchesToArabicAndRestarts() {
        MenuActivity before = (MenuActivity) app.current();
        // later(3000) waits out the restart, after which the current screen is a new MenuActivity
        // instance in right-to-left Arabic.
        app.nav("lang_text").later(3000);
        assertEquals("ar", new SharedPrefHelper(app.current()).getLanguage());
        assertTrue(app.current() instanceof MenuActivity);
        assertNotSame(before, app.current());
        assertEquals(View.LAYOUT_DIRECTION_RTL, app.current().getResources().getConfiguration().getLayoutDirection());
        assertEquals("ar", app.current().getResources().getConfiguration().getLocales().get(0).getLanguage());

        // A second tap switches back to English and left-to-right.
        app.nav("lang_text").later(3000);
        assertEquals("en", new SharedPrefHelper(app.current()).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_LTR, app.current().getResources().getConfiguration().getLayoutDirection());
    }

    /**
     * Returns the resource id of the drawer's checked menu item, which the drawer test compares by
     * entry name.
     */
    private int checkedItem() {
        return ((NavigationView) app.current().findViewById(R.id.nav_view)).getCheckedItem().getItemId();
    }
}
