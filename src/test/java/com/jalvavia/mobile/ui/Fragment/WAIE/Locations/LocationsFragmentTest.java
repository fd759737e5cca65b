/*
 * Checks the drawer's locations page for the individual customer. groups builds a "place count;"
 * string from the expandable list. The first tab gives Riyadh 2 and Jeddah 1, and expanding group
 * 0 shows a SALES OFFICE row. Selecting the second tab regroups the list as Dammam 1 and Riyadh 1.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Locations;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.android.material.tabs.TabLayout;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.data.model.CityLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The locations page of the drawer: sales offices and installation centres by city. */
@RunWith(RobolectricTestRunner.class)
public class LocationsFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_locations");
    }

    @After
    public void stop() {
        app.stop();
    }

    private String groups() {
        // Each group is a CityLocation; its place and child count are written as "place count;",
        // one group after another.
        ExpandableListAdapter adapter = ((ExpandableListView) app.find("list_expandable_locations")).getExpandableListAdapter();
        StringBuilder groups = new StringBuilder();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            groups.append(((CityLocation) adapter.getGroup(i)).getPlace()).append(' ').append(adapter.getChildrenCount(i)).append(';');
        }
        return groups.toString();
    }

    @Test
    public void eachTabGroupsItsLocationsByCity() {
        assertEquals("Riyadh 2;Jeddah 1;", groups());
        ExpandableListView list = (ExpandableListView) app.find("list_expandable_locations");
        // Expanding group 0 must show a child row with the text SALES OFFICE.
        list.expandGroup(0);
        app.settle();
        app.findText("SALES OFFICE");

        ((TabLayout) app.find("tab_ly")).getTabAt(1).select();
        // The adapter is read afresh after the tab change, so the new grouping is what groups
        // reports.
        app.settle();
        assertEquals("Dammam 1;Riyadh 1;", groups());
    }
}
