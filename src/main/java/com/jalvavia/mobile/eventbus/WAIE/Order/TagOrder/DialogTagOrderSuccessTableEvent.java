/*
 * Carries the receipt values of a placed tag order from the ordering code to the dialog that lists
 * them, all as display text. Fields are set through the setters and read back unchanged, so any
 * left unset reads as null.
 */
package com.jalvavia.mobile.eventbus.WAIE.Order.TagOrder;

/**
 * Holds the receipt of a placed tag order for the result table dialog. payTypeCode "E" shows the
 * IBAN to pay to, "I" hides it.
 */
public class DialogTagOrderSuccessTableEvent {
    /**
     * Customer is plain text here, unlike the Customer object in the tag quote event.
     */
    private String customer;
    private String orderNo;
    private String orderDate;
    /**
     * Shown pay-type text, named payType here where the card receipt uses paymentType; payTypeCode
     * carries the code the dialog branches on.
     */
    private String payType;
    private String payTypeCode;
    private String paymentTotal;
    private String status;
    private String ibanNo;
    /**
     * Quantity kept as text for the table row; nothing here checks that it is numeric.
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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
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
