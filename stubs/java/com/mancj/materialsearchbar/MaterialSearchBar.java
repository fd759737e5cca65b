// Stand-in for MaterialSearchBar of com.mancj.materialsearchbar (not served): a small working search
// bar, for local runs and tests. A row with a back button and a text box; it works from a layout
// with android: attributes only. A click on the bar enables search (onSearchStateChanged(true)),
// disableSearch() ends it (onSearchStateChanged(false)), the back button reports
// onButtonClicked(BUTTON_BACK) and the keyboard's search key onSearchConfirmed(text).
package com.mancj.materialsearchbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialSearchBar extends LinearLayout {
    public static final int BUTTON_BACK = 3;

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    private final EditText input;
    private OnSearchActionListener listener;
    private boolean searchEnabled;

    public MaterialSearchBar(Context context) {
        this(context, null);
    }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        TextView back = new TextView(context);
        back.setText("\u2190");
        back.setTextSize(20);
        back.setPadding(24, 8, 24, 8);
        back.setContentDescription("Back");
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onButtonClicked(BUTTON_BACK);
            }
        });
        input = new EditText(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) {
                listener.onSearchConfirmed(input.getText());
            }
            return true;
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Only taps on the bar outside the text box reach this listener: a tap on the
        // always-visible box focuses it without onSearchStateChanged(true), whereas the library
        // shows its text box only once search is enabled.
        setOnClickListener(v -> enableSearch());
    }

    private void enableSearch() {
        if (!searchEnabled) {
            searchEnabled = true;
            if (listener != null) {
                listener.onSearchStateChanged(true);
            }
        }
        input.requestFocus();
    }

    public void disableSearch() {
        input.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        if (searchEnabled) {
            searchEnabled = false;
            if (listener != null) {
                listener.onSearchStateChanged(false);
            }
        }
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void addTextChangeListener(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
    }

    public void setHint(CharSequence hint) {
        input.setHint(hint);
    }

    /**
     * Raises the whole bar here, while the library sets this elevation on its inner card view.
     */
    public void setCardViewElevation(int elevation) {
        setElevation(elevation);
    }
}
