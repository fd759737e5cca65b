package com.jalvavia.mobile.eventbus.WAIE.Fleet;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;

/**
 * Carries the customer and the fleet record picked in the fleet list. Both stay null until set.
 */
public class FleetEvent {
    private Customer customer;
    private Fleet fleet;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Fleet getFleet() {
        return fleet;
    }

    public void setFleet(Fleet fleet) {
        this.fleet = fleet;
    }
}
