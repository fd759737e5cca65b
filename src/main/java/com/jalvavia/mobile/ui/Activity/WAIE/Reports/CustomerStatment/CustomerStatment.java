/*
 * Collects options for a customer statement report and asks the server to send it. The activity
 * binds its checkboxes and text fields and fills their defaults in onCreate. Every click goes
 * through onClick, which opens a date picker or a connection-status chooser; on submit it turns
 * the checkbox states into Y/N flags and hands them, with the period and status code, to the
 * presenter. The presenter answers through onLoadedSuccess or onLoadedFailure. The customer starts
 * as the shared constant value and is replaced by a sticky CustomerEvent once the activity
 * registers with the event bus in onStart.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.CustomerStatment;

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

public class CustomerStatment extends AppCompatActivity implements View.OnClickListener, ICustomerStatment.View {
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
     * Starts from the shared constant and is overwritten by onMonthlyTransactionEvent; the request
     * uses whichever value is held when submit is pressed.
     */
    Customer customer = ConstantData.CUSTOMER;
    CustomerStatmentPresenter mPresenter;
    CustomToast toast = new CustomToast();
    /**
     * Labels in a fixed order (both, online, offline); showConnectionStatusDialog relies on this
     * order to map status codes to row indexes.
     */
    List<String> listConnectionStatus;
    /**
     * Flags sent to the server: summary and groupByPlate are recomputed from the checkboxes on
     * each submit, while connectionStatus keeps the last dialog choice and starts at the both
     * code.
     */
    String summary = "N",groupByPlate = "N",connectionStatus = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_statment);
        ButterKnife.bind(this);
        mPresenter = new CustomerStatmentPresenter(CustomerStatment.this);

        listConnectionStatus = new ArrayList<>();
        listConnectionStatus.add(getResources().getString(R.string.both));
        listConnectionStatus.add(getResources().getString(R.string.online));
        listConnectionStatus.add(getResources().getString(R.string.offline));

        // Matches the default connectionStatus code, so the field and the code agree before the
        // dialog is ever opened.
        edtConnectionStatus.setText(getResources().getString(R.string.both));
        Date date = new Date();
        // The default period is the current month as two-digit month and four-digit year, unlike
        // the day/month/year text the date picker writes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/yyyy");
        edtPeriodInitialize.setText(simpleDateFormat.format(date));
    }

    private void callWebServices() {
        if (checkSummary.isChecked() == true) {
            summary = "Y";
        } else
            summary = "N";
        if (checkGroupByPlate.isChecked() == true) {
            groupByPlate = "Y";
        } else
            groupByPlate = "N";
        // Sends the start period text as typed or picked, with the fixed report name and request
        // type 4.
        mPresenter.PrepareCustomerStatment(customer, "CustomerStatement", edtPeriodInitialize
                .getText().toString(), summary, groupByPlate, connectionStatus, 4);
    }

    @OnClick({R.id.check_group_by_plate, R.id.check_summary,
            R.id.edt_period_initialize, R.id.edt_period_finish, R.id.edt_connection_status,
            R.id.bt_submit, R.id.bt_close})
    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_close:
                finish();
                break;
            case R.id.bt_submit:
                // Network is checked before the date, so a user with no connection sees the
                // connection error even when the period is empty.
                if (Utils.isNetworkAvailable(this)) {
                    if (edtPeriodInitialize.getText().toString().equals("")) {
                        toast.toastIconInfo(this, getResources().getString(R.string.empty_date));
                    } else {
                        callWebServices();
                    }
                } else
                    CustomToast.toastIconErrorOptional(this, getResources().getString(R.string.connection_error));
                break;
            case R.id.edt_connection_status:
                showConnectionStatusDialog();
                break;
            case R.id.edt_period_initialize:
                datePicker(1);
                break;
            case R.id.edt_period_finish:
                datePicker(2);
                break;
            case R.id.check_summary:
                // A CheckBox toggles itself before the click listener runs, so isChecked here is
                // the new state; checking summary clears group-by-plate, which keeps the two
                // options mutually exclusive.
                if (checkSummary.isChecked() == true) {
                    checkSummary.setChecked(true);
                    if (checkGroupByPlate.isChecked() == true)
                        checkGroupByPlate.setChecked(false);
                } else
                    checkSummary.setChecked(false);
                break;
            case R.id.check_group_by_plate:
                // Mirror of the summary case: checking group-by-plate clears summary.
                if (checkGroupByPlate.isChecked() == true) {
                    checkGroupByPlate.setChecked(true);
                    if (checkSummary.isChecked() == true)
                        checkSummary.setChecked(false);
                } else
                    checkGroupByPlate.setChecked(false);
                break;
        }
    }


    /**
     * Copies the labels into the array form that setSingleChoiceItems takes; an empty list gives
     * an empty array.
     */
    public CharSequence[] toArrayOrder(List<String> list) {
        CharSequence[] array = new CharSequence[list.size()];
        for (int i = 0, l = list.size(); i < l; i++) {
            array[i] = String.valueOf(list.get(i));
        }
        return array;
    }

    private void showConnectionStatusDialog() {
        // connection status codes: 2 = both, 0 = online, 1 = offline
        int checkedItem = -1;
        // Maps the stored code to its row, e.g. code 0 selects row 1 (online); an unknown code
        // leaves -1, so no row is preselected.
        if (connectionStatus.equals("2"))
            checkedItem = 0;
        else if (connectionStatus.equals("0"))
            checkedItem = 1;
        else if (connectionStatus.equals("1"))
            checkedItem = 2;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.connection_status));
        builder.setSingleChoiceItems(toArrayOrder(listConnectionStatus), checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                edtConnectionStatus.setText(listConnectionStatus.get(item));
                // The reverse mapping compares the chosen label with the string resources, so the
                // three labels must stay distinct.
                if (listConnectionStatus.get(item).equals(getResources().getString(R.string.both)))
                    connectionStatus = "2";
                else if (listConnectionStatus.get(item).equals(getResources().getString(R.string.online)))
                    connectionStatus = "0";
                else if (listConnectionStatus.get(item).equals(getResources().getString(R.string.offline)))
                    connectionStatus = "1";
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void datePicker(final int selectValue) {
        // The picker opens on today's date each time, not on the date already in the field.
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // DatePicker months are zero-based, so month index 0 becomes 1; day and month are
                // written without zero padding.
                selectedmonth = selectedmonth + 1;
                // selectValue picks the target field: 1 for the start period, 2 for the end
                // period; any other value changes nothing.
                if (selectValue == 1)
                    edtPeriodInitialize.setText(selectedday + "/" + selectedmonth + "/" + selectedyear);
                else if (selectValue == 2)
                    edtPeriodFinish.setText(selectedday + "/" + selectedmonth + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        // The dialog itself is the button listener, so the positive button delivers the picked
        // date to onDateSet and the negative one cancels.
        mDatePicker.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.select), mDatePicker);
        mDatePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), mDatePicker);
        mDatePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDatePicker.show();
    }

    @Override
    public void onLoadedSuccess() {
        toast.toastIconInfo(this, getResources().getString(R.string.send_report_message));
    }

    @Override
    public void onLoadedFailure(String message) {
        // Shows the failure text passed by the presenter; the OK button only closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.warning));
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.ok, null);
        dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering delivers the latest sticky CustomerEvent at once, so customer is current
        // before any submit.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onStart so the stopped activity receives no events and is not held by the
        // bus.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onMonthlyTransactionEvent(CustomerEvent message) {
        customer = message.getCustomer();
    }
}
