/*
 * Shows stations as map markers, narrows them by area, city, typed name and nine required-service
 * toggles, and can start navigation to the nearest match. On each resume the presenter is asked
 * for stations when a network is available. onLoadedSuccess copies the result, builds the area and
 * city lists and redraws through filterStation. filterStation also runs again after each search
 * keystroke, each toggle and each location fix. Location work runs alongside: permissions lead to
 * initMap and a settings check, and the position comes from cached provider fixes plus the fused
 * client. The map, the station list and currentLocation are shared state that filterStation reads
 * whenever each of them arrives.
 */
package com.jalvavia.mobile.ui.Fragment.Home.ui.StationLocator;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Station;
import com.jalvavia.mobile.ui.Activity.Home.BottomSheetFragment;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Adapter.StationLocator.StationFilterAdapter;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.nex3z.togglebuttongroup.MultiSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own map, marker, search bar, click, API client and platform location listener, so
 * each callback below runs on this fragment and reads or writes the same fields.
 */
public class StationLocatorFrag extends Fragment implements  OnMapReadyCallback, IStationLocatorContract.View,
        View.OnClickListener, MaterialSearchBar.OnSearchActionListener, GoogleMap.OnMarkerClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    private static final String COURSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * Request code passed with both location permissions; the answer arrives in
     * onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;

    /**
     * Zoom used when the fused last location centres the map and when the nearest-station button
     * moves the camera.
     */
    private static final float DEFAULT_ZOOM = 15f;

    /**
     * Passed to startResolutionForResult for the location settings dialog; onActivityResult
     * schedules a delayed location read when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_CHECK_SETTINGS = 214;

    /**
     * When onActivityResult sees this code and GPS is still off, it opens the location source
     * settings again with the same code.
     */
    private static final int REQUEST_ENABLE_GPS = 516;

    /**
     * Each of the nine toggles below feeds one slot of services in onClick: WAIE 0, mosque 1, car
     * services 2, food 3, rental 4, ATM 5, petrol 91 6, petrol 95 7, diesel 8.
     */
    @BindView(R.id.lt_car_services)
    CircularToggle toggleCarServices;

    @BindView(R.id.lt_waie_stataion)
    CircularToggle toggleWAIE;

    @BindView(R.id.lt_mosque)
    CircularToggle toggleMosque;

    @BindView(R.id.lt_food)
    CircularToggle toggleFood;

    @BindView(R.id.lt_car_rental)
    CircularToggle toggleRentCar;

    @BindView(R.id.lt_atm_machines)
    CircularToggle toggleATM;

    @BindView(R.id.lt_petrol_91)
    CircularToggle togglePetrol91;

    @BindView(R.id.lt_petrol_95)
    CircularToggle togglePetrol95;

    @BindView(R.id.lt_diesel)
    CircularToggle toggleDiesel;

    /**
     * Shows the chosen area; tapping it opens showAreaDialog through onClick.
     */
    @BindView(R.id.et_area)
    EditText spnArea;

    /**
     * Shows the chosen city; it is reset to the "all" text whenever a new area is picked.
     */
    @BindView(R.id.et_city)
    EditText spnCity;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * Badge showing how many stations passed the last filter pass.
     */
    @BindView(R.id.badge_notification_1)
    TextView stationCount;

    @BindView(R.id.searchBar)
    MaterialSearchBar searchBar;

    @BindView(R.id.toolbarSearch)
    Toolbar toolbar;

    @BindView(R.id.tv_header)
    TextView header;

    @BindView(R.id.fabToolbarSearch)
    ImageButton fabSearch;

    @BindView(R.id.tbg_services_group)
    MultiSelectToggleGroup toggleGroup;

    @BindView(R.id.filter_fab)
    FloatingActionButton filter_fab;

    @BindView(R.id.main_filter_menu)
    View main_filter_menu;

    @BindView(R.id.filter_menu)
    View filter_menu;

    /**
     * Required-service flags indexed like the comma-separated flags in Station.getServices; 1
     * means a station must have that service, 0 means it is not checked. For example,
     * {0,1,0,0,0,0,0,0,0} keeps only stations whose second flag is "1".
     */
    private final int[] services = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Null until the first successful load, then replaced with a fresh copy on each load;
     * filterStation and the dialogs read it.
     */
    private List<Station> listOfStation;

    /**
     * Name filter compared case-insensitively as a substring; empty means every name matches.
     */
    private String searchText = "";

    /**
     * True while the search bar is open in place of the toolbar; the search fab and
     * onSearchStateChanged switch it.
     */
    boolean isControl = false;

    /**
     * Set only when both fine and coarse location are granted; it gates the device-location reads.
     */
    private Boolean mLocationPermissionsGranted = false;

    private View parentView;
    /**
     * Main-thread handler for the delayed location read after the settings dialog; onDestroyView
     * drops anything still queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Area names for the area dialog, with the "all" text first; filled by initAreaCity.
     */
    private List<String> listOfArea;

    /**
     * Maps each area to its cities, each list starting with the "all" text; filled by
     * initAreaCity.
     */
    private HashMap<String,List<String>> hashAreaCity;

    /**
     * Holding the "all" text here means no area filter.
     */
    private String selectedArea;

    /**
     * Holding the "all" text here means no city filter; it is only set to a real city after an
     * area has been chosen.
     */
    private String selectedCity;

    private GoogleMap m_map;

    private Marker currentLocationmMarker;

    /**
     * currentLocation comes from the fused client and is the origin for distances; nearestlocation
     * is the closest drawn station found by the last filterStation pass.
     */
    private Location currentLocation,nearestlocation;

    private FusedLocationProviderClient mFusedLocationProviderClient;

    private BottomSheetBehavior bottomSheetBehavior;

    StationFilterAdapter stationFilterAdapter;

    StationLocatorPresenter mPresenter;

    StationLocatorFrag stationFrag;

    StationLocatorFrag mContext;

    private GoogleApiClient client;

    private LocationSettingsRequest mLocationSettingsRequest;

    private SettingsClient mSettingsClient;

    /**
     * Localized "all" string used as the no-filter value in both selections and as the first entry
     * in the area and city lists.
     */
    String all;

    Uri gmmIntentUri;

    /**
     * GPS provider state read in onMapReady; the device location is only fetched there when it is
     * on.
     */
    private boolean isGPSEnabled = false;

    LocationListener locationListener;
    protected LocationManager locationManager;
    /**
     * Coordinates of the last fix taken from a provider or from the fused client; they only move
     * the camera and are not used for distances.
     */
    double longitude,latitude;
    /**
     * Set to each enabled provider in turn in getDeviceLocation, so after the loop it holds the
     * last one listed, and updates are requested from it.
     */
    public String bestProvider;
    public Criteria criteria;


    /**
     * Binds the views, sets up the presenter and the "all" defaults, then starts the permission
     * flow before wiring the search and filter controls.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_station_locator, container, false);
        ButterKnife.bind(this, parentView);
        mContext = this;
        locationListener = this;
        // Placeholder behaviour; initView replaces it with the one attached to the bottom sheet
        // view.
        bottomSheetBehavior = new BottomSheetBehavior();
        stationFrag = this;
        MenuActivity.actionBar.setTitle(R.string.menu_station_locator);
        mPresenter = new StationLocatorPresenter(stationFrag);
        stationFilterAdapter = new StationFilterAdapter(getActivity());
        all = mContext.getResources().getString(R.string.all);
        // Both filters start at "all", so the first pass shows every station that matches the
        // other filters.
        selectedArea = selectedCity = all;
        listOfArea = new ArrayList<>();
        hashAreaCity = new HashMap<>();

        // May call initMap and getOpenLocation right away when both permissions are already held;
        // otherwise they start from onRequestPermissionsResult.
        getLocationPermission();

        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);
        // Each change to the search text redraws the markers, so filtering happens as the user
        // types.
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null or empty sequence clears the name filter so that all names match.
                if(s==null || s.equals("")){
                    searchText = "";
                }
                else {
                    searchText = s.toString();
                }
                filterStation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The search fab swaps between the toolbar header and the search bar, and isControl
        // records which one is showing.
        fabSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isControl) {
                    searchBar.performClick();
                    searchBar.requestFocus();
                    searchBar.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.INVISIBLE);
                    fabSearch.setVisibility(View.INVISIBLE);
                    imgBack.setVisibility(View.INVISIBLE);
                    header.setVisibility(View.INVISIBLE);
                    isControl = true;
                }
                else {
                    searchBar.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                    imgBack.setVisibility(View.VISIBLE);
                    fabSearch.setVisibility(View.VISIBLE);
                    header.setVisibility(View.VISIBLE);
                    // Clearing the text triggers the text watcher, which redraws with no name
                    // filter.
                    searchBar.setText("");
                    isControl = false;
                }
            }
        });

        // Shows or hides the filter menu, using isAllFabsVisible to track its state.
        filter_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isAllFabsVisible) {
                    main_filter_menu.setVisibility(View.VISIBLE);
                    isAllFabsVisible = true;
                }else{
                    main_filter_menu.setVisibility(View.GONE);
                    isAllFabsVisible = false;
                }
            }
        });

        return parentView;
    }

    /**
     * Stations are fetched again on every resume when a network is available; without a network
     * only an error toast appears and the markers already drawn stay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(Utils.isNetworkAvailable(getContext()))
            mPresenter.getStations();
        else
            CustomToast.toastIconErrorOptional(getContext(), getResources().getString(R.string.connection_error));
    }

    /**
     * Asks for both location permissions together when either one is missing, so that the result
     * handler can check both grants in one answer.
     */
    private void getLocationPermission(){
        String[] permissions = {FINE_LOCATION, COURSE_LOCATION};

        // Both fine and coarse permission must already be granted for the map and the location
        // settings check to start here. Otherwise they start once the request is answered.
        if(ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            if(ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                    COURSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                mLocationPermissionsGranted = true;
                initMap();
                getOpenLocation();
            }
            else{
                requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE);
            }
        }
        else{
            requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both permissions must be granted: an answer of two results where only coarse location is
        // granted gives false. The map is set up either way, so markers still appear without
        // location, but the settings check only runs when permission is granted.
        mLocationPermissionsGranted = grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
        initMap();
        if (mLocationPermissionsGranted) getOpenLocation();
    }

    /**
     * getMapAsync calls back onMapReady with this fragment; the map fragment is looked up by id
     * inside this fragment's layout.
     */
    private void initMap(){
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the map so that filterStation and the location callbacks can draw on it.
        m_map = googleMap;
        m_map.setOnMarkerClickListener(this);
        // Draws markers now if the stations have already loaded; otherwise onLoadedSuccess draws
        // them later.
        filterStation();

        // With neither permission granted, the map shows markers only, with no location layer.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // The device location and the API client are only started when permission is granted and
        // GPS is on; with GPS off, getOpenLocation's settings check covers that path.
        if(mLocationPermissionsGranted && isGPSEnabled){
            getDeviceLocation();
            bulidGoogleApiClient();
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            m_map.setMyLocationEnabled(true);
            m_map.getUiSettings().setMyLocationButtonEnabled(true);
        }
        if(mLocationPermissionsGranted) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                m_map.animateCamera(CameraUpdateFactory.zoomTo(10));
                return;
            }
            m_map.setMyLocationEnabled(true);
        }
    }


    /**
     * Checks that the device settings allow high-accuracy location. On success it reads the device
     * location. If the settings can be fixed, a system dialog is shown and its answer returns to
     * onActivityResult. Other failures are only logged.
     */
    public void getOpenLocation() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // Shows the settings dialog without the option to never ask again.
        builder.setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
        mSettingsClient = LocationServices.getSettingsClient(getActivity());

        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(response -> {
                    getDeviceLocation();
                })
                .addOnFailureListener(e -> {
                    // Failures from checkLocationSettings carry a status code; the cast assumes an
                    // ApiException.
                    int statusCode = ((ApiException) e).getStatusCode();
                    switch (statusCode) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ((ResolvableApiException) e).startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException e1) {
                                Log.e("LOCATIONX", "Request is Failded");
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            Log.e("LOCATIONX", "Go to Settings");
                            break;
                    }
                })
                .addOnCanceledListener(() -> {
                    // When the check is cancelled, the markers are still redrawn using whatever
                    // location is already known.
                    filterStation();
                    Log.e("LOCATIONX", "checkLocationSettings -> onCanceled");
                });
    }

    /**
     * Connects a client with the location API; its connection callbacks in this class are empty.
     */
    protected synchronized void bulidGoogleApiClient() {
        client = new GoogleApiClient.Builder(getContext()).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        client.connect();
    }

    /**
     * On KitKat and newer, this reads the location mode setting. If the setting is missing,
     * locationMode stays 0, which is LOCATION_MODE_OFF, so the result is false. On older versions
     * it returns true when the allowed-providers string is not empty.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }



    /**
     * Gets a position from two sources. The most accurate cached provider fix moves the camera at
     * once. The fused client's last location then sets currentLocation, moves the camera and
     * redraws the markers so that the nearest station can be found.
     */
    private void getDeviceLocation(){

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());

        try{
            if(mLocationPermissionsGranted){
                if (isLocationEnabled(getActivity())) {
                    locationManager = (LocationManager) getActivity()
                            .getSystemService(Context.LOCATION_SERVICE);

                    // Pick the most accurate last known location over all enabled providers
                    List<String> providers = locationManager.getProviders(true);
                    // A smaller accuracy value means a smaller error radius, so a GPS fix at 8 m
                    // wins over a network fix at 40 m.
                    Location bestLocation = null;
                    for (String provider : providers) {
                        Location l = locationManager.getLastKnownLocation(provider);
                        bestProvider=provider;
                        if (l == null) {
                            continue;
                        }
                        if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                            bestLocation = l;
                        }
                    }

                    if (bestLocation != null) {

                        latitude = bestLocation.getLatitude();
                        longitude = bestLocation.getLongitude();

                        LatLng latLng = new LatLng(latitude, longitude);
                        // The map may still be loading; onMapReady reads the location again.
                        if (m_map != null)
                            m_map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));

                    }
                    else {
                        // No provider has a cached fix, so updates are requested every 1000 ms
                        // with no minimum distance; onLocationChanged handles them until
                        // onDestroyView removes them.
                        locationManager.requestLocationUpdates(bestProvider, 1000, 0, this);
                    }
                }

                // Runs whenever permission is granted, even when isLocationEnabled is false, and
                // is the only place where currentLocation is set.
                mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        if(task.isSuccessful()){
                            Log.e("TAG", "onComplete: found location!");
                            currentLocation = (Location) task.getResult();
                            if(currentLocation!=null && m_map!=null)
                                m_map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude()),DEFAULT_ZOOM));
                            // Redraws the markers so that filterStation can find the nearest
                            // station from the new currentLocation.
                            filterStation();
                        }
                        else{
                            Log.e("TAG", "onComplete: current location is null");
                            Toast.makeText(getContext(), "unable to get current location", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }catch (SecurityException e){
        }
    }


    /**
     * Cleans up the location work that can still call back after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delayed location read and the updates asked for when no provider had a last known
        // fix end with the screen.
        handler.removeCallbacksAndMessages(null);
        if (locationManager != null) locationManager.removeUpdates(this);
    }

    /**
     * Handles the result of the location settings dialog and of the GPS settings screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the user accepts the location settings dialog, the device location is read five
        // seconds later, without holding the main thread.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                handler.postDelayed(this::getDeviceLocation, 5000);
            }
        }
        else if(requestCode == REQUEST_ENABLE_GPS){
            // These locals shadow the fields of the same names, so the fields keep their earlier
            // values.
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if(!isGPSEnabled){
                // While GPS stays off, the location source settings are opened again with the same
                // request code, so this branch runs once more when the user returns.
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),REQUEST_ENABLE_GPS);
            }
        }
    }

    /**
     * Attaches to the activity's bottom sheet view, collapsed with a peek height of 0 so that
     * nothing of it shows.
     */
    private void initView() {
        bottomSheetBehavior = BottomSheetBehavior.from(getActivity().findViewById(R.id.bottom_sheet1));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setPeekHeight(0);
    }


    /**
     * Finds the station whose code equals the marker title and opens a bottom sheet with its
     * details. If no station matches, the sheet gets nulls and an empty services array. Returning
     * true tells the map the click was handled, so its default marker behaviour does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        String city = null,stationName = null,area = null;
        String services[] = {};
        String latitude = null,longitude = null,petrol91 = null,petrol95 = null,diesel = null;
        // Marker titles hold the station code
        int stationCode = Integer.parseInt(marker.getTitle());
        for(Station obj: listOfStation){
            if(stationCode == obj.getStationCode()){
                city = obj.getCity();
                stationName = obj.getName();
                area = obj.getArea();
                services = obj.getServices().split(",");
                latitude = obj.getLatitude();
                longitude = obj.getLongitude();
                petrol91 = obj.getPetrol91();
                petrol95 = obj.getPetrol95();
                diesel = obj.getDiesel();
                break;
            }
        }
        BottomSheetFragment bottomSheetDialogFragment = new BottomSheetFragment(stationName,city,area,services,latitude,longitude,petrol91,petrol95,diesel);
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
        return true;
    }


    /**
     * Clears the map and adds one marker for each station that passes the area/city rule, the name
     * filter and the services rule. It also records the closest drawn station to currentLocation
     * in nearestlocation. If the map or the station list is not set yet, the exception is caught
     * and printed, so nothing is drawn until both exist.
     */
    public void filterStation(){
        try {

            m_map.clear();

            double nLat = 0.0, nLng = 0.0;
            int count = 0;
            // Starts above any real distance so that the first measured station becomes the
            // nearest.
            float nearest=Float.MAX_VALUE;
            for (Station station : listOfStation) {
                // The area/city rule passes in three cases: both filters are "all"; the area
                // matches and the city is "all"; or both match. The name filter is a lowercase
                // substring test.
                if (((selectedArea.equals(all) && selectedCity.equals(all)) || (station.getArea().equals(selectedArea) && selectedCity.equals(all)) || (station.getArea().equals(selectedArea) && station.getCity().equals(selectedCity))) && (searchText.equals("") || station.getName().toLowerCase().contains(searchText.toLowerCase()))) {
                    String subService[] = station.getServices().split(",");
                    // For each of the nine slots, either the slot is 0 or the station's flag is
                    // "1". For example, services {1,0,...} with a station "0,1,..." fails on slot
                    // 0.
                    if (((services[0] == 1 && subService[0].equals("1")) || services[0] == 0) && ((services[1] == 1 && subService[1].equals("1")) || services[1] == 0) && ((services[2] == 1 && subService[2].equals("1")) || services[2] == 0) && ((services[3] == 1 && subService[3].equals("1")) || services[3] == 0) && ((services[4] == 1 && subService[4].equals("1")) || services[4] == 0) && ((services[5] == 1 && subService[5].equals("1")) || services[5] == 0) && ((services[6] == 1 && subService[6].equals("1")) || services[6] == 0) && ((services[7] == 1 && subService[7].equals("1")) || services[7] == 0) && ((services[8] == 1 && subService[8].equals("1")) || services[8] == 0)) {
                        if (station.getLatitude() != null && station.getLongitude() != null) {
                            nLat = 0.0;
                            nLng = 0.0;
                            // Counts before parsing, so the badge includes a station whose
                            // coordinates fail to parse even though no marker is drawn for it.
                            count++;
                            try {
                                nLat = Double.parseDouble(station.getLatitude().trim());
                                nLng = Double.parseDouble(station.getLongitude().trim());
                                MarkerOptions a = new MarkerOptions().position(new LatLng(nLat, nLng)).title(String.valueOf(station.getStationCode()));
                                m_map.addMarker(a);
                                if(currentLocation!=null) {
                                    // distanceBetween writes the distance in metres at index 0;
                                    // the other slots receive bearings.
                                    float[] results = new float[5];
                                    Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), nLat, nLng, results);
                                    // Keeps only a strictly smaller distance, so of two stations
                                    // at the same distance the first in the list stays nearest.
                                    if(results[0]<nearest){
                                        nearest = results[0];
                                        nearestlocation = new Location(station.getName());
                                        nearestlocation.setLatitude(nLat);
                                        nearestlocation.setLongitude(nLng);
                                    }
                                }
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                }
            }
            // Shows the count of matches on the badge.
            stationCount.setText(String.valueOf(count));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Applies the same filters as filterStation but does not look for the nearest station.
     * Afterwards it moves the camera to the last station that matched and zooms out; the area and
     * city pickers call it after a selection.
     */
    public void filterStationCityArea(){
        try {

            m_map.clear();
            LatLng latLng = null;
            int count = 0;
            for (Station station : listOfStation) {
                if (((selectedArea.equals(all) && selectedCity.equals(all)) || (station.getArea().equals(selectedArea) && selectedCity.equals(all)) || (station.getArea().equals(selectedArea) && station.getCity().equals(selectedCity))) && (searchText.equals("") || station.getName().toLowerCase().contains(searchText.toLowerCase()))) {
                    String subService[] = station.getServices().split(",");
                    boolean hasServices = true;
                    // Loop form of the services rule: each required slot must be "1" on the
                    // station.
                    for (int i = 0; i < services.length; i++)
                        hasServices &= services[i] == 0 || subService[i].equals("1");
                    if (hasServices && station.getLatitude() != null && station.getLongitude() != null) {
                        Double LAT = 0.0, LNG = 0.0;
                        LAT = Double.parseDouble(station.getLatitude().trim());
                        LNG = Double.parseDouble(station.getLongitude().trim());
                        latLng = new LatLng(LAT,LNG);
                        count++;
                        try {
                            Double nLat = 0.0, nLng = 0.0;
                            nLat = Double.parseDouble(station.getLatitude().trim());
                            nLng = Double.parseDouble(station.getLongitude().trim());
                            MarkerOptions a = new MarkerOptions().position(new LatLng(nLat, nLng)).title(String.valueOf(station.getStationCode()));
                            m_map.addMarker(a);
                        } catch (NumberFormatException e) {
                        }
                    }
                }
            }
            stationCount.setText(String.valueOf(count));
            // Only moves the camera when at least one station matched, so an empty result leaves
            // the view where it was.
            if(latLng != null) {
                m_map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                m_map.animateCamera(CameraUpdateFactory.zoomTo(5));
                // The cap of 14 stays on the map after this call, so later zooms to DEFAULT_ZOOM
                // 15 stop at 14.
                m_map.setMaxZoomPreference(14);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Lists the areas with none preselected. Picking one also resets the city to "all", because
     * cities are grouped by area, and then redraws with a camera move.
     */
    private void showAreaDialog(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getResources().getString(R.string.area_district));
        alertDialog.setSingleChoiceItems(listOfArea.toArray(new String[listOfArea.size()]), -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((EditText)view).setText(listOfArea.get(which));
                selectedArea = listOfArea.get(which);
                spnCity.setText(all);
                selectedCity = all;
                filterStationCityArea();
                dialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Rebuilds the area list and the city list of each area from the loaded stations, skipping
     * duplicates. For example, stations (A,x), (A,y), (B,x) give areas [all, A, B], with A mapped
     * to [all, x, y] and B to [all, x].
     */
    public void initAreaCity(){
        listOfArea.clear();
        hashAreaCity.clear();
        listOfArea.add(all);
        for(Station obj: listOfStation){
            if(!listOfArea.contains(obj.getArea()))
                listOfArea.add(obj.getArea());
            if(!hashAreaCity.containsKey(obj.getArea())){
                hashAreaCity.put(obj.getArea(),new ArrayList<>());
                hashAreaCity.get(obj.getArea()).add(all);
                hashAreaCity.get(obj.getArea()).add(obj.getCity());
            }
            else{
                if(!hashAreaCity.get(obj.getArea()).contains(obj.getCity())){
                    hashAreaCity.get(obj.getArea()).add(obj.getCity());
                }
            }
        }
    }

    /**
     * City picker for the selected area that redraws without moving the camera. With area "all"
     * the list is empty and the dialog is not shown.
     */
    private void showAreaCityDialog(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getResources().getString(R.string.city));
        List<String> arr = null;
        if(!selectedArea.equals(all))
            arr = hashAreaCity.get(selectedArea);
        else
            arr = new ArrayList<>();
        alertDialog.setSingleChoiceItems(arr.toArray(new String[arr.size()]), -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((EditText)view).setText(hashAreaCity.get(selectedArea).get(which));
                selectedCity = hashAreaCity.get(selectedArea).get(which);
                filterStation();
                dialog.dismiss();
            }
        });
        if(!selectedArea.equals(all))
            alertDialog.show();
    }

    /**
     * Searchable city picker for the selected area. The current city is marked as selected, and
     * the list filters as the user types. With area "all" the dialog is built but not shown.
     */
    private void showCityDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ListView listItems = (ListView) dialog.findViewById(R.id.list_filter);
        MaterialSearchBar searchBar = (MaterialSearchBar) dialog.findViewById(R.id.searchBar);
        searchBar.setHint(getResources().getString(R.string.city));
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);
        TextView tvFilterName = (TextView) dialog.findViewById(R.id.tv_filter_name);
        tvFilterName.setText(getResources().getString(R.string.select_city));
        List<String> arr = null;
        if(!selectedArea.equals(all))
            arr = hashAreaCity.get(selectedArea);
        else
            arr = new ArrayList<>();
        // Marks the row that matches the city already chosen, so reopening the picker shows the
        // current choice.
        for(int i=0;i<arr.size();i++){
            if(arr.get(i).equals(selectedCity)){
                stationFilterAdapter.setRbSelect(arr.get(i));
            }
        }
        stationFilterAdapter.setData(arr);
        listItems.setAdapter(stationFilterAdapter);
        // Applies any text already in the dialog's search bar before the first keystroke.
        stationFilterAdapter.getFilter().filter(searchBar.getText());
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                stationFilterAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> l, View view,int position, long id) {
                // Positions index the adapter's filtered list, so the chosen city is the visible
                // row even after a search narrowed the list.
                spnCity.setText(stationFilterAdapter.getFilterList().get(position));
                dialog.cancel();
                selectedCity = stationFilterAdapter.getFilterList().get(position);
                filterStationCityArea();
                dialog.dismiss();
            }
        });

        if(!selectedArea.equals(all))
            dialog.show();
    }


    /**
     * No item is handled here; every selection goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * True while the filter menu is shown; the filter fab switches it.
     */
    boolean isAllFabsVisible = false;

    @OnClick({R.id.imgBack, R.id.et_city, R.id.et_area,R.id.lt_waie_stataion,R.id.lt_mosque,R.id.lt_car_services,
    R.id.lt_food,R.id.lt_car_rental,R.id.lt_atm_machines,R.id.lt_petrol_91,R.id.lt_petrol_95,R.id.lt_diesel,R.id.btn_nearest_station})
    @Optional
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (v.getId()){
            case R.id.imgBack:
                break;
            case R.id.et_area:
                showAreaDialog(v);
                break;
            case R.id.et_city:
                showCityDialog();
                break;
            case R.id.lt_waie_stataion:
                // isChecked already reflects the click, so the slot stores the new toggle state
                // before the markers are redrawn.
                services[0] = (toggleWAIE.isChecked()) ? 1 : 0;
                filterStation();
                break;
            case R.id.lt_mosque:
                services[1] = (toggleMosque.isChecked()) ? 1 : 0;
                filterStation();
                break;
            case R.id.lt_car_services:
                services[2] = (toggleCarServices.isChecked()) ? 1 : 0;
                filterStation();
                break;
            case R.id.lt_food:
                services[3] = (toggleFood.isChecked()) ? 1 : 0;
                filterStation();
                break;
            case R.id.lt_car_rental:
                services[4] = (toggleRentCar.isChecked()) ? 1 : 0;
                filterStation();
                break;
            case R.id.lt_atm_machines:
                services[5] = (toggleATM.isChecked()) ? 1 : 0;
                filterStation();
                break;
            case R.id.lt_petrol_91:
                services[6] = (togglePetrol91.isChecked()) ? 1 : 0;
                filterStation();
                break;
            case R.id.lt_petrol_95:
                services[7] = (togglePetrol95.isChecked()) ? 1 : 0;
                filterStation();
                break;
            case R.id.lt_diesel:
                services[8] = (toggleDiesel.isChecked()) ? 1 : 0;
                filterStation();
                break;
            // Needs both a device location and a nearest station from a filterStation pass. It
            // starts turn-by-turn navigation to that station in the maps app and centres the map
            // on it.
            case R.id.btn_nearest_station:
                if(nearestlocation != null && currentLocation!=null) {
                    gmmIntentUri = Uri.parse("google.navigation:q="+nearestlocation.getLatitude()+","+nearestlocation.getLongitude()+"&avoid=tf");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                    CameraUpdate cameraUpdatex = CameraUpdateFactory.newLatLng(new LatLng(nearestlocation.getLatitude(),nearestlocation.getLongitude()));
                    CameraUpdate cameraUpdatey = CameraUpdateFactory.zoomTo(DEFAULT_ZOOM);
                    m_map.moveCamera(cameraUpdatex);
                    m_map.animateCamera(cameraUpdatey);
                }
                break;

        }
    }

    /**
     * Any state change of the search bar returns to the toolbar header and clears isControl, so
     * the next fab press opens the search again.
     */
    @Override
    public void onSearchStateChanged(boolean enabled) {
        searchBar.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        fabSearch.setVisibility(View.VISIBLE);
        header.setVisibility(View.VISIBLE);
        isControl = false;
    }

    @Override
    public void onSearchConfirmed(CharSequence text) {

    }

    /**
     * The search bar's back button ends search mode.
     */
    @Override
    public void onButtonClicked(int buttonCode) {
        if (buttonCode == MaterialSearchBar.BUTTON_BACK) {
            searchBar.disableSearch();
        }
    }

    /**
     * Warning dialog with one OK button that only closes it.
     */
    private void showConfirmDialog(String msg){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getResources().getString(R.string.warning));
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(R.string.ok, null);
        alertDialog.show();
    }

    /**
     * Keeps a copy of the loaded stations. An empty result replaces the list but leaves the area
     * lists and the markers from the previous load.
     */
    @Override
    public void onLoadedSuccess(List<Station> listOfStations) {
        listOfStation = new ArrayList<>();
        listOfStation.addAll(listOfStations);
        if(!listOfStation.isEmpty()) {
            initAreaCity();
            filterStation();
        }
    }

    /**
     * Shows the presenter's error message in a warning dialog.
     */
    @Override
    public void onLoadedFailure(String errMsg) {
        showConfirmDialog(errMsg);
    }


    /**
     * The reported location is not used; a fresh fused last location is read instead.
     */
    @Override
    public void onLocationChanged(Location location) {
        getLastLocationNewMethod();
    }

    /**
     * Moves the camera to the fused last location at zoom 15. It does not change currentLocation,
     * so the nearest station stays as it was.
     */
    private void getLastLocationNewMethod() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Task<Location> task=fusedLocationProviderClient.getLastLocation();
        task.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                    LatLng latLng = new LatLng(latitude, longitude);
                    m_map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The client's callbacks do nothing; connecting only makes the location API available.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
