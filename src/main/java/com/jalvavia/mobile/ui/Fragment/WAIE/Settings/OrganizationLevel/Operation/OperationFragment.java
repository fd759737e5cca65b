/*
 * Lists the operation lookups under the selected department in a swipeable RecyclerView and lets
 * the user add, edit and delete them through dialogs. Each request goes to OperationPresenter with
 * a process code: "1" load, "2" add, "3" delete or "4" edit. That code comes back as the int in
 * onLoadedSuccess or onLoadedFailure and chooses how the list and dialogs change. Results carry
 * only that code, so the swiped row and its position are kept in fields between request and
 * result. A sticky OrganizationLevelEvent can replace the customer and department that every
 * request uses.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Operation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public class OperationFragment extends Fragment implements View.OnClickListener, OrganizationProcessListener, IOperationContract.View {
    private OrganizationLevelAdapter adapter;
    private OperationPresenter mPresenter;
    /**
     * Customer sent with every request until a sticky OrganizationLevelEvent replaces it.
     */
    private Customer customer = ConstantData.CUSTOMER;
    /**
     * Created in bindWidget and handed to the adapter; onLoadedSuccess changes it in place for
     * load and delete results.
     */
    private List<Lookups> list;
    private Dialog dialog, dialogEdit;
    /**
     * The code of selectedDepartment is sent as the parent id of every request; newLookups is the
     * row last swiped for edit or delete, which is updated or restored when its result arrives.
     */
    private Lookups  selectedDepartment, newLookups;
    /**
     * Reassigned each time the add or edit dialog is built; the add dialog's submit reads its
     * text.
     */
    private TextInputLayout textInputEditText;
    /**
     * Trimmed text last submitted from the add dialog, sent as both the English and the Arabic
     * description.
     */
    private  String etDescription;
    private final CustomToast toast = new CustomToast();
    /**
     * The edit dialog's description field; a successful edit reads it again to update the row
     * locally.
     */
    private TextView description;
    /**
     * Index of the row being edited or deleted; it stays -1 until a swipe action has been taken.
     */
    private int selectedPosition = -1;
    /**
     * Set only when a delete request is actually sent, and removed from the list when process 3
     * succeeds.
     */
    private Lookups deletingLookups;
    /**
     * Holds this fragment; bindWidget reaches the parent through it, so it is set in onCreateView
     * before bindWidget runs.
     */
    private OperationFragment operationFragment;
    private ItemTouchHelper mItemTouchHelper;
    @BindView(R.id.list_operation)
    RecyclerView listOperation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sticky OrganizationLevelEvent is delivered during registration, so its customer is
        // kept, but its department is then replaced by the parent's globallookups a few lines
        // below.
        EventBus.getDefault().register(this);

        adapter = new OrganizationLevelAdapter(getContext(), this);
        // The presenter builds its loading dialog from the activity, so it is created once per
        // fragment instance.
        mPresenter = new OperationPresenter(this);
        selectedDepartment=OrganizationLevelFragment.globallookups;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation, container, false);
        operationFragment = this;
        // Binding has to come before bindWidget, which needs listOperation.
        ButterKnife.bind(this, view);
        adapter.setFragment(this);
        bindWidget();
        // The first load uses process "1", so onLoadedSuccess fills the list with the department's
        // operations; offline, only a toast is shown and the list stays empty.
        if (Utils.isNetworkAvailable(getActivity())) {
            mPresenter.getLookups("CUSTOPERATION", customer,selectedDepartment.getCode(),"1");
        } else {
            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
        }
        return view;
    }

    /**
     * Casts the parent to OrganizationLevelFragment, so this fragment must be hosted by it; three
     * images on the parent are re-enabled.
     */
    private void bindWidget() {
        ((OrganizationLevelFragment) operationFragment.getParentFragment()).image_division.setEnabled(true);
        ((OrganizationLevelFragment) operationFragment.getParentFragment()).image_branch.setEnabled(true);
        ((OrganizationLevelFragment) operationFragment.getParentFragment()).image_departmant.setEnabled(true);
        listOperation.setLayoutManager(new LinearLayoutManager(getActivity()));
        listOperation.setHasFixedSize(true);
        // A new empty list each time the view is created; this instance is the one the adapter
        // receives.
        list = new ArrayList<>();
        adapter.setData(list);
        listOperation.setAdapter(adapter);
        // Row swipes are handled by a SwipeItemTouchHelper that wraps the adapter.
        mItemTouchHelper = new ItemTouchHelper(new SwipeItemTouchHelper(adapter));
        mItemTouchHelper.attachToRecyclerView(listOperation);
    }

    /**
     * Builds the add dialog; the window size is prepared before show and applied after it.
     */
    private void addOperationDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_organization_level);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        textInputEditText = dialog.findViewById(R.id.til_descripton);
        EditText editText = dialog.findViewById(R.id.et_description);
        TextView view = dialog.findViewById(R.id.tv_header);
        view.setText(getActivity().getResources().getString(R.string.operation));
        dialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Add sends an empty type code, the same trimmed text as both descriptions,
                    // process "2" and request id 0. The dialog stays open until success closes it,
                    // so a failed add can be retried.
                    etDescription = textInputEditText.getEditText().getText().toString().trim();
                    mPresenter.processesLookups("CUSTOPERATION", customer,"",etDescription,etDescription,selectedDepartment.getCode(),"2",0);
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    @Optional
    @OnClick({R.id.btnOptAdd})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOptAdd:
                // The add dialog opens only when the customer passes the "ORGANIZATIONAL" button
                // check.
                if (customer.checkButtonAuthorize(getContext(), "ORGANIZATIONAL", view)) {
                    addOperationDialog();
                    break;
                }
                break;
        }
    }
    /**
     * Shows the error text of a failed request with a single OK button that only closes the
     * dialog.
     */
    private void showConfirmDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * position and lookups are stored because the result callbacks only receive a process code.
     * Process "3" uses request id 2. Without a network, the row is un-swiped.
     */
    @Override
    public void getDeleteItem(Lookups lookups, int position) {
        selectedPosition = position;
        newLookups= lookups;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Are you sure you want to delete this record?");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling by back press or an outside touch restores the swiped row, just as
                // the Cancel button does.
                adapter.unswipe(lookups, position);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                adapter.unswipe(lookups, position);
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Recorded just before sending, so a success for process 3 removes exactly
                    // this row.
                    deletingLookups = lookups;
                    mPresenter.processesLookups("CUSTOPERATION",customer,lookups.getCode(),lookups.getDesc(),lookups.getDesc(),
                            selectedDepartment.getCode(),"3",2);
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                    adapter.unswipe(lookups, position);
                }
            }
        });
        builder.show();
    }

    /**
     * Opens the edit dialog for a swiped row. The row stays swiped until a result, the Cancel
     * button or a cancel gesture restores it through adapter.unswipe.
     */
    @Override
    public void getEditItem(Lookups lookups, int position) {
        selectedPosition = position;
        newLookups = lookups;
        dialogEdit = new Dialog(getActivity());
        dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEdit.setContentView(R.layout.dialog_organization_level_edit);
        dialogEdit.setCancelable(true);
        dialogEdit.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                adapter.unswipe(lookups, position);
            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogEdit.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        textInputEditText = dialogEdit.findViewById(R.id.til_descripton);
        EditText editText = dialogEdit.findViewById(R.id.et_description);
        TextView view = dialogEdit.findViewById(R.id.tv_header);
        description = dialogEdit.findViewById(R.id.et_description);
        Button btnSubmit = dialogEdit.findViewById(R.id.bt_submit);
        view.setText(getActivity().getResources().getString(R.string.operation));
        // The text is read from list at position rather than from lookups, so position must index
        // the same row in list.
        description.setText(list.get(position).getDesc());
        dialogEdit.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEdit.dismiss();
                // dismiss does not fire the cancel listener, so the row has to be restored here
                // explicitly.
                adapter.unswipe(lookups, position);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Edit sends the row's code with the trimmed new text as both descriptions,
                    // process "4" and request id 1; offline, the dialog and the swipe stay as they
                    // are.
                    mPresenter.processesLookups("CUSTOPERATION",customer,lookups.getCode(),description.getText().toString().trim(),description.getText().toString().trim(),
                            selectedDepartment.getCode(),"4",1);
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
            }
        });
        dialogEdit.show();
        dialogEdit.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onLoadedSuccess(List<Lookups> response, int process) {
        // The code is the one this fragment passed; the presenter maps an empty code to 0, which
        // matches no case here.
        switch (process) {
            case 1:
                list.clear();
                list.addAll(response);
                // An empty response leaves list empty and only notifies the adapter. For example,
                // with one row shown and a response of [], the list is cleared and zero rows are
                // redrawn.
                if (list.size() >= 1) {
                    adapter.setData(list);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // The add response is not used; the dialog closes and the whole list is reloaded
                // with process "1".
                dialog.dismiss();
               mPresenter.getLookups("CUSTOPERATION", customer,selectedDepartment.getCode(),"1");
                break;
            case 3:
                // Removes the row whose deletion was confirmed.
                list.remove(deletingLookups);
                adapter.setData(list);
                CustomToast.toastIconSuccess(getActivity());
                break;
            case 4:
                // The response is ignored; the row's description is taken from the edit field and
                // the row at selectedPosition is redrawn unswiped.
                CustomToast.toastIconSuccess(getActivity());
                dialogEdit.dismiss();
                newLookups.setDesc(description.getText().toString().trim());
                adapter.unswipe(newLookups, selectedPosition);
                break;
        }
    }

    @Override
    public void onLoadedFailure(String error, int process) {
        switch (process){
            case 4:
                dialogEdit.dismiss();
                // falls through to reset the swiped item
            case 3:
                // A delete failure shows the error, then swipes the row at selectedPosition back.
                showConfirmDialog(error);
                adapter.unswipe(newLookups, selectedPosition);
                break;
            case 1:
            case 2:
                // Load and add failures only show the error; the add dialog stays open.
                showConfirmDialog(error);
                break;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // onStop unregisters, so registration is restored on each restart. The check avoids a
        // second registration after onCreate, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Receives the latest sticky event when registering and any later posts. It only stores the
     * customer and department for later requests and does not reload the list.
     */
    @Subscribe(sticky = true)
    public void onOrganizationLevelEvent(OrganizationLevelEvent organizationLevelEvent) {
        customer = organizationLevelEvent.getCustomer();
        selectedDepartment = organizationLevelEvent.getSelectedFragment();

    }
}
