package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Notification;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;

/**
 * The type Notification history view binding.
 */
public class NotificationHistory_ViewBinding implements Unbinder {
    private NotificationHistory target;

    /**
     * Instantiates a new Notification history view binding.
     *
     * @param target the target
     */
    public NotificationHistory_ViewBinding(NotificationHistory target) {
        // Binds against the activity's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Instantiates a new Notification history view binding.
     *
     * @param target the target
     * @param source the source
     */
    public NotificationHistory_ViewBinding(NotificationHistory target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, so
        // layout ids and field types must match.
        target.recylerNotification = Utils.findRequiredViewAsType(source, R.id.recylerNotification, "field 'recylerNotification'", RecyclerView.class);
        target.recyclerLay = Utils.findRequiredViewAsType(source, R.id.recycler_lay, "field 'recyclerLay'", ConstraintLayout.class);
        target.msgLay = Utils.findRequiredViewAsType(source, R.id.msg_lay, "field 'msgLay'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NotificationHistory target = this.target;
        // unbind may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recylerNotification = null;
        target.recyclerLay = null;
        target.msgLay = null;
    }
}
