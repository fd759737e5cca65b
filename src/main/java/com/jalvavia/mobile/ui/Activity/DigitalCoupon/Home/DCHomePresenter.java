/*
 * Loads and updates digital coupon data for the DCHome screen. Each of the five methods builds a
 * small JsonObject, posts it through apiService.processPostData, and reports the outcome to the
 * IDCHomeContract.View held in initialView. Four methods send MessageType.DC_DRIVER, each with a
 * different integer argument; LoadProducts sends LOADPRODUCTS. Every success callback checks that
 * the view is non-null, treats a result code above zero as a server answer, and parses
 * getResponse(); lower codes pass the raw response on as error text. The single progressDialog
 * made in the constructor is shared by all requests: the first four methods show it, and every
 * callback dismisses it.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.DCDetails;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.DCItems;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.Model.DCDriver;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DCHomePresenter implements IDCHomeContract.UserActionsListener {
    Context myContext;
    ApiService apiService;
    /**
     * One dialog serves all requests, so if two overlap, the first reply dismisses it while the
     * other is still pending.
     */
    Dialog progressDialog;
    IDCHomeContract.View initialView;

    /**
     * The activity itself is used for the dialog, while the ApiService and the failure toasts use
     * the application context.
     */
    DCHomePresenter(DCHome initialView) {
        progressDialog = Utils.showLoadingDialog(initialView);
        myContext = initialView.getApplicationContext();
        apiService = new ApiService(myContext);
        this.initialView = initialView;
    }

    /**
     * Sends the driver's customer id, mobile number, plate, serial id and token id, all taken from
     * the DCDriver object.
     */
    @Override
    public void getData(DCDriver driver, String dcMobile) {
        progressDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("CUSTID", driver.getCustid());
        json.addProperty("DC_MOBILENO", driver.getDcMobileno());
        json.addProperty("PLATENO", driver.getPlateno());
        json.addProperty("SERIALID", driver.getSerialID());
        json.addProperty("TOKENID", driver.getTokenID());

        // The third argument, 20, is one of several integers passed with DC_DRIVER; each method
        // uses its own.
        apiService.processPostData(MessageType.DC_DRIVER, json, 20, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if(initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass carries the DCDetails type to Gson.
                            Type type = new TypeToken<DCDetails>() {
                            }.getType();

                            DCDetails dcDetails = gson.fromJson(result.getResponse(), type);
                            // Only an exactly empty mobile number is reported as "Error"; a null
                            // one still reaches onLoadedSuccess.
                            if(!"".equals(dcDetails.getDcMobileno())) {
                                initialView.onLoadedSuccess(dcDetails);
                            }
                            else
                            {
                                initialView.onLoadedFailure("Error");
                            }

                        } catch (Exception ex) {
                            // Gson parse errors end up here, and their message, which may be null,
                            // is passed to the view.
                            initialView.onLoadedFailure(ex.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A transport failure dismisses the dialog and shows a toast. The view gets no callback.
                progressDialog.dismiss();
                Toast.makeText(myContext, "Error : " + error, Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public void getDataDriver(String driver, String dcMobile) {
        progressDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("DC_MOBILENO", driver);

        apiService.processPostData(MessageType.DC_DRIVER, json, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if(initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<DCDriver>() {
                            }.getType();

                            // A body that is a JSON array rather than an object makes Gson throw,
                            // which leads to onLoadedFailureDriver with the exception message.
                            DCDriver dcDriver = gson.fromJson(result.getResponse(), type);
                            // A null or "" customer id counts as not found.
                            if(dcDriver.getCustid() != null && !"".equals(dcDriver.getCustid())) {
                                initialView.onLoadedSuccessDriver(dcDriver);
                            }
                            else
                            {
                                initialView.onLoadedFailureDriver("Error");
                            }

                        } catch (Exception ex) {
                            initialView.onLoadedFailureDriver(ex.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailureDriver(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                Toast.makeText(myContext, "Error : " + error, Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public void cancelreservedQuota(DCDetails Detail, String dbPass) {
        progressDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("SERIALID", Detail.getSerialid().toString());

        apiService.processPostData(MessageType.DC_DRIVER, json, 2, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if(initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            // No body is parsed: success hands the caller's own Detail back. The
                            // catch only covers exceptions thrown by the view's handler.
                            initialView.onLoadedCancelSuccess(Detail);
                        } catch (Exception ex) {
                            initialView.onLoadedcancelFailure(ex.getMessage());
                        }
                    } else {
                        initialView.onLoadedcancelFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                Toast.makeText(myContext, "Error : " + error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void QRValidate(String trxID, String custId) {
        progressDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("TRX_ID", trxID);

        apiService.processPostData(MessageType.DC_DRIVER, json, 22, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if(initialView != null) {
                    if (result.getResult() > 0) {
                        try {
                            JSONArray jsonArray = new JSONArray(result.getResponse());
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // RESULT is matched exactly against four states, and each one is
                            // passed to onLoadedQRValidateSuccess as that word, so the view must
                            // branch on it. A value in other letter case, or one that is not a
                            // string, falls through to the failure branch.
                            if (jsonObject.get("RESULT").equals("FILLED")) {
                                initialView.onLoadedQRValidateSuccess("FILLED");
                            } else if(jsonObject.get("RESULT").equals("NODATA")){
                                initialView.onLoadedQRValidateSuccess("NODATA");
                            }else if(jsonObject.get("RESULT").equals("CANCELED")){
                                initialView.onLoadedQRValidateSuccess("CANCELED");
                            }else if(jsonObject.get("RESULT").equals("RESERVED")){
                                    initialView.onLoadedQRValidateSuccess("RESERVED");
                            }
                            else {
                                // Any other RESULT both toasts and calls the QR-specific failure
                                // with "FAIL".
                                Toast.makeText(myContext, "Response TRX: FAIL", Toast.LENGTH_SHORT).show();
                                initialView.onLoadedQRValidateFailure("FAIL");
                            }
                        } catch (Throwable tx) {

                            // An empty array, a missing RESULT key or a non-JSON body lands here.
                            // It logs the request object, not the response, and reports through
                            // the general onLoadedFailure rather than the QR one.
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                            initialView.onLoadedFailure("Fail");

                        }
                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                Toast.makeText(myContext, "Error : " + error, Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public void LoadProducts(String serialID) {
        JsonObject json = new JsonObject();
        json.addProperty("SERIALID", serialID);

        apiService.processPostData(MessageType.LOADPRODUCTS, json, 22, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if(initialView != null) {
                    if (result.getResult() > 0) {
                        try {

                            Gson gson = new Gson();
                            Type type = new TypeToken<List<DCItems>>() {
                            }.getType();
                            List<DCItems> dcItems=new ArrayList<DCItems>();
                            // Gson yields a generic list, which the raw Collection cast lets
                            // addAll copy into an ArrayList. A literal "null" body makes fromJson
                            // return null, and the resulting NullPointerException is caught below.
                            dcItems.addAll((Collection) gson.fromJson(result.getResponse(), type));
                            initialView.onLoadedProductSuccess(dcItems);

                        } catch (Exception ex) {
                            // Product loading errors reuse the general onLoadedFailure, so the
                            // view cannot tell them apart from other load failures.
                            initialView.onLoadedFailure(ex.getMessage());
                        }
                    } else {
                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // As in the other methods, a transport failure only toasts and the view receives
                // no callback.
                progressDialog.dismiss();
                Toast.makeText(myContext, "Error : " + error, Toast.LENGTH_LONG).show();
            }
        });
    }

}
