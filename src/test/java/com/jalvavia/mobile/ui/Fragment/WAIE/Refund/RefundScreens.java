package com.jalvavia.mobile.ui.Fragment.WAIE.Refund;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvavia.mobile.AppDriver;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the refund tests share: opening a refund tab, reading rows, the bank form, the gallery picker. */
public final class RefundScreens {

    private RefundScreens() {
    }

    /** Signs in from the app's start and opens the refund tab (0 tags, 1 cards, 2 top-ups). */
    public static AppDriver open(AppDriver app, String email, int tab) {
        app.launch().tap("bt_waie_sign_in").type("etUserName", email).type("etPassword", "Demo1234").tap("btnLogin");
        app.nav("nav_refund");
        ((TabLayout) app.find("tab_ly")).getTabAt(tab).select();
        return app.settle();
    }

    /** The text of the view textId in each row of the list. */
    public static List<String> rows(AppDriver app, String list, int textId) {
        RecyclerView rv = (RecyclerView) app.find(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    public static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Fills the bank refund form; the bank is picked from the searchable list. */
    public static void bankForm(AppDriver app, String reason, String holder, String iban, int bank) {
        app.type("et_reason", reason).type("edt_account_holder", holder).type("edt_iban_no", iban);
        app.tap("edt_select_bank").pick("list_filter", bank);
    }

    /** Taps the document button and answers the gallery picker with a small image. */
    public static void attach(AppDriver app, String button) throws IOException {
        app.tap(button);
        ShadowActivity shadow = shadowOf(app.current());
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        File image = File.createTempFile(button, ".png");
        image.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        app.settle();
    }

    /** The latest refund request the backend recorded. */
    public static JsonObject lastRequest(AppDriver app) {
        synchronized (app.backend.data()) {
            JsonArray requests = app.backend.data().getAsJsonArray("refundRequests");
            return requests.get(requests.size() - 1).getAsJsonObject();
        }
    }

    public static boolean shown(AppDriver app, String id) {
        try {
            return app.find(id).getVisibility() == View.VISIBLE;
        } catch (AssertionError e) {
            return false;
        }
    }
}
