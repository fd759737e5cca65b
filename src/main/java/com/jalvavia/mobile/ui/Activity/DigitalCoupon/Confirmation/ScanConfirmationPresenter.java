/*
 * Builds, from a ScanConfirmation activity, a loading dialog, the application context and an
 * ApiService on that context. The constructor fills these fields, and the class declares no
 * methods.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Confirmation;

import android.app.Dialog;
import android.content.Context;

import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.utility.Utils;

public class ScanConfirmationPresenter {
    Context myContext;
    ApiService apiService;
    Dialog progressDialog;
    IScanConfirmation.View initialView;

    ScanConfirmationPresenter(ScanConfirmation initialView) {
        progressDialog = Utils.showLoadingDialog(initialView);
        myContext = initialView.getApplicationContext();
        apiService = new ApiService(myContext);
    }

}
