/*
 * Wraps one private SharedPreferences file, named when the object is built, with typed put and get
 * overloads for strings and booleans.
 */
package com.lanvitor.apps.destiny.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file, read and written by key.
 */
public class Spf {

    private final SharedPreferences mPreferences;

    public Spf(Context context, String fileName) {
        mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String get(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }
}
