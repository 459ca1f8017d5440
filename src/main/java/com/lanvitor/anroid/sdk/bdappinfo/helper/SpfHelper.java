/*
 * Thin wrapper over one private SharedPreferences file that keeps a single Editor for its whole
 * lifetime. Every put, remove and clear commits synchronously on the calling thread. Callers can
 * batch changes through getEditor, then finish with commit, or with commitAsync, which uses apply.
 */
package com.lanvitor.anroid.sdk.bdappinfo.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SpfHelper {
    private SharedPreferences mSpf;
    private SharedPreferences.Editor editor;

    public SpfHelper(Context context, String fileName) {
        mSpf = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // This one editor is shared by every call, so changes staged through getEditor are also
        // written by the next put or remove.
        editor = mSpf.edit();
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void put(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void put(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void put(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void put(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void commit() {
        editor.commit();
    }

    public void commitAsync() {
        editor.apply();
    }


    public String get(String key, String defValue) {
        return mSpf.getString(key, defValue);
    }

    public int get(String key, int defValue) {
        return mSpf.getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return mSpf.getLong(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return mSpf.getBoolean(key, defValue);
    }

    /**
     * There is a float getter but no float put, so floats must be written through getEditor.
     */
    public float get(String key, float defValue) {
        return mSpf.getFloat(key, defValue);
    }


    public boolean contains(String key) {
        return mSpf.contains(key);
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }
}
