/*
 * Callback for deleting a Transfer item; it passes the item along with its list position.
 */
package com.jalvavia.mobile.listener;

import com.jalvavia.mobile.data.model.Transfer;

public interface ServiceTransferListener {
    void getDeleteItem(Transfer regItem, int position);
}
