/*
 * Checks the WAIE menu after sign-in for several seeded customers. Every drawer item shows a
 * fragment in mainFrame and sets the matching title. A role without rights to a page gets the
 * authorization fragment inside that page. A company customer lacks top-up in the bottom bar and
 * has top-up and e-mail settings hidden in the drawer. Two backs on the dashboard log out.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Fragment.WAIE.AuthorizationPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The WAIE menu: page rights, every item with its title, the customer's kinds, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class WAIEMenuActivityTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * All customers used here share one password, so only the e-mail varies.
     */
    private void signIn(String email) {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", email).type("etPassword", "Demo1234").tap("btnLogin");
    }

    /**
     * Returns whatever fragment mainFrame holds on the current activity, or null if none is shown.
     */
    private Fragment shown() {
        return ((AppCompatActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    @Test
    public void everyItemOpensItsScreenWithItsTitle() {
        signIn("ind@demo.example");
        // Each pair joins a menu item id with its title string; dashboard comes last, so the loop
        // ends back on the page that sign-in opens.
        int[][] items = {{R.id.nav_order, R.string.order}, {R.id.nav_fleet, R.string.fleet},
                {R.id.nav_top_up, R.string.top_up}, {R.id.nav_refund, R.string.refund},
                {R.id.nav_account, R.string.account}, {R.id.nav_reports, R.string.reports},
                {R.id.nav_locations, R.string.locations}, {R.id.nav_emailsetting, R.string.emailsetting},
                {R.id.nav_settings, R.string.settings}, {R.id.nav_dashboard, R.string.dashboard}};
        for (int[] item : items) {
            // nav takes the resource entry name, so the id is turned back into its name first.
            app.nav(app.current().getResources().getResourceEntryName(item[0]));
            assertEquals(app.current().getString(item[1]), app.title());
            assertTrue(shown() != null);
        }
    }

    @Test
    public void aPageTheRoleLacksShowsTheAuthorizationPage() {
        signIn("viewer@demo.example");
        app.nav("nav_refund");
        // The refund page itself opens; the refusal is an AuthorizationPageFragment in its child
        // frame_refund, showing the page-not-open text.
        assertTrue(shown().getChildFragmentManager().findFragmentById(R.id.frame_refund) instanceof AuthorizationPageFragment);
        app.findText(app.current().getString(R.string.page_not_open));
    }

    @Test
    public void accountTypeDHasNoTopUpAndCompaniesNoEmailSettings() {
        signIn("company@demo.example");
        BottomNavigationView bottom = app.current().findViewById(R.id.bottomNavigationView);
        // The bottom bar drops the top-up item entirely (null), while the drawer keeps its items
        // but hides them.
        assertNull(bottom.getMenu().findItem(R.id.nav_top_up));
        NavigationView drawer = app.current().findViewById(R.id.nav_view);
        assertFalse(drawer.getMenu().findItem(R.id.nav_emailsetting).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.nav_top_up).isVisible());
    }

    @Test
    public void twiceBackOnTheDashboardLogsOut() {
        signIn("ind@demo.example");
        // The first back only warns with the close toast; the second one leaves for home.
        app.back();
        assertEquals(app.current().getString(R.string.application_close), app.toast());
        app.back();
        assertTrue(app.current() instanceof MenuActivity);
    }
}
