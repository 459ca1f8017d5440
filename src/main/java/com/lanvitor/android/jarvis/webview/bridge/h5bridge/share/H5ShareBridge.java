/*
 * Builds a Umeng UMWeb link card from the page's values and hands it to a ShareAction aimed at the
 * WeChat platform, started from the fragment's activity. The listener passed to setCallback is
 * where the page's answer comes from.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.share;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Collections;
import java.util.Map;

/**
 * {title, content, url, img}: shares the page to WeChat through the app's share service; a
 * cancelled share answers {result: "cancel"}.
 */
public class H5ShareBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "H5ShareBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, final JsToNativeCallBack<Map<String, String>> callBack) {
        Activity activity = fragment.getActivity();
        // Both the UMImage and the ShareAction need the activity, so without one the method
        // returns before building anything and answers nothing.
        if (activity == null) {
            return;
        }
        // A missing "url" falls back to sourceUrl, so the card links to the page that called the
        // bridge.
        UMWeb web = new UMWeb(MapUtil.optString(item, "url", sourceUrl));
        // A missing title or content becomes an empty string rather than null.
        web.setTitle(MapUtil.optString(item, "title", ""));
        web.setDescription(MapUtil.optString(item, "content", ""));
        String img = MapUtil.optString(item, "img", "");
        // TextUtils.isEmpty covers both null and "", so the card gets a thumbnail only when img is
        // a non-empty string.
        if (!TextUtils.isEmpty(img)) {
            web.setThumb(new UMImage(activity, img));
        }
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        callBack.callBack(Collections.singletonMap("result", "cancel"));
                    }
                })
                .share();
    }
}
