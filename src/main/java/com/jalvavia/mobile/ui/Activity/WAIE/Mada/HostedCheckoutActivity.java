package com.jalvavia.mobile.ui.Activity.WAIE.Mada;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalvavia.mobile.utility.Gateway;
import com.jalvavia.mobile.utility.Utils;
import com.mastercard.gateway.android.sdk.GatewayMap;

/**
 * Shows the gateway's hosted checkout page that a presenter built. The page's cancel calls
 * android.goBack(), which closes the screen cancelled. When the gateway sends the page to the
 * return URL android://result, the screen closes with RESULT_OK and the URL's query values
 * (e.g. resultIndicator) as the result, together with the order id and the order JSON it was
 * given. Opened only through Gateway.startHostedCheckoutActivity.
 */
public class HostedCheckoutActivity extends AppCompatActivity {

    static final String RETURN_URL = "android://result";

    private String orderId, orderJson;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra(Gateway.EXTRA_ORDER_ID);
        orderJson = getIntent().getStringExtra(Gateway.EXTRA_ORDER_JSON);

        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new CheckoutInterface(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(RETURN_URL)) {
                    complete(Uri.parse(url));
                    return true;
                }
                return false;
            }
        });
        webView.loadDataWithBaseURL(Utils.MADA_URL, getIntent().getStringExtra(Gateway.EXTRA_HTML), "text/html", "UTF-8", null);
    }

    private void complete(Uri returnUrl) {
        GatewayMap result = new GatewayMap();
        for (String name : returnUrl.getQueryParameterNames()) {
            result.put(name, returnUrl.getQueryParameter(name));
        }
        result.set("order.id", orderId);

        Intent data = new Intent();
        data.putExtra(Gateway.EXTRA_RESULT, new Gson().toJson(result));
        data.putExtra(Gateway.EXTRA_ORDER_ID, orderId);
        data.putExtra(Gateway.EXTRA_ORDER_JSON, orderJson);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The object the checkout page reaches as "android". */
    class CheckoutInterface {
        @JavascriptInterface
        public void goBack() {
            runOnUiThread(() -> {
                setResult(RESULT_CANCELED);
                finish();
            });
        }
    }
}
