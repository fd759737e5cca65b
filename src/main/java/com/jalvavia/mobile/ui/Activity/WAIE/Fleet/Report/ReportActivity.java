/*
 * Lets a user file a complaint about one fleet item, supplied by a sticky FleetEvent, and returns
 * the outcome to the calling screen. The complain button checks the network, authorization and
 * remarks before the presenter sends the report. A successful report (operation 1) starts a second
 * info request (operation 2). The fleet list from that request ends the screen with the first
 * item's complaintJobId as its result. Any failure is shown in a warning dialog.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.Report;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.eventbus.WAIE.Fleet.FleetEvent;
import com.jalvavia.mobile.ui.Activity.WAIE.Fleet.ShowInfo.ShowInfoActivity;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReportActivity extends AppCompatActivity implements View.OnClickListener,
        IReportActivityContract.View {
    @BindView(R.id.edt_complaint_type)
    EditText edtComplaintType;
    @BindView(R.id.edt_plate_card)
    EditText edtPlate;
    @BindView(R.id.edt_remarks)
    EditText edtRemarks;
    /**
     * Starts from the shared ConstantData customer, and onFleetEvent replaces it with the event's
     * customer during register.
     */
    private Customer customer = ConstantData.CUSTOMER;
    private Fleet fleet;
    ReportActivityPresenter mPresenter;
    List<String> listComplaintType;
    /**
     * Code sent as COMPLAINTTYPE. Its default COMP2 matches the loss_service_type text set in
     * onCreate and index 0 of listComplaintType.
     */
    String complaintType = "COMP2";
    CustomToast toast=new CustomToast();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        // Registering delivers the sticky FleetEvent, which sets customer and fleet
        EventBus.getDefault().register(this);
        mPresenter = new ReportActivityPresenter(this);
        // The order of these entries fixes the dialog indices: index 0 maps to COMP2 and index 1
        // to COMP1 in showComplaintType.
        listComplaintType = new ArrayList<>();
        listComplaintType.add(getResources().getString(R.string.loss_service_type));
        listComplaintType.add(getResources().getString(R.string.service_type_not_working));
        edtComplaintType.setText(getResources().getString(R.string.loss_service_type));
        // fleet must already be set by the sticky event here, since getPlateNo is called on it
        // directly.
        edtPlate.setText(fleet.getPlateNo());
    }

    @OnClick({R.id.bt_close, R.id.edt_complaint_type,R.id.btnComplain})
    @Optional
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                onBackPressed();
                break;
            case R.id.edt_complaint_type:
                showComplaintType();
                break;
            case R.id.btnComplain:
                //Check if Network is available
                if (Utils.isNetworkAvailable(this)) {
                    if (customer.checkButtonAuthorize(this,"FLEET",v)) {
                        // Requires non-blank remarks. The request sends the untrimmed text with
                        // process code 17 and operation type 1, which onLoadedSuccess uses to
                        // chain the info request.
                        if (!edtRemarks.getText().toString().trim().equals(null)
                                && !edtRemarks.getText().toString().trim().equals("")){
                            mPresenter.prepareReport(customer, fleet.getSerialId(), fleet.getComplaintJobId(),complaintType, edtRemarks.getText().toString(),17,1);
                        }else {
                            toast.toastIconMessage(ReportActivity.this,getResources().getString(R.string.write_reason));
                        }

                    }
                } else {
                    CustomToast.toastIconErrorOptional(ReportActivity.this, getResources().getString(R.string.connection_error));
                }
                break;
        }
    }

    // Shows the complaint type list and stores the chosen code.
    private void  showComplaintType(){
        // -1 leaves the dialog with no item checked if complaintType ever holds a code other than
        // COMP2 or COMP1.
        int pos=-1;
        if (complaintType.equals("COMP2")){
            pos=0;
        }else if (complaintType.equals("COMP1")){
            pos=1;
        }
        final AlertDialog.Builder AAlertDialogBuilder = new AlertDialog.Builder(ReportActivity.this);
        AAlertDialogBuilder.setTitle(getResources().getString(R.string.service_type));
        AAlertDialogBuilder.setSingleChoiceItems(toArray(listComplaintType), pos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                edtComplaintType.setText(listComplaintType.get(which));
                // The code is chosen by comparing the selected text with the resource strings, so
                // the list entries and these comparisons must use the same strings.
                if ( edtComplaintType.getText().toString().equals(getResources().getString(R.string.loss_service_type))) {
                    complaintType="COMP2";
                } else if (edtComplaintType.getText().toString().equals(getResources().getString(R.string.service_type_not_working))) {
                    complaintType="COMP1";
                }
                dialog.dismiss();
            }
        });
        AAlertDialogBuilder.show();
    }

    /**
     * setSingleChoiceItems takes a CharSequence array, and an empty list gives an empty array.
     */
    public CharSequence[] toArray(List<String> str) {
        CharSequence[] options = new CharSequence[str.size()];
        for (int i = 0; i < str.size(); i++) {
            options[i] = String.valueOf(str.get(i));
        }
        return options;
    }

    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent(ReportActivity.this, ShowInfoActivity.class);
        backIntent.putExtra("servicestatus", " ");
        setResult(RESULT_OK,backIntent);
        finish();
    }

    @Override
    public void onLoadedSuccess(int operationType) {
        // Only operation 1, the report request, is followed up: it fetches page 1 for the same
        // serial with process code 20 and operation type 2.
        if (operationType == 1) {
            mPresenter.prepareShowInfo(customer,"1",fleet.getSerialId(),20,2);
        }
    }

    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ReportActivity.this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.warning));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }
    @Override
    public void onLoadSuccessFleet(List<Fleet> fleetList, int operationType) {
        // Operation 2 closes the screen, passing back to the caller the complaintJobId of the
        // first fleet returned by the info request.
        if(operationType == 2){
            CustomToast.toastIconSuccess(ReportActivity.this);
            Intent backIntent = new Intent(ReportActivity.this, ShowInfoActivity.class);
            backIntent.putExtra("complaintJobId", fleetList.get(0).getComplaintJobId());
            setResult(RESULT_OK,backIntent);
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so EventBus stops holding and delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onFleetEvent(FleetEvent event) {
        this.customer = event.getCustomer();
        this.fleet = event.getFleet();

    }
}
