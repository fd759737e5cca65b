package com.jalvavia.mobile.utility;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalvavia.mobile.ui.Activity.WAIE.Mada.HostedCheckoutActivity;
import com.mastercard.gateway.android.sdk.Gateway3DSecureCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;

/**
 * The app's own way into the card gateway's hosted checkout: it opens the checkout page in
 * HostedCheckoutActivity and reads that screen's answer back in the caller's onActivityResult.
 */
public class Gateway {

    public static final int REQUEST_HOSTED_CHECKOUT = 10000;

    public static final String EXTRA_HTML = "com.jalvavia.mobile.checkout.HTML";
    public static final String EXTRA_ORDER_ID = "com.jalvavia.mobile.checkout.ORDER_ID";
    public static final String EXTRA_ORDER_JSON = "com.jalvavia.mobile.checkout.ORDER_JSON";
    public static final String EXTRA_RESULT = "com.jalvavia.mobile.checkout.RESULT";

    /**
     * Shows the checkout page for the order. The order id and the order JSON travel with the
     * screen and come back in the result data, so the caller can report the order.
     */
    public static void startHostedCheckoutActivity(Activity activity, String html, String orderId, JsonObject orderJson) {
        Intent intent = new Intent(activity, HostedCheckoutActivity.class);
        intent.putExtra(EXTRA_HTML, html);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_JSON, orderJson == null ? null : orderJson.toString());
        activity.startActivityForResult(intent, REQUEST_HOSTED_CHECKOUT);
    }

    /**
     * Returns false when the result is not the checkout screen's. Otherwise a page that reached
     * the return URL completes with the values it returned, and anything else (the page's cancel,
     * back) cancels.
     */
    public static boolean handle3DSecureResult(int requestCode, int resultCode, Intent data, Gateway3DSecureCallback callback) {
        if (requestCode != REQUEST_HOSTED_CHECKOUT) {
            return false;
        }

        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_RESULT)) {
            callback.on3DSecureComplete(new GatewayMap(data.getStringExtra(EXTRA_RESULT)));
        } else {
            callback.on3DSecureCancel();
        }
        return true;
    }
}
