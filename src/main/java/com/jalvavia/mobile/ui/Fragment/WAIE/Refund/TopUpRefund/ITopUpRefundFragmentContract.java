/*
 * Defines how the top-up refund screen and its presenter talk: the presenter asks for refund rows,
 * and the view receives them with a feature number or gets an error message.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund.TopUpRefund;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Refund;

import java.util.List;

public interface ITopUpRefundFragmentContract {

    interface View {
        void onLoadedSuccess(List<Refund> refund,int feature);
        void onLoadedFailure(String message);
    }

    interface UserActionsListener {
        void prepareRefund(Customer customer,String RefundType,String ServiceType);

    }
}
