package com.lanvitor.apps.roadc.dsbridge;

/**
 * The native side of the app's web pages: what YiLuCommonBridgeApi hands the page's calls to.
 * params is the JSON text the page sent.
 */
public interface YiLuCommonBridgeApiInterface {

    /**
     * Sets the title bar's text to params' title.
     */
    void nativeSetTitle(Object params, CompletionHandler<String> handler);

    /**
     * Shares a WeChat mini program.
     */
    void nativeShareMiniProgram(Object params, CompletionHandler<String> handler);

    /**
     * Shares a web page to WeChat (type 1) or its moments (type 2).
     */
    void nativeShareUrlLine(Object params, CompletionHandler<String> handler);

    /**
     * Answers the app and device information and the user token.
     */
    void nativeDeviceInfo(Object params, CompletionHandler<String> handler);

    /**
     * Opens params' src in a new web page.
     */
    void toWebview(Object params, CompletionHandler<String> handler);

    /**
     * Closes the page.
     */
    void nativeGoBack(Object params, CompletionHandler<String> handler);

    /**
     * Records an analytics event.
     */
    void toCollecteUsageInfoJson(Object params, CompletionHandler<String> handler);

    /**
     * Answers whether a user is signed in.
     */
    void nativeIsToLogin(Object params, CompletionHandler<String> handler);

    /**
     * Starts the sign-in and answers once it succeeded.
     */
    void nativeToLogin(Object params, CompletionHandler<String> handler);

    /**
     * Opens the native screen that params' key names.
     */
    void keyGoToNativePage(Object params, CompletionHandler<String> handler);
}
