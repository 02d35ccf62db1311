/*
 * Wraps one private SharedPreferences file per activity class, reading and writing string and
 * boolean values by key.
 */
package com.callalor.victim.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class StoreUtil {
    private final SharedPreferences sharedPreferences;

    public StoreUtil(Activity activity) {
        // The file name is the activity's local class name plus "_Preference", so separate
        // activities keep separate values.
        sharedPreferences = activity.getSharedPreferences(activity.getLocalClassName() + "_Preference", Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public boolean getValue(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setValue(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public void setValue(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
