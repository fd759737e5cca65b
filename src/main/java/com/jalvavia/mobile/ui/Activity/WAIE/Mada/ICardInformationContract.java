/*
 * Declares the two sides of a card-information screen: UserActionsListener takes requests to
 * prepare a Mada record, open a session and update card details, and View receives a success
 * signal, a failure message or an updated Mada. No implementation appears alongside it.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Mada;

import com.jalvavia.mobile.data.model.Mada;

public interface ICardInformationContract {
    interface UserActionsListener {
        void prepareMada(
                String name,
                String type,
                String group,
                String status,
                String limit
        );

        void createSession(
                String customerId,
                String username,
                String password
        );

        void updateCardInfo(
                Mada mada,
                String entityId,
                String cardNumber,
                String cardHolder,
                String cardMMyy,
                String cardCVV
        );
    }

    interface View {
        void onLoadedSuccess();

        void onLoadedFailure(String message);

        void onUpdateMada(Mada mada);
    }
}
