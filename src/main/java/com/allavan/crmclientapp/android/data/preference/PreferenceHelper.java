package com.allavan.crmclientapp.android.data.preference;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.allavan.crmclientapp.android.MainApplicaton;

import java.io.InvalidClassException;

/**
 * The app's default shared preferences, written per MainSettings entry.
 */
public class PreferenceHelper {

    public static SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MainApplicaton.getContext());
    }

    /**
     * @throws InvalidClassException when value is not of the setting's type
     */
    public static void savePreference(MainSettings setting, Object value) throws InvalidClassException {
        if (!setting.getType().isInstance(value)) {
            throw new InvalidClassException(setting.getId() + " takes " + setting.getType().getName());
        }
        getSharedPreferences().edit().putString(setting.getId(), (String) value).apply();
    }
}
