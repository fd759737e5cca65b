/*
 * Switches the given context's resources to a language in place and returns the same context.
 */
package com.jalvavia.mobile.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Applies a language ("en", "ar", "tr") and its layout direction to a context's resources. */
public class LocaleHelper {

    public static Context setLocale(Context context, String language) {
        // A null language leaves everything unchanged.
        if (language == null) return context;
        Locale locale = new Locale(language);
        // Also changes the process-wide default locale, so formatting elsewhere follows the new
        // language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Direction follows the locale; for example, "ar" gives right-to-left layouts.
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
