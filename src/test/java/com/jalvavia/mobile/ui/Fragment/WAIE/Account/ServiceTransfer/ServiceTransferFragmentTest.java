/*
 * Exercises the service transfer tab as the individual customer. Plates are chosen from a list
 * dialog into a RecyclerView, and one row is removed by a simulated swipe and its delete action.
 * The remaining plate is sent with an explanation, and the test checks the company record in the
 * backend. It then opens the transfer history, cancels the request there, and checks that coming
 * back clears plates picked in the meantime. addPlate, selected and swipe act on the current
 * activity, so they work only while the transfer tab is showing.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.ServiceTransfer;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;
import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferHistory.ServiceTransferHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Account tab 1: plates are picked, added and swiped away, the transfer is sent, then found, opened and cancelled in its history. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTransferFragmentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
        app.tap("bt_waie_sign_in");
        app.type("etUserName", "ind@demo.example").type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_account");
        app.tap("\"Service transfer\"");
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Opens the plate dialog, clicks the entry at item and taps add; the count check below shows
     * that choosing an entry already added does not add a second row.
     */
    private void addPlate(int item) {
        app.tap("edt_select_plate");
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        app.settle().tap("bt_add");
    }

    /**
     * The RecyclerView of plates chosen so far, looked up on each call.
     */
    private RecyclerView selected() {
        return (RecyclerView) app.find("ryc_transfer");
    }

    /** Drags the row across the list, as a finger does. */
    private void swipe(int position) {
        // Sends one DOWN, then ten MOVE events 16 ms apart that step right by a tenth of the list
        // width, then an UP at the full width 176 ms after DOWN. For a list 1080 wide the moves
        // reach x = 113, 221, up to 1085.
        RecyclerView list = selected();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's vertical centre, so every event of the gesture stays on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 5 + i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        app.later(1000);
    }

    @Test
    public void pickSwipeSubmitThenCancelInHistory() {
        // Submitting with no plates is refused with empty_transfer_values.
        app.tap("bt_submit");
        assertEquals(app.current().getString(R.string.empty_transfer_values), app.toast());

        // Items 1, 2 and 1 again leave two rows, since the repeat is not added.
        addPlate(1);
        addPlate(2);
        addPlate(1);
        assertEquals(2, selected().getAdapter().getItemCount());
        // The swipe reveals lbnDel on row 0; after delete and OK one row stays, holding RUH 1002.
        swipe(0);
        app.tap("lbnDel").tap("\"OK\"");
        assertEquals(1, selected().getAdapter().getItemCount());
        assertEquals("RUH 1002", ((TextView) app.find("tv_get_plate")).getText().toString());

        // The submit opens a form for the explanation; success empties the list and stores TR-1001
        // on the backend's second customer.
        app.tap("bt_submit").type("et_explanation", "For the company fleet").tap("btnSubmit");
        assertEquals(app.current().getString(R.string.toast_success), app.toast());
        assertEquals(0, selected().getAdapter().getItemCount());
        JsonObject company = app.backend.data().getAsJsonArray("customers").get(1).getAsJsonObject();
        assertEquals("TR-1001", company.get("TRANSFERREQID").getAsString());

        // A plate is picked before leaving, so the last check can show that returning empties the
        // list.
        addPlate(1);
        app.tap("bt_service_transfer_history");
        assertTrue(app.current() instanceof ServiceTransferHistoryActivity);
        assertEquals("PENDING", ((TextView) app.find("tv_get_status")).getText().toString());
        app.tap("lyt_parent");
        // The detail shows a quantity of 1 and a description made of the target company's name, a
        // colon and the explanation.
        assertEquals("1", ((TextView) app.find("tv_qty")).getText().toString());
        assertEquals("To Demo Transport Co.: For the company fleet", ((TextView) app.find("tv_req_desc")).getText().toString());
        app.tap("fab");
        app.tap("btnCancel").tap("\"OK\"");
        assertEquals("CANCELLED", ((TextView) app.find("tv_get_status")).getText().toString());
        // Cancelling clears TRANSFERREQID on the company object read before the history was
        // opened.
        assertEquals("", company.get("TRANSFERREQID").getAsString());

        // back from the history after a cancel clears the plates picked meanwhile
        app.back();
        assertEquals(0, selected().getAdapter().getItemCount());
    }
}
