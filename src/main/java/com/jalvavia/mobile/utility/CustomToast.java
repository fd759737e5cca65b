/*
 * Shows a long toast built from one layout, a text, an icon and a background colour. The public
 * methods only pick those three, and the error and success ones without a text parameter take it
 * from string resources.
 */
package com.jalvavia.mobile.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvavia.mobile.R;

/** Toasts with an icon and a colour for each kind: error, info, message, success. */
public class CustomToast {

    /**
     * Stateless; every method is static, so no instance is needed.
     */
    public CustomToast() {
    }

    public static void toastIconError(Context context) {
        show(context, context.getString(R.string.toast_error), R.drawable.ic_toast_error, R.color.toast_error);
    }

    public static void toastIconErrorOptional(Context context, String text) {
        show(context, text, R.drawable.ic_toast_error, R.color.toast_error);
    }

    public static void toastIconInfo(Context context, String text) {
        show(context, text, R.drawable.ic_toast_info, R.color.toast_info);
    }

    /**
     * Same icon as info, told apart only by its colour.
     */
    public static void toastIconMessage(Context context, String text) {
        show(context, text, R.drawable.ic_toast_info, R.color.toast_message);
    }

    public static void toastIconSuccess(Context context) {
        show(context, context.getString(R.string.toast_success), R.drawable.ic_toast_success, R.color.toast_success);
    }

    public static void toastIconSuccessOptional(Context context, String text) {
        show(context, text, R.drawable.ic_toast_success, R.color.toast_success);
    }

    private static void show(Context context, String text, int icon, int color) {
        // Inflated without a parent, so the layout's root stands alone as the toast view.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_icon_text, null);
        ((TextView) view.findViewById(R.id.toast_text)).setText(text);
        ((ImageView) view.findViewById(R.id.toast_icon)).setImageResource(icon);
        // The colour id is resolved to its colour value first, as setBackgroundColor takes a
        // colour, not an id.
        view.setBackgroundColor(context.getResources().getColor(color));
        // A plain Toast with a custom view; setView replaces the default text layout.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
}
