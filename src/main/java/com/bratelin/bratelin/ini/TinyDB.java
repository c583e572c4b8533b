/*
 * Wraps the app's default SharedPreferences so values are saved and read by key. Objects are
 * turned into JSON by Gson and kept as that string under the key, and getObject parses the string
 * back into the given class.
 */
package com.bratelin.bratelin.ini;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * Keeps strings and Gson-encoded objects in the app's default SharedPreferences.
 */
public class TinyDB {
    SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * An unset key gives "".
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * The JSON replaces whatever string the key held before.
     */
    public void putObject(String key, Object object) {
        putString(key, new Gson().toJson(object));
    }

    public <T> T getObject(String key, Class<T> classOfT) {
        return new Gson().fromJson(getString(key), classOfT);
    }
}
