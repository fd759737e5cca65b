/*
 * Shows the departments under the selected branch in a swipeable list and lets the user add, edit
 * and delete them through dialogs. Each action calls DeparmentPresenter with a processType: "1"
 * load, "2" add, "3" delete or "4" edit. The presenter answers through onLoadedSuccess or
 * onLoadedFailure with that same number, and the matching switch case finishes the work. The row
 * being edited or deleted is kept in fields between the dialog and the reply, and failed edits or
 * deletes put the swiped row back with adapter.unswipe. A sticky OrganizationLevelEvent supplies
 * the customer used in every request.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Departmant;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.eventbus.WAIE.OrganizationLevel.OrganizationLevelEvent;
import com.jalvavia.mobile.listener.OrganizationProcessListener;
import com.jalvavia.mobile.ui.Adapter.Settings.OrganizationLevelAdapter;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.OrganizationLevelFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.SwipeItemTouchHelper;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepartmentFragment extends Fragment implements View.OnClickListener,
        OrganizationProcessListener, IDeparmentContract.View {

    /**
     * Starts from the global customer and is replaced whenever a sticky OrganizationLevelEvent is
     * delivered.
     */
    private Customer customer = ConstantData.CUSTOMER;
    private OrganizationLevelAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private DeparmentPresenter mPresenter;
    /**
     * The same instance is handed to the adapter in bindWidget, and the load, delete and edit
     * callbacks change it in place.
     */
    private List<Lookups> list;
    /**
     * The add and edit dialogs are created only when opened, and the callbacks for cases 2 and 4
     * dismiss them.
     */
    private Dialog dialog, dialogEdit;
    private final CustomToast toast = new CustomToast();
    @BindView(R.id.list_departmant)
    RecyclerView listDepartment;
    private DepartmentFragment departmentFragment;
    /**
     * Reassigned by both the add and edit dialogs; the add button reads its description from it.
     */
    private TextInputLayout textInputEditText;
    private String etDescription;
    /**
     * The row targeted by the latest edit or delete; the edit success case writes its new
     * description, and the failure cases unswipe it.
     */
    private Lookups newLookups;
    private TextView description;

    /**
     * Position of that row in the adapter, -1 until an edit or delete starts.
     */
    private int selectedPosition = -1;
    /**
     * Set only when a delete is confirmed while online.
     */
    private Lookups deletingLookups;

    // Swiping items in the RecyclerView
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Its code is sent as PARENTID with every request, so it must be non-null by onCreateView,
     * which calls getCode on it.
     */
    private Lookups selectedBranch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new OrganizationLevelAdapter(getContext(), this);
        EventBus.getDefault().register(this);
        // Runs after register, so a branch from a sticky event delivered during registration is
        // replaced by OrganizationLevelFragment.globallookups; customer keeps the event's value.
        selectedBranch = OrganizationLevelFragment.globallookups;
        mPresenter = new DeparmentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_department, container, false);
        departmentFragment = this;
        // Binding has to come before bindWidget and the layout manager call, since both use
        // listDepartment.
        ButterKnife.bind(this, view);
        adapter.setFragment(this);
        bindWidget();
        //Layout Manager
        layoutManager = new LinearLayoutManager(getActivity());
        listDepartment.setLayoutManager(layoutManager);

        // The first load uses processType "1", so its reply fills the list in case 1 of
        // onLoadedSuccess; when offline, the list stays empty and only a toast is shown.
        if (Utils.isNetworkAvailable(getActivity())) {
            mPresenter.getLookups("CUSTDEPT", customer, selectedBranch.getCode(), "1");
        } else {
            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
        }
        return view;
    }


    /**
     * Requires the parent fragment to be an OrganizationLevelFragment. It enables the division and
     * branch icons there and disables the operation icon, then connects an empty list, the adapter
     * and swipe handling to the RecyclerView.
     */
    private void bindWidget() {
        ((OrganizationLevelFragment) departmentFragment.getParentFragment()).image_division.setEnabled(true);
        ((OrganizationLevelFragment) departmentFragment.getParentFragment()).image_branch.setEnabled(true);
        ((OrganizationLevelFragment) departmentFragment.getParentFragment()).image_operation.setEnabled(false);
        //Adapter
        listDepartment.setLayoutManager(new LinearLayoutManager(getActivity()));
        listDepartment.setHasFixedSize(true);
        list = new ArrayList<>();
        adapter.setData(list);
        listDepartment.setAdapter(adapter);

        // Attaches swipe gestures to the list through the adapter; the dialogs later call
        // adapter.unswipe to put a row back.
        mItemTouchHelper = new ItemTouchHelper(new SwipeItemTouchHelper(adapter));
        mItemTouchHelper.attachToRecyclerView(listDepartment);
    }


    /**
     * Its submit button sends the trimmed text as both TYPEDESC and TYPEDESCAR, with an empty
     * TYPECODE, processType "2" and request code 0. The dialog stays open until case 2 of
     * onLoadedSuccess closes it, so after a failed add the user can try again.
     */
    private void addDepartmantDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_organization_level);
        dialog.setCancelable(true);
        // WRAP_CONTENT width and height are set on a copy of the window attributes, which is
        // applied only after show.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        textInputEditText = dialog.findViewById(R.id.til_descripton);

        TextView header = dialog.findViewById(R.id.tv_header);
        header.setText(getActivity().getResources().getString(R.string.department));
        Button cancel = dialog.findViewById(R.id.bt_cancel);
        Button add = dialog.findViewById(R.id.bt_submit);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    etDescription = textInputEditText.getEditText().getText().toString().trim();
                    mPresenter.processesLookups("CUSTDEPT", customer, "", etDescription, etDescription, selectedBranch.getCode(), "2", 0);
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);

    }

    @OnClick({R.id.btnDptAdd})
    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDptAdd:
                if (customer.checkButtonAuthorize(getContext(), "ORGANIZATIONAL", view)) {
                    addDepartmantDialog();
                }
                break;
        }

    }


    /**
     * Shows a server or network error with a single OK button that only closes the alert.
     */
    private void showConfirmDialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.ok, null);

        builder.show();

    }

    /**
     * Asks for confirmation before deleting the row at position. Cancelling with the back key or
     * the cancel button restores the row with unswipe. OK sends processType "3" with request code
     * 2, and case 3 of the callbacks then removes the row or restores it.
     */
    @Override
    public void getDeleteItem(Lookups lookups, int position) {
        selectedPosition = position;
        newLookups = lookups;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        // Setting Dialog Title
        alertDialog.setTitle("Are you sure you want to delete this record?");

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                adapter.unswipe(lookups, position);
            }
        });
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                adapter.unswipe(lookups, position);
            }
        });
        // Setting Positive Button
        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Stored only here, so case 3 of onLoadedSuccess removes exactly the row
                    // confirmed last.
                    deletingLookups = lookups;
                    mPresenter.processesLookups("CUSTDEPT", customer, lookups.getCode(), lookups.getDesc(), lookups.getDesc(), selectedBranch.getCode(), "3", 2);

                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                    // When offline no request is sent, so the row is restored here instead of in a
                    // callback.
                    adapter.unswipe(lookups, position);
                }
            }
        });

        // Showing Alert Message
        alertDialog.show();


    }

    /**
     * Opens the edit dialog prefilled with the description at position in list, so position must
     * be a valid index. Submit sends the row's code with the trimmed new text, processType "4" and
     * request code 1.
     */
    @Override
    public void getEditItem(final Lookups lookups, int position) {
        newLookups = lookups;
        selectedPosition = position;

        dialogEdit = new Dialog(getActivity());
        dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEdit.setContentView(R.layout.dialog_organization_level_edit);
        dialogEdit.setCancelable(true);
        // Cancelling the dialog, for example with the back key, restores the swiped row.
        dialogEdit.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                adapter.unswipe(lookups, position);
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogEdit.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        textInputEditText = dialogEdit.findViewById(R.id.til_descripton);
        TextView header = dialogEdit.findViewById(R.id.tv_header);
        description = dialogEdit.findViewById(R.id.et_description);
        Button cancel = dialogEdit.findViewById(R.id.bt_cancel);
        Button add = dialogEdit.findViewById(R.id.bt_submit);
        header.setText(getActivity().getResources().getString(R.string.department));
        description.setText(list.get(position).getDesc());


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss does not fire the cancel listener, so the row is restored here as well.
                dialogEdit.dismiss();
                adapter.unswipe(lookups, position);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    mPresenter.processesLookups(
                            "CUSTDEPT",
                            customer,
                            lookups.getCode(),
                            description.getText().toString().trim(),
                            description.getText().toString().trim(),
                            selectedBranch.getCode(), "4", 1);
                } else {
                    // When offline the dialog stays open, and the row is not restored until the
                    // dialog is cancelled.
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }

            }
        });
        dialogEdit.show();
        dialogEdit.getWindow().setAttributes(lp);

    }


    /**
     * Finishes the operation named by requestCode; only case 1 uses the returned list, and the
     * other cases ignore it.
     */
    @Override
    public void onLoadedSuccess(List<Lookups> list, int requestCode) {

        switch (requestCode) {
            case 1:
                this.list.clear();
                this.list.addAll(list);
                // A non-empty result goes to the adapter through setData; an empty one only calls
                // notifyDataSetChanged on the list given to the adapter in bindWidget.
                if (this.list.size() >= 1)
                    adapter.setData(this.list);
                else
                    adapter.notifyDataSetChanged();
                break;
            case 2:
                dialog.dismiss();
                // Add sends no TYPECODE, so the whole list is reloaded with processType "1"
                // instead of inserting a row locally.
                mPresenter.getLookups("CUSTDEPT", customer, selectedBranch.getCode(), "1");
                break;
            case 3:
                // Removes the row whose deletion was confirmed.
                this.list.remove(deletingLookups);
                adapter.setData(this.list);
                CustomToast.toastIconSuccess(getActivity());
                break;
            case 4:
                dialogEdit.dismiss();
                CustomToast.toastIconSuccess(getActivity());
                // The new description is read back from the edit field, not from the reply, and
                // unswipe then redraws the row at selectedPosition.
                newLookups.setDesc(description.getText().toString().trim());
                adapter.unswipe(newLookups, selectedPosition);

                break;
        }

    }


    /**
     * Shows the error for every operation. For an edit or a delete it also restores the swiped
     * row, and an edit closes its dialog. A failed add leaves its dialog open.
     */
    @Override
    public void onLoadedFailure(String errorMessage, int requestCode) {
        switch (requestCode) {
            case 1:
                showConfirmDialog(errorMessage);
                break;
            case 2:
                showConfirmDialog(errorMessage);
                break;
            case 3:
                showConfirmDialog(errorMessage);
                // newLookups and selectedPosition still hold the row set by getDeleteItem.
                adapter.unswipe(newLookups, selectedPosition);
                break;
            case 4:
                dialogEdit.dismiss();
                showConfirmDialog(errorMessage);
                adapter.unswipe(newLookups, selectedPosition);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check is needed because onCreate has already registered before the first onStart,
        // and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register calls in onCreate and onStart.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky, so the latest event is delivered again on every registration, including each onStart
     * after onStop. Later requests then use the customer it carries.
     */
    @Subscribe(sticky = true)
    public void onOrganizationLevelEvent(OrganizationLevelEvent event) {

        this.customer = event.getCustomer();
        this.selectedBranch = event.getSelectedFragment();

    }

}
