package com.jalvavia.mobile.data.firebase;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Confirmation.ScanConfirmation;
import com.jalvavia.mobile.utility.ConstantData;

import java.util.Map;

/**
 * Push messages of the digital coupon: a station's scan of the driver's coupon opens
 * ScanConfirmation; a cancel closes it. The registration token is kept under "tokenid".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static void getToken_2(Context context) {
        try {
            // Where the manifest's FirebaseInitProvider has not run (local runs), set Firebase up
            // from the app's own resources (google_app_id...).
            FirebaseApp.initializeApp(context);
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful()) saveToken(context, task.getResult());
                else Log.w("FCM", "Fetching FCM registration token failed", task.getException());
            });
        } catch (IllegalStateException e) {
            Log.w("FCM", "Firebase is not set up", e);
        }
    }

    private static void saveToken(Context context, String token) {
        context.getSharedPreferences("mypre", Context.MODE_PRIVATE).edit().putString("tokenid", token).apply();
    }

    @Override
    public void onNewToken(@NonNull String token) {
        saveToken(this, token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if ("CANCEL".equalsIgnoreCase(data.get("TYPE"))) {
            ConstantData.DC_DIALOG_CANCEL = "Y";
            return;
        }
        ConstantData.TRX_ID = data.get("TRX_ID");
        ConstantData.AMOUNT = data.get("AMOUNT");
        ConstantData.PRODUCT = data.get("PRODUCT");
        startActivity(new Intent(this, ScanConfirmation.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
