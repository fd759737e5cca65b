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
        System.out.println(app.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        Pattern command = Pattern.compile("(\\w+)\\s*(\"[^\"]*\"|\\S+)?\\s*(.*)");
        for (String line; (line = in.readLine()) != null; ) {
            Matcher m = command.matcher(line.trim());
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
                    default: app.settle();
                }
            } catch (Exception | AssertionError e) {
                System.out.println("! " + e);
            }
            System.out.println(app.describe());
        }
        app.stop();
    }

    private static void attach(AppDriver app, File file) {
        ShadowActivity shadow = shadowOf(app.current());
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        if (asked == null) throw new IllegalStateException("nothing asked for a file");
        shadow.receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.settle();
    }
}
