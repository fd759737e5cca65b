/*
 * Hosts the WAIE section, where a navigation drawer and a bottom bar both swap fragments into
 * R.id.mainFrame. For its dashboard, order, top-up, fleet and logout items, the drawer only
 * selects the matching bottom-bar item, so the bottom-bar listener does the work. Most items first
 * check the network and show an error toast when offline; top-up, and the drawer's dashboard item,
 * also need the customer's page authorization. onCreate asks the presenter for the customer's
 * pages with permission "ALL", and onLoadedSuccess stores them on ConstantData.CUSTOMER and shows
 * the dashboard. The logout dialog's OK, or a second Back within three seconds on the dashboard,
 * ends the activity with a RESULT_OK intent carrying logout "1".
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.widget.Toast;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Page;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.eventbus.WAIE.WAIEMenuEvent;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.ui.Fragment.WAIE.Account.AccountFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Dashboard.DashboardFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.EmailSetting.EmailSettingFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Fleet.FleetFilter.FleetFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.LanguageSettings.WAIELanguageSettingsFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Locations.LocationsFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Order.OrderFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Refund.RefundFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Reports.ReportsFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.CustomSettingsFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.TopUp.TopUpFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.Gateway;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mastercard.gateway.android.sdk.Gateway3DSecureCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.LocaleHelper;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WAIEMenuActivity extends AppCompatActivity implements IWAIEMenuContract.View {
    /**
     * Set to this activity in onCreate and used by the error toasts inside both navigation
     * listeners.
     */
    Context context;

    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNav;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private View parentLayout, header;
    private ActionBar actionBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Used only for the info toast in onBackPressed; the offline error toasts go through the
     * static CustomToast method instead.
     */
    private final CustomToast toast = new CustomToast();

    /**
     * Back-press mode: 0 while the dashboard is shown, so Back arms the exit, and 1 on other
     * pages, so Back returns to the dashboard. Listener branches that show a fragment set it.
     */
    public int back = 0;

    /**
     * Created in onCreate with this activity as its view, so its answer comes back through
     * onLoadedSuccess or onLoadedFailure.
     */
    WAIEMenuPresenter mPresenter;

    private ImageView img;

    int page;

    WAIEMenuEvent waieMenuEvent;
    SharedPrefHelper sharedPreference;

    /**
     * Bottom-bar selection handler, also reached from the drawer through setSelectedItemId. A
     * branch sets selectedFragment only when the device is online (and, for top-up, authorized);
     * otherwise it stays null and the current page is kept.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                    Fragment selectedFragment = null;

                    switch (item.getItemId()) {

                        case R.id.nav_order:
                            // Reset to "N" before the network check, so the order screen opened
                            // here runs with the flag at "N", while the drawer's promotion item
                            // opens the same OrderFragment with it at "Y".
                            ConstantData.ALRAJHIPRO="N";
                            if(Utils.isNetworkAvailable(getApplicationContext())){
                                selectedFragment = new OrderFragment();
                                navigationView.setCheckedItem(R.id.nav_order);
                                actionBar.setTitle(R.string.order);
                                back = 1;
                            }else{
                                // Offline case: only a toast is shown, and back and the checked
                                // drawer item are left unchanged.
                                CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                            }

                            break;
                        case R.id.nav_fleet:
                            if(Utils.isNetworkAvailable(getApplicationContext())){
                                selectedFragment = new FleetFragment();
                                navigationView.setCheckedItem(R.id.nav_fleet);
                                actionBar.setTitle(R.string.fleet);
                                back = 1;
                            }else{
                                CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                            }

                            break;
                        case R.id.nav_dashboard:
                            if(Utils.isNetworkAvailable(getApplicationContext())){
                                selectedFragment = new DashboardFragment();
                                navigationView.setCheckedItem(R.id.nav_dashboard);
                                actionBar.setTitle(R.string.dashboard);
                                // The dashboard is the only page here that sets back to 0, which
                                // lets the next Back arm the exit instead of returning to the
                                // dashboard.
                                back = 0;
                            }else{
                                CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                            }

                            break;

                        case R.id.nav_top_up:
                            if(Utils.isNetworkAvailable(getApplicationContext())){
                                // An unauthorized top-up shows nothing and no message. For account
                                // type "D" this item is removed from the bar in onCreate.
                                if(ConstantData.CUSTOMER.checkPageAuthorize("TOPUP_ORDER")){
                                    selectedFragment = new TopUpFragment();
                                    navigationView.setCheckedItem(R.id.nav_top_up);
                                    actionBar.setTitle(R.string.top_up);
                                    back = 1;
                                }

                            }else{
                                CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                            }

                            break;

                        // Logout shows no fragment and leaves back unchanged; the confirmation
                        // dialog decides whether the activity ends.
                        case R.id.nav_logout:
                            navigationView.setCheckedItem(R.id.nav_logout);
                            actionBar.setTitle(R.string.log_out);
                            dialog();
                            break;

                    }

                    // Unlike changeFragment, this replace uses no tag and no fade transition.
                    if (selectedFragment != null) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, selectedFragment).commit();
                    }

                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawers();
                    }

                    // Returns true even when no fragment was shown, so the tapped item is
                    // displayed as selected while the previous page stays on screen.
                    return true;
                }
            };

    /**
     * Armed by the first Back on the dashboard and cleared by a delayed runnable 3000 ms later; a
     * Back while it is true ends the activity.
     */
    private Boolean press = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waie_menu);
        ButterKnife.bind(this);

        sharedPreference = new SharedPrefHelper(this);

        mPresenter = new WAIEMenuPresenter(this);

        String lang = sharedPreference.getLanguage();
        Log.d("Default Language", String.valueOf(lang));
        LocaleHelper.setLocale(this, lang);//to change the language

        this.context = this;

        // Resets the stored offer status to "N" each time this activity is created.
        sharedPreference.saveOfferStatus("N");

        // These calls need the views bound by ButterKnife above, and initToolbar must set
        // actionBar before any title is changed below.
        initToolbar();

        bindWidget();

        setupWidgetEventListener();

        initNavigationMenu();

        // No fragment is committed here; the dashboard appears only when the presenter calls
        // onLoadedSuccess.
        actionBar.setTitle(R.string.dashboard);
        navigationView.setCheckedItem(R.id.nav_dashboard);


        // The stored value holds Base64-encoded image bytes, which are decoded into the drawer
        // header image. When nothing is stored, the header image is left as it is.
        String path= sharedPreference.getTopImage();

        if(path != null) {
            byte[] decodeString = Base64.decode(path, Base64.DEFAULT);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length, options);
            img.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        }
        // Success replaces the customer's page list and shows the dashboard; failure shows the
        // message in a warning dialog.
        mPresenter.getUserAuthorize(ConstantData.CUSTOMER, "ALL");

        // Account type "D" loses top-up. This shifts the bottom-bar positions that
        // closeAndLockDrawer and openAndLockDrawer address.
        if(ConstantData.CUSTOMER.getAccountType().equals("D")) {
            hideItem();
        }

        // Registration type "C" hides the email settings item in the drawer.
        if(ConstantData.CUSTOMER.getRegType().equals("C")) {
            hideItemEmail();
        }

        // The drawer's promotion item is hidden when the customer's promotion value is "N", in
        // either letter case.
        if(ConstantData.CUSTOMER.getAlrajhi_promotion().equalsIgnoreCase("N")){
            navigationView.getMenu().findItem(R.id.nav_alrajhi_pro).setVisible(false);
        }

    }

    /**
     * Installs the toolbar as the action bar and keeps it in actionBar for every later title
     * change. The title set here is replaced by the dashboard title at the end of onCreate.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.menu_header);
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue_500));
    }

    /**
     * Takes the first navigation header view to reach the ImageView that onCreate fills with the
     * stored image.
     */
    private void bindWidget () {
        parentLayout = findViewById(android.R.id.content);
        // Init Navigation header
        header = navigationView.getHeaderView(0);
        img = header.findViewById(R.id.img_menu_page_header);
    }

    private void setupWidgetEventListener () {
        bottomNav.setOnNavigationItemSelectedListener(navListener);
    }

    /**
     * Top-up is only hidden in the drawer but removed from the bottom bar, so the bottom menu has
     * one item fewer afterwards.
     */
    private void hideItem()
    {
        navigationView.getMenu().findItem(R.id.nav_top_up).setVisible(false);
        bottomNav.getMenu().removeItem(R.id.nav_top_up);
    }

    private void hideItemEmail()
    {
        navigationView.getMenu().findItem(R.id.nav_emailsetting).setVisible(false);
    }

    /**
     * Locks the drawer shut and disables the bottom-bar items at positions 1, 2 and 3, leaving
     * position 0 usable. Positions are counted on the current menu, so they name different items
     * once hideItem has removed top-up. It returns true in every case.
     */
    public boolean closeAndLockDrawer() {
        drawerLayout.closeDrawers();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
        bottomNav.getMenu().getItem(1).setEnabled(false);
        bottomNav.getMenu().getItem(2).setEnabled(false);
        bottomNav.getMenu().getItem(3).setEnabled(false);
        return true;
    }

    /**
     * Reverses closeAndLockDrawer by unlocking the drawer and re-enabling the same three
     * bottom-bar positions; it does not open the drawer.
     */
    public boolean openAndLockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
        bottomNav.getMenu().getItem(1).setEnabled(true);
        bottomNav.getMenu().getItem(2).setEnabled(true);
        bottomNav.getMenu().getItem(3).setEnabled(true);
        return true;
    }

    /**
     * Connects the toolbar's drawer toggle and the drawer item handler. Dashboard, order, top-up,
     * fleet and logout only select the matching bottom-bar item; the remaining items replace the
     * fragment through changeFragment.
     */
    public void initNavigationMenu() {
        // Init toggle for drawerlayout in toolbar
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.about,
                R.string.change_password) {
            // The two string ids passed above act only as the toggle's open and close
            // accessibility descriptions. On opening and again on closing, the soft keyboard is
            // hidden, so a keyboard left up by a page's input field is dismissed.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getRootView()
                        .getWindowToken(), 0);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getRootView()
                        .getWindowToken(), 0);
            }
        };
        // syncState aligns the toolbar's toggle icon with the drawer's current open or closed
        // state.
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();


        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.nav_account:
                        if(Utils.isNetworkAvailable(getApplicationContext())){
                            changeFragment(new AccountFragment());
                            actionBar.setTitle(R.string.account);
                            back = 1;
                        }else{
                            CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                        }
                        break;

                    case R.id.nav_dashboard:
                        if(Utils.isNetworkAvailable(getApplicationContext())){
                            // Unlike the bottom bar, the drawer checks DASHBOARD authorization
                            // before switching, and an unauthorized selection does nothing.
                            if(ConstantData.CUSTOMER.checkPageAuthorize("DASHBOARD")){
                                // Selecting the bottom item runs navListener, which checks the
                                // network again, builds the fragment and sets back.
                                bottomNav.setSelectedItemId(R.id.nav_dashboard);
                                actionBar.setTitle(R.string.dashboard);
                            }
                        }else{
                            CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                        }
                        break;

                    case R.id.nav_order:
                        // Reset before the network check, as in navListener.
                        ConstantData.ALRAJHIPRO="N";
                        if(Utils.isNetworkAvailable(getApplicationContext())){
                            bottomNav.setSelectedItemId(R.id.nav_order);
                            actionBar.setTitle(R.string.order);
                        }else{
                            CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                        }
                        break;

                    case R.id.nav_top_up:
                        if(Utils.isNetworkAvailable(getApplicationContext())) {
                            if(ConstantData.CUSTOMER.checkPageAuthorize("TOPUP_ORDER")){
                                bottomNav.setSelectedItemId(R.id.nav_top_up);
                                actionBar.setTitle(R.string.top_up);
                            }

                        }else{
                            CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                        }
                        break;

                    case R.id.nav_fleet:
                        if(Utils.isNetworkAvailable(getApplicationContext())){
                            bottomNav.setSelectedItemId(R.id.nav_fleet);
                            actionBar.setTitle(R.string.fleet);
                        }else{
                            CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                        }
                        break;

                    case R.id.nav_refund:
                        if(Utils.isNetworkAvailable(getApplicationContext())){
                            changeFragment(new RefundFragment());
                            actionBar.setTitle(R.string.refund);
                            back = 1;
                        }else{
                            CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                        }
                        break;

                    case R.id.nav_locations:
                        if(Utils.isNetworkAvailable(getApplicationContext())){
                            changeFragment(new LocationsFragment());
                            actionBar.setTitle(R.string.locations);
                            back = 1;
                        }else{
                            CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                        }
                        break;

                    case R.id.nav_reports:
                        if(Utils.isNetworkAvailable(getApplicationContext())){
                            changeFragment(new ReportsFragment());
                            actionBar.setTitle(R.string.reports);
                            back = 1;
                        }else{
                            CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                        }
                        break;

                    case R.id.nav_emailsetting:
                        if(Utils.isNetworkAvailable(getApplicationContext())){
                            changeFragment(new EmailSettingFragment());
                            actionBar.setTitle(R.string.emailsetting);
                            back = 1;
                        }else{
                            CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                        }
                        break;

                    case R.id.nav_settings:
                        if(Utils.isNetworkAvailable(getApplicationContext())){
                            changeFragment(new CustomSettingsFragment());
                            actionBar.setTitle(R.string.settings);
                            back = 1;
                        }else{
                            CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                        }
                        break;

                    // This is the only fragment-opening item with no network check, and it reuses
                    // the settings title.
                    case R.id.nav_lang_settings:
                        changeFragment(new WAIELanguageSettingsFragment());
                        actionBar.setTitle(R.string.settings);
                        back = 1;
                        break;

                    case R.id.nav_logout:
                        // Routed through the bottom bar so that navListener shows the logout
                        // confirmation dialog.
                        bottomNav.setSelectedItemId(R.id.nav_logout);
                        actionBar.setTitle(R.string.log_out);
                        break;

                    case R.id.nav_alrajhi_pro:
                        // The flag is set to "Y" before the network check, so it stays "Y" even
                        // when offline until an order item resets it. The bottom bar's selection
                        // is not changed by this item.
                        ConstantData.ALRAJHIPRO="Y";
                        if(Utils.isNetworkAvailable(getApplicationContext())){
                            changeFragment(new OrderFragment());
                            actionBar.setTitle(R.string.order);
                            back = 1;
                        }else{
                            CustomToast.toastIconErrorOptional(context, getResources().getString(R.string.connection_error));
                        }
                        break;
                }

                // Closes the drawer after every item, including items that did nothing because the
                // device was offline.
                drawerLayout.closeDrawers();

                return true;

            }
        });

    }

    /**
     * Replaces the content frame's fragment under the tag "fragment" with a fade; commit()
     * schedules the change rather than running it at once.
     */
    public void changeFragment(Fragment fragment)
    {
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, fragment, "fragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }

    /**
     * An open drawer is closed first. Otherwise, a press while press is set ends the activity; on
     * the dashboard (back 0) the first press arms that exit with a toast, and on other pages Back
     * returns to the dashboard. Example: Back on the dashboard at 0 s toasts, Back at 2 s
     * finishes, and Back at 4 s would only arm the exit again.
     */
    @Override
    public void onBackPressed() {

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else if (press) {

            Intent intent = new Intent(this, MenuActivity.class);
            intent.putExtra("logout","1");
            // Hands the caller logout "1", the same result the logout dialog sends.
            setResult(RESULT_OK, intent);

            finish();

        } else if(back == 0){
            toast.toastIconInfo(this, getResources().getString(R.string.application_close));

            // Clears press after 3000 ms, closing the window in which a second Back exits.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    press = false;
                }
            }, 3000);

            // Both this line and the posted runnable run on the UI thread, so the reset cannot
            // happen before press is set here.
            press = true;
        }else{
            // On any page other than the dashboard, selecting the dashboard bottom item lets
            // navListener show it and set back to 0, when online.
            bottomNav.setSelectedItemId(R.id.nav_dashboard);
            navigationView.setCheckedItem(R.id.nav_dashboard);
        }

    }

    /**
     * Logout confirmation: Cancel only dismisses the dialog, while OK returns RESULT_OK with
     * logout "1" to the caller and finishes the activity.
     */
    private void dialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.waie_close);
        builder.setMessage(R.string.waie_finish);

        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(WAIEMenuActivity.this, MenuActivity.class);
                intent.putExtra("logout", "1");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        builder.show();
    }


    /**
     * Stores the pages returned for the customer, which the authorization checks use, then shows
     * the dashboard. back is left as it is.
     */
    @Override
    public void onLoadedSuccess(List<Page> listPages) {
        ConstantData.CUSTOMER.setPages(listPages);
        changeFragment(new DashboardFragment());
    }

    /**
     * Shows the message in a warning dialog; the customer's pages and the current fragment stay
     * unchanged.
     */
    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok,null);
        builder.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters this activity from the default EventBus each time it stops.
        EventBus.getDefault().unregister(this);
    }


    /**
     * The hosted checkout that an order or top-up presenter opened from this activity answers
     * here: a completed checkout sends the registered order JSON again with the gateway's result
     * (JSONRSLT in place of JSONREQS) through the presenter of its kind.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gateway.handle3DSecureResult decides from the request and result codes whether this
        // result belongs to the checkout. When it returns false, the activity's default handling
        // runs instead.
        boolean handled = Gateway.handle3DSecureResult(requestCode, resultCode, data, new Gateway3DSecureCallback() {
            @Override
            public void on3DSecureComplete(GatewayMap result) {
                JsonObject order = JsonParser.parseString(data.getStringExtra(Gateway.EXTRA_ORDER_JSON)).getAsJsonObject();
                order.addProperty("JSONRSLT", data.getStringExtra(Gateway.EXTRA_RESULT));
                order.remove("JSONREQS");
                // ORDERTYPE "TOPUP" goes to the top-up presenter. Otherwise SERVICETYPE "C" goes
                // to the card order presenter, and anything else, including a missing SERVICETYPE
                // read as "", goes to the tag order presenter. For example, ORDERTYPE "ORDER" with
                // SERVICETYPE "T" reaches TagOrderPresenter.
                String serviceType = order.has("SERVICETYPE") ? order.get("SERVICETYPE").getAsString() : "";
                if (order.get("ORDERTYPE").getAsString().equals("TOPUP")) ConstantData.TopUpPresenter.addMada(order);
                else if (serviceType.equals("C")) ConstantData.CardOrderPresenter.addMada(order);
                else ConstantData.TagOrderPresenter.addMada(order);
            }

            @Override
            public void on3DSecureCancel() {
                // A cancelled checkout only shows a short toast, and nothing is sent to a
                // presenter.
                Toast.makeText(WAIEMenuActivity.this, R.string.payment_cancelled, Toast.LENGTH_SHORT).show();
            }
        });
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
