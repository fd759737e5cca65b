/*
 * Runs the app as a console session. It launches the app once, then reads standard input line by
 * line, turns each line into one AppDriver call and prints the screen after it. Any exception or
 * failed assertion from a command is printed after "! " and the loop goes on, so one bad command
 * does not end the session. The backend is stopped on "quit" or at the end of input, and the last
 * external intent printed is carried between show calls so each one is printed once.
 */
package com.jalvavia.mobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.Intent;
import android.net.Uri;

import static org.robolectric.Shadows.shadowOf;

/** The start command (README): the app under Robolectric against the backend stand-in, driven from standard input. */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {

    @Test
    public void drive() throws Exception {
        AppDriver app = new AppDriver().launch();
        Intent shown = show(app, null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The pattern splits a line into a verb, an optional argument and the rest; the argument
        // is either a double-quoted string with its quotes kept or one non-space token. For
        // example, "position 24.7 46.6" gives the verb position, the argument 24.7 and the rest
        // 46.6.
        Pattern command = Pattern.compile("(\\w+)\\s*(\"[^\"]*\"|\\S+)?\\s*(.*)");
        for (String line; (line = in.readLine()) != null; ) {
            Matcher m = command.matcher(line.trim());
            // A line that does not begin with a word, such as an empty line, is skipped without a
            // reprint.
            if (!m.matches()) continue;
            String verb = m.group(1), arg = m.group(2), rest = m.group(3);
            try {
                switch (verb) {
                    case "quit": app.stop(); return;
                    case "tap": app.tap(arg); break;
                    case "type": app.type(arg, rest); break;
                    case "pick": app.pick(arg, Integer.parseInt(rest)); break;
                    case "nav": app.nav(arg); break;
                    case "back": app.back(); break;
                    case "attach": attach(app, new File(arg)); break;
                    case "later": app.later(Long.parseLong(arg)); break;
                    case "scroll": app.scroll(arg); break;
                    // Allow and deny answer the same pending request and differ only in the flag
                    // passed.
                    case "allow": case "deny": app.permission(verb.equals("allow")); break;
                    case "position": app.position(Double.parseDouble(arg), Double.parseDouble(rest)); break;
                    case "marker": app.marker(arg); break;
                    // The argument and rest are joined again and split on whitespace or '=', so
                    // "push TRX_ID=7 AMOUNT=40" gives alternating keys and values; the limit of -1
                    // keeps a trailing empty value, as in "KEY=".
                    case "push": app.push((arg + " " + rest).trim().split("\\s+|=", -1)); break;
                    // Any other verb only settles the app, which gives pending work time to
                    // finish.
                    default: app.settle();
                }
            } catch (Exception | AssertionError e) {
                System.out.println("! " + e);
            }
            // show hands back the external intent it has seen, so the next call prints only a
            // newer one.
            shown = show(app, shown);
        }
        app.stop();
    }

    /** Prints the screen, and the latest intent for another app when it is new. */
    private static Intent show(AppDriver app, Intent shown) {
        // The test is identity, not equality, so a new intent with the same content is still
        // printed.
        if (app.external != null && app.external != shown) {
            // A chooser carries the real intent in EXTRA_INTENT, and that inner one is printed so
            // its target shows.
            Intent other = app.external.hasExtra(Intent.EXTRA_INTENT) ? app.external.getParcelableExtra(Intent.EXTRA_INTENT) : app.external;
            System.out.println("other app: " + Uri.decode(other.toUri(0)));
        }
        System.out.println(app.describe());
        return app.external;
    }

    private static void attach(AppDriver app, File file) {
        ShadowActivity shadow = shadowOf(app.current());
        // Takes the activity's next recorded start-for-result, which is the request a file picker
        // would answer.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        if (asked == null) throw new IllegalStateException("nothing asked for a file");
        // Answers that request with RESULT_OK and the file's URI, as a picker app would.
        shadow.receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.settle();
    }
}
