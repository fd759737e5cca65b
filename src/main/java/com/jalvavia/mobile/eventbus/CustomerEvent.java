package com.jalvavia.mobile.eventbus;

import com.jalvavia.mobile.data.model.Customer;

/**
 * Carries the logged-in customer to sticky subscribers. The customer stays null until set.
 */
public class CustomerEvent {
    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
