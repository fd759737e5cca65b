/*
 * Pairs a View interface of result callbacks with a UserActionsListener interface of requests for
 * the order screens. The requests cover loading orders, the Mokafa, Mada and Qitaf payment paths,
 * OTP requests and recording an order. The View side receives the matching success and failure
 * notifications, each failure carrying a message string.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Order;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Orders;
import com.google.gson.JsonObject;

public interface IOrderFragmentContract {

    interface View {
        /**
         * totalShip arrives alongside the loaded Orders.
         */
        void onLoadedSuccess(Orders orders, int totalShip);

        void onLoadedFailure(String msg);

        void onMokafaLoadedSuccess();

        void onMokafaLoadedFailure(String msg);

        void onANBLoadedSuccess();

        void OnANBSuccess();

        void OnQitafSuccess();

        void OnQitafFail(String msg);

        void OnQitafOTPSuccess();

        void OnQitafOTPFail(String msg);

        /**
         * This is the only callback in View that hands data back beyond a message: the otp and ref
         * strings.
         */
        void OnANBOTPSuccess(String otp, String ref);

    }

    /**
     * Holds the calls the View side makes to start work. Their results come back only through the
     * View callbacks above.
     */
    interface UserActionsListener {

        void prepareOrder(Customer customer, String shipNo, String startDate, String endDate);

        void prepareMokafa(String userId, String shipNo, String reference, String branch, String facility, String startDate, String endDate);

        void prepareMada(String cardNumber, String cardExpiry, String cardCVC, String cardHolderName, String amount);

        void prepareQitaf(String mobileNo, String otp, String amount, String paymentMethod, String extrPaymentType, String paymentCard);

        void prepareOTP(String amount, String mobileNo, String reference, String email, String firstName, String lastName);

        void addOrder(Customer customer, String paymentMethod, String responseStatus, String orderNO, String amount);

        void addMokafaa(Customer customer, String ShipNo, String status, String orderNO, String categoryNO, String brandId, String FacilityId,
                        String mobileNo, String customername, String response, JsonObject ANCResponseData_xmlTojason, JsonObject responseData,
                        String orderNo, String articleIds);
    }
}
