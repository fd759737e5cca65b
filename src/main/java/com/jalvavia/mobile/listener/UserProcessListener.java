/*
 * Callback for deleting a User item; it passes the item along with its list position.
 */
package com.jalvavia.mobile.listener;

import com.jalvavia.mobile.data.model.User;

public interface UserProcessListener {
    void getDeleteItem(User regItem, int position);
}
