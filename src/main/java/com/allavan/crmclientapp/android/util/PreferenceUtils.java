package com.allavan.crmclientapp.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store. A missing string reads as "" and a missing flag as false.
 */
public class PreferenceUtils {

    private static final String FILE_NAME = "crm_config";
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light view of the one preferences file; the system keeps the file itself cached.
     */
    public static PreferenceUtils getInstance(Context context) {
        return new PreferenceUtils(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every stored value.
     */
    public void clear(Context context) {
        preferences.edit().clear().apply();
    }
}
