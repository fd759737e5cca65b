/*
 * Lists the current customer's users, lets an authorized user open NewUserActivity to add one, and
 * deletes a user after a swipe and a confirmation dialog. UsersPresenter does the network work and
 * answers through the View callbacks below. getDeleteItem stores the swiped user and its position
 * before the request is sent, so the delete success and failure callbacks know which row to remove
 * or restore. onCreateView must run before onResume, because it creates the presenter and
 * listUsers.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Users;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.jalvavia.mobile.data.model.User;
import com.jalvavia.mobile.listener.UserProcessListener;
import com.jalvavia.mobile.ui.Activity.WAIE.Settings.NewUserActivity;
import com.jalvavia.mobile.ui.Adapter.Settings.UserAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.SwipeItemTouchHelper;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UsersFragment extends Fragment implements View.OnClickListener, UserProcessListener, IUsersFragmentContract.View {
    @BindView(R.id.btnSave)
    FloatingActionButton fabAdd;
    @BindView(R.id.list_user)
    RecyclerView listUser;

    /**
     * Read once, when the fragment object is created; every load and delete sends this customer.
     */
    Customer customer = ConstantData.CUSTOMER;
    CustomToast toast = new CustomToast();
    UserAdapter adapter;
    UsersPresenter mPresenter;
    ProgressDialog progressDialog;
    List<User> listUsers;
    /**
     * userTemp is set whenever the delete dialog opens, while deletingUser is set only when the
     * delete request is sent; the failure path restores userTemp and the success path removes
     * deletingUser.
     */
    User userTemp;
    ItemTouchHelper mItemTouchHelper;
    /**
     * Adapter position of the user waiting to be deleted, or -1 before any swipe. The delete
     * failure callback reads it.
     */
    private int deletedPosition = -1;
    private User deletingUser;

    @Override
    public void onResume() {
        super.onResume();
        if (Utils.isNetworkAvailable(getActivity())) {
            // Loads only while the list is empty, so returning to a filled screen does not fetch
            // again.
            if (listUsers.size() == 0) {
                mPresenter.getUser(customer, "");
            }
        } else {
            CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);

        // initial layout
        adapter = new UserAdapter(getContext(), this);
        // The adapter was given this fragment as its UserProcessListener and learns the customer
        // before any data arrives.
        adapter.setCustomer(customer);
        mPresenter = new UsersPresenter(this);
        listUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        listUser.setHasFixedSize(true);
        listUser.setAdapter(adapter);
        listUsers = new ArrayList();

        // SwipeItemTouchHelper handles swipe gestures over the same adapter, and attaching it to
        // listUser turns them on.
        mItemTouchHelper = new ItemTouchHelper(new SwipeItemTouchHelper(adapter));
        mItemTouchHelper.attachToRecyclerView(listUser);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any OK result reloads, whatever the request code; the only activity started here uses
        // request code 1.
        if (resultCode == Activity.RESULT_OK) {
            listUsers.clear();
            // reload user list
            if (Utils.isNetworkAvailable(getActivity())) {
                mPresenter.getUser(customer, "");
            } else {
                CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
            }
        }
    }

    @OnClick(R.id.btnSave)
    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                    // NewUserActivity opens only when checkButtonAuthorize allows the USERS button
                    // for this customer; FLAG_ACTIVITY_CLEAR_TOP brings an existing
                    // NewUserActivity in the task to the top instead of stacking another.
                    if (customer.checkButtonAuthorize(getContext(), "USERS", view)){
                    Intent intent = new Intent(getActivity(), NewUserActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * Shows a message with a single OK button that only closes the dialog; onLoadedFailure uses it
     * for request codes 1 and 2.
     */
    private void showConfirmDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    public void getDeleteItem(final User user, final int position) {
        deletedPosition = position;
        userTemp = user;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.cancel_record_message));
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                user.swiped = false;
                adapter.items_swiped.remove(user);
                // notifyItemChanged rebinds only this row, so it is drawn again without its swiped
                // state.
                adapter.notifyItemChanged(position);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                user.swiped = false;
                adapter.items_swiped.remove(user);
                adapter.notifyItemChanged(position);
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Utils.isNetworkAvailable(getActivity())) {
                       // Set only here, so onLoadedSuccessDeleteProcess removes the user whose
                       // request was actually sent.
                       deletingUser = user;
                       mPresenter.deleteUser(customer, user, "");
                } else {
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                    user.swiped = false;
                    adapter.items_swiped.remove(user);
                    adapter.notifyItemChanged(position);
                }
            }
        });
        builder.show();
    }

    @Override
    public void onLoadedSuccess(List<User> result, int requestCode) {
            // Replaces the whole list. For example, a reload that returns 3 users after 5 were
            // shown leaves exactly those 3.
            listUsers.clear();
            listUsers.addAll(result);
            // On an empty result the adapter is emptied as well.
            if (listUsers.size() < 1) {
                Log.d(TAG, "ResultWebService: No refundable services");
            }
            adapter.setData(listUsers);
    }

    @Override
    public void onLoadedSuccessDeleteProcess(String result) {
             // Removes the user whose deletion was confirmed.
             listUsers.remove(deletingUser);
             // remove(Object) matches through User.equals; if nothing matches, the list stays as
             // it was and is still passed to the adapter.
             adapter.setData(listUsers);
             CustomToast.toastIconSuccess(getActivity());
    }

    @Override
    public void onLoadedFailure(String errorMessage, int requestCode) {
        // The presenter sends 1 for load errors and 3 for delete errors; any code other than 1, 2
        // or 3 does nothing here.
        if (requestCode == 1 || requestCode == 2) {
            showConfirmDialog(errorMessage);
        } else if (requestCode == 3) {
            toast.toastIconMessage(getActivity(), getActivity().getResources().getString(R.string.not_delete));
            // Restores the row swiped in getDeleteItem, using the position saved there.
            userTemp.swiped = false;
            adapter.items_swiped.remove(userTemp);
            adapter.notifyItemChanged(deletedPosition);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
