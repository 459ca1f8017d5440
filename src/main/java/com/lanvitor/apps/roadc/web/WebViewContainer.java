/*
 * Builds and starts intents that open web content, either in the app's own web activities or in an
 * external app through ACTION_VIEW. For the in-app page, a navigation-bar config is chosen from
 * one of two maps based on hidenav. The config, the loosely typed flags normalised by parseObject
 * and the page data serialised to JSON all travel as intent extras. The receiving activity must
 * read them back under the same keys.
 */
package com.lanvitor.apps.roadc.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanvitor.android.jarvis.webview.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewContainer {

    /**
     * Accepts both the string "true" and Boolean.TRUE, so flags arriving as JSON text or as
     * booleans both work; anything else, including null, "TRUE", "1" or Boolean.FALSE, gives
     * false.
     */
    private static boolean parseObject(Object obj) {
        return "true".equals(obj) || Boolean.TRUE.equals(obj);
    }

    public static class openWebvReceiver {
        /**
         * Intent building is left to OtherWebviewActivity.newIntent; this only starts the result
         * with the given context.
         */
        public static void open(Context context, String other7, int otherInt) {
            Intent intent = OtherWebviewActivity.newIntent(context, other7, otherInt);
            context.startActivity(intent);
        }
    }

    public static class JarvisCompatPage {
        /**
         * 打开Activity
         *
         * @param context
         * @param routerId 路由ID
         * @param url2 url
         * @param data 参数数据
         * @param bundle_name  包名
         * @param pullToRefresh 是否打开下拉刷新？
         * @param hidenav 非空且不为"0"时显示原生导航，否则加载不显示的原生导航
         * @param bundleVersion 下拉刷新协议
         * @param direction 是否自动播放
         * @param notificateName 通知名列表
         */
        public static void openWebViewActivity(Context context, int routerId, String url2, HashMap extraData,
                                               Map data, String bundle_name,
                                               Object pullToRefresh, String bundleVersion,
                                               Object direction, Object hidenav,
                                               List<String> notificateName) {
            // hidenav is compared through toString, so both the Integer 0 and the string "0"
            // select the hidden-bar config, as does null; any other value, e.g. 1 or "yes",
            // selects the full visible bar.
            HashMap m = (hidenav == null || "0".equals(hidenav.toString())) ? getNavNoTitleConfigMap() : getNavConfigMap();
            Intent intent = new Intent();
            intent.setClass(context, RoadWebviewActivity.class);
            intent.putExtra("url", url2);
            // The HashMap goes in through the Serializable putExtra overload, so every nested
            // value must stay Serializable (the HashMap, String, Boolean and Integer values used
            // below are).
            intent.putExtra("nav", m);
            intent.putExtra("bundleName", bundle_name);
            // Example: pullToRefresh "true" gives refreshEnable true; "1" or null gives false.
            intent.putExtra("refreshEnable", parseObject(pullToRefresh));
            intent.putExtra("autoPlay", parseObject(direction));
            intent.putExtra("refreshProtocol", bundleVersion);
            // When the list is null the extra is left out entirely. A copy into an ArrayList is
            // made because putStringArrayListExtra only accepts that type.
            if (notificateName != null) {
                intent.putStringArrayListExtra("notificationNames", new ArrayList<>(notificateName));
            }
            if (data != null) {
                // The map is sent as a JSON string from the shared Gson, so the receiver must
                // parse it back; with null data the key is absent.
                intent.putExtra("Tower_h5_data", GsonUtil.getGson().toJson(data));
            }

            intent.putExtra("__RouterId__", routerId);
            context.startActivity(intent);
        }


        /**
         * 打开外部浏览器
         *
         * @param context
         * @param routerId
         * @param url
         */
        public static void openExternalWeb(Context context, int routerId, String url) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Any app registered for ACTION_VIEW on this URI's scheme may answer; if none does,
            // startActivity throws ActivityNotFoundException to the caller.
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * Used when the native bar is hidden: bar disabled, translucent over the page, with a light
     * status bar on a coloured background.
     */
    private static HashMap<String, Object> getNavNoTitleConfigMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("enable", false);
        map.put("translucentMode", true);
        map.put("statusBarStyle", "light");
        map.put("bgColor", "#FF571A");
        return map;
    }

    /**
     * Returns a new map on each call, so callers may change it freely. It holds top-level flags
     * and six nested maps, one per bar part, each with its own "enable" flag and, for most, a
     * colour and size.
     */
    public static HashMap<String, Object> getNavConfigMap() {
        Map m1 = new HashMap();
        m1.put("enable", true);
        m1.put("color", "#D5D5D5");

        Map m2 = new HashMap();
        m2.put("enable", false);
        m2.put("color", "#F03F17");

        Map m3 = new HashMap();
        m3.put("enable", true);
        m3.put("color", "#1a1a1a");
        m3.put("size", 16);
        m3.put("type", "title");
        m3.put("text", "标题");

        Map m4 = new HashMap();
        m4.put("enable", false);
        m4.put("color", "#FFFFFF");

        Map m5 = new HashMap();
        m5.put("enable", true);
        m5.put("size", 12);
        m5.put("color", "#FFFFFF");

        Map m6 = new HashMap();
        m6.put("enable", false);

        // Sub-maps are raw Map values held under String keys; they are stored by reference, so
        // changing m1 to m6 after this point would change the returned config.
        HashMap<String, Object> map = new HashMap<>();
        map.put("bgColor", "#FFFFFF");
        map.put("primaryColor", "#FFFFFF");
        map.put("enable", true);
        map.put("translucentMode", false);
        map.put("bottomDividerMode", m1);
        map.put("progressMode", m2);
        map.put("centerMode", m3);
        map.put("invertMode", m4);
        map.put("leadMode", m5);
        map.put("tailMode", m6);
        return map;
    }
}
