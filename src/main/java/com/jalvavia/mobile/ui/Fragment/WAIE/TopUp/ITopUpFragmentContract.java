/*
 * Declares the two sides of the top-up screen: the listener starts top-ups and the Mada, Mokafa,
 * Qitaf and OTP preparations, and the view receives their outcomes through separate success and
 * failure callbacks for each flow.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.TopUp;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Orders;
import com.google.gson.JsonObject;

/**
 * Pairs the top-up screen's result callbacks (View) with the requests it can issue
 * (UserActionsListener). Every amount is passed as a String.
 */
public interface ITopUpFragmentContract {

    interface View {
        void onLoadedSuccess(Orders orders, int grid);

        void onLoadedFailure(String msg);

        void onMokafaLoadedSuccess();

        void onANBLoadedSuccess();

        void OnANBSuccess();

        void OnQitafSuccess();

        void OnQitafFail(String msg);

        void OnQitafOTPSuccess();

        void OnQitafOTPFail(String msg);

        /**
         * Hands both tokens from the ANB OTP step back to the view.
         */
        void OnANBOTPSuccess(String token, String otpToken);
    }

    interface UserActionsListener {

        void prepareTopUp(Customer customer, String payreffno, String amount, String processType);

        void prepareOTP(String jsonReqs, String customerId, String typeID, String amount, String creditCardNum, String paymentType);

        void addTopUp(Customer customer, String password, String amount, String processType, String emdUserId);

        void prepareMada(String id, String password, String accountNo, String otpField, String finalTotalAmount, String payType);

        void prepareMokafa(String id, String password, String accountNo, String otpField, String finalTotalAmount, String otp, String depositTo);

        void prepareQitaf(String id, String password, String accountNo, String otpField, String totalAmount, String paymentType);

        /**
         * Fuller overload: adds the transaction id and date plus the request and response JSON
         * objects to what the shorter overload takes.
         */
        void addMokafaa(Customer customer, String payreffno, String amount, String processType, String otp, String depositTo, String transactionId,
                        String transactionDate, String mobileNo, String rbcaToken, JsonObject request, JsonObject response, String tranRef, String oAmount);

        /**
         * Shares every other parameter, in the same order, with the fuller overload; callers pick
         * one by argument count.
         */
        void addMokafaa(Customer customer, String payreffno, String amount, String processType, String otp, String depositTo, String mobileNo,
                        String rbcaToken, String tranRef, String oAmount);
    }
}
