/*
 * Contract for the network calls that ApiService provides. Each method sends one request
 * identified by a MessageType and reports its outcome through the given LoadCallback instead of
 * returning a value, so callers wait for onSuccess or onFailure.
 */
package com.jalvavia.mobile.data.network;

import com.jalvavia.mobile.data.model.MessageType;
import com.google.gson.JsonObject;

public interface IApiService {

    void processPostData(MessageType requestType, JsonObject jsonObject, int mUserLang, LoadCallback loadCallback);

    void processGetData(MessageType requestType, LoadCallback loadCallback);

    void processStationListOnly(MessageType requestType, String fleetId, LoadCallback loadCallback);

    void processFleetStationListOnly(MessageType requestType, String fleetId, String fuel, LoadCallback loadCallback);

    /**
     * In ApiService, imagesJson is handed as a separate argument to the IMAGES request.
     */
    void processHomaImage(MessageType requestType, String imagesJson, LoadCallback loadCallback);

    void processGetUserAuth(MessageType requestType, String authToken, String userAuth, LoadCallback loadCallback);

    void processGetTermsData(MessageType requestType, String authToken, LoadCallback loadCallback);

    void processDictionary(MessageType requestType, LoadCallback loadCallback);

    /**
     * In ApiService, this call also probes the base URL before sending userAuth with the CONFIG
     * request.
     */
    void processGetConfig(MessageType requestType, String userAuth, LoadCallback loadCallback);

    void processEmailSetting(MessageType requestType, int mUserLang, LoadCallback loadCallback);

    void processAppUpdate(MessageType requestType, JsonObject jsonObject, int mUserLang, LoadCallback loadCallback);
}
