/*
 * Covers signing in to WAIE from the home screen against the fake backend's seeded customers. A
 * valid sign-in lands on the WAIE dashboard showing the customer's id, tag count and balance, and
 * logging out through the drawer returns home. Empty and wrong entries keep the sign-in screen,
 * and remember-me refills both fields after a logout. Customers still waiting for activation, or
 * holding a reset password, go to the verification or temporary-password screen instead of the
 * dashboard.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Login;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.TemporaryPassword.TemporaryPasswordActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Verification.VerificationActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Signing in to WAIE from the home screen, through LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
     * Opens sign-in from home and submits the given pair; callers assert where it lands.
     */
    private void signIn(String email, String password) {
        app.tap("bt_waie_sign_in");
        app.type("etUserName", email).type("etPassword", password).tap("btnLogin");
    }

    @Test
    public void signInOpensTheDashboardAndLogOutReturnsHome() {
        signIn("ind@demo.example", "Demo1234");
        assertTrue(app.current() instanceof WAIEMenuActivity);
        assertEquals("10001", ((TextView) app.find("tv_customer_id")).getText().toString());
        assertEquals("2", ((TextView) app.find("tv_tags")).getText().toString());
        // The balance is shown with two decimals and the SAR suffix.
        assertEquals("1500.00 SAR", ((TextView) app.find("tv_current_balance")).getText().toString());
        // Logout asks for confirmation, answered through the OK label.
        app.nav("nav_logout").tap("\"OK\"");
        assertTrue(app.current() instanceof MenuActivity);
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() {
        // Submitting with both fields empty puts an error on the user name layout.
        app.tap("bt_waie_sign_in").tap("btnLogin");
        assertNotNull(((TextInputLayout) app.find("til_user_name")).getError());
        app.type("etUserName", "ind@demo.example").type("etPassword", "Wrong123").tap("btnLogin");
        assertTrue(app.current() instanceof LoginActivity);
        // A wrong password keeps LoginActivity and shows the general error toast.
        assertEquals(app.current().getString(R.string.general_error), app.toast());
    }

    @Test
    public void rememberMeKeepsTheCredentialsForTheNextSignIn() {
        // The checkbox is ticked before typing; after logout, both fields come back filled when
        // sign-in reopens.
        app.tap("bt_waie_sign_in").tap("cbRememberMe");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_logout").tap("\"OK\"");
        app.tap("bt_waie_sign_in");
        assertEquals("ind@demo.example", ((EditText) app.find("etUserName")).getText().toString());
        assertEquals("Demo1234", ((EditText) app.find("etPassword")).getText().toString());
    }

    @Test
    public void notActivatedAndResetCustomersGoWhereTheSignInSends() {
        signIn("pending@demo.example", "Demo1234");
        assertTrue(app.current() instanceof VerificationActivity);
        // Two backs leave verification and then sign-in, returning home so that signIn can start
        // again from its home button.
        app.back().back();
        signIn("reset@demo.example", "Temp5678");
        assertTrue(app.current() instanceof TemporaryPasswordActivity);
    }
}
