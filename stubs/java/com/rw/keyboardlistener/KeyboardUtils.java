// Stand-in for the KeyboardUtils of com.rw.keyboardlistener (not served): a small working
// soft-keyboard listener, for local runs and tests. It watches the layouts of the activity's window:
// when the visible part of the window is smaller than the window by more than 15% (the keyboard
// covers it) the keyboard counts as shown. Listeners hear each change until they are removed.
package com.rw.keyboardlistener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

public final class KeyboardUtils {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    /** For each added listener, what takes its layout watcher off the window again. */
    private static final Map<SoftKeyboardToggleListener, Runnable> removers = new HashMap<>();

    private KeyboardUtils() {
    }

    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        final View root = activity.getWindow().getDecorView();
        final ViewTreeObserver.OnGlobalLayoutListener watcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int height = root.getHeight();
                if (height == 0 || frame.height() == 0) {
                    return;
                }
                boolean shown = height - frame.bottom > height * 0.15;
                if (shown != visible) {
                    visible = shown;
                    listener.onToggleSoftKeyboard(shown);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(watcher);
        removers.put(listener, () -> root.getViewTreeObserver().removeOnGlobalLayoutListener(watcher));
    }

    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        Runnable remover = removers.remove(listener);
        if (remover != null) {
            remover.run();
        }
    }
}
