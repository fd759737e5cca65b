/*
 * Carries the receipt values from the code that places a card order to the dialog that lists them,
 * every one as display text. The sender fills the fields through the setters and the dialog reads
 * them back; nothing here validates or formats them. Any field left unset reads as null.
 */
package com.jalvavia.mobile.eventbus.WAIE.Order.CardOrder;

/**
 * Holds the receipt of a placed card order for the result table dialog. payTypeCode "E" shows the
 * IBAN to pay to, "I" hides it.
 */
public class DialogCardOrderSuccessTableEvent {
    /**
     * Customer is plain text here, unlike the Customer object that the quote event carries.
     */
    private String customer;
    private String orderNo;
    private String orderDate;
    private String paymentType;
    /**
     * Kept apart from the paymentType text, so the dialog can branch on a fixed code whatever
     * label is shown.
     */
    private String payTypeCode;
    private String paymentTotal;
    private String status;
    private String ibanNo;
    /**
     * Quantity of the order as text for the table row; nothing here checks that it is numeric.
     */
    private String qtySuccessTable;

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPaymentTotal() {
        return paymentTotal;
    }

    public void setPaymentTotal(String paymentTotal) {
        this.paymentTotal = paymentTotal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIbanNo() {
        return ibanNo;
    }

    public void setIbanNo(String ibanNo) {
        this.ibanNo = ibanNo;
    }

    public String getQtySuccessTable() {
        return qtySuccessTable;
    }

    public void setQtySuccessTable(String qtySuccessTable) {
        this.qtySuccessTable = qtySuccessTable;
    }
}
