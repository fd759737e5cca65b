/*
 * Shows a customer's notifications in a list. onCreateView binds the views and builds a
 * NotificationsPresenter with this fragment as its view. It then wires the adapter into the
 * RecyclerView and asks the presenter to load. The presenter answers through onLoadedSuccess,
 * which fills the adapter or shows the empty-state text, or through onLoadedFailure, which shows a
 * warning dialog.
 */
package com.jalvavia.mobile.ui.Fragment.Home.Notifications;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Notification;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Adapter.Notification.NotificationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends Fragment implements INotificationsContract.View {

    @BindView(R.id.rcycV_notifications)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_item)
    TextView tvNoItem;
    /**
     * Starts empty and is set to a new list again in onCreateView; it collects every item
     * delivered to onLoadedSuccess.
     */
    List<Notification> notificationList = new ArrayList<>();
    NotificationsPresenter mPresenter;
    View parentView;
    NotificationListAdapter adapter;
    private ActionBar actionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Must run after inflation and before the RecyclerView is configured, because it fills
        // recyclerView and tvNoItem from parentView.
        ButterKnife.bind(this, parentView);

        notificationList = new ArrayList<>();
        // The presenter reads this fragment's context when it is constructed, so it is created
        // here, while the fragment is attached.
        mPresenter = new NotificationsPresenter(this);
        adapter = new NotificationListAdapter(getContext());
        // Sets the title through a static field of MenuActivity, so that field must already hold
        // the action bar when this fragment is created.
        MenuActivity.actionBar.setTitle(R.string.menu_notifications);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Runs last so the adapter is already attached to the RecyclerView when a result comes
        // back.
        mPresenter.prepareNotification("0");

        return parentView;
    }

    @Override
    public void onLoadedSuccess(List<Notification> lists) {
        // addAll appends, so a later success adds to the items already held instead of replacing
        // them.
        notificationList.addAll(lists);
        if (!notificationList.isEmpty()) {
            adapter.setData(notificationList);
        } else {
            // Nothing in this class hides this text again once it is shown.
            tvNoItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadedFailure(String msg) {
        // The OK button has no listener, so tapping it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }



}
