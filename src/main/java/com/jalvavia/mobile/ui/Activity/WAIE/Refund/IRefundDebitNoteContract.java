package com.jalvavia.mobile.ui.Activity.WAIE.Refund;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

/**
 * Shared by the card, tag and top-up debit note screens: the banks to choose from and the debit
 * note request itself.
 */
public interface IRefundDebitNoteContract {
    interface View {

        void onLoadedSuccessDebitNote(String response);

        void onLoadedFailure(String message);

        void onLoadedSuccessLookups(List<Lookups> lookups);
    }

    interface UserActionsListener {

        void getLookups();

        /**
         * The three image arguments are Base64 strings of the picked documents. The last argument
         * tells the server which refund (service type) the note is for.
         */
        void debitNote(Customer customer, String refundType, String reason, String refundOption, String bank, String accountName, String iban,
                       String refNos, String comRegImage, String iqamaImage, String bankLetterImage, String serviceType);
    }
}
