/*
 * Shows one fleet's details in three tabs and offers actions on it through a floating action menu.
 * The fleet and customer start from ConstantData and are replaced by a sticky FleetEvent delivered
 * when the activity registers on the EventBus. Action buttons check the network and authorization,
 * then ask the presenter to post the change. The presenter calls back onLoadedSuccess with an
 * operation code, which updates the in-memory fleet, rebuilds the current tab and reruns isControl
 * to choose the visible buttons. The report screen feeds state in, and the back button returns it.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.ShowInfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.eventbus.WAIE.Fleet.FleetEvent;
import com.jalvavia.mobile.ui.Activity.WAIE.Fleet.Report.ReportActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Fleet.Transaction.TransactionActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;
import com.jalvavia.mobile.ui.Fragment.WAIE.AuthorizationPageFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetDetails.FleetDetailsFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetLimitInfo.FleetLimitInfoFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetStations.FleetStationsFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the click handler for the bound buttons and as the view that the presenter reports
 * to.
 */
public class ShowInfoActivity extends AppCompatActivity implements View.OnClickListener, IShowInfoActivityContract.View {
    ShowActivityPresenter mPresenter;
    @BindView(R.id.tab_ly)
    TabLayout tabLayout;

    @BindView(R.id.btnDeActivate)
    FloatingActionButton fabDeactive;
    @BindView(R.id.btnActive)
    FloatingActionButton fabActivate;
    @BindView(R.id.btnTransaction)
    FloatingActionButton fabTransaction;
    @BindView(R.id.btnReport)
    FloatingActionButton fabReport;
    @BindView(R.id.btnCancelChangePlate)
    FloatingActionButton fabCancelChangePlate;
    @BindView(R.id.btnCancelComplain)
    FloatingActionButton fabCancelComplaint;
    @BindView(R.id.btnChangePlate)
    FloatingActionButton fabChangePlate;
    @BindView(R.id.fab_menu_options)
    FloatingActionMenu fabMenuOptions;
    @BindView(R.id.cns_layer)
    ConstraintLayout cnsLayer;

    @BindView(R.id.tv_plate)
    TextView plate;

