/*
 * Shows a bottom-sheet dialog with one station's name, city, area and three fuel values, a row of
 * service icons, and a button that opens map navigation to the station's coordinates. All data
 * enters through the nine-argument constructor and sits in final fields. setupDialog inflates the
 * layout, binds the views with ButterKnife, fills them and builds the icon row. It then adds a
 * sheet callback that dismisses the dialog once the sheet is hidden. The no-argument constructor
 * leaves every field null, and setupDialog then dismisses at once.
 */
package com.jalvavia.mobile.ui.Activity.Home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFragment extends BottomSheetDialogFragment {


    @BindView(R.id.servicesLayout)
    LinearLayout mLinearLayout;

    @BindView(R.id.tv_stName)
    TextView txtstationName;

    @BindView(R.id.tv_stCity)
    TextView txtStCity;

    @BindView(R.id.tv_area)
    TextView txtStArea;

    @BindView(R.id.tv_petrol91)
    TextView txtPetrol91;

    @BindView(R.id.tv_petrol95)
    TextView txtPetrol95;

    @BindView(R.id.tv_diesel)
    TextView txtDiesel;

    @BindView(R.id.bt_route)
    AppCompatButton btRoute;

    /**
     * Rebuilt on every button press from stLat and stLang.
     */
    Uri gmmIntentUri;

    private final String stName;
    private final String stCity;
    private final String stArea;
    private final String[] services;
    private final String st95;
    private final String st91;
    private final String stDiesel;
    private final String stLang;
    private final String stLat;

    /**
     * Android recreates fragments through a no-argument constructor; the null services field then
     * makes setupDialog dismiss the sheet.
     */
    public BottomSheetFragment() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Note the order: lat comes before lang, and p91 before p95.
     */
    public BottomSheetFragment(String name, String city, String area, String[] services, String lat, String lang, String p91, String p95, String diesel) {
        this.stName = name;
        this.stCity = city;
        this.stArea = area;
        this.services = services;
        this.stLang = lang;
        this.stLat = lat;
        this.st91 = p91;
        this.st95 = p95;
        this.stDiesel = diesel;

    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.sheet_map, null);
        dialog.setContentView(contentView);
        // Binding must come before the setText calls below, or the view fields would still be
        // null.
        ButterKnife.bind(this, contentView);
        // Only services is checked; the other strings may be null.
        if (services == null) {
            dismiss();
            return;
        }

        txtstationName.setText(stName);
        txtStCity.setText(stCity);
        txtStArea.setText(stArea);
        txtPetrol91.setText(st91);
        txtPetrol95.setText(st95);
        txtDiesel.setText(stDiesel);


        btRoute = contentView.findViewById(R.id.bt_route);

        btRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With lat "24.7" and lang "46.6" this builds
                // "google.navigation:q=24.7,46.6&avoid=tf", latitude first, and setPackage limits
                // the intent to the Google Maps app.
                gmmIntentUri = Uri.parse("google.navigation:q=" + stLat + "," + stLang + "&avoid=tf");

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);

            }
        });


        // The cast needs the content view's parent to use CoordinatorLayout params, which lets the
        // sheet's behavior be read from it.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // One icon per service flag, in the order the services array is given
        int[] icons = {R.drawable.ic_waie, R.drawable.ic_mosque, R.drawable.ic_car_service, R.drawable.ic_food,
                R.drawable.ic_car_rental, R.drawable.ic_atm,
                R.drawable.ic_p91, R.drawable.ic_p95, R.drawable.ic_diesel};
        // Each flag gets a TextView, and a flag equal to "1" gets the icon at the same index. For
        // example, {"1","0","1"} gives three views, with icons on the first and third and an empty
        // spacer in the middle. icons has nine entries, so a "1" at index 9 or later would index
        // past it.
        for (int i = 0; i < services.length; i++) {
            TextView textView = new TextView(getContext());
            if (services[i].equals("1"))
                textView.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margin and padding values are raw pixels, not dp.
            layoutParams.setMargins(0, 10, 15, 0);
            textView.setPadding(0, 0, 15, 5);
            textView.setLayoutParams(layoutParams);
            mLinearLayout.addView(textView);
        }


        // The callback turns a swipe to the hidden state into a real dismiss of the fragment.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    /**
     * Built when the field is initialized, at construction, so it exists before setupDialog
     * registers it; onSlide does nothing.
     */
    private final BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


}
