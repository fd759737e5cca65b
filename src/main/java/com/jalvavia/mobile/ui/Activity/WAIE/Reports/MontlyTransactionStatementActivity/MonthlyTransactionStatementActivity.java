/*
 * Collects options for a monthly transaction statement report and asks a presenter to prepare it.
 * onCreate binds views, fills the connection-status choices and sets both period fields to today.
 * Every bound click arrives in onClick, which opens date pickers or a single-choice connection
 * dialog, toggles two mutually exclusive checkboxes, or submits. On submit, the code checks the
 * network and non-empty dates, turns the checkbox states into "Y"/"N" flags, and passes them with
 * the customer and the connection code. The customer starts from ConstantData and is replaced by a
 * sticky CustomerEvent received while registered between onStart and onStop. The presenter answers
 * through onLoadedSuccess or onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.MontlyTransactionStatementActivity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MonthlyTransactionStatementActivity extends AppCompatActivity implements View.OnClickListener, IMonthlyTransactionContract.View {
    MonthlyTransactionStatementPresenter mPresenter;
    /**
     * Default customer. onMonthlyTransactionEvent overwrites it when a sticky CustomerEvent is
     * delivered on registration in onStart.
     */
    Customer customer = ConstantData.CUSTOMER;
    @BindView(R.id.check_group_by_plate)
    CheckBox checkGroupByPlate;
    @BindView(R.id.check_summary)
    CheckBox checkSummary;
    @BindView(R.id.edt_period_initialize)
    EditText edtPeriodInitialize;
    @BindView(R.id.edt_period_finish)
    EditText edtPeriodFinish;
    @BindView(R.id.edt_connection_status)
    EditText edtConnectionStatus;
    /**
     * Labels are in the fixed order Both, Online, Offline, and showConnectionStatusDialog relies
     * on this order for its preselected index.
     */
    List<String> listConnectionStatus;
    CustomToast toast = new CustomToast();
    /**
     * Report flags sent as "Y" or "N". Both are recomputed from the checkboxes on every submit, so
     * these initial values are never sent.
     */
    String summary = "N";
    String groupByPlate = "N";
    /**
     * Connection filter code: "2" for Both, "0" for Online and "1" for Offline. The default "2"
     * matches the Both text written into the field in onCreate.
     */
    String connectionStatus = "2";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_montly_transaction_statement);
        ButterKnife.bind(this);
        mPresenter = new MonthlyTransactionStatementPresenter(this);
        listConnectionStatus = new ArrayList<>();
        listConnectionStatus.add(getResources().getString(R.string.both));
        listConnectionStatus.add(getResources().getString(R.string.online));
        listConnectionStatus.add(getResources().getString(R.string.offline));
        edtConnectionStatus.setText(getResources().getString(R.string.both));
        Date date = new Date();
        // The initial dates are zero-padded dd/MM/yyyy, while datePicker writes day and month
        // without padding, so a field can hold either form.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        edtPeriodInitialize.setText("" + simpleDateFormat.format(date));
        edtPeriodFinish.setText("" + simpleDateFormat.format(date));

    }

    private void callWebServices() {
        if (checkSummary.isChecked()) {
            summary = "Y";
        } else {
            summary = "N";
        }
        if (checkGroupByPlate.isChecked()) {
            groupByPlate = "Y";
        } else {
            groupByPlate = "N";
        }
        // The literal goes in as the arabicFileName argument and 4 as sendEmailPDF. The dates are
        // passed as the raw field text, unparsed.
        mPresenter.prepareMonthlyTransactionStatementReport(customer, "MonthlyTransactionStatement", edtPeriodInitialize.getText().toString(), edtPeriodFinish.getText().toString(),
                summary, groupByPlate, connectionStatus, 4);
    }

    @OnClick({R.id.bt_close, R.id.check_group_by_plate, R.id.check_summary, R.id.bt_submit, R.id.edt_period_finish, R.id.edt_period_initialize, R.id.edt_connection_status})
    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The network is checked before the dates, so an offline user sees the connection
                // error even when the fields are empty.
                if (Utils.isNetworkAvailable(this)) {
                    if (edtPeriodInitialize.getText().toString().equals("") || edtPeriodFinish.getText().toString().equals("")) {
                        toast.toastIconInfo(this, "" + getResources().getString(R.string.empty_date));
                    } else {
                        callWebServices();
                    }
                } else {
                    CustomToast.toastIconErrorOptional(this, "" + getResources().getString(R.string.connection_error));
                }
                break;
            case R.id.bt_close:
                finish();
                break;
            // A CheckBox flips its own state before its click listener runs, so isChecked is
            // already the new state here. Checking summary unchecks group-by-plate, which keeps at
            // most one of the two set.
            case R.id.check_summary:
                if (checkSummary.isChecked()) {
                    checkSummary.setChecked(true);
                    if (checkGroupByPlate.isChecked()) {
                        checkGroupByPlate.setChecked(false);
                    }
                } else {
                    checkSummary.setChecked(false);

                }
                break;
            // Mirrors the summary case: checking group-by-plate clears summary.
            case R.id.check_group_by_plate:
                if (checkGroupByPlate.isChecked()) {
                    checkGroupByPlate.setChecked(true);
                    if (checkSummary.isChecked()) {
                        checkSummary.setChecked(false);
                    }
                } else {
                    checkGroupByPlate.setChecked(false);

                }
                break;
            case R.id.edt_period_initialize:
                datePicker(1);
                break;
            case R.id.edt_period_finish:
                datePicker(2);
                break;
            case R.id.edt_connection_status:
                showConnectionStatusDialog();
                break;

        }
    }

    /**
     * Copies each string into the CharSequence array AlertDialog needs. A null element becomes the
     * text "null", and an empty list gives an empty array.
     */
    public CharSequence[] toArrayOrder(List<String> json) {

        CharSequence[] orderElement = new CharSequence[json.size()];
        for (int i = 0; i < json.size(); i++) {

            orderElement[i] = json.get(i) + "";

        }
        return orderElement;
    }

    private void showConnectionStatusDialog() {
        // The value -1 leaves no item preselected when connectionStatus holds an unexpected code.
        // Otherwise the code maps back to the list index, e.g. "0" to index 1 (Online).
        int checkedItem = -1;
        if (connectionStatus.equals("2")) {
            checkedItem = 0;
        } else if (connectionStatus.equals("0")) {
            checkedItem = 1;
        } else if (connectionStatus.equals("1")) {
            checkedItem = 2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.connection_status));
        builder.setSingleChoiceItems(toArrayOrder(listConnectionStatus), checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                edtConnectionStatus.setText(listConnectionStatus.get(which));
                // The code is chosen by comparing the picked label with the string resources, not
                // by index, so the list labels must match those resources exactly.
                if (listConnectionStatus.get(which).equals(getResources().getString(R.string.both))) {
                    connectionStatus = "2";
                } else if (listConnectionStatus.get(which).equals(getResources().getString(R.string.online))) {
                    connectionStatus = "0";
                } else if (listConnectionStatus.get(which).equals(getResources().getString(R.string.offline))) {
                    connectionStatus = "1";
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * select 1 writes the start field and 2 writes the end field. Any other value opens the dialog
     * but changes nothing.
     */
    public void datePicker(int select) {
        // Get Current Date
        final int selectValue = select;
        // The dialog always opens on today's date, not on the date already in the field.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so adding 1 gives the calendar month;
                        // for example, day 5 with monthOfYear 2 becomes "5/3/" followed by the
                        // year.
                        monthOfYear = monthOfYear + 1;
                        if (selectValue == 1) {
                            edtPeriodInitialize.setText(dayOfMonth + "/" + monthOfYear + "/" + year);
                        } else if (selectValue == 2) {
                            edtPeriodFinish.setText(dayOfMonth + "/" + monthOfYear + "/" + year);
                        }

                    }
                }, mYear, mMonth, mDay);
        // DatePickerDialog is itself a DialogInterface.OnClickListener, so these relabeled buttons
        // keep its own handling: positive passes the picked date to onDateSet and negative
        // cancels.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.select), datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), datePickerDialog);
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        datePickerDialog.show();
    }


    @Override
    public void onLoadedSuccess() {
        toast.toastIconInfo(this, "" + getResources().getString(R.string.send_report_message));

    }

    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering delivers any held sticky CustomerEvent at once. register and unregister are
        // paired across onStart and onStop because EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onMonthlyTransactionEvent(CustomerEvent event) {
        customer = event.getCustomer();
    }
}
