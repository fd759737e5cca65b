/*
 * Mutable event payload that pairs a selected Lookups entry with a Customer. Both fields stay null
 * until their setters are called, and the getters return exactly what was set.
 */
package com.jalvavia.mobile.eventbus.WAIE.OrganizationLevel;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;

public class OrganizationLevelEvent {
    /**
     * Despite its name, this field holds a Lookups value, not a fragment instance.
     */
    private Lookups selectedFragment;
    private Customer customer;

    public Lookups getSelectedFragment() {
        return selectedFragment;
    }

    public void setSelectedFragment(Lookups selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
