/*
 * Covers the launch from InitialActivity. With the current version it ends in MenuActivity and
 * applies the configuration. Update rules in the backend's appUpdate.ANDROID record, or a refused
 * configuration, keep it on InitialActivity behind a dialog. ConstantData.CONNECTION is static and
 * one test changes it, so stop resets it to "Y" for the tests that follow. The language tests
 * check that the device locale is saved on first start and that a saved language sets the locale
 * of the screen that starts.
 */
package com.jalvavia.mobile.ui.Activity.Home.Initial;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The launch: splash, CONFIG, the update check, and the language applied at start. */
@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
        ConstantData.CONNECTION = "Y";
    }

    @Test
    public void currentVersionOpensTheHomeShellWithTheConfiguration() {
        app.launch();
        assertTrue(app.current() instanceof MenuActivity);
        // After CONFIG the static BASE_URL points at the test backend, and the about-us link is
        // that URL plus "/pages/about-us".
        assertEquals(app.backend.url(), Utils.BASE_URL);
        assertEquals(app.backend.url() + "/pages/about-us", ConstantData.AUTHORIZASION.getAboutUsUrl());
        assertNotNull(Utils.API_USERNAME);
        assertNotNull(app.current().findViewById(R.id.nav_view));
        app.find("bottomGrid");
        assertEquals(app.current().getString(R.string.jalvavia), app.title());
    }

    @Test
    public void theConfigHostIsProbedOffTheMainThread() throws Exception {
        // This thread runs the launch, so a probe made synchronously from the launch would show
        // validateUrl on this thread's stack while the probe waits.
        Thread main = Thread.currentThread();
        boolean[] probedOnMain = {false};
        // Port 0 takes any free port; a backlog of 1 is enough for the single probe the answer
        // thread accepts.
        try (java.net.ServerSocket host = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            Thread answer = new Thread(() -> {
                try (java.net.Socket probe = host.accept()) {
                    // the probe is still waiting for this answer, so its caller's stack shows it
                    for (StackTraceElement frame : main.getStackTrace())
                        probedOnMain[0] |= frame.getMethodName().equals("validateUrl");
                    // A 404 with no body and Connection: close lets the probe finish at once.
                    probe.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                } catch (java.io.IOException ignored) {
                }
            });
            answer.start();
            // Pointing BASE_URL2 at the local socket makes the launch's probe reach the answer
            // thread.
            Utils.BASE_URL2 = "http://127.0.0.1:" + host.getLocalPort();
            app.launch();
            // The join waits at most five seconds for the answer thread.
            answer.join(5000);
        }
        assertFalse(probedOnMain[0]);
        assertTrue(app.current() instanceof MenuActivity); // the 404 moved CONFIG to the fallback host
    }

    @Test
    public void mandatoryUpdateShowsTheUpdateDialogAndStays() {
        // Raising MIN_VER_CODE to 35 is expected to mark the installed version as too old, so the
        // launch stops at the update dialog.
        policy().addProperty("MIN_VER_CODE", 35);
        app.launch();
        assertTrue(app.current() instanceof InitialActivity);
        assertEquals(app.current().getString(R.string.new_update), dialogText());
    }

    @Test
    public void terminatedVersionShowsTheTerminatedDialog() {
        policy().addProperty("TERMINATED", true);
        app.launch();
        assertTrue(app.current() instanceof InitialActivity);
        assertEquals(app.current().getString(R.string.terminated_by_admin), dialogText());
    }

    @Test
    public void refusedConfigurationShowsTheWarningDialog() {
        // An unknown CONNECTION value is expected to make the configuration step fail and show a
        // warning dialog.
        ConstantData.CONNECTION = "UNKNOWN";
        app.launch();
        assertTrue(app.current() instanceof InitialActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "ar")
    public void firstStartSavesTheDeviceLanguage() {
        app.launch();
        assertEquals("ar", new SharedPrefHelper(RuntimeEnvironment.getApplication()).getLanguage());
    }

    @Test
    public void savedLanguageIsAppliedAtStart() {
        new SharedPrefHelper(RuntimeEnvironment.getApplication()).saveLanguage("ar");
        app.launch();
        Context context = app.current();
        assertEquals("ar", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // In Arabic the switch label offers the other language, so it reads English.
        assertEquals("English", context.getString(R.string.lang_switch));
    }

    private com.google.gson.JsonObject policy() {
        return app.backend.data().getAsJsonObject("appUpdate").getAsJsonObject("ANDROID");
    }

    /**
     * The update and terminated dialogs both show their message in txt_deviceId, so one lookup
     * serves both tests.
     */
    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(R.id.txt_deviceId)).getText().toString();
    }
}
