/*
 * Manages a company's organisation levels from the settings' organisational tab. Divisions are
 * added, edited and deleted, and a division that holds branches cannot be deleted. Tapping a row
 * opens the level below, and the header views go back up. rows reads the adapter's items and needs
 * no layout, while layout must run before a row is tapped by its text. level searches each backend
 * array whose key starts with lookups for a description.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Adapter.Settings.OrganizationLevelAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Settings tab 1: the company's divisions, branches, departments and operations. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationLevelFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "company@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_settings").tap("\"" + app.current().getString(R.string.tab_organizational) + "\"");
    }

    @After
    public void stop() {
        app.stop();
    }

    private List<String> rows(String list) {
        RecyclerView view = (RecyclerView) app.find(list);
        List<String> descriptions = new ArrayList<>();
        // Reads the adapter's items field directly, so rows that have not been drawn are included.
        for (com.jalvavia.mobile.data.model.Lookups row : ((OrganizationLevelAdapter) view.getAdapter()).items) {
            descriptions.add(row.getDesc());
        }
        return descriptions;
    }

    /** Lays the rows out so that they can be tapped. */
    private void layout(String list) {
        RecyclerView view = (RecyclerView) app.find(list);
        view.measure(0, 0);
        view.layout(0, 0, 1080, 10000);
    }

    /**
     * Calls the adapter's dismiss handler as a swipe would, then lays the list out and settles so
     * that the row's buttons can be tapped.
     */
    private void swipe(String list, int position) {
        ((OrganizationLevelAdapter) ((RecyclerView) app.find(list)).getAdapter()).onItemDismiss(position);
        layout(list);
        app.settle();
    }

    private JsonObject level(String description) {
        for (java.util.Map.Entry<String, JsonElement> rows : app.backend.data().entrySet()) {
            if (!rows.getKey().startsWith("lookups")) continue;
            for (JsonElement e : rows.getValue().getAsJsonArray()) {
                // The first match by TYPEDESC wins, scanning keys in the data object's order.
                if (description.equals(e.getAsJsonObject().get("TYPEDESC").getAsString())) return e.getAsJsonObject();
            }
        }
        // null means no level has that description, which the tests use to check that a rename or
        // deletion removed the old record.
        return null;
    }

    @Test
    public void divisionsAreAddedEditedAndDeletedUnlessTheyHoldBranches() {
        assertEquals(List.of("Logistics", "Sales"), rows("recycler_view"));

        // The new division goes to the end of the list and is stored with CUSTID 10002.
        app.tap("btnDivAdd").type("et_description", "Dammam fleet").tap("bt_submit");
        assertEquals(List.of("Logistics", "Sales", "Dammam fleet"), rows("recycler_view"));
        assertEquals("10002", level("Dammam fleet").get("CUSTID").getAsString());

        swipe("recycler_view", 2);
        // The #2 suffix names the edit button of row 2, the row just swiped.
        app.tap("btnDivEdit#2").type("et_description", "Eastern fleet").tap("bt_submit");
        assertEquals(app.current().getString(R.string.toast_success), app.toast());
        assertEquals("Eastern fleet", rows("recycler_view").get(2));
        // The edit replaces the record rather than adding a second one, so the old description is
        // gone.
        assertNull(level("Dammam fleet"));

        swipe("recycler_view", 0);
        // Deleting Logistics is refused with a dialog naming the branch it holds; OK closes the
        // dialog, and the division stays.
        app.tap("btnDivDel#0").tap("\"OK\"");
        assertEquals("Logistics still holds Riyadh branch", ((TextView) app.screen().findViewById(android.R.id.message)).getText().toString());
        app.tap("\"OK\"");

        swipe("recycler_view", 2);
        // The renamed division holds no branches, so its deletion goes through and its record is
        // removed.
        app.tap("btnDivDel#2").tap("\"OK\"");
        assertEquals(List.of("Logistics", "Sales"), rows("recycler_view"));
        assertNull(level("Eastern fleet"));
    }

    @Test
    public void aRowOpensTheLevelBelowAndTheHeadersGoBackUp() {
        layout("recycler_view");
        app.tap("\"Logistics\"");
        assertEquals(List.of("Riyadh branch", "Jeddah branch"), rows("list_branch"));
        app.tap("btnBraAdd").type("et_description", "South branch").tap("bt_submit");
        assertEquals(List.of("Riyadh branch", "Jeddah branch", "South branch"), rows("list_branch"));
        // A branch added under Logistics is stored with PARENTID DIV1.
        assertEquals("DIV1", level("South branch").get("PARENTID").getAsString());

        layout("list_branch");
        app.tap("\"Riyadh branch\"");
        assertEquals(List.of("Distribution", "Maintenance"), rows("list_departmant"));
        layout("list_departmant");
        app.tap("\"Distribution\"");
        assertEquals(List.of("Day shift", "Night shift"), rows("list_operation"));

        // tv_branch returns to the branch list, which still holds the branch added above, and
        // tv_division returns to the divisions.
        app.tap("tv_branch");
        assertEquals(List.of("Riyadh branch", "Jeddah branch", "South branch"), rows("list_branch"));
        app.tap("tv_division");
        assertEquals(List.of("Logistics", "Sales"), rows("recycler_view"));
    }
}
