/*
 * Stores a list of strings as one JSON string under a single preferences key. setDataList replaces
 * the whole stored list and getDataList parses it back, so callers change the list in memory and
 * then save all of it.
 */
package com.lanvitor.apps.roadc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the search history, newest first, as JSON in the app's preferences.
 */
public class ListDataSaveUtil {
    private static final String PREFS = "search_history";
    private static final String KEY_LIST = "list";

    /** The stored terms; an empty list when there are none. */
    public static List<String> getDataList(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LIST, null);
        // Covers both a missing key and a stored empty string, so the first read returns an empty
        // list.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        // Gson returns null for the JSON text "null", which toJson writes when setDataList is
        // given null; this check turns that into an empty list.
        return list == null ? new ArrayList<>() : list;
    }

    public static void setDataList(Context context, List<String> list) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_LIST, new Gson().toJson(list));
        editor.apply();
    }
}
