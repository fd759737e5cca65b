/*
 * Loads the station list for the locator screen: getStations shows a loading dialog, asks the API
 * service for the station-locator message type, and hands either the parsed list or an error text
 * to the view. The dialog and the service are built once from the view's context and reused for
 * every request.
 */
package com.jalvavia.mobile.ui.Fragment.Home.ui.StationLocator;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Station;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StationLocatorPresenter implements IStationLocatorContract.UserActionsListener {

    ApiService IApiService;
    IStationLocatorContract.View view;
    private final Dialog progressDialog;

    /**
     * The fragment must already have a context, since both the dialog and the service are created
     * from it.
     */
    StationLocatorPresenter(StationLocatorFrag view) {
        progressDialog = Utils.showLoadingDialog(view.getContext());
        IApiService = new ApiService(view.getContext());
        this.view = view;
    }

    @Override
    public void getStations() {
        progressDialog.show();
        IApiService.processGetData(MessageType.STN_LOCATOR, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                if (view != null) {
                    // A positive result code means the response holds a JSON array of stations;
                    // zero or below means the response text is itself the error message.
                    if (result.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic List<Station>
                            // type for Gson, which a plain List.class would lose.
                            Type listType = new TypeToken<List<Station>>() {
                            }.getType();
                            List<Station> station = gson.fromJson(result.getResponse(), listType);
                            view.onLoadedSuccess(station);
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            view.onLoadedFailure(e.getMessage());
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                        view.onLoadedFailure(result.getResponse());
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                progressDialog.dismiss();
                view.onLoadedFailure(e);
            }
        });
    }

}
