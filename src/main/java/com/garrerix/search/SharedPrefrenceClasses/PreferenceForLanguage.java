/*
 * Keeps the chosen recognition language in a private preferences file under two separate keys, so
 * setdata and setname must both be called for the code and the name to stay in step.
 */
package com.garrerix.search.SharedPrefrenceClasses;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the recognizer's language: its code ("data") and its display name ("name"). Before any
 * pick it answers English.
 */
public class PreferenceForLanguage {

    private static final String PREFERENCES = "language";
    private static final String KEY_DATA = "data";
    private static final String KEY_NAME = "name";

    private final SharedPreferences preferences;

    public PreferenceForLanguage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getdata() {
        return preferences.getString(KEY_DATA, "en");
    }

    public void setdata(String data) {
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // getdata right after already returns the new code.
        preferences.edit().putString(KEY_DATA, data).apply();
    }

    public String getname() {
        return preferences.getString(KEY_NAME, "English");
    }

    public void setname(String name) {
        preferences.edit().putString(KEY_NAME, name).apply();
    }
}
