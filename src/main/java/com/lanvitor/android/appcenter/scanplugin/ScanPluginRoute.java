/*
 * Opens ScanActivity from any given Context with the same result handling as ScanPlugin, without
 * relying on a stored Context.
 */
package com.lanvitor.android.appcenter.scanplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvitor.android.router.core.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ScanPluginRoute {

    public static void openScan(Context context) {
        Intent intent = ScanActivity.newIntent(context, new OnScanConfig() {
            @Override
            public void onScanResult(Context context, String result) {
                // Empty text is ignored, and http or https text becomes the encoded web view
                // route; anything else goes to the router parser unchanged, with failures only
                // printed.
                if(TextUtils.isEmpty(result)){
                    return;
                }
                if (result.startsWith("http")) {
                    try {
                        result = "app://open/webv?url=" + URLEncoder.encode(result, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    Router.start(context, Router.getProtocolParser().parse(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A non-Activity Context, such as the application, needs a new task to host the activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);


    }
}
