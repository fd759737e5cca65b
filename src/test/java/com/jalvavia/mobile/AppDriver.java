/*
 * Drives the app inside Robolectric from its launcher activity, as a user would, against a local
 * backend server. Robolectric does not switch activities by itself, so the driver keeps its own
 * back stack of activity controllers. After each user action, settle() runs the main looper until
 * network work, short delayed posts and activity starts and finishes have gone quiet; follow() and
 * close() move activities and results on that stack. The constructor points the app's backend
 * addresses at the server and rebuilds two Retrofit clients so their answers arrive on the main
 * looper. Queries such as find, describe and toast read the views of the showing dialog, else the
 * top activity.
 */
package com.jalvavia.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.ui.Activity.Home.Initial.InitialActivity;
import com.jalvavia.mobile.utility.Retro;
import com.jalvavia.mobile.utility.Utils;
import com.jalvavia.standin.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app from its start the way a user would, against the backend stand-in (tests and AppConsole). */
public class AppDriver {

    /**
     * The server started for this driver; tests read and change its JSON through data().
     */
    public final BackendServer backend;
    /**
     * The head of the deque is the visible activity: open() pushes and close() pops.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The latest intent for another app (share, maps, store...). */
    public Intent external;
    /**
     * Set by follow() when the app asks for runtime permissions, and cleared by permission().
     */
    private Intent permissionAsked;
    /**
     * The request code each open activity was started with, keyed by instance; a null value means
     * no result is wanted.
     */
    private final java.util.Map<Activity, Integer> requestCodes = new java.util.HashMap<>();

    /** Work scheduled on RxJava's background schedulers (the app's network calls) and not yet done. */
    private static final java.util.concurrent.atomic.AtomicInteger background = new java.util.concurrent.atomic.AtomicInteger();

