package com.lanvitor.apps.roadc.utils;

import android.content.Context;
import android.os.Bundle;

import com.lanvitor.android.router.core.IntellijCall;

/**
 * Starts screens that many places open.
 */
public class RouterHelper {

    /** Opens the login screen (route module "login"); the bundle, if any, goes along as extras. */
    public static void startLogin(Context context, Bundle bundle) {
        if (context == null) {
            return;
        }
        IntellijCall call = IntellijCall.create("login", "open");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                call.put(key, bundle.get(key));
            }
        }
        call.call(context);
    }
}
