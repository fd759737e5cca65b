/*
 * Loads lookup lists for the general sign-up step and reports them to its view. prepareGeneral
 * posts one LOOKUPS request with the requested type codes, parses a positive result's response as
 * a JSON list of Lookups and passes it to onLoadedSuccess. A zero or negative result, a parse
 * error or a transport failure goes to onLoadedFailure instead.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.General;

import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GeneralPresenter implements IGeneralContract.UserActionsListener {
    ApiService apiService;
    IGeneralContract.View initialView;


    /**
     * Takes the fragment's context for ApiService, so it must be built while the fragment is
     * attached, as onCreateView does.
     */
    public GeneralPresenter(GeneralFragment initialView) {
        apiService = new ApiService(initialView.getContext());
        this.initialView = initialView;
    }

    @Override
    public void prepareGeneral(String TypeIds, int requestId) {

        JsonObject input = new JsonObject();
        input.addProperty("TYPEID", TypeIds);

        apiService.processPostData(MessageType.LOOKUPS, input, requestId, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {

                if (initialView != null) {

                    // A result above zero means success; otherwise the response text itself
                    // becomes the error message.
                    if (result.getResult() > 0) {
                        try {

                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Lookups>>() {
                            }.getType();
                            List<Lookups> list = gson.fromJson(result.getResponse(), type);

                            initialView.onLoadedSuccess(list);


                        } catch (Exception e) {
                            // A response that does not parse as a list of lookups reports the
                            // parser's message to the view.
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else {

                        initialView.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                initialView.onLoadedFailure(errorMsg);
            }
        });
    }
}
