package in.here.volvo.android.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the saved app language: onAttach wraps a base context, setLocale also updates the
 * resources of a context already in use.
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        return setLocale(context, MySharePreference.getInstance(context).getLanguage());
    }

    public static Context setLocale(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return context;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
