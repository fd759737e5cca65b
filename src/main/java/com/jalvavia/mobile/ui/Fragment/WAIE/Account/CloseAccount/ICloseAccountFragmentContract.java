package com.jalvavia.mobile.ui.Fragment.WAIE.Account.CloseAccount;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

/**
 * Pairs the close-account screen's callbacks (View) with its requests (UserActionsListener): the
 * banks and closing reasons to choose from and the closing request.
 */
public interface ICloseAccountFragmentContract {
    interface View {

        void onLoadedSuccessClosing(String value);

        void onLoadedFailure(String value);

        void onLoadedSuccessLookups(List<Lookups> lookups, int pos);
    }

    interface UserActionsListener {

        void getLookups();

        /**
         * The three image arguments are Base64 strings of the picked documents; one of imgComReg and
         * imgIqama may be null, depending on the customer's registration type.
         */
        void closeAccount(Customer customer, String remark, String reason, String bank, String accountName, String iban, String imgBank,
                          String imgComReg, String imgIqama);
    }
}
