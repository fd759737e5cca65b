/*
 * Callback that reports a changed refund list and, separately, a converted total balance as an
 * int.
 */
package com.jalvavia.mobile.listener;

import com.jalvavia.mobile.data.model.Refund;

import java.util.List;

public interface RefundListener {
    void changeTotal(List<Refund> refundList);
    void resultConvertToBalance(int totalBalance);
}
