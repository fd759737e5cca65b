/*
 * Refund screen contract: the presenter loads refunds or adds one; the view receives a refund list
 * with a type (CardRefundFragment treats 1 as load, 2 as submit) or an error message.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Refund;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Refund;

import java.util.List;

public interface IRefundFragmentContract {
    interface UserActionsListener {
        void prepareRefund(Customer customer, String addService, String ch, String isDelete);
        void addRefund(Customer customer, String total, String totalVat, String reason, String refnos, String isDelete);
    }
    interface View {
        void onLoadedSuccess(List<Refund> refunds,int type);
        void onLoadedFailure(String msg);
    }
}
