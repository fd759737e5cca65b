/*
 * Sends a transaction id to the backend and turns the first entry of the returned JSON array into
 * a success or failure call on the view. The constructor builds the loading dialog and ApiService
 * from the PreQRData screen and keeps that screen as the view. QRValidate shows the dialog and
 * posts TRX_ID asynchronously. The callback dismisses the dialog before it reports anything. Four
 * RESULT strings count as success; any other value, a parse error or a non-positive result code
 * ends in onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.PreQR;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreQRPresenter implements IPreQRContract.UserActionsListener {

    ApiService apiService;
    IPreQRContract.View initialView;
    Dialog progressDialog;
    Context myContext;

    PreQRPresenter(PreQRData initialView) {
        // The dialog is only created here; QRValidate shows it for each request and both callback
        // branches dismiss it.
        progressDialog= Utils.showLoadingDialog(initialView);
        // Toasts in the callbacks use this application context, not the activity.
        this.myContext = initialView.getApplicationContext();
        this.apiService = new ApiService(initialView.getApplicationContext());
        this.initialView = initialView;
    }


    @Override
    public void QRValidate(String trxId, String cUSTID) {
        progressDialog.show();

        JsonObject postDataParams = new JsonObject();
        postDataParams.addProperty("TRX_ID", trxId);

        // The callback runs after the network call returns, so QRValidate itself returns while the
        // dialog is still showing.
        apiService.processPostData(MessageType.DC_DRIVER, postDataParams, 22, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {

                    // A positive result code means the response text should be a JSON array whose
                    // first object holds RESULT; an empty array makes getJSONObject(0) throw,
                    // which lands in the catch below.
                    if (transactionResult.getResult() > 0) {
                        try {
                            JSONArray array = new JSONArray(transactionResult.getResponse());
                            JSONObject jObject = array.getJSONObject(0);
                            // RESULT is compared as an Object; only a string value equal to one of
                            // the four names matches, and e.g. "filled" in lower case falls
                            // through to FAIL.
                            if (jObject.get("RESULT").equals("FILLED")) {
                                initialView.onLoadedSuccess("FILLED");
                            } else if (jObject.get("RESULT").equals("NODATA")) {
                                initialView.onLoadedSuccess("NODATA");
                            } else if (jObject.get("RESULT").equals("CANCELED")) {
                                initialView.onLoadedSuccess("CANCELED");
                            } else if (jObject.get("RESULT").equals("RESERVED")) {
                                initialView.onLoadedSuccess("RESERVED");
                            } else {
                                Toast.makeText(myContext, "Response TRX: FAIL", Toast.LENGTH_SHORT).show();
                                initialView.onLoadedFailure("FAIL");
                            }
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + postDataParams + "\"");
                            // Any Throwable from parsing ends here, so the view always gets a
                            // callback once the result code was positive.
                            initialView.onLoadedFailure("Fail");
                        }
                    } else {
                        // For a zero or negative result code, the raw response text itself becomes
                        // the failure message.
                        initialView.onLoadedFailure(transactionResult.getResponse());

                    }

                }
            }

            @Override
            public void onFailure(String err) {
                // On a transport failure the user only sees a toast; onLoadedFailure is not called
                // on this path.
                progressDialog.dismiss();
                Toast.makeText(myContext, "Error : " + err, Toast.LENGTH_LONG).show();
            }
        });

    }


}
