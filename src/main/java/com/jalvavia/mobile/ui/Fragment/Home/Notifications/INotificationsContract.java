/*
 * Pairs the notifications screen with its loader: the listener starts a load for a customer id,
 * and the view receives either the parsed list or an error message.
 */
package com.jalvavia.mobile.ui.Fragment.Home.Notifications;

import com.jalvavia.mobile.data.model.Notification;

import java.util.List;

public interface INotificationsContract {

    interface View {
        void onLoadedSuccess(List<Notification> lists);

        void onLoadedFailure(String msg);

    }

    interface UserActionsListener {
        void prepareNotification(String custId);

    }
}
