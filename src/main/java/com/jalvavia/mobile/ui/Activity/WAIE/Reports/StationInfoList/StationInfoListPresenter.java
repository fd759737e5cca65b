/*
 * Sends the station-info list screen's two server requests: a lookup fetch and a report request.
 * It reports each result back to the view through the contract callbacks. Both requests share one
 * loading dialog, which is shown before the post and dismissed in every callback path. A positive
 * result code counts as success; otherwise the response text is passed on as the failure message.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.StationInfoList;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StationInfoListPresenter implements IStationInfoListContract.UserActionsListener {
  IStationInfoListContract.View initialView;
  ApiService apiService;
  /**
   * Created once in the constructor and reused for every request, so overlapping requests show and
   * dismiss the same dialog.
   */
  Dialog progressDialog;


  public StationInfoListPresenter(StationInfoListActivity initialView) {
    progressDialog = Utils.showLoadingDialog(initialView);
    apiService = new ApiService(initialView);
    this.initialView = initialView;
  }

  /**
   * Posts CUSTID and TYPEID as a LOOKUPS message; operationType is not sent but is returned with
   * the parsed list, so the view can tell which lookup answered.
   */
  @Override
  public void prepareLooksUp(final Customer customer, final String typeId, final int requestType,  final int operationType) {
    progressDialog.show();
    JsonObject data = new JsonObject();
    data.addProperty("CUSTID", customer.getId());
    data.addProperty("TYPEID", typeId);

        apiService.processPostData(MessageType.LOOKUPS, data, requestType, new LoadCallback() {
          @Override
          public void onSuccess(TransactionResult transactionResult) {
            progressDialog.dismiss();
            if(initialView != null){
                // A result of zero or below is treated as a server-side failure, and the response
                // string is shown as the message.
                if (transactionResult.getResult() > 0) {
                  try {
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic List<Lookups> type, so Gson builds Lookups
                    // elements instead of untyped maps.
                    Type type = new TypeToken<List<Lookups>>() {}.getType();
                    List<Lookups> listOfBalanceType = gson.fromJson(transactionResult.getResponse(), type);
                    initialView.onLoadedSuccessLooksUp(listOfBalanceType, operationType);
                  } catch (Exception e) {
                    // A malformed response that Gson cannot parse ends up here, and the exception
                    // message is shown as a load failure.
                    initialView.onLoadedFailure(e.getMessage());
                  }
                } else {
                  initialView.onLoadedFailure(transactionResult.getResponse());
                }
            }


          }

          @Override
          public void onFailure(String stringError) {
            // The dialog is dismissed before the view is told, so the error display never sits
            // behind the spinner.
            progressDialog.dismiss();
            initialView.onLoadedFailure(stringError);
          }
        });

    }


  /**
   * The customer is used only for its email; the place and product arguments travel as LIST_PLACES
   * and LIST_FUELTYPE. getSectionRequest is the request code passed to the post.
   */
  @Override
  public void prepareStationListReport(Customer customer, String reportType, String typeSortedBY, String place, String product, int getSectionRequest, final int operationType) {
    progressDialog.show();

    JsonObject data = new JsonObject();
    data.addProperty("REPORTTYPE", reportType);
    data.addProperty("STATION_SORT_BY", typeSortedBY);
    data.addProperty("LIST_FUELTYPE", product);
    data.addProperty("LIST_PLACES", place);
    data.addProperty("EMAILID", customer.getEmail());

    apiService.processPostData(MessageType.REPORTS, data, getSectionRequest, new LoadCallback() {
      @Override
      public void onSuccess(TransactionResult transactionResult) {
        progressDialog.dismiss();
        if (initialView != null) {
          if (transactionResult.getResult() > 0) {
            try {
              // The report response body is not parsed; success only tells the view that the
              // server accepted the request.
              initialView.onLoadedSuccess();
            } catch (Exception e) {
              initialView.onLoadedFailure(e.getMessage());
            }
          } else {
            initialView.onLoadedFailure(transactionResult.getResponse());
          }
        }


      }

      @Override
      public void onFailure(String stringError) {
        progressDialog.dismiss();
        initialView.onLoadedFailure(stringError);
      }
    });
  }
}
