/*
 * ButterKnife binding for WAIELanguageSettingsFragment. The two radio buttons are required
 * lookups, while the share, Arabic, English and close views are optional, matching the @Optional
 * on the fragment's onClick. Each optional view that the layout contains gets a debouncing click
 * listener that forwards to onClick. unbind clears the radio fields and detaches those listeners.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.LanguageSettings;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class WAIELanguageSettingsFragment_ViewBinding implements Unbinder {
    private WAIELanguageSettingsFragment target;

    /**
     * Each stays null when its view is absent from the layout, which is why unbind checks each one
     * before detaching.
     */
    private View view2131362421;
    private View view2131362441;
    private View view2131362447;
    private View view2131361917;

    public WAIELanguageSettingsFragment_ViewBinding(final WAIELanguageSettingsFragment target, View source) {
        this.target = target;

        View view;
        target.rbArabic = Utils.findRequiredViewAsType(source, R.id.rb_arabic, "field 'rbArabic'", RadioButton.class);
        target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rb_english, "field 'rbEnglish'", RadioButton.class);
        // Plain findViewById returns null for a missing id instead of throwing, so the layout may
        // leave out any of these four views without breaking the binding.
        view = source.findViewById(R.id.lout_shareApp);
        if (view != null) {
            view2131362421 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.ly_arabic);
        if (view != null) {
            view2131362441 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.ly_english);
        if (view != null) {
            view2131362447 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.bt_close);
        if (view != null) {
            view2131361917 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        WAIELanguageSettingsFragment target = this.target;
        // target is cleared on the first call, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbArabic = null;
        target.rbEnglish = null;

        if (view2131362421 != null) {
            view2131362421.setOnClickListener(null);
            view2131362421 = null;
        }
        if (view2131362441 != null) {
            view2131362441.setOnClickListener(null);
            view2131362441 = null;
        }
        if (view2131362447 != null) {
            view2131362447.setOnClickListener(null);
            view2131362447 = null;
        }
        if (view2131361917 != null) {
            view2131361917.setOnClickListener(null);
            view2131361917 = null;
        }
    }
}
