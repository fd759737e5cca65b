/*
 * Settings screen that switches the app between Arabic and English and offers a share action. The
 * saved language preselects its radio button. Checking the other button updates the locale and
 * layout direction of the app's resources, saves the choice and restarts the host activity so it
 * is rebuilt in the new language. While started, the fragment listens on the default EventBus for
 * the sticky ImageEvent and keeps its authorization.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.LanguageSettings;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Authorization;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.eventbus.Home.ImageEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WAIELanguageSettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private View parentView;
    ImageEvent imageEvent;
    Authorization authorization;
    SharedPrefHelper sharedPreference;

    @BindView(R.id.rb_arabic)
    RadioButton rbArabic;

    @BindView(R.id.rb_english)
    RadioButton rbEnglish;

    public WAIELanguageSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_waielanguage_settings, container, false);
        ButterKnife.bind(this, parentView);
        sharedPreference = new SharedPrefHelper(getContext());

        String language = sharedPreference.getLanguage();

        // Only ar and en are recognised; any other saved value leaves both buttons unchecked.
        if(language.equals("ar")){
            rbArabic.setChecked(true);
        }
        else if(language.equals("en")){
            rbEnglish.setChecked(true);
        }

        // Listeners are attached after the initial setChecked so that restoring the saved language
        // does not call changeLanguage and restart the activity each time the screen opens.
        rbArabic.setOnCheckedChangeListener(this);
        rbEnglish.setOnCheckedChangeListener(this);

        return parentView;
    }

    /**
     * Acts only when a button becomes checked; the event with b false, fired when a button is
     * cleared, is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId())
        {
            case R.id.rb_arabic:
                if (b){
                    changeLanguage("ar");
                }
                break;
            case R.id.rb_english:
        if (b){
                    changeLanguage("en");
                }
                break;
                default:
                    break;
        }
    }

    /**
     * Setting the layout direction from the locale makes Arabic lay out right to left. The new
     * configuration is written into the fragment's Resources and the choice is saved to
     * preferences. The activity is then relaunched with its own intent and finished, so its views
     * are inflated again under the new locale.
     */
    private void changeLanguage(String lang)
    {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;

        conf.setLayoutDirection(myLocale);

        res.updateConfiguration(conf, dm);
        sharedPreference.saveLanguage(lang);
        // restart the activity so the new locale takes effect; the new one answers its caller
        getActivity().startActivity(getActivity().getIntent().addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        getActivity().finish();
    }


    /**
     * Tapping a language row checks its radio button in code, which runs onCheckedChanged and so
     * changeLanguage. The row of the language already selected changes nothing, because setChecked
     * only notifies on a real state change. The share row opens a chooser for a plain-text message
     * with the store link.
     */
    @Override
    @OnClick({R.id.lout_shareApp, R.id.ly_arabic, R.id.ly_english, R.id.bt_close})
    @Optional
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lout_shareApp:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.jalvavia.mobile");
                share.putExtra(Intent.EXTRA_SUBJECT, "Check out my app");
                startActivity(Intent.createChooser(share, "Share using this"));
                break;
            case R.id.ly_arabic:

                // Arabic is checked first, so changeLanguage runs from that call; clearing English
                // then reports b false and is ignored.
                rbArabic.setChecked(true);
                rbEnglish.setChecked(false);
                break;
                case R.id.ly_english:
                    rbArabic.setChecked(false);
                    rbEnglish.setChecked(true);
                    break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers the most recent sticky ImageEvent at once; unregistering
        // in onStop stops deliveries while the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onImageEvent(ImageEvent imageEvent) {
        this.imageEvent = imageEvent;
        this.authorization = imageEvent.getAuthorization();
    }
}
