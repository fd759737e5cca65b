/*
 * Shows the amount and product waiting for the user's decision and gives them three minutes to
 * accept or reject it. The decision goes to the server as a CONFIRMATION message through
 * ApiService, with the shared static ConstantData values supplying the transaction id, amount and
 * product. The countdown, the server reply, and the shared DC_DIALOG_CANCEL flag can each end the
 * screen, and each of them returns to DCHome. After a confirmed SUCCESS, the decision is stored
 * locally through NotificationDB. Pausing the activity stops the timer and closes the screen.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Confirmation;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Confirmation.Model.ConfirmModel;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.DCHome;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.NotificationDB;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScanConfirmation extends AppCompatActivity {
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.btn_reject)
    Button btnReject;
    SQLiteDatabase db;
    NotificationDB ndb;
    Cursor c;
    /**
     * Bare Dialog with no content set. It is shown while a confirmation request is in flight and
     * dismissed in both callbacks.
     */
    Dialog progressDialog;
    ApiService iApiService;

    @BindView(R.id.txtTimer)
    TextView txtTimer;
    @BindView(R.id.txtAmt)
    TextView txtAmt;
    @BindView(R.id.txtProduct)
    TextView txtProduct;

    /**
     * Cancelled on every way out of the screen (accept, reject, early exit, finish, pause), so no
     * tick fires after the activity is gone.
     */
    CountDownTimer downTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_confirmation);
        ButterKnife.bind(this);

        progressDialog = new Dialog(this);
        iApiService=new ApiService(this);

        // Amount and product come from static ConstantData set elsewhere; an AMOUNT of "40" is
        // shown as "40 LTR".
        txtAmt.setText(ConstantData.AMOUNT + " LTR");
        txtProduct.setText(ConstantData.PRODUCT);

        // Three-minute window to confirm; leaves early if the dialog was cancelled elsewhere
        downTimer=new CountDownTimer(180000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 179500 ms left shows "179".
                txtTimer.setText(""+ millisUntilFinished / 1000);
                // The shared flag is polled once per tick, so a cancel made elsewhere is noticed
                // within about a second. It is reset to "N" first, so it does not fire again on a
                // later screen.
                if (ConstantData.DC_DIALOG_CANCEL.equals("Y")){
                    ConstantData.DC_DIALOG_CANCEL = "N";
                    downTimer.cancel();
                    startActivity(new Intent(ScanConfirmation.this, DCHome.class));
                    finish();
                }
            }

            @Override
            public void onFinish() {
                txtTimer.setText("Exiting");
                // Reset here too, so a flag left at "Y" does not carry over after a timeout.
                ConstantData.DC_DIALOG_CANCEL = "N";
                downTimer.cancel();
                startActivity(new Intent(ScanConfirmation.this, DCHome.class));
                finish();
            }
        };

        downTimer.start();
    }




    @OnClick({R.id.btn_accept, R.id.btn_reject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_accept:
                // Accept keeps the screen open until the server replies; only the timer stops
                // here, and success navigates from the callback.
                sendConfirmation("Y");
                downTimer.cancel();
                break;
            case R.id.btn_reject:
                // Reject does not wait for the reply: the dialog is dismissed and the activity
                // finishes right after the request is queued.
                sendConfirmation("N");
                downTimer.cancel();
                progressDialog.dismiss();
                finish();
                break;
        }
    }

    /**
     * Posts the decision ("Y" or "N") and handles the reply. Only a SUCCESS result stores a
     * notification and moves to DCHome; FAIL and other results just toast.
     */
    private void sendConfirmation(String conf) {
        ConfirmModel cModel = new ConfirmModel();

        progressDialog.show();

        JsonObject json = new JsonObject();
        // Spaces are stripped from the shared transaction id, e.g. "AB 12 34" is sent as "AB1234".
        json.addProperty("TRX_CODE", ConstantData.TRX_ID.replace(" ",""));
        json.addProperty("CONF", conf);

            iApiService.processPostData(MessageType.CONFIRMATION, json, 0, new LoadCallback() {
                @Override
                public void onSuccess(TransactionResult result) {
                    progressDialog.dismiss();

                    // A positive result code means the server answered. Its body must be a JSON
                    // array whose first object carries RESULT.
                    if (result.getResult() > 0) {
                        try {
                            JSONArray jsonArray = new JSONArray(result.getResponse());
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String response = jsonObject.getString("RESULT");
                            // Case-insensitive, so "success" or "Success" also counts.
                            if (response.equalsIgnoreCase("SUCCESS")) {
                                saveNotification(conf);
                                Toast.makeText(ScanConfirmation.this, "Done", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(ScanConfirmation.this, DCHome.class));
                                finish();
                            } else if (response.equalsIgnoreCase("FAIL")) {
                                Toast.makeText(ScanConfirmation.this, "Confirmation FAIL", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ScanConfirmation.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable ex) {
                            Toast.makeText(ScanConfirmation.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(ScanConfirmation.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String error) {
                    progressDialog.dismiss();
                    Toast.makeText(ScanConfirmation.this, "Error : " + error, Toast.LENGTH_LONG).show();
                }
            });
    }
    /**
     * Stores the amount, product, decision string and current time as one row. A fresh helper is
     * opened with version 1 and closed after the single insert.
     */
    private void saveNotification(String details)
    {
        Calendar cal = Calendar.getInstance();
        // 12-hour clock with an AM/PM marker, in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aa");
        String currentDateandTime = sdf.format(cal.getTime());
        ndb = new NotificationDB(getApplicationContext(), NotificationDB.TABLE, null, 1);
        ndb.insert(ConstantData.AMOUNT, ConstantData.PRODUCT, details, currentDateandTime);
        ndb.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        downTimer.cancel();
        finish();
    }
}
