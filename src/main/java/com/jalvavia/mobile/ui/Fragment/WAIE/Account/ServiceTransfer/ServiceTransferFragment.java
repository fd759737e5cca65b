/*
 * Lets a customer pick plates, queue them in a swipeable list and submit them for service transfer
 * with a remark. The first tap on the plate field fetches the plates through the presenter and
 * caches them behind a synthetic All entry. A chooser then writes the picked plate number into the
 * field, and addPlate reads it from there. listSelectedPlate is shared with the adapter and holds
 * what gets submitted. Presenter replies arrive through the contract methods, with operation type
 * 1 for plate loads and 2 for transfers.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.ServiceTransfer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.jalvavia.mobile.data.model.Transfer;
import com.jalvavia.mobile.listener.ServiceTransferListener;
import com.jalvavia.mobile.ui.Activity.WAIE.Account.ServiceTransfer.ServiceTransferHistory.ServiceTransferHistoryActivity;
import com.jalvavia.mobile.ui.Adapter.Account.ServicesTransferAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.SwipeItemTouchHelper;
import com.jalvavia.mobile.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceTransferFragment extends Fragment implements View.OnClickListener, ServiceTransferListener, IServiceTransferFragmentContract.View {

    ServicesTransferAdapter adapter;
    @BindView(R.id.bt_add)
    ImageButton btAdd;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.ryc_transfer)
    RecyclerView rycTransfer;
    @BindView(R.id.bt_service_transfer_history)
    Button btServiceTransferHistory;
    @BindView(R.id.edt_select_plate)
    EditText edtSelectPlate;
    @BindView(R.id.txt_no_select_item_write)
    TextView txtNoSelectedItem;

    /**
     * Taken from ConstantData.CUSTOMER when the fragment is constructed, so a customer set there
     * later is not seen by this instance.
     */
    Customer customer;
    /**
     * Cache of loaded plates; once filled, index 0 is the synthetic All entry. An empty list means
     * plates have not been loaded yet.
     */
    List<Transfer> listPlate;
    /**
     * Plates queued for transfer. The same list object is handed to the adapter.
     */
    List<Transfer> listSelectedPlate;
    Dialog dialog;
    ServiceTransferFragmentPresenter mPresenter;
    View parentView;
    /**
     * Quoted, comma-joined serial ids, built by submitAdd and read later by the dialog's submit
     * button.
     */
    String serialId;
    ItemTouchHelper mItemTouchHelper;
    CustomToast toast;

    public ServiceTransferFragment() {
        customer = ConstantData.CUSTOMER;
        serialId = "";
        toast = new CustomToast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.fragment_service_transfer, container, false);
        ButterKnife.bind(this, parentView);


        // The presenter builds its progress dialog from getActivity, so it has to be created here,
        // after the fragment is attached, and not in the constructor.
        mPresenter = new ServiceTransferFragmentPresenter(this);
        adapter = new ServicesTransferAdapter(getContext(), this);

        // Both lists are recreated with each new view, so neither the plate cache nor the queued
        // plates survive view recreation.
        listPlate = new ArrayList<>();
        listSelectedPlate = new ArrayList<>();

        btServiceTransferHistory.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        rycTransfer.setLayoutManager(new LinearLayoutManager(getActivity()));
        rycTransfer.setHasFixedSize(true);
        adapter.setData(listSelectedPlate);
        rycTransfer.setAdapter(adapter);
        mItemTouchHelper = new ItemTouchHelper(new SwipeItemTouchHelper(adapter));
        mItemTouchHelper.attachToRecyclerView(rycTransfer);

        return parentView;
    }

    @OnClick({R.id.bt_add, R.id.bt_submit, R.id.edt_select_plate, R.id.bt_service_transfer_history})
    @Optional
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add:
                addPlate();
                // The empty label is updated after addPlate because adding may have done nothing,
                // for example when the plate was already queued.
                if (listSelectedPlate.size() == 0)
                    txtNoSelectedItem.setVisibility(View.VISIBLE);
                else
                    txtNoSelectedItem.setVisibility(View.GONE);
                break;
            case R.id.bt_service_transfer_history:
                if (Utils.isNetworkAvailable(getActivity()))
                {
                    Intent intent =new Intent(getActivity(), ServiceTransferHistoryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 1 is what onActivityResult checks before it clears the queue on
                    // return.
                    startActivityForResult(intent, 1);
                }
                else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));

                break;
            case R.id.bt_submit:
                submitAdd();
                break;
            case R.id.edt_select_plate:
                if (Utils.isNetworkAvailable(getActivity())){
                    // Plates are fetched only while the cache is empty (trackInt 5, operation 1),
                    // and the reply opens the chooser itself. Later taps reuse the cached list
                    // without refreshing it.
                    if (listPlate.size() == 0)
                        mPresenter.preparePlate(customer, 5, 1);
                    else
                        showPlateDialog();
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                }
                break;
        }
    }

    /**
     * Labels come out in list order, so a label's index is also its index into listPlate.
     * String.valueOf turns a null plate number into the text null.
     */
    public CharSequence[] toArrayPlate(List<Transfer> transfers) {
        final CharSequence[] items = new CharSequence[transfers.size()];
        for (int i = 0, l = transfers.size(); i < l; i++) {
            items[i] = String.valueOf(transfers.get(i).getPlateNo());
        }
        return items;
    }

    private void showPlateDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getResources().getString(R.string.plate));

        // No item is preselected (-1). The picked index maps straight back into listPlate.
        alertDialog.setSingleChoiceItems(toArrayPlate(listPlate), -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                edtSelectPlate.setText(listPlate.get(item).getPlateNo());
                dialog.dismiss();
            }
        });

        alertDialog.show();

    }

    /**
     * Matches the field text against the cached plates and queues the match, or queues every plate
     * for All. Text that matches no plate adds nothing, and so does any text before plates are
     * loaded.
     */
    public void addPlate() {

        boolean flagAll = false;
        if (edtSelectPlate.getText().toString().equals(getResources().getString(R.string.all)))
            flagAll = true;

        if (!flagAll) {
            if (listSelectedPlate.size() == 0) {
                // Searching starts at 1 to skip the synthetic All entry, and only the first plate
                // with that number is taken.
                for (int i = 1; i < listPlate.size(); i++) {
                    if (listPlate.get(i).getPlateNo().equals(edtSelectPlate.getText().toString())) {
                        listSelectedPlate.add(listPlate.get(i));
                        break;
                    }
                }
            } else {
                // Walks the queue looking for the same plate number. A match stops the loop
                // without adding anything, and the search runs only when the last entry is reached
                // with no match. Example: with queue [A, B], text C checks A, then B as the last
                // entry, and adds C; text A stops at index 0.
                for (int p = 0, pl = listSelectedPlate.size(); p < pl; p++) {
                    if (!listSelectedPlate.get(p).getPlateNo().equals(edtSelectPlate.getText().toString())) {
                        if (p == pl - 1) {
                            for (int i = 1; i < listPlate.size(); i++) {
                                if (listPlate.get(i).getPlateNo().equals(edtSelectPlate.getText().toString())) {
                                    listSelectedPlate.add(listPlate.get(i));
                                    break;
                                }
                            }

                            break;
                        }
                    } else {
                        break;
                    }
                }

            }

        } else {
            // All replaces the queue with every loaded plate except the synthetic entry, so
            // earlier picks are dropped rather than duplicated.
            listSelectedPlate.clear();
            for (int i = 1; i < listPlate.size(); i++) {
                listSelectedPlate.add(listPlate.get(i));
            }
        }

        adapter.setData(listSelectedPlate);

    }

    /**
     * Joins the queued plates' serial ids in single quotes, separated by commas: ids 11 and 12
     * give '11','12'. An empty queue leaves the string empty, which shows a message instead of the
     * remarks dialog.
     */
    public void submitAdd() {
        serialId = "";
        for (int i = 0, il = listSelectedPlate.size(); i < il; i++) {
            if (i == 0)
                serialId = serialId + "'" + listSelectedPlate.get(i).getSerialId() + "'";
            else
                serialId = serialId + ",'" + listSelectedPlate.get(i).getSerialId() + "'";

        }
        if (serialId.equals(""))
            toast.toastIconMessage(getContext(), getResources().getString(R.string.empty_transfer_values));
        else
            showServiceTransferDialog();
    }

    private void showServiceTransferDialog() {

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_service_transfer);
        dialog.setCancelable(true);
        // The window's current attributes are copied and set to wrap content, then applied after
        // show at the end of this method.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        EditText edtExplanation = dialog.findViewById(R.id.et_explanation);
        View btCancel = dialog.findViewById(R.id.bt_cancel);
        View btSubmit = dialog.findViewById(R.id.btnSubmit);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getActivity()))
                {
                    // Submission needs a network, the customer's TRANSFER authorization and a
                    // non-blank remark, checked in that order. A false authorization result does
                    // nothing further here.
                    if (customer.checkButtonAuthorize(getContext(),"TRANSFER",v))
                    {
                        if (!edtExplanation.getText().toString().trim().equals("")) {
                            // Blankness is checked on the trimmed text, but the remark is sent as
                            // typed. The dialog closes at once, and the outcome arrives later
                            // through onLoadedSuccess or onLoadedFailure.
                            mPresenter.prepareServiceTransfer(customer, serialId, edtExplanation.getText().toString(), 0, 2);
                            dialog.dismiss();
                        } else {
                            toast.toastIconMessage(getContext(), getResources().getString(R.string.empty_remarks));
                        }
                    }
                }
                else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
            }
        });


        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Confirms removal of the queued plate at the given position. Both answers clear the row's
     * swiped state and drop it from the adapter's swiped set; only OK removes the plate from the
     * queue by position.
     */
    @Override
    public void getDeleteItem(final Transfer transfer, final int position) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle(getContext().getString(R.string.cancel_record_message));
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                transfer.swiped = false;
                adapter.items_swiped.remove(transfer);
                adapter.notifyItemChanged(position);
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                transfer.swiped = false;
                adapter.items_swiped.remove(transfer);
                listSelectedPlate.remove(position);
                adapter.setData(listSelectedPlate);
                // The label is only shown here, never hidden, since a removal can only shorten the
                // queue.
                if (listSelectedPlate.size() == 0)
                    txtNoSelectedItem.setVisibility(View.VISIBLE);
            }
        });
        builder.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data from the history screen empties the queue, whatever its
        // result code.
        if (requestCode == 1) {
            if (data != null) {
                listSelectedPlate.clear();
                adapter.setData(listSelectedPlate);
                txtNoSelectedItem.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadedSuccess(int operationType) {
        // Operation 2 is the transfer submission; a success empties the queue and shows the empty
        // label.
        if (operationType == 2) {
            CustomToast.toastIconSuccess(getContext());
            listSelectedPlate.clear();
            adapter.setData(listSelectedPlate);
            txtNoSelectedItem.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadedSuccessPlate(List<Transfer> transfers, int operationType) {
        if (operationType == 1) {
            // A synthetic entry labelled "All" is added first, and addPlate relies on it sitting
            // at index 0. Any earlier contents of listPlate are replaced by this reply.
            listPlate.clear();
            Transfer transfer = new Transfer();
            transfer.setPlateNo(getActivity().getResources().getString(R.string.all));
            listPlate.add(transfer);
            listPlate.addAll(transfers);
            // The dialog is opened here on arrival, so the first tap on the plate field both loads
            // and shows the chooser.
            showPlateDialog();
        }
    }

    @Override
    public void onLoadedFailure(String reason) {

        // Server rejections, parse errors and transport failures from the presenter all end in
        // this warning dialog with the raw reason text.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(reason);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
