/*
 * Contract between the splash screen and its presenter: the presenter side applies the language
 * and starts the config, image, dictionary and app-update work, and the View side receives either
 * images or authorization entries on success, or a message on failure.
 */
package com.jalvavia.mobile.ui.Activity.Home.Initial;

import com.jalvavia.mobile.data.model.Authorization;
import com.jalvavia.mobile.data.model.HomeImage;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.google.gson.JsonObject;

import java.util.List;

public interface IInitialContact {
    interface UserActionsListener {
        void prepareImage();
        void changeLanguage();
        void prepareConfig();
        void prepareDictionaries();
        void processAppUpdate(MessageType bstmsgtype, JsonObject body, int ConnCode, LoadCallback loadCallback);
    }

    interface View {
        void onLoadedSuccess(int message, HomeImage homeImage, HomeImage bottomImage);

        void onLoadedFailure(String message);

        void onLoadedSuccessAuthorization(List<Authorization> authorizations);

        void onLoadedFailureAuthorization(String sCODE);


    }
}
