/*
 * Lets the user choose a start and end date and request the fleet-wise fuel usage report for the
 * current customer. onCreate fills both date fields with today's date. Tapping either field opens
 * a date picker that overwrites it. Submit passes the customer and both field texts to
 * FleetWisePresenter, which answers through the two IFleetWiseContract.View callbacks: an info
 * toast on success or a warning dialog on failure. The customer starts as ConstantData.CUSTOMER
 * and is replaced by any sticky CustomerEvent received between onStart and onStop.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Reports.FleetWiseFuelUsage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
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
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FleetWiseFuelUsageActivity extends AppCompatActivity implements View.OnClickListener,IFleetWiseContract.View {

    @BindView(R.id.edt_period_finish)
    EditText edtPeriodFinish;
    @BindView(R.id.edt_period_initialize)
    EditText edtPeriodInitialize;

    /**
     * Read at submit time, so it may differ from the constructor value once a CustomerEvent has
     * arrived.
     */
    Customer customer;
    FleetWisePresenter mPresenter;
    CustomToast toast;

    public FleetWiseFuelUsageActivity() {
        this.customer = ConstantData.CUSTOMER;
        this.toast = new CustomToast();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_wise_fuel_usage);
        ButterKnife.bind(this);
        // Created after the views are bound; the presenter keeps this activity both as its view
        // and as its context.
        mPresenter = new FleetWisePresenter(FleetWiseFuelUsageActivity.this);
        Date c = new Date();
        // Pattern dd/MM/yyyy zero-pads day and month, so day 5 of month 3 becomes 05/03 followed
        // by the four-digit year.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c);
        edtPeriodInitialize.setText(formattedDate);
        edtPeriodFinish.setText(formattedDate);
    }

    /**
     * Optional lets the close and submit buttons be missing from the layout without binding
     * failing; only the two date fields are required.
     */
    @Optional
    @OnClick({R.id.bt_close,R.id.edt_period_finish ,R.id.edt_period_initialize,R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_close:
                finish();
                break;

            case R.id.edt_period_finish:{
                datePicker(2);
            }
                break;

            case R.id.edt_period_initialize:{
                datePicker(1);
            }
            break;
            case R.id.bt_submit:
                // Without a network only an error toast is shown, and neither the request nor the
                // progress dialog starts.
                if (Utils.isNetworkAvailable(this))
                    mPresenter.prepareFleetWiseFuelUsage(customer
                            ,"FleetWiseFuelUsage"
                            ,edtPeriodInitialize.getText().toString()
                            ,edtPeriodFinish.getText().toString()
                            ,4);
                else
                    CustomToast.toastIconErrorOptional(FleetWiseFuelUsageActivity.this, getResources().getString(R.string.connection_error));
                break;
        }
    }


    /**
     * Opens a picker set to today; selectValue 1 writes the chosen date into the start field, 2
     * into the end field, and any other value writes nothing.
     */
    public void datePicker(final int selectValue){
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // set day of month , month and year value in the edit text
                        monthOfYear+=1;
                        // DatePicker months are zero-based, so the increment turns index 2 into 3;
                        // the text is joined without padding, so day 5 of that month gives 5/3
                        // followed by the year.
                        if (selectValue == 1){
                            edtPeriodInitialize.setText(dayOfMonth + "/"
                                    +monthOfYear + "/" + year);
                        }else if (selectValue == 2){
                            edtPeriodFinish.setText(dayOfMonth + "/"
                                    +monthOfYear + "/" + year);
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.select), datePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), datePickerDialog);

        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();
    }

    @Override
    public void onLoadedSuccess() {
        toast.toastIconInfo(this,getResources().getString(R.string.send_report_message));
    }

    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(getResources().getString(R.string.warning));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering also delivers the latest sticky CustomerEvent, if one was posted, to
        // onFleetWiseEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register in onStart; while stopped no events arrive, and the latest
        // sticky one is delivered again at the next start.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onFleetWiseEvent(CustomerEvent event){
        this.customer = event.getCustomer();
    }

}
