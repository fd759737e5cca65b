/*
 * Pairs the menu view, which receives the loaded page list or a failure message, with the
 * presenter call that checks a customer's permission.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Page;

import java.util.List;

public interface IWAIEMenuContract {
    interface View {
        public void onLoadedSuccess(List<Page> listPages);
        public void onLoadedFailure(String message);
    }

    interface UserActionsListener {
        public void getUserAuthorize(Customer customer, String permission);
    }
}
