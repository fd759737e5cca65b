/*
 * Callback for edit and delete actions on a Lookups item; each method passes the item together
 * with its index.
 */
package com.jalvavia.mobile.listener;

import com.jalvavia.mobile.data.model.Lookups;

public interface OrganizationProcessListener {
    void getEditItem(Lookups lookups, int index);
    void getDeleteItem(Lookups lookups, int index);
}
