/*
 * Hosts the app's main screen, where a toolbar, a side navigation drawer and a bottom grid
 * surround one content frame whose fragment is swapped on each drawer choice. onCreate applies the
 * saved language before inflating the layout, then binds views, sets up the toolbar before the
 * drawer toggle that hangs on it, asks for fine location permission, fills the bottom grid and
 * shows the login fragment first. The back counter and press flag together decide whether Back
 * returns to login, warns, or leaves the app. A language change is saved and the screens restart
 * through InitialActivity, while a sticky image event from the bus fills the image count and
 * authorization whenever the activity is started.
 */
package com.jalvavia.mobile.ui.Activity.Home.Menu;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Authorization;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.eventbus.Home.ImageEvent;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.DCHome;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.DCPhoneVerification;
import com.jalvavia.mobile.ui.Activity.Home.Initial.InitialActivity;
import com.jalvavia.mobile.ui.Fragment.Home.AboutUsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.ContactUsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.InvestorRelationsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.LanguageSettingsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.LogisticsTransportFragment;
import com.jalvavia.mobile.ui.Fragment.Home.Notifications.NotificationsFragment;
import com.jalvavia.mobile.ui.Fragment.Home.PetroleumServicesFragment;
import com.jalvavia.mobile.ui.Fragment.Home.adapter.BottomMenuAdapter;
import com.jalvavia.mobile.ui.Fragment.Home.adapter.BottomNavigationAdapter;
import com.jalvavia.mobile.ui.Fragment.Home.adapter.ItemModel;
import com.jalvavia.mobile.ui.Fragment.Home.ui.Login.LoginFragment;
import com.jalvavia.mobile.ui.Fragment.Home.ui.StationLocator.StationLocatorFrag;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.LocaleHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MenuActivity extends AppCompatActivity {
    /**
     * Adapter for the bottom grid, created in addList; the drawer listener calls
     * notifyDataSetChanged on it after every selection, so addList must have run before the drawer
     * can be used.
     */
    BottomNavigationAdapter bottomNavigationAdapter;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.bottomNavigationHome)
    BottomNavigationView bottomNavigationHome;
    @BindView(R.id.bottomGrid)
    GridView bottomGrid;
    String appLang;
    View header;
    /**
     * Static so fragments can retitle the toolbar; set in initToolbar and cleared in onDestroy
     * only while it still equals this activity's bar, so one set by another instance is left in
     * place.
     */
    public static ActionBar actionBar;
    private Intent intent;
    private BottomMenuAdapter mAdapter;
    private Authorization authorization= new Authorization();
    /**
     * 0 while the login (home) content is shown and 1 after a drawer item replaced it;
     * onBackPressed uses it to choose between returning to login and the exit warning, and setBack
     * resets it.
     */
    int back = 0;
    private Toolbar toolbar;
    /**
     * True for 3 seconds after the first Back on the home content; a second Back inside that
     * window exits the app.
     */
    private Boolean press = false;
    public static String position = "0";
    Bundle bundle = new Bundle();
    CustomToast toast = new CustomToast();
    /**
     * Backing list for the bottom grid, filled once by addList with five entries.
     */
    private final List<ItemModel> mList = new ArrayList<>();
    public ImageEvent imageEvent;
    int imageCount;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the location
     * request.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    @BindView(android.R.id.content)
    View parentLayout;
    SharedPrefHelper sharedPreference;
    protected LocationManager locationManager;
    SharedPreferences preferences;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreference = new SharedPrefHelper(getApplicationContext());
        String lang = sharedPreference.getLanguage();
        Log.d("Default Language",String.valueOf(lang));
        // The saved language is applied before setContentView so the layout inflates with that
        // locale's strings and text direction.
        LocaleHelper.setLocale(this, lang);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        // A separate preferences file; its "mobile" entry decides which digital coupon screen the
        // drawer opens.
        preferences=getSharedPreferences("mypre",MODE_PRIVATE);
        // Must precede initNavigationMenu, whose toggle attaches to the toolbar, and the setTitle
        // call below, which uses the static actionBar set here.
        initToolbar();
        header=navigationView.getHeaderView(0);
        initNavigationMenu();
        // Tints the icon of the third drawer item (index 2) orange.
        navigationView.getMenu().getItem(2).getIcon().setColorFilter(getResources().getColor(R.color.orange_600), PorterDuff.Mode.SRC_IN);
        actionBar.setTitle(R.string.jalvavia);
        navigationView.setCheckedItem(R.id.nav_home);
        checkLocationPermission();
        addList();
        // Login is the starting content, and back is still 0, so Back here shows the exit warning.
        changeFragment(new LoginFragment());
    }
    /**
     * Returns true only when fine location is already granted; otherwise it requests it, first
     * showing an explanatory dialog when the system says a rationale is due, returns false, and
     * the answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(MenuActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(MenuActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.location_permission_title)
                        .setMessage(R.string.location_permission_message)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(MenuActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions(MenuActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:
                // grantResults can be empty when the request is cancelled, so the length is
                // checked before index 0 is read.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                }
        }
    }
    /**
     * Installs the toolbar as the support action bar and stores that bar in the static field;
     * home-as-up is enabled so the drawer toggle can show its icon there.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.menu_header);
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue_500));
    }
    private void initNavigationMenu() {
        // The two string resources serve as the accessibility descriptions for opening and closing
        // the drawer.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,R.string.about,R.string.change_password){
            @Override
            public void onDrawerOpened(View drawerView){
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(toggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Each fragment choice replaces the content frame, retitles the bar and sets back
                // to 1 so Back returns to login instead of warning; ids not listed, such as
                // nav_home, only close the drawer.
                switch (menuItem.getItemId()) {
                    case R.id.nav_about_us:
                        changeFragment(new AboutUsFragment());
                        actionBar.setTitle(R.string.about_us);
                        back = 1;
                        break;
                    case R.id.nav_contact_us:
                        changeFragment(new ContactUsFragment());
                        actionBar.setTitle(R.string.contact_us);
                        back = 1;
                        break;
                    case R.id.nav_petroleum_services:
                        changeFragment(new PetroleumServicesFragment());
                        actionBar.setTitle(R.string.petroleum_services);
                        back = 1;
                        break;
                    case R.id.nav_logistic:
                        changeFragment(new LogisticsTransportFragment());
                        actionBar.setTitle(R.string.menu_logistics_and_transport);
                        back = 1;
                        break;
                    case R.id.nav_waie:
                        changeFragment(new LoginFragment());
                        actionBar.setTitle(R.string.login);
                        back = 1;
                        break;
                    case R.id.nav_investor_relations:
                        changeFragment(new InvestorRelationsFragment());
                        actionBar.setTitle(R.string.investor_relations);
                        back = 1;
                        break;
                    case R.id.nav_digicoupon:
                        // A stored mobile number opens coupons directly, while an empty or missing
                        // one leads to phone verification first; both are separate activities, so
                        // back is left unchanged.
                        if(!preferences.getString("mobile","").equalsIgnoreCase("")) {
                            Intent intent = new Intent(MenuActivity.this, DCHome.class);
                            startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(MenuActivity.this, DCPhoneVerification.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.nav_station_locator:
                        changeFragment(new StationLocatorFrag());
                        actionBar.setTitle(R.string.menu_station_locator);
                        back = 1;
                        break;
                    case R.id.nav_notification:
                        changeFragment(new NotificationsFragment());
                        actionBar.setTitle(R.string.menu_notifications);
                        back = 1;
                        break;
                    case R.id.nav_settings:
                        changeFragment(new LanguageSettingsFragment());
                        actionBar.setTitle(R.string.settings);
                        back = 1;
                        break;
                }
                drawerLayout.closeDrawers();
                bottomNavigationAdapter.notifyDataSetChanged();
                return true;
            }
        });
    }
    /**
     * Replaces whatever is in mainFrame, tagged "fragment", without adding to the back stack, so
     * going back is handled by onBackPressed through the back counter rather than by the fragment
     * manager.
     */
    private void changeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, fragment, "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else if (fragmentManager.getBackStackEntryCount() != 0){
            fragmentManager.popBackStack();
            changeFragment(new LoginFragment());
            navigationView.setCheckedItem(R.id.nav_home);
            actionBar.setTitle(R.string.login);
            back = 0;
        } else if (press) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Also finishes the InitialActivity held in its static field, so that screen does not
            // stay behind after this one closes.
            InitialActivity.initActivity.finish();
            startActivity(intent);
            finish();
            System.exit(0);
        }
        else if(back == 0) {
            toast.toastIconInfo(this,getResources().getString(R.string.application_close));
            // Clears press after 3000 ms, closing the window for a second Back; press is set right
            // after posting, long before the delay runs out.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run()
                {
                    press = false;
                }
            }, 3000);
            press = true;
        }
        else {
            changeFragment(new LoginFragment());
            navigationView.setCheckedItem(R.id.nav_home);
            actionBar.setTitle(R.string.login);
            back = 0;
        }
    }
    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
    /**
     * Lets callers sync the drawer's checked item and toolbar title with content they opened
     * themselves; unlike the drawer listener it changes neither the fragment nor back, and
     * unlisted ids keep the current title.
     */
    public void setItem(int itemId){
        navigationView.setCheckedItem(itemId);
        switch (itemId){
            case R.id.nav_about_us:
                actionBar.setTitle(R.string.about_us);
                break;
            case R.id.nav_contact_us:
                actionBar.setTitle(R.string.contact_us);
                break;
            case R.id.nav_notification:
                actionBar.setTitle(R.string.menu_notifications);
                break;
            case R.id.nav_investor_relations:
                actionBar.setTitle(R.string.investor_relations);
                break;
            case R.id.nav_logistic:
                actionBar.setTitle(R.string.menu_logistics_and_transport);
                break;
            case R.id.nav_petroleum_services:
                actionBar.setTitle(R.string.petroleum_services);
                break;
            case R.id.nav_settings:
                actionBar.setTitle(R.string.settings);
                break;
        }
    }
    /**
     * Same replacement as changeFragment, but public so it can be called from outside this
     * activity.
     */
    public void updateImage(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, fragment, "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment screen = getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        if (screen instanceof StationLocatorFrag) {
            // The station locator's location-settings dialog answers through this activity.
            screen.onActivityResult(requestCode, resultCode, data);
        } else if (data != null) {
            appLang = sharedPreference.getLanguage();
            if (appLang != null) {
                changeLanguage(appLang);
            }
        }
    }
    /**
     * Marks the current content as home, so the next Back shows the exit warning instead of
     * returning to login.
     */
    public void setBack(){
        back = 0;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop; because onImageEvent is sticky, the last
        // posted ImageEvent is delivered straight after registering.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onDestroy() {
        // Clears the shared static bar only when it is this activity's own, so a bar installed by
        // another instance survives.
        if (actionBar == getSupportActionBar()) {
            actionBar = null;
        }
        super.onDestroy();
    }
    @Subscribe(sticky = true)
    public void onImageEvent(ImageEvent event){
        imageEvent = event;
        imageCount = imageEvent.getImageCount();
        authorization = imageEvent.getAuthorization();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Toggles between Arabic and English: a saved "ar" switches to English, and any other
        // saved value switches to Arabic.
        if (id == R.id.lang_text) {
            if (sharedPreference.getLanguage().equals("ar")) {
                changeLanguage("en");
            } else {
                changeLanguage("ar");
            }
            return true;
        } else{
            return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Sets the default locale and the resource configuration, including layout direction so Arabic
     * lays out right to left, saves the choice, then starts InitialActivity and finishes this
     * activity so the screens are rebuilt with the new resources.
     */
    private void changeLanguage(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        conf.setLayoutDirection(myLocale);
        res.updateConfiguration(conf,dm);
        sharedPreference.saveLanguage(lang);
        Intent intent = new Intent(this,InitialActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Builds the five bottom-grid entries in display order and attaches the adapter; it is meant
     * to run once, since mList is never cleared and another call would duplicate the entries.
     */
    private void addList() {
        ItemModel item = new ItemModel();
        item.setImage(R.drawable.icabout);
        item.setText(getResources().getString(R.string.about_us));
        mList.add(item);
        item = new ItemModel();
        item.setImage(R.drawable.icloc);
        item.setText(getResources().getString(R.string.locations));
        mList.add(item);
        item = new ItemModel();
        item.setImage(R.drawable.waielogo);
        item.setText(getResources().getString(R.string.waie));
        mList.add(item);
        item = new ItemModel();
        item.setImage(R.drawable.icnoti);
        item.setText(getResources().getString(R.string.menu_notifications));
        mList.add(item);
        item = new ItemModel();
        item.setImage(R.drawable.ic_settings);
        item.setText(getResources().getString(R.string.settings));
        mList.add(item);
        bottomNavigationAdapter = new BottomNavigationAdapter(this, mList);
        bottomGrid.setAdapter(bottomNavigationAdapter);
    }
}
