/*
 * JS bridge named "moduleHandler" that turns a page's ProtocolItem into a native action. A module
 * name takes priority and is routed through Router with the given selector, or "open" when none is
 * given. Otherwise the part of the protocol after "://" is matched against four built-in actions,
 * each served by a handler created on first use. Anything else is routed as a URL, with the data
 * added as query parameters; Router results go back through the callback.
 */
package com.lanvitor.apps.roadc.web.bridge.modulebridge;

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
import com.lanvitor.android.router.core.RouteIntent;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.destiny.utils.RouterUtil;

import java.util.List;
import java.util.Map;

public class ModuleHandlerBridge extends JarvisWebviewJsBridge<ProtocolItem, Map<String, Object>> {
    private static final String MODULE_HANDLER = "moduleHandler" ;
    private static final String ACTION_DEVICES = "open/wirelessDeviceData";
    private static final String ACTION_PLAY_VIDEO = "open/wirelessCheckPlayVideo";
    private static final String ACTION_COPY = "open/wirelessCopy";
    private static final String ACTION_OPEN_SYSTEM_BROWSER = "open/systemUrl";

    /**
     * These four handlers are created lazily and reused, so state such as
     * InterceptPlayVideoHandler's approval lasts across calls on this bridge.
     */
    private JarvisWebviewSystemsHandler mNetWorkHandler;
    private JarvisWebviewSystemsHandler mInterceptPlayVideoHandler;
    private JarvisWebviewSystemsHandler mCopyHandler;
    private JarvisWebviewSystemsHandler mSystemUrlHandler;

    @Override
    public String nameOfBridge() {
        return MODULE_HANDLER;
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String action, ProtocolItem value, JsToNativeCallBack<Map<String, Object>> callBack) {
        List<Integer> currentIds = fragment.getRouterCallBackList();
        Activity activity = JarvisWebviewManager.getActivity(fragment);
        // The callback-id list is only checked for null; a null list or a missing activity ends
        // the call without ever invoking the callback.
        if (currentIds == null || activity == null){
            return;
        }
        String protocol = value.getProtocol();
        Map data = value.getData();
        // Built-in handlers receive the raw data and the callback together in this wrapper.
        JarvisWebviewData jarvisWebviewData = new JarvisWebviewData(data, callBack);
        // A module name wins even when a protocol is also set; the protocol is then ignored.
        if (!TextUtils.isEmpty(value.getModuleName())) {
            if (!TextUtils.isEmpty(value.getModuleSelector())) {
                Router.parse(RouteIntent.createWithParams(value.getModuleName(), value.getModuleSelector(), data)).call(activity,
                        callBack::callBack);
            } else {
                Router.parse(RouteIntent.createWithParams(value.getModuleName(), "open", data)).call(activity,
                        callBack::callBack);
            }
            return;
        }
        if (interceptEvent(fragment, protocol, jarvisWebviewData)) {
            return;
        }
        if (TextUtils.isEmpty(protocol)) {
            return;
        }
        try {
            // With no data the protocol is routed unchanged.
            if (data == null || data.size() <= 0){
                Router.parse(protocol).call(activity,
                        callBack::callBack);
            }else{
                String paramsStr = RouterUtil.getRouterParams(data);
                if (!protocol.contains("?")){
                    protocol = protocol + "?"+paramsStr;
                }else{
                    protocol = protocol + "&"+paramsStr;
                }
                Router.parse(protocol).call(activity,
                        callBack::callBack);
            }
        } catch (Exception e) {
            // Routing errors are only logged; the callback is not invoked in that case.
            LogUtil.instance().e("ModuleHandlerBridge", e.getMessage());
        }

    }

    private boolean interceptEvent(JarvisWebviewFragment fragment, String protocol, JarvisWebviewData<Map, Map> jarvisWebviewData) {
        if (TextUtils.isEmpty(protocol)) {
            return false;
        }
        String[] array = protocol.split("://");
        if (array.length <= 1) {
            return false;
        }

        switch (array[1]) {
            case ACTION_DEVICES:
                //无线模块
                if (mNetWorkHandler == null) {
                    mNetWorkHandler = new NetworkStateHandler();
                }
                mNetWorkHandler.dealEvent(fragment, jarvisWebviewData);
                break;
            case ACTION_PLAY_VIDEO:
                //无线模块
                if (mInterceptPlayVideoHandler == null) {
                    mInterceptPlayVideoHandler = new InterceptPlayVideoHandler();
                }
                mInterceptPlayVideoHandler.dealEvent(fragment, jarvisWebviewData);
                break;
            case ACTION_COPY:
                //无线模块
                if (mCopyHandler == null) {
                    mCopyHandler = new CopyHandler();
                }
                mCopyHandler.dealEvent(fragment, jarvisWebviewData);
                break;
            case ACTION_OPEN_SYSTEM_BROWSER:
                //无线模块
                if (mSystemUrlHandler == null) {
                    mSystemUrlHandler = new SystemUrlHandler();
                }
                mSystemUrlHandler.dealEvent(fragment, jarvisWebviewData);
                break;
            default:
                // False tells onTriggered to go on to the generic protocol routing.
                return false;
        }
        return true;
    }
}
