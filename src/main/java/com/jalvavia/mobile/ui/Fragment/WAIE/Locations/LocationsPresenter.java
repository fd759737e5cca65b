/*
 * Loads locations through the API service and hands the outcome to the view. A positive result
 * code means the response text is a JSON array, which Gson parses into a list of Locations before
 * passing it on as a success. A zero or negative code passes the response text to the view as a
 * failure message. A parse error, or any exception thrown by the view's success handler, is also
 * reported as a failure with the exception's message.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Locations;

import com.jalvavia.mobile.data.model.Locations;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LocationsPresenter implements ILocationsFragmentContract.UserActionsListener {
    ILocationsFragmentContract.View view;
    ApiService apiService;

    public LocationsPresenter(LocationsFragment v) {
        apiService = new ApiService(v.getContext());
        view = v;
    }

    @Override
    public void getLocations() {
        apiService.processGetData(MessageType.LOCATIONS, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult res) {
                if (view != null){
                    if (res.getResult() > 0){
                        try {
                            Gson gson = new Gson();
                            // An anonymous TypeToken subclass keeps the generic List<Locations>
                            // type, which erasure would otherwise lose, so Gson builds Locations
                            // objects.
                            Type listType = new TypeToken<List<Locations>>() {
                            }.getType();
                            List<Locations> list = gson.fromJson(res.getResponse(), listType);
                            view.onLoadedSuccess(list);
                        }catch (Exception e){
                            view.onLoadedFailure(e.getMessage());
                        }
                    }else
                        view.onLoadedFailure(res.getResponse());
                }
            }

            @Override
            public void onFailure(String message) {
                view.onLoadedFailure(message);
            }
        });
    }
}