    public AppDriver() throws Exception {
        // Each scheduled Rx action is wrapped so the counter rises when it is scheduled and falls
        // when it ends, even if it throws; settle() treats a nonzero count as busy. The hook is
        // process-wide, and a later driver replaces it.
        rx.plugins.RxJavaHooks.setOnScheduleAction(action -> {
            background.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    background.decrementAndGet();
                }
            };
        });
        backend = BackendServer.start(0);
        // All three base addresses, the fallback included, now lead to the local server.
        Utils.BASE_URL2 = Utils.BASE_URL3 = Utils.BASE_URL = backend.url();
        // the ANB endpoints are on the backend host (Utils)
        Utils.ANB_GENERATE_AUTH_TOKEN = backend.url() + "/anb/oauth/token";
        // The ANB fields were built from BASE_URL2 when the class loaded, so reassigning BASE_URL2
        // does not change them; they are rebuilt here.
        Utils.ANB_AUTHORIZE_BLU_CUSTOMER_MOBILE = backend.url() + "/anb/authorize";
        // On a device Retrofit hands Call answers to the main thread; it doesn't detect Android here, so the host does.
        java.util.concurrent.Executor main = new android.os.Handler(Looper.getMainLooper())::post;
        // Each private static client is replaced by reflection with a copy that uses the main
        // executor. The getter next to each name must return that same client, and the field names
        // must match Retro's or getDeclaredField throws.
        for (String client : new String[]{"retrofit2_2", "retrofitDevice"}) {
            java.lang.reflect.Field field = Retro.class.getDeclaredField(client);
            field.setAccessible(true);
            Retrofit built = client.equals("retrofit2_2") ? Retro.getMokafaClient() : Retro.getClientDevice();
            field.set(null, built.newBuilder().callbackExecutor(main).build());
        }
    }

    public void stop() {
        backend.stop();
    }

    /** Opens the launcher activity and waits out the splash. */
    public AppDriver launch() {
        open(new Intent(Intent.ACTION_MAIN).setClass(org.robolectric.RuntimeEnvironment.getApplication(), InitialActivity.class));
        // 3000 ms of looper time lets the splash's delayed start run, and the settle that follows
        // opens the next activity.
        later(3000);
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Class<? extends Activity> cls;
        try {
            // open() needs an explicit component in this app; follow() routes intents with no
            // component, or for another package, to external instead.
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup() brings the new activity to resumed before it becomes the head of the stack.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper until the app is quiet: network answers handled, started activities opened. */
    public AppDriver settle() {
        // Wall-clock time, reset on each busy round.
        long quietSince = System.currentTimeMillis();
        // A hard cap of 15 s, after which settle returns even while still busy.
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Busy means main-looper work is due, the backend reports a request in progress, or Rx
            // actions are still running.
            boolean busy = !looper.isIdle() || backend.busy() || background.get() > 0;
            looper.idle();
            // The gap from the looper clock to the next delayed task; a post 200 ms ahead gives
            // 200 ms.
            Duration next = looper.getNextScheduledTaskTime().minus(Duration.ofMillis(android.os.SystemClock.uptimeMillis()));
            // Only delays of up to 500 ms are skipped ahead (a zero time means nothing is
            // scheduled), so a 3 s splash timer does not fire here and callers use later() for it.
            if (!looper.getNextScheduledTaskTime().isZero() && next.toMillis() <= 500) {
                looper.idleFor(next.isNegative() ? Duration.ZERO : next);
                busy = true;
            }
            busy |= follow();
            // The loop ends after 300 ms of wall time with no busy round; every busy round
            // restarts that wait.
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 300) break;
            try {
                // The short sleep gives background threads time to make progress between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /** Lets time pass on the main looper (delayed posts), then settles. */
    public AppDriver later(long millis) {
        // idleFor advances the looper clock and runs every task due in that span, including long
        // delays that settle skips.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return settle();
    }

    /**
     * Brings the stack in line with what the top activity asked for, and returns true when it
     * changed the stack or recorded a new external intent.
     */
    private boolean follow() {
        boolean changed = false;
        Activity top = current();
        if (top == null) return false;
        Intent next = shadowOf(top).getNextStartedActivity();
        // While the top activity has finished without starting anything, it is popped and the one
        // below restarted; this repeats if that one is finishing too, and the bottom activity is
        // always kept.
        while (next == null && top.isFinishing() && stack.size() > 1) {
            close();
            top = current();
            if (!top.isFinishing()) stack.peek().restart().resume();
            next = shadowOf(top).getNextStartedActivity();
            changed = true;
        }
        // An intent with no component, or for another package, is only recorded and is never
        // opened.
        if (next != null && (next.getComponent() == null
                || !next.getComponent().getPackageName().equals(top.getPackageName()))) {
            external = next;
            // A runtime permission request reaches the shadow as an activity start with this
            // action.
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) permissionAsked = next;
            changed = true;
        } else if (next != null) {
            // The for-result record is peeked first and taken only when it matches the intent just
            // read. A plain startActivity is recorded with code -1, and a negative code means no
            // result is wanted.
            ShadowActivity.IntentForResult forResult = shadowOf(top).peekNextStartedActivityForResult();
            Integer requestCode = null;
            if (forResult != null && forResult.intent.filterEquals(next)) {
                int code = shadowOf(top).getNextStartedActivityForResult().requestCode;
                if (code >= 0) requestCode = code;
            }
            // A FORWARD_RESULT start takes over the starter's own request code, which is removed
            // from the starter so that its close delivers nothing. For example, if A starts B with
            // code 5 and B forwards to C, C's result reaches A with code 5.
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) requestCode = requestCodes.remove(top);
            // A starter that is finishing is destroyed instead of stopped.
            if (top.isFinishing()) close();
            else stack.peek().pause().stop();
            open(next);
            // The code is stored after open(), so current() is the new activity.
            requestCodes.put(current(), requestCode);
            changed = true;
        }
        // This covers a top that finished after an external start: it is still the head of the
        // stack, so it is closed here.
        if (top.isFinishing() && stack.size() > 1 && stack.peek().get() == top) {
            close();
            stack.peek().restart().resume();
            changed = true;
        }
        return changed;
    }

    /** Destroys the top activity and hands its result to the one that started it for a result. */
    private void close() {
        ActivityController<? extends Activity> finished = stack.pop();
        // The entry is removed first, so the map never keeps a destroyed activity.
        Integer requestCode = requestCodes.remove(finished.get());
        ShadowActivity shadow = shadowOf(finished.get());
        finished.pause().stop().destroy();
        // Only the presence of a request code decides delivery; the result goes to the new top
        // using the finished activity's starting intent, with the result code and data it set.
        if (requestCode != null && !stack.isEmpty()) {
            shadowOf(current()).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    /** The root view of what the user sees: the latest showing dialog, else the activity. */
    public View screen() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The latest dialog when it shows over the current activity (none of a finished or covered one). */
    public Dialog dialog() {
        // Robolectric's latest dialog may belong to any activity, so its owner is checked below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        // A dialog owned by another activity is ignored; one whose context has no activity is
        // kept.
        return c instanceof Activity && c != current() ? null : dialog;
    }

    public View find(String name) {
        // "name#n" picks the n-th shown view with that id in tree order, so "txtAmt#1" is the
        // second one; a plain name picks the first.
        String[] parts = name.split("#");
        int index = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        View[] found = new View[1];
        int[] seen = {0};
        walk(screen(), v -> {
            // Short-circuiting means the counter rises only on views that match, and the first hit
            // at the index wins.
            if (found[0] == null && v.getId() != View.NO_ID && v.isShown() && parts[0].equals(idName(v)) && seen[0]++ == index) found[0] = v;
        });
        // The failure message includes the whole screen, so a failing test shows what was there
        // instead.
        if (found[0] == null) throw new AssertionError("No view " + name + " on " + describe());
        return found[0];
    }

    public View findText(String text) {
        View[] found = new View[1];
        walk(screen(), v -> {
            // contentEquals needs the whole text to match exactly, not a part of it.
            if (found[0] == null && v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) found[0] = v;
        });
        if (found[0] == null) throw new AssertionError("No text \"" + text + "\" on " + describe());
        return found[0];
    }

    public AppDriver tap(String name) {
        // A quoted name means visible text, with the quotes stripped: "\"Done\"" looks for a
        // TextView reading Done.
        View v = name.startsWith("\"") ? findText(name.substring(1, name.length() - 1)) : find(name);
        // The floating menu is toggled directly instead of being clicked.
        if (v instanceof com.github.clans.fab.FloatingActionMenu) {
            ((com.github.clans.fab.FloatingActionMenu) v).toggle(false);
            return settle();
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.isEnabled()) throw new AssertionError(name + " is disabled");
        v.performClick();
        return settle();
    }

    public AppDriver type(String name, String text) {
        View[] box = {null};
        // The walk visits the named view itself, then its subtree, and takes the first EditText it
        // meets.
        walk(find(name), v -> {
            if (box[0] == null && v instanceof EditText) box[0] = v;
        });
        ((EditText) box[0]).setText(text);
        return settle();
    }

    public AppDriver pick(String name, int index) {
        View v = find(name);
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            // Rows are not bound until the list has a size, so a measure and a 1080×10000 layout
            // bind them before the row at the index is looked up.
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 10000);
            rv.findViewHolderForAdapterPosition(index).itemView.performClick();
        } else if (v instanceof android.widget.Spinner) {
            ((android.widget.Spinner) v).setSelection(index);
        } else {
            AdapterView<?> list = (AdapterView<?>) v;
            // Other adapter views get an item click with a row view built by the adapter, plus the
            // row's position and id.
            list.performItemClick(list.getAdapter().getView(index, null, list), index, list.getAdapter().getItemId(index));
        }
        return settle();
    }

    public AppDriver nav(String name) {
        // The id name is resolved in the app's package when the method runs.
        int id = current().getResources().getIdentifier(name, "id", current().getPackageName());
        View drawerItem = current().findViewById(id);
        com.google.android.material.navigation.NavigationView nav = current().findViewById(current().getResources().getIdentifier("nav_view", "id", current().getPackageName()));
        // A drawer menu item is tried first, then a view with that id, and last an options-menu
        // item.
        if (nav != null && nav.getMenu().findItem(id) != null) {
            if (!nav.getMenu().findItem(id).isVisible()) throw new AssertionError("No visible item " + name);
            nav.getMenu().performIdentifierAction(id, 0);
        } else if (drawerItem != null) {
            if (drawerItem.getVisibility() != View.VISIBLE) throw new AssertionError("No visible item " + name);
            drawerItem.performClick();
        } else {
            shadowOf(current()).clickMenuItem(id);
        }
        return settle();
    }

    /** The back key: a showing dialog gets it first. */
    public AppDriver back() {
        Dialog dialog = dialog();
        if (dialog != null) dialog.onBackPressed();
        else current().onBackPressed();
        return settle();
    }

    /** Scrolls a list to its last row. */
    public AppDriver scroll(String name) {
        View v = find(name);
        // The last row is at count minus one.
        if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        else ((AdapterView<?>) v).setSelection(((AdapterView<?>) v).getCount() - 1);
        return settle();
    }

    /** Answers the pending permission request (the system's dialog) as the user would. */
    public AppDriver permission(boolean allow) {
        if (permissionAsked == null) throw new IllegalStateException("no permission asked");
        // The permission names come from the request the app made.
        String[] names = permissionAsked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        // Granting only on allow means a later permission check by the app agrees with the answer.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // The answer is shaped like the system's: RESULT_OK with the names and one grant result
        // for each name.
        shadowOf(current()).receiveResult(permissionAsked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Clearing it stops the same request from being answered twice.
        permissionAsked = null;
        return settle();
    }

    /** The device's position: a GPS fix. */
    public AppDriver position(double latitude, double longitude) {
        android.location.LocationManager locations = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        // The provider is enabled before the fix is simulated, so GPS listeners receive it.
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        return settle();
    }

    /** Taps the marker of the map stand-in that has this title. */
    public AppDriver marker(String title) {
        com.google.android.gms.maps.GoogleMap map = map();
        StringBuilder titles = new StringBuilder();
        // The first marker whose title matches is clicked; the titles of the others are gathered
        // for the error message.
        for (com.google.android.gms.maps.model.Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                map.performMarkerClick(marker);
                return settle();
            }
            titles.append(' ').append(marker.getTitle());
        }
        throw new AssertionError("No marker " + title + "; markers:" + titles);
    }

    /** The map of the map stand-in on the current screen. */
    public com.google.android.gms.maps.GoogleMap map() {
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        // The map may arrive later through the looper, so settle() runs before the map is read.
        mapFragment(((androidx.fragment.app.FragmentActivity) current()).getSupportFragmentManager()).getMapAsync(m -> map[0] = m);
        settle();
        return map[0];
    }

    /**
     * Searches depth-first through nested fragment managers and returns null when no map fragment
     * exists.
     */
    private static com.google.android.gms.maps.SupportMapFragment mapFragment(androidx.fragment.app.FragmentManager fragments) {
        for (androidx.fragment.app.Fragment f : fragments.getFragments()) {
            if (f instanceof com.google.android.gms.maps.SupportMapFragment) return (com.google.android.gms.maps.SupportMapFragment) f;
            com.google.android.gms.maps.SupportMapFragment inner = mapFragment(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The push server delivers a message with this data (keys and values) to the app's messaging service. */
    public AppDriver push(String... keysAndValues) {
        com.google.firebase.messaging.RemoteMessage.Builder message = new com.google.firebase.messaging.RemoteMessage.Builder("jalvavia@fcm.googleapis.com");
        // Arguments are read as key-value pairs, so an even count is expected.
        for (int i = 0; i < keysAndValues.length; i += 2) message.addData(keysAndValues[i], keysAndValues[i + 1]);
        // Each call creates a new service instance and hands it the message directly.
        Robolectric.setupService(com.jalvavia.mobile.data.firebase.MyFirebaseMessagingService.class).onMessageReceived(message.build());
        return settle();
    }

    public String title() {
        Activity a = current();
        // The support action bar's title wins when the activity has one; a null title becomes "".
        if (a instanceof AppCompatActivity && ((AppCompatActivity) a).getSupportActionBar() != null) {
            CharSequence t = ((AppCompatActivity) a).getSupportActionBar().getTitle();
            return t == null ? "" : t.toString();
        }
        return String.valueOf(a.getTitle());
    }

    public String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast with a custom view gives the text of all its TextViews joined together;
        // otherwise its plain text is used.
        if (toast.getView() != null) {
            StringBuilder text = new StringBuilder();
            walk(toast.getView(), v -> {
                if (v instanceof TextView) text.append(((TextView) v).getText());
            });
            return text.toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the user sees, one line a view. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Dialog dialog = dialog();
        out.append("activity: ").append(current().getClass().getSimpleName());
        if (dialog != null) out.append("  dialog: ").append(dialog.getClass().getSimpleName());
        out.append("\ntitle: ").append(title()).append("\ntoast: ").append(toast()).append('\n');
        walk(screen(), v -> {
            // Hidden views are skipped, as are views without an id unless they show text.
            if (!v.isShown() || v.getId() == View.NO_ID && !(v instanceof TextView)) return;
            String name = v.getId() == View.NO_ID ? "" : idName(v);
            String text = v instanceof TextView ? ((TextView) v).getText().toString()
                    : v instanceof android.webkit.WebView ? String.valueOf(((android.webkit.WebView) v).getUrl()) : "";
            if (name.isEmpty() && text.isEmpty()) return;
            out.append("  ").append(v.getClass().getSimpleName()).append(' ').append(name);
            // Checkable widgets add [x] or [ ] to show their state.
            if (v instanceof android.widget.CompoundButton || v instanceof android.widget.CheckedTextView) out.append(((android.widget.Checkable) v).isChecked() ? " [x]" : " [ ]");
            if (!text.isEmpty()) out.append(" \"").append(text.replace('\n', ' ')).append('"');
            out.append('\n');
        });
        return out.toString();
    }

    private String idName(View v) {
        try {
            // Ids missing from the resources make this lookup throw; they are shown as "".
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Walks the tree depth-first in pre-order, so a parent comes before its children.
     */
    private static void walk(View v, java.util.function.Consumer<View> visit) {
        visit.accept(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), visit);
        }
    }
}
