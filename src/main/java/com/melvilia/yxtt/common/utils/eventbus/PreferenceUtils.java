package com.melvilia.yxtt.common.utils.eventbus;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and login values, kept in one preferences file. A missing key reads as "".
 */
public class PreferenceUtils {

    private static final String NAME = "yxtt_preferences";
    private static volatile PreferenceUtils instance;
    private final Context context;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance of the application that context belongs to.
     */
    public static PreferenceUtils getInstance(Context context) {
        Context app = context.getApplicationContext();
        PreferenceUtils current = instance;
        if (current == null || current.context != app) {
            synchronized (PreferenceUtils.class) {
                current = instance;
                if (current == null || current.context != app) {
                    current = new PreferenceUtils(app);
                    instance = current;
                }
            }
        }
        return current;
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Removes every value (logout).
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
