package com.lanvitor.android.sdk.location;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application context, the debug switch and the preferences that keep the last fix.
 */
public interface IResourceManager {

    Context getAppContext();

    boolean isDebug();

    SharedPreferences getPrefs();
}
