/*
 * Handles a web page's moduleHandler bridge calls by opening a native route or running a local
 * handler. onTriggered tries three paths in order. If a module name is given, Router opens it with
 * the given selector, or with "open" when none is set. Otherwise interceptEvent checks the
 * protocol against four fixed actions and passes the data to a handler that is created on first
 * use and kept in a field. Otherwise Router parses the protocol string itself, with any data added
 * as a query. Router results go straight back to the page's callback.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.module;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewSystemsHandler;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.bridge.model.JarvisWebviewData;
import com.lanvitor.android.jarvis.webview.bridge.model.ProtocolItem;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewManager;
import com.lanvitor.android.jarvis.webview.util.LogUtil;
import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.QueryString;
import com.lanvitor.android.router.core.RouteIntent;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.web.bridge.modulebridge.CopyHandler;
import com.lanvitor.apps.roadc.web.bridge.modulebridge.InterceptPlayVideoHandler;
import com.lanvitor.apps.roadc.web.bridge.modulebridge.SystemUrlHandler;

import java.util.List;
import java.util.Map;

/**
 * 跳转moduleName相关和根据url直接跳转的bridge
 */
public class ModuleHandlerBridge extends JarvisWebviewJsBridge<ProtocolItem, Map<String, Object>> {

    /**
     * Returned by nameOfBridge as this bridge's name.
     */
    private static final String MODULE_HANDLER = "moduleHandler";

    private static final String ACTION_DEVICES = "open/wirelessDeviceData";
    private static final String ACTION_PLAY_VIDEO = "open/wirelessCheckPlayVideo";
    // 复制
    private static final String ACTION_COPY = "open/wirelessCopy";
    // 用系统浏览器打开url
    private static final String ACTION_OPEN_SYSTEM_BROWSER = "open/systemUrl";

    /**
     * Each handler is null until the first call that matches its action, then it is reused for
     * later calls on this bridge instance.
     */
    private JarvisWebviewSystemsHandler mNetWorkHandler;
    private JarvisWebviewSystemsHandler mInterceptPlayVideoHandler;
    private JarvisWebviewSystemsHandler mCopyHandler;
    private JarvisWebviewSystemsHandler mSystemUrlHandler;


    /**
     * 拦截私有协议
     */
    private boolean interceptEvent(JarvisWebviewFragment jarvisWebviewFragment, String protocol, JarvisWebviewData<Map, Map> webviewData) {

        if (TextUtils.isEmpty(protocol)) {
            return false;
        }

        String[] protocolSplit = protocol.split("://");

        if (protocolSplit.length <= 1) {
            return false;
        }

        // Stays -1 when nothing matches, so the default branch returns false and onTriggered falls
        // through to Router. The match is exact, so a trailing "?a=1" on the action also leaves it
        // at -1.
        int intercept = -1;

        switch (protocolSplit[1]) {

            case ACTION_DEVICES:
                intercept = 0;
                break;
            case ACTION_PLAY_VIDEO:
                intercept = 1;
                break;
            case ACTION_COPY:
                intercept = 2;
                break;
            case ACTION_OPEN_SYSTEM_BROWSER:
                intercept = 3;
                break;
        }

        // Each case builds its handler if needed and passes the fragment and the wrapped data. The
        // handler answers the page through webviewData.
        switch (intercept) {
            case 0:
                if (null == mNetWorkHandler) {
                    mNetWorkHandler = new NetworkStateHandler();
                }
                mNetWorkHandler.dealEvent(jarvisWebviewFragment, webviewData);
                break;
            case 1:
                if (null == mInterceptPlayVideoHandler) {
                    mInterceptPlayVideoHandler = new InterceptPlayVideoHandler();
                }
                mInterceptPlayVideoHandler.dealEvent(jarvisWebviewFragment, webviewData);
                break;
            case 2:
                if (null == mCopyHandler) {
                    mCopyHandler = new CopyHandler();
                }
                mCopyHandler.dealEvent(jarvisWebviewFragment, webviewData);
                break;
            case 3:
                if (null == mSystemUrlHandler) {
                    mSystemUrlHandler = new SystemUrlHandler();
                }
                mSystemUrlHandler.dealEvent(jarvisWebviewFragment, webviewData);
                break;
            default:
                return false;
        }
        // True means the event was consumed, so onTriggered does not also send the protocol to
        // Router.
        return true;
    }

    @Override
    public String nameOfBridge() {
        return MODULE_HANDLER;
    }

    @Override
    public void onTriggered(JarvisWebviewFragment jarvisWebviewFragment, String sourceUrl, ProtocolItem item, final JsToNativeCallBack<Map<String, Object>> callBack) {
        // If either the callback list or the activity is null, the call is dropped and the page's
        // callback is never invoked.
        List<Integer> routerCallBackList = jarvisWebviewFragment.getRouterCallBackList();
        Activity activity = JarvisWebviewManager.getActivity(jarvisWebviewFragment);
        if (routerCallBackList == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        final String protocol = item.getProtocol();
        final Map data = item.getData();

        // Wraps the data and the page callback so the interceptEvent handlers can return a result
        // to the page.
        final JarvisWebviewData webviewData = new JarvisWebviewData<>(data, callBack);

        if (!TextUtils.isEmpty(item.getModuleName())) { //尝试跳转{moduleName, selectorName, arguments}这种形式
            if (TextUtils.isEmpty(item.getModuleSelector())) { // 无 selector，使用默认的 open
                Router.parse(RouteIntent.createWithParams(item.getModuleName(), "open", data)).call(activity, new Callback() {
                    @Override
                    public void onResult(Map<String, Object> result) {
                        // The Router result is passed to the page unchanged. The same forwarding
                        // is used by every Router call below.
                        callBack.callBack(result);
                    }
                });
            } else { // 有selector，跳转指定的selector
                Router.parse(RouteIntent.createWithParams(item.getModuleName(), item.getModuleSelector(), data)).call(activity, new Callback() {
                    @Override
                    public void onResult(Map<String, Object> result) {
                        callBack.callBack(result);
                    }
                });
            }
        } else if (interceptEvent(jarvisWebviewFragment, protocol, webviewData)) { // 使用JarvisWebviewFragment拦截调用跳转
        } else if (!TextUtils.isEmpty(protocol)) { // 使用router模块拦截调用跳转
            // Any exception from building or parsing the route is only logged, and the page gets
            // no callback in that case.
            try {
                if (data != null && data.size() > 0) {
                    String value = QueryString.toFormString(data, null);
                    if (protocol.contains("?")) {
                        value = protocol + '&' + value;
                    } else {
                        value = protocol + '?' + value;
                    }
                    Router.parse(value).call(activity, new Callback() {
                        @Override
                        public void onResult(Map<String, Object> result) {
                            callBack.callBack(result);
                        }
                    });
                } else {
                    Router.parse(protocol).call(activity, new Callback() {
                        @Override
                        public void onResult(Map<String, Object> result) {
                            callBack.callBack(result);
                        }
                    });
                }
            } catch (Exception e) {
                LogUtil.instance().e("ModuleHandlerBridge", e.getMessage());
            }
        }
    }
}
