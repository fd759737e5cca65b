/*
 * Looks up the ShowInfoActivity views in a given root, stores them in the activity's fields and
 * routes clicks from eight views to its onClick, and unbind later undoes both. The constructor
 * must run after the layout is set, because the one-argument form searches the window's decor view
 * and the required lookups throw if an id is missing. Each clickable view is also kept in a
 * private field here, so unbind can detach its listener after it has already nulled the activity's
 * fields.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Fleet.ShowInfo;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the ShowInfoActivity tab bar, plate label and fleet action buttons. Every clickable view
 * sends its clicks to the target's single onClick, so that method has to tell them apart by view
 * id; bt_close, which only takes clicks, may be absent.
 */
public class ShowInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, it doubles as the flag that makes a second unbind
   * throw.
   */
  private ShowInfoActivity target;

  /**
   * Stays null when the layout has no bt_close, so unbind checks it before clearing.
   */
  private View btCloseView;

  private View fabActivateView;

  private View fabChangePlateView;

  private View fabDeactiveView;

  private View fabTransactionView;

  private View fabReportView;

  private View fabCancelChangePlateView;

  private View fabCancelComplaintView;

  private View cnsLayerView;

  public ShowInfoActivity_ViewBinding(ShowInfoActivity target) {
    // Uses the decor view as the root, so this form only works once the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ShowInfoActivity_ViewBinding(final ShowInfoActivity target, View source) {
    this.target = target;

    View view;
    // Bound with no click listener, so tab events are not routed to onClick.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLayout'", TabLayout.class);
    // findRequiredView throws an IllegalStateException naming the field if the id is absent, and
    // castView throws if the view is not a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.btnDeActivate, "field 'fabDeactive'");
    target.fabDeactive = Utils.castView(view, R.id.btnDeActivate, "field 'fabDeactive'", FloatingActionButton.class);
    fabDeactiveView = view;
    // The debouncing listener drops a repeat click that comes before the previous one has been
    // handled, and each button passes the clicked view itself so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnActive, "field 'fabActivate'");
    target.fabActivate = Utils.castView(view, R.id.btnActive, "field 'fabActivate'", FloatingActionButton.class);
    fabActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTransaction, "field 'fabTransaction'");
    target.fabTransaction = Utils.castView(view, R.id.btnTransaction, "field 'fabTransaction'", FloatingActionButton.class);
    fabTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReport, "field 'fabReport'");
    target.fabReport = Utils.castView(view, R.id.btnReport, "field 'fabReport'", FloatingActionButton.class);
    fabReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancelChangePlate, "field 'fabCancelChangePlate'");
    target.fabCancelChangePlate = Utils.castView(view, R.id.btnCancelChangePlate, "field 'fabCancelChangePlate'", FloatingActionButton.class);
    fabCancelChangePlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancelComplain, "field 'fabCancelComplaint'");
    target.fabCancelComplaint = Utils.castView(view, R.id.btnCancelComplain, "field 'fabCancelComplaint'", FloatingActionButton.class);
    fabCancelComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePlate, "field 'fabChangePlate'");
    target.fabChangePlate = Utils.castView(view, R.id.btnChangePlate, "field 'fabChangePlate'", FloatingActionButton.class);
    fabChangePlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The menu that holds the buttons is only stored and gets no listener here.
    target.fabMenuOptions = Utils.findRequiredViewAsType(source, R.id.fab_menu_options, "field 'fabMenuOptions'", FloatingActionMenu.class);
    // A layout rather than a button is clickable too, and its clicks reach the same onClick as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.cns_layer, "field 'cnsLayer'");
    target.cnsLayer = Utils.castView(view, R.id.cns_layer, "field 'cnsLayer'", ConstraintLayout.class);
    cnsLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The plate label is only stored and routes nothing.
    target.plate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'plate'", TextView.class);
    // findViewById returns null instead of throwing, which is what makes bt_close optional.
    view = source.findViewById(R.id.bt_close);
    if (view != null) {
      btCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the activity's fields below can
    // still be nulled.
    ShowInfoActivity target = this.target;
    // Calling unbind twice throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.fabDeactive = null;
    target.fabActivate = null;
    target.fabTransaction = null;
    target.fabReport = null;
    target.fabCancelChangePlate = null;
    target.fabCancelComplaint = null;
    target.fabChangePlate = null;
    target.fabMenuOptions = null;
    target.cnsLayer = null;
    target.plate = null;

    // Only bt_close needs the null check, because the other views were required at bind time and
    // are non-null here.
    if (btCloseView != null) {
      btCloseView.setOnClickListener(null);
      btCloseView = null;
    }
    // Clearing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    fabActivateView.setOnClickListener(null);
    fabActivateView = null;
    fabChangePlateView.setOnClickListener(null);
    fabChangePlateView = null;
    fabDeactiveView.setOnClickListener(null);
    fabDeactiveView = null;
    fabTransactionView.setOnClickListener(null);
    fabTransactionView = null;
    fabReportView.setOnClickListener(null);
    fabReportView = null;
    fabCancelChangePlateView.setOnClickListener(null);
    fabCancelChangePlateView = null;
    fabCancelComplaintView.setOnClickListener(null);
    fabCancelComplaintView = null;
    cnsLayerView.setOnClickListener(null);
    cnsLayerView = null;
  }
}
