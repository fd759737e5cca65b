/*
 * Shows the branch lookups (type CUSTBRANCH) under the division chosen in the parent
 * organization-level screen, and lets the user add, delete and edit them. Each action calls
 * BranchPresenter with a process code: "1" to load, "2" to add, "3" to delete and "4" to edit. The
 * reply comes back to onLoadedSuccess or onLoadedFailure under the same number. Adding reloads the
 * whole list, while delete and edit change the local list and adapter directly. The fields
 * selectedPosition, newLookups and deletingLookups carry the swiped row from its dialog to the
 * presenter's reply.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Branch;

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

public class BranchFragment extends Fragment implements View.OnClickListener, OrganizationProcessListener, IBranchFragmentContract.View
{
    @BindView(R.id.list_branch) RecyclerView listBranch;
    private TextInputLayout textInputEditText;
    private BranchPresenter mPresenter;
    private Dialog dialog;
    /**
     * Starts from ConstantData.CUSTOMER and is replaced each time a sticky OrganizationLevelEvent
     * is delivered.
     */
    private Customer customer = ConstantData.CUSTOMER;
    /**
     * The one list instance held by the adapter; replies change it in place and then give it back
     * to the adapter.
     */
    private List<Lookups> list;
    private OrganizationLevelAdapter adapter;
    /**
     * The row last opened for delete or edit; the failure cases and edit success use it with
     * selectedPosition to restore or redraw that row.
     */
    private Lookups newLookups;
    private final CustomToast toast = new CustomToast();
    private Dialog dialogEdit;
    private TextView description;
    private ItemTouchHelper mItemTouchHelper;
    private BranchFragment branchFragment;
    private String etDescription;
    /**
     * Its code is sent as PARENTID in every request. It is read from the parent fragment's static
     * field and can later be replaced by the event.
     */
    private Lookups selectedDivision;
    /**
     * Stays -1 until a row is swiped for delete or edit.
     */
    private int selectedPosition = -1;
    /**
     * Set only after a delete is confirmed while online, so that case 3 removes exactly the object
     * that was sent.
     */
    private Lookups deletingLookups;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The adapter is built before any view exists, with this fragment as its listener for row
        // actions.
        adapter = new OrganizationLevelAdapter(getContext(),this);
        // Registering delivers any sticky OrganizationLevelEvent at once. The next line then sets
        // selectedDivision from the static field again, so that value wins for the division while
        // the event's customer is kept.
        EventBus.getDefault().register(this);
        selectedDivision = OrganizationLevelFragment.globallookups;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_branch, container, false);
        // Kept so bindWidget can reach the parent fragment through getParentFragment.
        branchFragment = this;
        // Binds listBranch and the optional add button through BranchFragment_ViewBinding.
        ButterKnife.bind(this,view);
        // The presenter's constructor builds its loading dialog from the activity, so it is
        // created here while the fragment is attached.
        mPresenter = new BranchPresenter(this);
        adapter.setFragment(BranchFragment.this);
        bindWidget();
        // The first load uses process "1", so its reply is handled in case 1. When offline, only
        // an error toast is shown and the list stays empty.
        if(Utils.isNetworkAvailable(getActivity()))
        {
            mPresenter.getLookups("CUSTBRANCH",customer,selectedDivision.getCode() ,"1");
        }
        else
        {
            CustomToast.toastIconErrorOptional(getActivity(),getResources().getString(R.string.connection_error));
        }
        return view;
    }

    /**
     * Enables the parent's division icon and disables its department and operation icons; the
     * casts require the parent to be an OrganizationLevelFragment. It then gives the adapter an
     * empty list before any reply arrives and attaches SwipeItemTouchHelper so rows can be swiped.
     */
    private void bindWidget()
    {
        ((OrganizationLevelFragment)branchFragment.getParentFragment()).image_division.setEnabled(true);
        ((OrganizationLevelFragment)branchFragment.getParentFragment()).image_departmant.setEnabled(false);
        ((OrganizationLevelFragment)branchFragment.getParentFragment()).image_operation.setEnabled(false);
        listBranch.setLayoutManager(new LinearLayoutManager(getActivity()));
        listBranch.setHasFixedSize(true);
        list = new ArrayList<>();
        adapter.setData(list);
        listBranch.setAdapter(adapter);
        mItemTouchHelper = new ItemTouchHelper(new SwipeItemTouchHelper(adapter));
        mItemTouchHelper.attachToRecyclerView(listBranch);
    }
    /**
     * Builds the add dialog. Submit sends process "2", and only case 2 of onLoadedSuccess
     * dismisses the dialog, so after a failure it stays open for another try.
     */
    private void addBranchDialog()
    {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_organization_level);
        dialog.setCancelable(true);
        // Copying the current window attributes means only width and height change; the values are
        // applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Stored in the field because the submit listener reads the typed text from it.
        textInputEditText= dialog.findViewById(R.id.til_descripton);
        EditText description = dialog.findViewById(R.id.et_description);
        TextView tv_header = dialog.findViewById(R.id.tv_header);
        tv_header.setText(getActivity().getResources().getString(R.string.branch));
        dialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(Utils.isNetworkAvailable(getActivity()))
                {
                    // The text is trimmed, but an empty entry is still sent.
                    etDescription = textInputEditText.getEditText().getText().toString().trim();
                    // The code is sent empty, and the same description fills both TYPEDESC and
                    // TYPEDESCAR; PARENTID is the current division's code.
                    mPresenter.processesLookups("CUSTBRANCH", customer, "", etDescription,etDescription,selectedDivision.getCode(), "2",0);
                }
                else
                {
                    CustomToast.toastIconErrorOptional(getActivity(),getResources().getString(R.string.connection_error));
                }
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    @Optional
    @OnClick({R.id.btnBraAdd})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnBraAdd:
                // The add dialog opens only when checkButtonAuthorize returns true for
                // "ORGANIZATIONAL".
                if(customer.checkButtonAuthorize(getContext(), "ORGANIZATIONAL",view))
                {
                    addBranchDialog();
                }
                break;
        }
    }


     /**
      * A warning with a single OK button that only closes it; every failure case uses it to show
      * the message.
      */
     private void showConfirmDialog(String msg)
     {
         AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
         builder.setTitle(getResources().getString(R.string.warning));
         builder.setMessage(msg);
         builder.setPositiveButton(R.string.ok, null);
         builder.show();
     }
    /**
     * Asks the user to confirm deleting the swiped row. Back, Cancel and the offline path call
     * unswipe to put the row back, and OK while online sends process "3".
     */
    @Override
    public void getDeleteItem(final Lookups lookups, final int position)
    {
        // Stored so onLoadedFailure case 3 can restore this same row.
        selectedPosition = position;
        newLookups = lookups;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Are you sure you want to delete this record?");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialogInterface)
            {
                adapter.unswipe(lookups, position);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialogInterface, int i)
            {
                adapter.unswipe(lookups, position);
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if(Utils.isNetworkAvailable(getActivity()))
                {
                    // Set before the request so the success case removes this exact object.
                    deletingLookups = lookups;
                    // Sends the row's existing code and description unchanged, with the current
                    // division as parent.
                    mPresenter.processesLookups("CUSTBRANCH", customer, lookups.getCode(), lookups.getDesc(), lookups.getDesc(), selectedDivision.getCode(),"3",2);
                }
                else
                {
                    CustomToast.toastIconErrorOptional(getActivity(),getResources().getString(R.string.connection_error));
                    adapter.unswipe(lookups, position);
                }

            }
        });
        builder.show();
    }
    /**
     * Opens the edit dialog, filled from list.get(position). Submit sends process "4" with the
     * row's code and the new text. The dialog is closed by the reply handler, not here.
     */
    @Override
    public void getEditItem(final Lookups lookups, final int position)
    {
        newLookups = lookups;
        selectedPosition = position;
        dialogEdit = new Dialog(getActivity());
        dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEdit.setContentView(R.layout.dialog_organization_level_edit);
        dialogEdit.setCancelable(true);
        dialogEdit.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialogInterface)
            {
                adapter.unswipe(lookups, position);
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogEdit.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        textInputEditText= dialogEdit.findViewById(R.id.til_descripton);
        EditText et_description = dialogEdit.findViewById(R.id.et_description);
        TextView  tv_header    = dialogEdit.findViewById(R.id.tv_header);
        // Kept as a field because case 4 reads the edited text from it after the reply.
        description     = dialogEdit.findViewById(R.id.et_description);
        Button bt_submit  = dialogEdit.findViewById(R.id.bt_submit);
        tv_header.setText(getActivity().getResources().getString(R.string.branch));
        // Expects position to be a valid index into list.
        description.setText(list.get(position).getDesc());
        dialogEdit.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogEdit.dismiss();
                // The Cancel button restores the row from adapter.items at the position, while
                // back-cancel restores the lookups object passed in.
                adapter.unswipe(adapter.items.get(position), position);
            }
        });

        bt_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(Utils.isNetworkAvailable(getActivity()))
                {
                    // The trimmed text fills both description fields; the code stays the row's own
                    // code.
                    mPresenter.processesLookups("CUSTBRANCH", customer, lookups.getCode(), description.getText().toString().trim(), description.getText().toString().trim(), selectedDivision.getCode(),"4",1);
                }
                else
                {
                    CustomToast.toastIconErrorOptional(getActivity(),getResources().getString(R.string.connection_error));
                }
            }
        });
        dialogEdit.show();
        dialogEdit.getWindow().setAttributes(lp);
    }
    /**
     * requestFlag is the process string parsed to an int. A flag of 0, which comes from an empty
     * process, matches no case and is ignored.
     */
    @Override
    public void onLoadedSuccess(List<Lookups> data, int requestFlag)
    {
        switch (requestFlag)
        {
            case 1:
                // Clearing and refilling keeps the same list instance that the adapter holds.
                list.clear();
                list.addAll(data);
                // An empty reply only notifies the adapter, so it shows the cleared list.
                if(list.size()>=1)
                {
                    adapter.setData(list);
                }
                else
                {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                dialog.dismiss();
                // After an add, the full list is reloaded rather than inserting the reply, so the
                // new row appears as stored on the server.
                mPresenter.getLookups("CUSTBRANCH",customer,selectedDivision.getCode(),"1");
                break;
            case 3:
                // Removes the row whose deletion was confirmed.
                list.remove(deletingLookups);
                // The same list is handed to the adapter again so it redraws without the removed
                // row.
                adapter.setData(list);
                CustomToast.toastIconSuccess(getActivity());
                break;
            case 4:
                CustomToast.toastIconSuccess(getActivity());
                dialogEdit.dismiss();
                // The reply data is not used; the row is updated from the text still in the
                // dialog's field.
                newLookups.setDesc(description.getText().toString().trim());
                // Redraws the updated row at its position and cancels its swipe.
                adapter.unswipe(newLookups, selectedPosition);
                break;
        }
    }
    /**
     * Every case shows the message. Cases 3 and 4 also put the swiped row back, and case 4 closes
     * the edit dialog; cases 1 and 2 leave the list and the add dialog as they are.
     */
    @Override
    public void onLoadedFailure(String msg, int requestFlag)
    {
        switch (requestFlag)
        {
            case 1:
            case 2:
                showConfirmDialog(msg);
                break;
            case 3:
                showConfirmDialog(msg);
                adapter.unswipe(newLookups, selectedPosition);
                break;
            case 4:
                dialogEdit.dismiss();
                showConfirmDialog(msg);
                adapter.unswipe(newLookups, selectedPosition);
                break;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // On the first start this is already registered from onCreate, so nothing happens. After
        // onStop it registers again, which redelivers the sticky event before the static division
        // is read once more.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
            selectedDivision = OrganizationLevelFragment.globallookups;
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Events posted while stopped are missed, except a sticky one, which arrives again on the
        // next registration.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Because it is sticky, the last posted event is received even if it was posted before this
     * fragment registered.
     */
    @Subscribe(sticky = true)
    public void onOrganizationLevelEvent(OrganizationLevelEvent event)
    {
        customer = event.getCustomer();
        selectedDivision = event.getSelectedFragment();
    }
}
