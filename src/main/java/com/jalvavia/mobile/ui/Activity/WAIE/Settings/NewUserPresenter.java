/*
 * Runs the new-user screen's two server calls: fetching the user-role lookups and posting a new
 * user. Each call shows the shared loading dialog and posts a JSON body through ApiService with a
 * fixed request code. It dismisses the dialog in every callback and forwards success or failure to
 * the view. A result code above zero means success.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Settings;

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

public class NewUserPresenter implements INewUserFragmentContract.UserActionsListener {

  INewUserFragmentContract.View initialView;
  ApiService apiService;
  Dialog progressDialog;

  /**
   * The loading dialog is built once here and shared by both requests.
   */
  NewUserPresenter(NewUserActivity initialView) {
    progressDialog = Utils.showLoadingDialog(initialView);
    apiService = new ApiService(initialView);
    this.initialView = initialView;
  }


  private void processLookups() {
    progressDialog.show();
    JsonObject data = new JsonObject();

    // The request body carries only the lookup type; no customer id is sent for roles.
    data.addProperty("TYPEID", "USERROLE");


    // 4 is the request code for the user role lookup
    apiService.processPostData(MessageType.LOOKUPS, data, 4, new LoadCallback() {
      @Override
      public void onSuccess(TransactionResult transactionResult) {
        progressDialog.dismiss();
        if (initialView != null) {
          // A result of zero or below means the server refused, and its response text becomes the
          // failure message.
          if (transactionResult.getResult() > 0) {
            try {


              Gson gson = new Gson();
              Type type = new TypeToken<List<Lookups>>() {
              }.getType();
              // Gson uses the TypeToken's generic type to return Lookups objects. A parse error
              // lands in the catch block below.
              List<Lookups> listOfRole = gson.fromJson(transactionResult.getResponse(), type);

              initialView.onLoadedSuccessLookups(listOfRole, 4);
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
        // The null check lets a failure arriving after the view is gone skip the callback.
        if (initialView != null) {
          initialView.onLoadedFailure(stringError);
        }
      }
    });
  }


  private void processAddUsers(final Customer customer, final String email, final String password, final String role, final String processType, final int operationType) {
    progressDialog.show();


    // The password is sent as the already trimmed text taken from the form.
    JsonObject data = new JsonObject();
    data.addProperty("CUSTID", customer.getId());
    data.addProperty("EMAILID", email);
    data.addProperty("PASSWORD", password);
    data.addProperty("ROLE", role);

    apiService.processPostData(MessageType.CUSTOMER, data, operationType, new LoadCallback() {
      @Override
      public void onSuccess(TransactionResult transactionResult) {
        progressDialog.dismiss();
        if (initialView != null) {

          if (transactionResult.getResult() > 0) {
            try {
              if (processType.equals("")) {
                initialView.onLoadedSuccess(transactionResult.getResponse());
              } else {
                initialView.onLoadedSuccess(transactionResult.getResponse());

              }

            } catch (Exception e) {
              e.printStackTrace();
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
        if (initialView != null) {
          initialView.onLoadedFailure(stringError);
        }

      }
    });

  }


  @Override
  public void addUser(Customer customer, String email, String password, String role, String processType) {
    // 9 is the request code for adding a user
    processAddUsers(customer, email, password, role, processType, 9);
  }


  @Override
  public void getLookups() {
    // Only the role lookup exists, so this always requests USERROLE with code 4.
    processLookups();
  }


}
