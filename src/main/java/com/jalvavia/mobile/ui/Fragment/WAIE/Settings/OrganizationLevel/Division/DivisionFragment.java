/*
 * Shows a customer's division lookups in a swipeable list and lets the user add, edit and delete
 * them through dialogs that call DivisionPresenter. Each request carries a process type string,
 * which the presenter parses into the request id handed back to onLoadedSuccess or
 * onLoadedFailure: 0 loads the list, 1 adds, 2 deletes and 3 edits. getEditItem and getDeleteItem
 * store the item and position in newLookups and selectedPosition, and the result handlers later
 * use them to restore or update the row, so a second swipe before the reply arrives overwrites
 * them. The customer sent with each request starts from ConstantData until a sticky CustomerEvent
 * replaces it.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Division;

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
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.listener.OrganizationProcessListener;
import com.jalvavia.mobile.ui.Adapter.Settings.OrganizationLevelAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.SwipeItemTouchHelper;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DivisionFragment extends Fragment implements View.OnClickListener, OrganizationProcessListener, IDivisionFragmentContract.View{


    /**
     * Starts from the shared constant; onCustomerEvent overwrites it, and because the subscription
     * is sticky, an event posted earlier is delivered as soon as onCreate registers, before the
     * first load.
     */
    private Customer customer = ConstantData.CUSTOMER;
    /**
     * Backing list given to the adapter; the result handlers change it in place and then pass it
     * back through setData.
     */
    private List<Lookups> list;
    private OrganizationLevelAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView listDivision;
    private DivisionPresenter mPresenter;
    private ItemTouchHelper mItemTouchHelper;
    private TextInputLayout textInputEditText;
    private String etDescription;
    /**
     * dialog is the add dialog and dialogEdit the edit dialog; onLoadedSuccess dismisses them for
     * request ids 1 and 3, so each must exist when its reply arrives.
     */
    private Dialog dialog, dialogEdit;
    /**
     * Description box of the edit dialog, kept so the id 3 success handler can copy the submitted
     * text into newLookups.
     */
    private TextView description;
    /**
     * Position and item (newLookups) of the row being edited or deleted; -1 until a swipe callback
     * sets it.
     */
    private int selectedPosition = -1;
    private Lookups newLookups;
    /**
     * Set only when a delete is confirmed while online; the id 2 success handler removes this
     * object from list.
     */
    private Lookups deletingLookups;
    private final CustomToast toast = new CustomToast();

    public DivisionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, and not only in onStart, lets a sticky CustomerEvent update customer
        // before onCreateView sends the first request; onStart then skips, since the fragment is
        // already registered.
        EventBus.getDefault().register(this);
        adapter = new OrganizationLevelAdapter(getContext(), this);
        // The presenter builds its loading dialog from getActivity() at this point.
        mPresenter = new DivisionPresenter(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_division, container, false);
        ButterKnife.bind(this, view);
        adapter.setFragment(this);
        bindWidget();
        if (Utils.isNetworkAvailable(getActivity())) {
            // Process type "0" makes the presenter leave out PARENTID and report the reply as
            // request id 0, which refills the list.
            mPresenter.getLookups("CUSTDIVISION", customer, " ", "0");
        }else {
            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
        }
        return view;
    }

    /**
     * Starts the adapter on an empty list that onLoadedSuccess later fills in place, and attaches
     * a swipe helper built on the same adapter.
     */
    private void bindWidget() {
        listDivision.setLayoutManager(new LinearLayoutManager(getActivity()));
        listDivision.setHasFixedSize(true);

        list = new ArrayList<>();
        adapter.setData(list);
        listDivision.setAdapter(adapter);

        mItemTouchHelper = new ItemTouchHelper(new SwipeItemTouchHelper(adapter));
        mItemTouchHelper.attachToRecyclerView(listDivision);
    }


    /**
     * Builds the add dialog; on success onLoadedSuccess closes this dialog and reloads the whole
     * list.
     */
    private void addDivisionDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_organization_level);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes so that only width and height change; they are
        // applied after show().
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        textInputEditText = dialog.findViewById(R.id.til_descripton);
        final EditText description = dialog.findViewById(R.id.et_description);
        TextView header = dialog.findViewById(R.id.tv_header);
        Button btn_submit = dialog.findViewById(R.id.bt_submit);

        header.setText(getActivity().getResources().getString(R.string.division));

        dialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    // The trimmed text fills both description fields, with an empty code and
                    // parent; an empty entry is not checked here and is sent as it is.
                    etDescription = textInputEditText.getEditText().getText().toString().trim();
                    mPresenter.processesLookups("CUSTDIVISION", customer, "", etDescription, etDescription, "", "1", 0);
                }else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }


    @Override
    public void getDeleteItem(final Lookups lookups, final int position) {
        // Saved so that onLoadedFailure for id 2 can restore this row.
        selectedPosition = position;
        newLookups = lookups;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Are you sure you want to delete this record?");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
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
                    // Delete sends the row's code; on success request 2 removes deletingLookups
                    // from the list.
                    deletingLookups = lookups;
                    mPresenter.processesLookups("CUSTDIVISION", customer, lookups.getCode(), lookups.getDesc(), lookups.getDesc(), "", "2", 2);
                }else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                    // When offline no delete is sent, so the row is restored.
                    adapter.unswipe(lookups, position);
                }
            }
        });
        builder.show();
    }

    @OnClick({R.id.btnDivAdd})
    @Optional
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDivAdd:
                if (customer.checkButtonAuthorize(getContext(), "ORGANIZATIONAL", v)) {
                    addDivisionDialog();
                }
                break;
        }
    }


    /**
     * Shows a server or parse error message with a single OK button that only closes the dialog.
     */
    private void showConfirmDialog(String data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(data);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    public void getEditItem(final Lookups lookups, final int position) {
        newLookups = lookups;
        selectedPosition = position;
        dialogEdit = new Dialog(getActivity());
        dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEdit.setContentView(R.layout.dialog_organization_level_edit);
        dialogEdit.setCancelable(true);
        // Cancelling with back or an outside touch restores the row, the same as the cancel
        // button.
        dialogEdit.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                adapter.unswipe(lookups, position);
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogEdit.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        textInputEditText = dialogEdit.findViewById(R.id.til_descripton);
        final EditText description = dialogEdit.findViewById(R.id.et_description);
        TextView header = dialogEdit.findViewById(R.id.tv_header);
        // Kept in the field as well as the local variable so the id 3 success handler can read the
        // submitted text after the dialog closes.
        DivisionFragment.this.description = dialogEdit.findViewById(R.id.et_description);
        Button btn_submit = dialogEdit.findViewById(R.id.bt_submit);

        header.setText(getActivity().getResources().getString(R.string.division));
        // Reads from list by position, so position must index the current backing list.
        DivisionFragment.this.description.setText(list.get(position).getDesc());

        dialogEdit.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEdit.dismiss();
                adapter.unswipe(lookups, position);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Process type "3" with call id 1; the dialog stays open until the reply, and
                    // either the success or the failure handler closes it.
                    mPresenter.processesLookups("CUSTDIVISION", customer, lookups.getCode(), DivisionFragment.this.description.getText().toString().trim(), DivisionFragment.this.description.getText().toString().trim(), "", "3", 1);
                }else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
            }
        });

        dialogEdit.show();
        dialogEdit.getWindow().setAttributes(lp);
    }

    @Override
    public void onLoadedSuccess(List<Lookups> data, int requestId) {
        switch (requestId) {
            case 0:
                list.clear();
                list.addAll(data);
                // setData runs only when at least one record came back; otherwise the cleared list
                // is redrawn.
                if (list.size() >= 1) {
                    adapter.setData(list);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                // After an add, the list is fetched again instead of inserting the returned data,
                // so the new contents arrive as a request id 0 reply.
                dialog.dismiss();
                mPresenter.getLookups("CUSTDIVISION", customer, " ", "0");
                break;
            case 2:
                // Removes the row whose deletion was confirmed.
                list.remove(deletingLookups);
                adapter.setData(list);
                CustomToast.toastIconSuccess(getActivity());
                break;
            case 3:
                CustomToast.toastIconSuccess(getActivity());
                dialogEdit.dismiss();
                // Copies the submitted text into the kept item and hands it back to the adapter at
                // its position; for example, editing row 2 to "Sales" sets newLookups' description
                // to "Sales" and calls unswipe(newLookups, 2).
                newLookups.setDesc(description.getText().toString().trim());
                adapter.unswipe(newLookups, selectedPosition);
                break;
        }
    }

    @Override
    public void onLoadedFailure(String msg, int requestId) {
        if(requestId == 0 || requestId == 1) {
            showConfirmDialog(msg);
        }else if (requestId == 2) {
            showConfirmDialog(msg);
            adapter.unswipe(newLookups, selectedPosition);
        }else if (requestId == 3) {
            dialogEdit.dismiss();
            showConfirmDialog(msg);
            adapter.unswipe(newLookups, selectedPosition);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check is needed because onCreate has already registered before the first onStart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while stopped are missed, except a sticky one, which is delivered again
        // when onStart registers.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onCustomerEvent(CustomerEvent customerEvent) {
        customer = customerEvent.getCustomer();
    }

}
