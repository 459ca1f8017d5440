/*
 * Receives log events from a hybrid page container and hands them to the shared HybridLogStack
 * singleton, doing nothing until HybridPlugin has been created. pushLog builds a call record and
 * stores it either as a new page call or as a sub-call under the nearest page call from the same
 * source. popLog removes the top page call. callBackLog later finds an already pushed call by
 * source and call id and adds callback data to it. consoleLog queues console messages. Source
 * strings are mapped to H5, RN or OTHER in one helper, so push and lookup use the same key.
 */
package com.lanvitor.android.appcenter.hybridplugin;

import android.text.TextUtils;

import com.lanvitor.android.appcenter.hybridplugin.data.HybridLogCall;
import com.lanvitor.android.appcenter.hybridplugin.data.HybridLogConsole;
import com.lanvitor.android.appcenter.hybridplugin.utils.HybridLogHelper;

import java.util.Map;

/**
 * 接收Hybrid容器日志
 */

public class HybridLogReceiver {

    /**
     * 处理Native方法调用,Hybrid方发出调用
     */
    public static void pushLog(String protocol, String source, String params, String callId, String extra, Boolean isPageCalled) {
        // Every public entry checks isInit first, so events that arrive before the plugin's
        // onCreate are dropped rather than stored.
        if (!HybridPlugin.getInstance().isInit()) {
            // 未初始化
            return;
        }

        HybridLogCall.HybridSource hybridSource = buildHybridSource(source);
        HybridLogCall call = new HybridLogCall(protocol, hybridSource, callId);
        call.setExtra(extra);

        // 解析参数
        if (!TextUtils.isEmpty(params)) {
            try {
                // Gson parses into a raw Map, so params must be JSON object text; if parsing
                // throws, the raw params overwrite the extra set just above.
                Map<String, Object> listMap = HybridLogHelper.getGsonInstance().fromJson(params, Map.class);
                if (listMap != null) {
                    call.setParams(listMap);
                }
            } catch (Exception ignore) {
                // 参数解析失败,以原始参数作为附加信息
                call.setExtra(params);
            }
        }

        // When isPageCalled is true the call becomes a new page call; when false it is attached
        // under the latest page call of the same source, or dropped if there is none.
        HybridLogStack.getInstance().pushHybridCall(call, isPageCalled);
    }

    /**
     * Native方法弹出
     */
    public static void popLog() {
        if (!HybridPlugin.getInstance().isInit()) {
            // 未初始化
            return;
        }

        HybridLogStack.getInstance().popHybridCallStack();
    }

    /**
     * 回调信息补全
     */
    public static void callBackLog(String callId, String source, String params, String extra) {
        if (!HybridPlugin.getInstance().isInit()) {
            // 未初始化
            return;
        }

        HybridLogCall.HybridSource hybridSource = buildHybridSource(source);
        // The lookup uses the same source mapping as the push, so a callback must send the same
        // source string; a null result (empty or unknown id) makes the method do nothing.
        HybridLogCall call = HybridLogStack.getInstance().getCallByCallId(hybridSource, callId);
        if (call != null) {

            // 解析参数
            if (!TextUtils.isEmpty(params)) {
                try {
                    Map<String, Object> listMap = HybridLogHelper.getGsonInstance().fromJson(params, Map.class);
                    if (listMap != null) {
                        call.setCallbackParams(listMap);
                    }
                } catch (Exception ignore) {
                }
            }

            // Appends to the existing extra rather than replacing it, e.g. "a" plus callback extra
            // "b" gives "a [callback] b"; a null on either side appears as the text "null".
            call.setExtra(call.getExtra() + " [callback] " + extra);

        }
    }

    /**
     * 处理Console日志
     */
    public static void consoleLog(String level, String tag, String message, String extra) {
        if (!HybridPlugin.getInstance().isInit()) {
            // 未初始化
            return;
        }

        HybridLogConsole console = new HybridLogConsole(HybridLogConsole.ConsoleLevel.getConsoleLevel(level), tag, message, extra);
        HybridLogStack.getInstance().enqueueConsoleLog(console);
    }

    /**
     * 日志来源转化
     * 默认:OTHER
     *
     * @param source 目前加入H5、 RN
     */
    private static HybridLogCall.HybridSource buildHybridSource(String source) {
        // 根据来源调用
        HybridLogCall.HybridSource hybridSource = HybridLogCall.HybridSource.OTHER;
        // Exact, case-sensitive match against the enum names; null or any other string, e.g. "h5",
        // stays OTHER.
        if (HybridLogCall.HybridSource.H5.toString().equals(source)) {
            hybridSource = HybridLogCall.HybridSource.H5;
        }

        if (HybridLogCall.HybridSource.RN.toString().equals(source)) {
            hybridSource = HybridLogCall.HybridSource.RN;
        }

        return hybridSource;
    }

}
