package com.lanvitor.android.jarvis.webview.connectors.initiator;

import android.content.Context;

import com.lanvitor.apps.roadc.web.WebViewContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The router's ways into the web view library.
 */
public final class JarvisWebviewInitiator {

    private JarvisWebviewInitiator() {
    }

    /**
     * Opens a web page in the app's web view activity.
     */
    public static final class JarvisActivityPage {

        private JarvisActivityPage() {
        }

        /**
         * The page shows the native bar unless nav is absent or turns it off. The app's activity
         * takes no h5PopGestureRecognizer; pages set it with JarvisH5PopGestureRecognizer.
         */
        public static void openJarvisWebviewActivity(Context context, int routerId, String url, HashMap nav, Map data,
                                                     Boolean h5PopGestureRecognizer, String bundleName, Boolean refreshEnable,
                                                     String refreshProtocol, Boolean autoPlay, List<String> notificationNames) {
            boolean showNav = nav != null && !Boolean.FALSE.equals(nav.get("enable"));
            WebViewContainer.JarvisCompatPage.openWebViewActivity(context, routerId, url, nav, data, bundleName,
                    refreshEnable, refreshProtocol, autoPlay, showNav ? "1" : "0", notificationNames);
        }
    }
}
