/*
 * Connects EmailSettingFragment's @BindView fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.EmailSetting;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

public class EmailSettingFragment_ViewBinding implements Unbinder {
    private EmailSettingFragment target;

    public EmailSettingFragment_ViewBinding(EmailSettingFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcycV_EmailSetting, "field 'recyclerView'", RecyclerView.class);
        target.emailSettSubmit = Utils.findRequiredViewAsType(source, R.id.emailsetting_submit, "field 'emailSettSubmit'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        EmailSettingFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emailSettSubmit = null;
    }
}
