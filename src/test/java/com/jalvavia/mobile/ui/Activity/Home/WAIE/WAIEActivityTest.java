/*
 * Walks from the home screen's WAIE intro: sign up opens SignUpActivity and back returns to
 * WAIEActivity, then sign in opens LoginActivity, where the demo account leads to
 * WAIEMenuActivity. Logging out from the drawer and confirming is expected to restart at
 * InitialActivity rather than return to the intro.
 */
package com.jalvavia.mobile.ui.Activity.Home.WAIE;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.ui.Activity.Home.Initial.InitialActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.SignUp.SignUpActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Login.LoginActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The WAIE intro from the home screen: sign up, and sign in whose logout returns home. */
@RunWith(RobolectricTestRunner.class)
public class WAIEActivityTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void signUpAndSignInOpenTheirScreensAndLogoutRestartsHome() {
        app.tap("bt_waie_intro");
        assertTrue(app.current() instanceof WAIEActivity);
        app.tap("bt_sign_up");
        assertTrue(app.current() instanceof SignUpActivity);
        app.back();
        assertTrue(app.current() instanceof WAIEActivity);
        app.tap("bt_sign_in");
        assertTrue(app.current() instanceof LoginActivity);
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        assertTrue(app.current() instanceof WAIEMenuActivity);
        // A quoted argument taps the view that shows that text, here the dialog's OK button,
        // rather than a view by id.
        app.nav("nav_logout").tap("\"OK\"");
        assertTrue(app.current() instanceof InitialActivity);
    }
}
