/*
 * Checks two paths through the order screen on a fresh app. The first is an individual's promotion
 * mode, which prices at 17.50 and offers only reward points; the second is a company's Smart cards
 * tab, which shows the authorization page. signIn uses the shared demo password.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Fragment.WAIE.AuthorizationPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order screen: the promotion mode of the drawer, and the card tab for companies. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    private void signIn(String email) {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", email).type("etPassword", "Demo1234").tap("btnLogin");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void thePromotionModeOffersRewardPointsOnlyAtThePromotionPrice() {
        signIn("ind@demo.example");
        // The promotion entry must be present in the drawer for this account before it can be
        // opened.
        assertTrue(((NavigationView) app.current().findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_alrajhi_pro).isVisible());
        app.nav("nav_alrajhi_pro");
        assertEquals(app.current().getString(R.string.order), app.title());
        // The programme spinner stays hidden until ly_promotions is tapped below, and the cash,
        // transfer and mada rows are not offered at all in this mode.
        assertFalse(app.find("ly_OtherPayment").findViewById(R.id.pro_spinner).isShown());
        for (int row : new int[]{R.id.ly_Cash, R.id.ly_transfer, R.id.ly_mada}) {
            assertFalse(app.screen().findViewById(row).isShown());
        }
        assertEquals("17.50", text("tv_unit_price"));
        // 17.50 × 1.15 = 20.125, which is shown rounded to 20.13.
        assertEquals("20.13", text("tv_total"));

        // A five-digit mobile is refused with the mobilenumber toast.
        app.tap("ly_promotions").type("et_mokafa_mob", "96650").tap("btnContinue");
        assertEquals(app.current().getString(R.string.mobilenumber), app.toast());

        // The full twelve-digit number passes, and the confirmation keeps the promotion rate and
        // amount.
        app.type("et_mokafa_mob", "966500001001").tap("btnContinue");
        assertEquals("17.50", text("tv_rate"));
        assertEquals("20.13", text("tv_amount"));
    }

    @Test
    public void aCompanyGetsTheAuthorizationPageOnTheCardTab() {
        signIn("company@demo.example");
        app.nav("nav_order");
        app.tap("\"Smart cards\"");
        // The card tab's content sits in frame_order, inside the fragment hosted in mainFrame, so
        // the lookup goes through that fragment's child fragment manager.
        assertTrue(((AppCompatActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.mainFrame)
                .getChildFragmentManager().findFragmentById(R.id.frame_order) instanceof AuthorizationPageFragment);
    }
}
