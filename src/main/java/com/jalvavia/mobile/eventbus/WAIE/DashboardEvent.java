/*
 * Mutable event payload that carries a first-time flag and a Customer; both stay null until their
 * setters run.
 */
package com.jalvavia.mobile.eventbus.WAIE;

import com.jalvavia.mobile.data.model.Customer;

public class DashboardEvent {
    /**
     * This is a boxed Boolean, so getFirst() returns null until setFirst is called, and unboxing
     * that null would throw.
     */
    private Boolean isFirst;

    public Boolean getFirst() {
        return isFirst;
    }

    public void setFirst(Boolean first) {
        isFirst = first;
    }

    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
