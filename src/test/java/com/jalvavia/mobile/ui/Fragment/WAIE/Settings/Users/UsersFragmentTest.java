/*
 * Signs in as the company administrator and opens the users tab of settings by its title. Users
 * are added through the form with the Viewer role and removed the way a swipe does, and the
 * results are checked against both the adapter's list and the backend's "users" array. The second
 * test then signs in as a deleted user and as an added one to see which the backend accepts.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Users;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.User;
import com.jalvavia.mobile.ui.Adapter.Settings.UserAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Settings tab 3: the company's portal users, a new one with its role, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class UsersFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "company@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        // tap is given the tab's title wrapped in quotes, the same form used for the dialog's OK
        // button, instead of a view id.
        app.nav("nav_settings").tap("\"" + app.current().getString(R.string.tab_users) + "\"");
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Read anew on each call, so it always reflects the list the screen holds now.
     */
    private UserAdapter adapter() {
        return (UserAdapter) ((RecyclerView) app.find("list_user")).getAdapter();
    }

    private List<String> users() {
        List<String> rows = new ArrayList<>();
        for (User user : adapter().items) rows.add(user.getEmail() + " " + user.getUser_role() + " " + user.getPrimary());
        return rows;
    }

    private void swipeAndDelete(int position) {
        // Calls the swipe callback directly, as a swipe on that row would.
        adapter().onItemDismiss(position);
        RecyclerView list = (RecyclerView) app.find("list_user");
        // Measures with unspecified specs and lays the list out 10000 pixels tall, so every row
        // and its delete button exists and can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        app.settle();
        // The suffix picks the delete button of the swiped row; OK then confirms the dialog.
        app.tap("lbnDel#" + position).tap("\"OK\"");
    }

    private void addViewer(String email) {
        app.tap("btnSave");
        app.type("et_email_id", email).type("et_password", "Pass1234").type("et_password_confirm", "Pass1234");
        app.tap("et_role");
        ListView roles = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the role list's second entry, which the next assertion shows is Viewer.
        roles.performItemClick(roles.getAdapter().getView(1, null, roles), 1, 1);
        // Settles so the dialog closes and the role is set before submitting.
        app.settle().tap("bt_submit");
    }

    @Test
    public void aUserIsAddedWithItsRoleAndDeletedButNotThePrimary() {
        // The seed holds the primary administrator and one viewer.
        assertEquals(List.of("company@demo.example Administrator Y", "fleet.lead@demo.example Viewer N"), users());

        addViewer("new.user@demo.example");
        assertEquals(List.of("company@demo.example Administrator Y", "fleet.lead@demo.example Viewer N",
                "new.user@demo.example Viewer N"), users());

        swipeAndDelete(2);
        assertEquals(app.current().getString(R.string.toast_success), app.toast());
        assertEquals(2, users().size());
        // The backend's users array holds one entry at this point, while the screen lists two.
        assertEquals(1, app.backend.data().getAsJsonArray("users").size());

        // Position 0 is the primary user, so the delete is refused and the list stays at two.
        swipeAndDelete(0);
        assertEquals(app.current().getString(R.string.not_delete), app.toast());
        assertEquals(2, users().size());
    }

    @Test
    public void anAddedUserSignsInToTheCustomersPortalWithItsRoleAndADeletedOneIsRefused() {
        addViewer("new.user@demo.example");
        // With three rows, position 1 is the seeded viewer.
        swipeAndDelete(1); // fleet.lead@demo.example
        app.nav("nav_logout").tap("\"OK\"").tap("bt_waie_sign_in");
        app.type("etUserName", "fleet.lead@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        // The deleted user's sign-in is refused with the general error.
        assertEquals(app.current().getString(R.string.general_error), app.toast());

        app.type("etUserName", "new.user@demo.example").type("etPassword", "Pass1234").tap("btnLogin");
        assertEquals("Demo Transport Co.", ((TextView) app.find("tv_company_name")).getText().toString());
        // A Viewer who opens refunds is expected to get the page-not-open text.
        app.nav("nav_refund").findText(app.current().getString(R.string.page_not_open));
    }
}
