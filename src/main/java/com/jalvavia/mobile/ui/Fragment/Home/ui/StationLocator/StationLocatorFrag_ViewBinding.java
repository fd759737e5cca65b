/*
 * Connects the station locator fragment's fields to views in its inflated layout and routes clicks
 * on the back image, the city and area fields, each service toggle and an optional nearest-station
 * button to the fragment's single onClick handler. The constructor resolves every view once,
 * storing lookups on the fragment and keeping each clickable view in its own field so that unbind
 * can detach its listener later. Construction must follow layout inflation, and unbind may run
 * only once per binding, because the target reference is cleared on the first call.
 */
package com.jalvavia.mobile.ui.Fragment.Home.ui.StationLocator;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.nex3z.togglebuttongroup.MultiSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;

public class StationLocatorFrag_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private StationLocatorFrag target;

  /**
   * Clickable views are held here apart from the fragment's fields so their listeners can still be
   * removed in unbind after those fields are nulled.
   */
  private View imgBackView;

  private View spnCityView;

  private View spnAreaView;

  private View toggleWAIEView;

  private View toggleCarServicesView;

  private View toggleFoodView;

  private View toggleMosqueView;

  private View toggleATMView;

  private View toggleRentCarView;

  private View togglePetrol91View;

  private View togglePetrol95View;

  private View toggleDieselView;

  /**
   * Stays null when the layout has no nearest-station button, so unbind must check it before use.
   */
  private View nearestStationView;

  /**
   * source is the root of the inflated layout; each required lookup throws an exception naming the
   * field when the id is missing or the view has another type, so a layout change fails here
   * instead of leaving a null field.
   */
  public StationLocatorFrag_ViewBinding(StationLocatorFrag target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", MaterialSearchBar.class);
    target.filter_menu = Utils.findRequiredView(source, R.id.filter_menu, "field 'filter_menu'");
    target.main_filter_menu = Utils.findRequiredView(source, R.id.main_filter_menu, "field 'main_filter_menu'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'toolbar'", Toolbar.class);
    target.fabSearch = Utils.findRequiredViewAsType(source, R.id.fabToolbarSearch, "field 'fabSearch'", ImageButton.class);
    View view;
    // Clickable views are fetched as a plain View first, so one reference can be cast for the
    // fragment field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debounced listener: a click arriving before the previous one has been handled is dropped,
    // and onClick tells the sources apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_city, "field 'spnCity'");
    target.spnCity = Utils.castView(view, R.id.et_city, "field 'spnCity'", EditText.class);
    spnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_area, "field 'spnArea'");
    target.spnArea = Utils.castView(view, R.id.et_area, "field 'spnArea'", EditText.class);
    spnAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The group container gets no listener; clicks are handled on each toggle inside it below.
    target.toggleGroup = Utils.findRequiredViewAsType(source, R.id.tbg_services_group, "field 'toggleGroup'", MultiSelectToggleGroup.class);
    view = Utils.findRequiredView(source, R.id.lt_waie_stataion, "field 'toggleWAIE'");
    target.toggleWAIE = Utils.castView(view, R.id.lt_waie_stataion, "field 'toggleWAIE'", CircularToggle.class);
    toggleWAIEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_car_services, "field 'toggleCarServices'");
    target.toggleCarServices = Utils.castView(view, R.id.lt_car_services, "field 'toggleCarServices'", CircularToggle.class);
    toggleCarServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_food, "field 'toggleFood'");
    target.toggleFood = Utils.castView(view, R.id.lt_food, "field 'toggleFood'", CircularToggle.class);
    toggleFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_mosque, "field 'toggleMosque'");
    target.toggleMosque = Utils.castView(view, R.id.lt_mosque, "field 'toggleMosque'", CircularToggle.class);
    toggleMosqueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_atm_machines, "field 'toggleATM'");
    target.toggleATM = Utils.castView(view, R.id.lt_atm_machines, "field 'toggleATM'", CircularToggle.class);
    toggleATMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_car_rental, "field 'toggleRentCar'");
    target.toggleRentCar = Utils.castView(view, R.id.lt_car_rental, "field 'toggleRentCar'", CircularToggle.class);
    toggleRentCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_petrol_91, "field 'togglePetrol91'");
    target.togglePetrol91 = Utils.castView(view, R.id.lt_petrol_91, "field 'togglePetrol91'", CircularToggle.class);
    togglePetrol91View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_petrol_95, "field 'togglePetrol95'");
    target.togglePetrol95 = Utils.castView(view, R.id.lt_petrol_95, "field 'togglePetrol95'", CircularToggle.class);
    togglePetrol95View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_diesel, "field 'toggleDiesel'");
    target.toggleDiesel = Utils.castView(view, R.id.lt_diesel, "field 'toggleDiesel'", CircularToggle.class);
    toggleDieselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The badge and the filter button are bound without listeners.
    target.stationCount = Utils.findRequiredViewAsType(source, R.id.badge_notification_1, "field 'stationCount'", TextView.class);
    target.filter_fab = Utils.findRequiredViewAsType(source, R.id.filter_fab, "field 'filter_fab'", FloatingActionButton.class);
    // Optional view: only present in some layouts
    view = source.findViewById(R.id.btn_nearest_station);
    if (view != null) {
      nearestStationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    StationLocatorFrag target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the guard above trips on any later call.
    this.target = null;

    // Fragment fields are nulled first; the listener views below are separate references, so they
    // are still available afterwards.
    target.searchBar = null;
    target.filter_menu = null;
    target.main_filter_menu = null;
    target.toolbar = null;
    target.fabSearch = null;
    target.imgBack = null;
    target.header = null;
    target.spnCity = null;
    target.spnArea = null;
    target.toggleGroup = null;
    target.toggleWAIE = null;
    target.toggleCarServices = null;
    target.toggleFood = null;
    target.toggleMosque = null;
    target.toggleATM = null;
    target.toggleRentCar = null;
    target.togglePetrol91 = null;
    target.togglePetrol95 = null;
    target.toggleDiesel = null;
    target.stationCount = null;
    target.filter_fab = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    spnCityView.setOnClickListener(null);
    spnCityView = null;
    spnAreaView.setOnClickListener(null);
    spnAreaView = null;
    toggleWAIEView.setOnClickListener(null);
    toggleWAIEView = null;
    toggleCarServicesView.setOnClickListener(null);
    toggleCarServicesView = null;
    toggleFoodView.setOnClickListener(null);
    toggleFoodView = null;
    toggleMosqueView.setOnClickListener(null);
    toggleMosqueView = null;
    toggleATMView.setOnClickListener(null);
    toggleATMView = null;
    toggleRentCarView.setOnClickListener(null);
    toggleRentCarView = null;
    togglePetrol91View.setOnClickListener(null);
    togglePetrol91View = null;
    togglePetrol95View.setOnClickListener(null);
    togglePetrol95View = null;
    toggleDieselView.setOnClickListener(null);
    toggleDieselView = null;
    // Mirrors the constructor: without the optional button no listener was set, so there is
    // nothing to remove.
    if (nearestStationView != null) {
      nearestStationView.setOnClickListener(null);
      nearestStationView = null;
    }
  }
}