    Dialog dialog;
    /**
     * Index of the last selected tab, kept so updateFragment can rebuild the same tab after a
     * change; it starts at 0, the details tab.
     */
    int tabPosition = 0;
    /**
     * Holds the plate typed in the change plate dialog until the server accepts it, when
     * onLoadedSuccess stores it as the pending plate.
     */
    String newPlate;
    SharedPreferences.Editor editor;
    /**
     * Set to 1 when the customer may view the FLEET page and to 0 otherwise; with 0 the tabs stay
     * on the authorization fragment.
     */
    int authority = 0;
    /**
     * Initial values only; onFleetEvent replaces both fields when a sticky event is delivered.
     */
    private Fleet fleet = ConstantData.FLEET;
    private Customer customer = ConstantData.CUSTOMER;
    Bundle bundle = new Bundle();
    CustomToast toast = new CustomToast();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_show_info);
        // The presenter is created before binding because it needs only the activity as context
        // and view, not the bound widgets.
        mPresenter = new ShowActivityPresenter(this);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since it attaches listeners to the bound tab layout and
        // menu.
        setupWidgetEventListener();
        // Registering here delivers any sticky FleetEvent right away on this thread, so the fleet
        // and customer read below already come from that event.
        EventBus.getDefault().register(this);

        // Share Preferences
        editor = getSharedPreferences("mypf", 0).edit();
        // A missing language falls back to the text "null", so the comparison below never sees a
        // null reference.
        String lang = getSharedPreferences("mypf", 0).getString("lang", "null");
        //for arabic FAB layout
        if (lang.equals("ar")) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Margins are in pixels, 24 on the right and 200 at the bottom, and the menu is also
            // given match-parent size.
            params.setMargins(0, 0, 24, 200);
            fabMenuOptions.setLayoutParams(params);
        }
        plate.setText(fleet.getPlateNo());
        // set fleet default service type plate
        if (fleet.getServiceStatues().equals("N")) {
            fabMenuOptions.setVisibility(View.GONE);
            if (fleet.getPlateNo() == null || fleet.getPlateNo().equals("")) {
                if (fleet.getServiceType().equals("C")) {
                    plate.setText(fleet.getSerialId());
                }
            }
        }
        //check authorize page
        if (customer.checkPageAuthorize("FLEET")) {//if authorized
            authority = 1;
            changeFragment(new FleetDetailsFragment());
        } else {// if unauthorized
            authority = 0;
            changeFragment(new AuthorizationPageFragment());
        }

        // Runs last so the button states reflect the fleet as finally set up above.
        isControl();
    }

    private void setupWidgetEventListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 map to details, limit info and stations. The position is
                // recorded even when unauthorized, but the fragment is replaced only for authority
                // 1.
                if (tab.getPosition() == 0) {
                    tabPosition = 0;
                    if (authority == 1) {
                        changeFragment(new FleetDetailsFragment());
                    }
                } else if (tab.getPosition() == 1) {
                    tabPosition = 1;
                    if (authority == 1) {
                        changeFragment(new FleetLimitInfoFragment());
                    }
                } else if (tab.getPosition() == 2) {
                    tabPosition = 2;
                    if (authority == 1) {
                        changeFragment(new FleetStationsFragment());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // menu options for FAB
        fabMenuOptions.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                // While the menu is open, the overlay layer is shown and made clickable, so a tap
                // outside the menu reaches the cns_layer case and closes it. The menu icon
                // switches between close and menu.
                if (opened) {
                    cnsLayer.setVisibility(View.VISIBLE);
                    cnsLayer.setClickable(true);
                    fabMenuOptions.getMenuIconView().setImageResource(R.drawable.ic_close_white_24dp);
                } else {
                    cnsLayer.setVisibility(View.INVISIBLE);
                    cnsLayer.setClickable(false);
                    fabMenuOptions.getMenuIconView().setImageResource(R.drawable.ic_menu_white);
                }
            }
        });
    }

    @OnClick({R.id.bt_close, R.id.btnActive, R.id.btnChangePlate, R.id.btnDeActivate,
            R.id.btnTransaction, R.id.btnReport, R.id.btnCancelChangePlate, R.id.btnCancelComplain, R.id.cns_layer})
    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnDeActivate:
                // Each server action first checks connectivity and shows a connection error toast
                // when offline, then checks button authorization for FLEET. The two numbers passed
                // are the module id and the operation code that onLoadedSuccess switches on; code
                // 2 marks the fleet inactive.
                if (Utils.isNetworkAvailable(this)) {
                    if (customer.checkButtonAuthorize(this, "FLEET", view)) {
                        fabMenuOptions.close(true);
                        mPresenter.prepareDeactive(customer, fleet.getSerialId(), 15, 2);
                    }
                } else {
                    toast.toastIconErrorOptional(ShowInfoActivity.this, getResources().getString(R.string.connection_error));
                }
                break;
            case R.id.btnActive:
                if (Utils.isNetworkAvailable(this)) {
                    if (customer.checkButtonAuthorize(this, "FLEET", view)) {
                        // Operation code 3 makes onLoadedSuccess set the status to A; unlike
                        // deactivation, this leaves the menu open.
                        mPresenter.prepareActivate(customer, fleet.getSerialId(), 14, 3);
                    }
                } else {
                    toast.toastIconErrorOptional(ShowInfoActivity.this, getResources().getString(R.string.connection_error));
                }
                break;
            case R.id.btnTransaction:
                if (customer.checkPageAuthorize("FLEET")) {
                    fabMenuOptions.close(true);
                    Intent intentTransaction = new Intent(this, TransactionActivity.class);
                    startActivity(intentTransaction);
                }

                break;

            case R.id.btnReport:
                if (customer.checkPageAuthorize("FLEET")) {
                    fabMenuOptions.close(true);
                    Intent intentReport = new Intent(this, ReportActivity.class);
                    // onActivityResult checks for request code 1 to receive a complaint job id
                    // from the report screen.
                    startActivityForResult(intentReport, 1);
                }

                break;
            case R.id.btnCancelChangePlate:
                if (Utils.isNetworkAvailable(this)) {
                    // Code 1 clears the pending plate on success; the three text fields are sent
                    // as empty strings.
                    mPresenter.prepareCancelChangePlate(customer, fleet.getSerialId(), "", "", "", 13, 1);
                } else {
                    toast.toastIconErrorOptional(ShowInfoActivity.this, getResources().getString(R.string.connection_error));
                }
                break;
            case R.id.btnCancelComplain:
                if (Utils.isNetworkAvailable(this)) {
                    if (customer.checkButtonAuthorize(this, "FLEET", view)) {
                        // Code 4 sets the status back to A and clears the complaint job id on
                        // success.
                        mPresenter.prepareCancelComplaint(customer, fleet.getSerialId(), 18, 4);
                    }
                } else {
                    toast.toastIconErrorOptional(ShowInfoActivity.this, getResources().getString(R.string.connection_error));
                }
                break;
            case R.id.btnChangePlate:
                // The menu closes before the page check, so it closes even when the dialog is not
                // shown.
                fabMenuOptions.close(true);
                if (customer.checkPageAuthorize("FLEET")) {
                    showChangePLateDialog();
                }

                break;
            case R.id.bt_close:
                onBackPressed();
                break;
            case R.id.cns_layer:
                // Taps on the overlay only close the menu; when the menu is already closed they do
                // nothing.
                if (fabMenuOptions.isOpened()) {
                    fabMenuOptions.close(true);
                }
                break;
        }
    }

    /***********************************************************************************************
     * Method for changing the fragment
     *
     * @param fragment new fragment
     *                 Receiving the new fragment and set the transaction process
     **********************************************************************************************/
    private void changeFragment(Fragment fragment) {
        // Replaces the content of frame_fleet_status with the given new instance, so each tab
        // switch or reload builds the fragment again rather than reusing one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_fleet_status, fragment, "fragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /***********************************************************************************************
     * Method  FAB
     * Check the service status and show, hide or disable the FAB buttons accordingly.
     **********************************************************************************************/
    private void isControl() {
        // Branches are tested in order on service status, complaint job id and pending plate.
        // Status N only disables clicks, since onCreate already hid the menu for it. An active
        // fleet with a complaint job id and no pending plate, or any status other than N, A or I,
        // matches no branch and keeps its current button states.
        if (fleet.getServiceStatues().equals("N")) {//status is New C fleet
            fabReport.setClickable(false);
            fabActivate.setClickable(false);
            fabDeactive.setClickable(false);
            fabTransaction.setClickable(false);
            fabChangePlate.setClickable(false);
            fabCancelComplaint.setClickable(false);
            fabCancelChangePlate.setClickable(false);
        } else if (fleet.getServiceStatues().equals("A") && fleet.getComplaintJobId() == null
                && fleet.getPendingPlate() == null) {// status is Active fleet without complaint or pending plate
            fabActivate.setVisibility(View.GONE);
            fabCancelComplaint.setVisibility(View.GONE);
            fabCancelChangePlate.setVisibility(View.GONE);
            fabReport.setVisibility(View.VISIBLE);
            fabDeactive.setVisibility(View.VISIBLE);
            fabTransaction.setVisibility(View.VISIBLE);
            fabChangePlate.setVisibility(View.VISIBLE);
        } else if (fleet.getServiceStatues().equals("A") && fleet.getPendingPlate() != null) {// status is Active fleet but having pending plate
            fabActivate.setVisibility(View.GONE);
            fabChangePlate.setVisibility(View.GONE);
            fabCancelComplaint.setVisibility(View.GONE);
            fabReport.setVisibility(View.VISIBLE);
            fabDeactive.setVisibility(View.VISIBLE);
            fabTransaction.setVisibility(View.VISIBLE);
            fabCancelChangePlate.setVisibility(View.VISIBLE);
        } else if (fleet.getServiceStatues().equals("I") && fleet.getComplaintJobId() != null) { // status is InActive fleet with complaint
            fabReport.setVisibility(View.GONE);
            fabDeactive.setVisibility(View.GONE);
            fabActivate.setVisibility(View.GONE);
            fabChangePlate.setVisibility(View.GONE);
            fabCancelChangePlate.setVisibility(View.GONE);
            fabTransaction.setVisibility(View.VISIBLE);
            fabCancelComplaint.setVisibility(View.VISIBLE);

        } else if (fleet.getServiceStatues().equals("I") && fleet.getComplaintJobId() == null) { // status is inactive fleet and no complaint
            fabReport.setVisibility(View.GONE);
            fabDeactive.setVisibility(View.GONE);
            fabChangePlate.setVisibility(View.GONE);
            fabCancelComplaint.setVisibility(View.GONE);
            fabTransaction.setVisibility(View.VISIBLE);
            fabActivate.setVisibility(View.VISIBLE);

            // An inactive fleet can still carry a pending plate, so cancel change plate is shown
            // only in that case.
            if (fleet.getPendingPlate() != null) {
                fabCancelChangePlate.setVisibility(View.VISIBLE);
            }else {
                fabCancelChangePlate.setVisibility(View.GONE);
            }

        }
    }

    /***********************************************************************************************
     * Method  Activity result
     *
     *  Receives the complaint job id from the report screen and marks the fleet inactive
     **********************************************************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a missing extra, leaves the fleet unchanged, but isControl
        // still reruns below.
        if (requestCode == 1 && data != null) {
            if (data.getSerializableExtra("complaintJobId") != null) {
                // The extra is stored in its string form as the job id. The status is then set to
                // I, which moves isControl into the inactive-with-complaint branch.
                fleet.setComplaintJobId(data.getSerializableExtra("complaintJobId").toString());
                fleet.setServiceStatues("I");
                updateFragment();
            }
        }
        isControl();
    }

    /***********************************************************************************************
     * Method
     * use to reload the fragment of the selected tab with the new values
     * @see FleetDetailsFragment
     * *************************************************************************************************/
    public void updateFragment() {

        // Any tabPosition outside 0 to 2 leaves the current fragment in place.
        if (tabPosition == 0) {
            changeFragment(new FleetDetailsFragment());
        } else if (tabPosition == 1) {
            changeFragment(new FleetLimitInfoFragment());
        } else if (tabPosition == 2) {
            changeFragment(new FleetStationsFragment());
        }

    }

    /***********************************************************************************************
     * Method
     * Override for Back button
     **********************************************************************************************/
    @Override
    public void onBackPressed() {
        // The first back press only closes an open menu. Otherwise the fleet's status, driver and
        // plate go back to the caller as the result before the activity finishes.
        if (fabMenuOptions.isOpened()) {
            fabMenuOptions.close(true);
        } else {
            Intent intent = new Intent(this, WAIEMenuActivity.class);
            intent.putExtra("servicestatus", fleet.getServiceStatues());
            intent.putExtra("driver", fleet.getDriver());
            intent.putExtra("plate", fleet.getPlateNo());
            // The intent only carries the result extras; setResult does not start
            // WAIEMenuActivity.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /***********************************************************************************************
     * Method  change Plate Dialog
     **********************************************************************************************/
    private void showChangePLateDialog() {
        // Each call puts a new dialog in the field, and onLoadedSuccess later dismisses whichever
        // one is stored there.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_plate);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // set dialog size
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        EditText edtOldPlate = dialog.findViewById(R.id.edt_old_plate);
        EditText edtNewPlate = dialog.findViewById(R.id.edt_new_plate);
        // The old plate field is prefilled from the fleet; only the new plate field is read on
        // submit.
        edtOldPlate.setText(fleet.getPlateNo());

        View cancelbtn = dialog.findViewById(R.id.bt_cancel);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        View btnChangePlate = dialog.findViewById(R.id.btnChangePlate);
        btnChangePlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(ShowInfoActivity.this)) {
                    if (customer.checkButtonAuthorize(ShowInfoActivity.this, "FLEET", view)) {
                        // The text is trimmed and kept in the field so that a successful reply can
                        // store it as the pending plate.
                        newPlate = edtNewPlate.getText().toString().trim();

                        int length = newPlate.length();
                        boolean containDigit = false;
                        boolean containCharacter = false;

                        // A blank entry, including one that is only spaces before trimming, shows
                        // a message and sends nothing.
                        if (newPlate.isEmpty()) {
                            toast.toastIconMessage(ShowInfoActivity.this, getResources().getString(R.string.no_new_plate));
                        } else {
                            for (int i = 0; i < length; i++) {
                                char c = newPlate.substring(i, i + 1).charAt(0);
                                if (Character.isDigit(c)) {
                                    containDigit = true;
                                    continue;
                                } else if (Character.isLetter(c)) {
                                    containCharacter = true;
                                    continue;
                                }
                            }

                            // Code 5 makes onLoadedSuccess dismiss this dialog and save newPlate
                            // as the pending plate; the plate shown on screen is not changed.
                            mPresenter.prepareChangePlate(customer, fleet.getSerialId(), newPlate, fleet.getEmailId(), 12, 5);
                        }
                    }
                } else {
                    toast.toastIconErrorOptional(ShowInfoActivity.this, getResources().getString(R.string.connection_error));
                }
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /***********************************************************************************************
     * Method
     *      shows the current plate number of the fleet
     **********************************************************************************************/

    public void setPlateItem() {
        // Reads the plate from the fleet field, which onFleetEvent may have replaced.
        plate.setText(fleet.getPlateNo());
    }

    /***********************************************************************************************
     * Method Response from the server when success and use for any operation
     * *******************************************************************************************
     * @param operationtype parameter use to know which operation will process
     *      updates the fleet state, reloads the fragment and shows a success message
     ** *******************************************************************************************/
    @Override
    public void onLoadedSuccess(int operationtype) {
        // Codes: 1 clears the pending plate after cancel change plate, 2 deactivates to I, 3
        // activates to A, 4 cancels the complaint back to A with no job id, and 5 stores an
        // accepted plate as pending. Any other code still rebuilds the tab, shows success and
        // refreshes the buttons.
        if (operationtype == 1) {
            fleet.setPendingPlate(null);
        } else if (operationtype == 2) {
            fleet.setServiceStatues("I");
        } else if (operationtype == 3) {
            fleet.setServiceStatues("A");
        } else if (operationtype == 4) {
            fleet.setServiceStatues("A");
            fleet.setComplaintJobId(null);
        } else if (operationtype == 5) {
            dialog.dismiss();
            fleet.setPendingPlate(newPlate);
        }
        // The fleet is changed before the tab is rebuilt and before isControl reads it again.
        updateFragment();
        toast.toastIconSuccess(this);
        isControl();
    }

    /***********************************************************************************************
     *Method  Response from the server when failure and use for any operation
     * @param message message from the server if operation failed
     * *******************************************************************************************
     **/
    @Override
    public void onLoadedFailure(String message) {
        // Shows the message in a warning dialog whose single OK button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning))
                .setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already registered on the first start, so this check prevents a second
        // registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Un register the event bus after using  ***********************************************************************/
    @Override
    protected void onStop() {
        super.onStop();
        // No events arrive after onStop; the next onStart registers again, and the sticky
        // FleetEvent is delivered again.
        EventBus.getDefault().unregister(this);
    }

    /*----------------------------------------- Event Bus --------------------------------------------***************/
    @Subscribe(sticky = true)
    public void onFleetEvent(FleetEvent eventData) {
        // Replaces both fields whole. Views already drawn are not refreshed here; only later reads
        // of fleet and customer see the new objects.
        customer = eventData.getCustomer();
        fleet = eventData.getFleet();
    }

}
