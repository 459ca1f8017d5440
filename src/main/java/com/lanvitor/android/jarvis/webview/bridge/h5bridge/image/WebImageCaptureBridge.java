/*
 * Takes a snapshot of the fragment's WebView. The view is drawn into a bitmap the size of the
 * view, encoded as PNG, and answered as a base64 data URL. An absent or unmeasured view gets
 * result "1".
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.webkit.WebView;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers with a picture of the visible page: {result: "0", image: "data:image/png;base64,..."}.
 */
public class WebImageCaptureBridge extends JarvisWebviewJsBridge<Void, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "SCCWebImageCapture";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Void item, JsToNativeCallBack<Map<String, String>> callBack) {
        // The item is Void, so trigger skips JSON parsing and item is always null here.
        WebView webView = fragment.getWebView();
        Map<String, String> result = new HashMap<>();
        // A zero width or height would make Bitmap.createBitmap throw, so an unlaid-out view is
        // answered with "1" instead.
        if (webView == null || webView.getWidth() == 0 || webView.getHeight() == 0) {
            result.put("result", "1");
            callBack.callBack(result);
            return;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080×1920 view needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The pixels are already encoded in out, so the bitmap's memory can be freed before the
        // string is built.
        bitmap.recycle();
        result.put("result", "0");
        // NO_WRAP keeps the base64 on one line, without the line breaks that would corrupt the
        // data URL.
        result.put("image", "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        callBack.callBack(result);
    }
}
