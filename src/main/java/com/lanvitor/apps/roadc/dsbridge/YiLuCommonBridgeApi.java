/*
 * Each of the ten methods is marked @JavascriptInterface and has the (Object, CompletionHandler)
 * shape, so DWebView dispatches them as asynchronous calls and answers the page with code 0 at
 * once; the page's callback gets the real value only when the interface calls handler.complete.
 * params arrives as the page's data turned into text, or null when the page sent none.
 */
package com.lanvitor.apps.roadc.dsbridge;

import android.webkit.JavascriptInterface;

/**
 * The object a page of YiLuWebActivity calls (DWebView.addJavascriptObject): each call goes to
 * the screen's YiLuCommonBridgeApiInterface.
 */
public class YiLuCommonBridgeApi {

    /**
     * Set once; with a null interface every call throws NullPointerException inside invoke, which
     * DWebView turns into a code -1 answer carrying that exception.
     */
    private final YiLuCommonBridgeApiInterface mInterface;

    public YiLuCommonBridgeApi(YiLuCommonBridgeApiInterface apiInterface) {
        mInterface = apiInterface;
    }

    /**
     * The method name must match exactly the part the page passes after the last dot, since
     * DWebView finds it by name with getMethod; a renamed method answers as unknown.
     */
    @JavascriptInterface
    public void nativeSetTitle(Object params, CompletionHandler<String> handler) {
        mInterface.nativeSetTitle(params, handler);
    }

    @JavascriptInterface
    public void nativeShareMiniProgram(Object params, CompletionHandler<String> handler) {
        mInterface.nativeShareMiniProgram(params, handler);
    }

    @JavascriptInterface
    public void nativeShareUrlLine(Object params, CompletionHandler<String> handler) {
        mInterface.nativeShareUrlLine(params, handler);
    }

    @JavascriptInterface
    public void nativeDeviceInfo(Object params, CompletionHandler<String> handler) {
        mInterface.nativeDeviceInfo(params, handler);
    }

    @JavascriptInterface
    public void toWebview(Object params, CompletionHandler<String> handler) {
        mInterface.toWebview(params, handler);
    }

    @JavascriptInterface
    public void nativeGoBack(Object params, CompletionHandler<String> handler) {
        mInterface.nativeGoBack(params, handler);
    }

    /**
     * toCollecteUsageInfoJson is the name the page calls, spelling included; changing it breaks
     * the lookup by name.
     */
    @JavascriptInterface
    public void toCollecteUsageInfoJson(Object params, CompletionHandler<String> handler) {
        mInterface.toCollecteUsageInfoJson(params, handler);
    }

    @JavascriptInterface
    public void nativeIsToLogin(Object params, CompletionHandler<String> handler) {
        mInterface.nativeIsToLogin(params, handler);
    }

    @JavascriptInterface
    public void nativeToLogin(Object params, CompletionHandler<String> handler) {
        mInterface.nativeToLogin(params, handler);
    }

    @JavascriptInterface
    public void keyGoToNativePage(Object params, CompletionHandler<String> handler) {
        mInterface.keyGoToNativePage(params, handler);
    }
}
