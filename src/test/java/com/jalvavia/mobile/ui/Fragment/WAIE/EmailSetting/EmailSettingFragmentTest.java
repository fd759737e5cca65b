/*
 * Checks the drawer's e-mail settings for the individual customer. The list starts as YNN; ticking
 * rows 0 and 2 and saving stores C under 10001 in the backend, and reopening the page shows NNY.
 * ticks turns the check boxes into one Y or N per row.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.EmailSetting;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The e-mail notification subscriptions of the drawer: ticked, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class EmailSettingFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
    }

    @After
    public void stop() {
        app.stop();
    }

    private String ticks() {
        RecyclerView list = (RecyclerView) app.find("rcycV_EmailSetting");
        // measure and layout give the RecyclerView a 1080 by 10000 area so every row is bound; a
        // row not laid out has no view holder, and its lookup would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        StringBuilder ticks = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ticks.append(((CheckBox) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_select)).isChecked() ? 'Y' : 'N');
        }
        return ticks.toString();
    }

    @Test
    public void theTickedSettingsAreSavedAndShownAgain() {
        app.nav("nav_emailsetting");
        assertEquals("YNN", ticks());
        // pick toggles rows 0 and 2, so YNN becomes NNY.
        app.pick("rcycV_EmailSetting", 0).pick("rcycV_EmailSetting", 2).tap("emailsetting_submit");
        assertEquals(app.current().getString(R.string.toast_success), app.toast());
        assertEquals("C", app.backend.data().getAsJsonObject("emailSubscriptions").get("10001").getAsString());

        // Leaving for the dashboard and coming back, NNY shows the saved setting survived leaving
        // the page.
        app.nav("nav_dashboard").nav("nav_emailsetting");
        assertEquals("NNY", ticks());
    }
}
