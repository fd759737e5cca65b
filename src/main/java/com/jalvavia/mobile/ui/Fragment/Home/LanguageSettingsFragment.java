/*
 * Lets the user pick Arabic or English and share the app. The radio buttons start from the saved
 * language. Checking either one, directly or by tapping its row, sets the locale and saves the
 * choice. It then starts InitialActivity and finishes the current activity, so screens are rebuilt
 * in the new language.
 */
package com.jalvavia.mobile.ui.Fragment.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.ui.Activity.Home.Initial.InitialActivity;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.utility.LocaleHelper;

/**
 * The home settings: Arabic or English, saved and applied by a restart from InitialActivity,
 * and a share link for the app.
 */
public class LanguageSettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private RadioButton rbArabic;
    private RadioButton rbEnglish;
    private SharedPrefHelper sharedPreference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waielanguage_settings, container, false);
        ((MenuActivity) requireActivity()).setItem(R.id.nav_settings);
        sharedPreference = new SharedPrefHelper(getContext());
        rbArabic = view.findViewById(R.id.rb_arabic);
        rbEnglish = view.findViewById(R.id.rb_english);
        String language = sharedPreference.getLanguage();
        rbArabic.setChecked("ar".equals(language));
        rbEnglish.setChecked("en".equals(language));
        // Listeners are attached only after the initial setChecked calls, so restoring the saved
        // state does not trigger a restart.
        rbArabic.setOnCheckedChangeListener(this);
        rbEnglish.setOnCheckedChangeListener(this);
        view.findViewById(R.id.ly_arabic).setOnClickListener(this);
        view.findViewById(R.id.ly_english).setOnClickListener(this);
        view.findViewById(R.id.lout_shareApp).setOnClickListener(this);
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only a button turning on acts; any call with checked false is ignored. Setting a button
        // that is already checked fires nothing, so tapping the current language's row does not
        // restart.
        if (checked) {
            changeLanguage(button.getId() == R.id.rb_arabic ? "ar" : "en");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lout_shareApp) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // Shares the app's store listing as plain text through the system chooser.
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.jalvavia.mobile");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
            startActivity(Intent.createChooser(share, getString(R.string.share_using)));
        } else if (id == R.id.ly_arabic) {
            rbArabic.setChecked(true);
        } else if (id == R.id.ly_english) {
            rbEnglish.setChecked(true);
        }
    }

    private void changeLanguage(String lang) {
        // The locale is set and saved before the restart, so InitialActivity starts with the new
        // language.
        LocaleHelper.setLocale(requireContext(), lang);
        sharedPreference.saveLanguage(lang);
        startActivity(new Intent(getActivity(), InitialActivity.class));
        requireActivity().finish();
    }
}
