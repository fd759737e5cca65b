package com.jalvavia.mobile.listener;

/**
 * Callbacks of an order history row: getOrderID asks to cancel that order, getOrderDetail hands
 * over the row's values (all strings) for the detail dialog. The seventh value differs by list
 * (bonus points, IBAN or paid-to).
 */
public interface OrderIdListener {
    void getOrderID(String orderId);

    void getOrderDetail(String orderDate, String orderId, String payType, String addlTopUp, String totOrderAmt, String totPayAmt, String extra,
                        String status, String qty, String orderType);
}
