package in.here.volvo.android.locale;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the chosen app language code ("en", "hi", ...) in its own preference file, so a logout
 * that clears the app's preferences keeps it.
 */
public class MySharePreference {
    private static final String PREF_NAME = "MySharePreference";
    private static final String KEY_LANGUAGE = "language";
    private static MySharePreference instance;
    private final SharedPreferences preferences;

    private MySharePreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized MySharePreference getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new MySharePreference(app != null ? app : context);
        }
        return instance;
    }

    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, "en");
    }

    public void setLanguage(String language) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
    }
}
