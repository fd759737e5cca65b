/*
 * Shows one fleet item's sales as text rows: onCreate sets the title from the item, builds an
 * empty list, and, when a network is available, calls loadTransactions, which posts the customer
 * and serial ids as a SALES request. The callback closes the progress dialog and parses the
 * response into Sales rows for showTransactions. Failures from the server, from the parse or from
 * the call itself all go to showFailure as a warning dialog.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.Transaction;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.Sales;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the fuelling transactions (SALES) of the fleet item that ShowInfoActivity shows, which it
 * hands over in ConstantData.FLEET.
 */
public class TransactionActivity extends AppCompatActivity {

    /**
     * Both are read from ConstantData when the activity object is created, so they must be set
     * before the screen starts, and they are not refreshed later.
     */
    Customer customer = ConstantData.CUSTOMER;
    Fleet fleet = ConstantData.FLEET;
    ArrayAdapter<String> adapter;
    TextView tvNoItem;
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The plate, or the serial code for an item that has no plate yet.
        toolbar.setTitle(fleet.getPlateNo() != null && !fleet.getPlateNo().equals("") ? fleet.getPlateNo() : fleet.getSerialCode());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNoItem = findViewById(R.id.tv_no_item);
        // Starts with an empty list, so no rows show until the first successful load.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.list_transaction)).setAdapter(adapter);
        // Created once here and reused by loadTransactions for each request.
        progressDialog = Utils.showLoadingDialog(this);

        // With no network only a toast appears, no request is sent and the list stays empty.
        if (Utils.isNetworkAvailable(this))
            loadTransactions();
        else
            CustomToast.toastIconErrorOptional(this, getResources().getString(R.string.connection_error));
    }

    private void loadTransactions() {
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CUSTID", customer.getId());
        jsonObject.addProperty("SERIALID", fleet.getSerialId());

        // The 4 is passed through as the request code. A result above zero means the response
        // holds a JSON array of sales, and otherwise the response text itself is the error shown.
        new ApiService(this).processPostData(MessageType.SALES, jsonObject, 4, new LoadCallback() {
            @Override
            public void onSuccess(TransactionResult result) {
                progressDialog.dismiss();
                if (result.getResult() > 0) {
                    try {
                        // The TypeToken keeps the Sales element type, so Gson builds typed items
                        // instead of maps.
                        Type type = new TypeToken<List<Sales>>() {
                        }.getType();
                        List<Sales> sales = new Gson().fromJson(result.getResponse(), type);
                        // Called inside the try, so a null list from Gson also ends in
                        // showFailure.
                        showTransactions(sales);
                    } catch (Exception e) {
                        showFailure(e.getMessage());
                    }
                } else {
                    showFailure(result.getResponse());
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                showFailure(message);
            }
        });
    }

    private void showTransactions(List<Sales> sales) {
        // Clearing first makes a repeat load replace the rows instead of adding to them.
        adapter.clear();
        for (Sales item : sales) {
            // Each row is the transaction_row string filled with the date-time, station id, volume
            // and amount, in that order.
            adapter.add(getResources().getString(R.string.transaction_row, item.getSalesDateTime(), item.getStationCrmid(),
                    item.getVolume(), item.getAmount()));
        }
        // An empty response shows the no-item label, and any row hides it.
        tvNoItem.setVisibility(sales.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showFailure(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        // The message may be null, for example from an exception without one, and the dialog then
        // shows only its title.
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }
}
