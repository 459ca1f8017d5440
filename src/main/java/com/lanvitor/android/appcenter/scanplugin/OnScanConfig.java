package com.lanvitor.android.appcenter.scanplugin;

import android.content.Context;

/**
 * Gets the text of a scanned code.
 */
public interface OnScanConfig {
    void onScanResult(Context context, String result);
}
