/*
 * Writes tagged, time-stamped log lines to Bugtags through one eagerly created instance. Every
 * line passes through log(String, String, String), which drops empty messages and those starting
 * with a filtered prefix, then writes "[level][time][tag][message]". init adds a Router parse
 * interceptor that rebuilds each routed call into a "method/module?query" string and logs it
 * before the route goes on; the onActivity methods log a page event named after the activity's
 * simple class name. sendLog is the static entry point and normalizes the level string unless
 * debug is set.
 */
package com.lanvitor.apps.roadc.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.bugtags.library.Bugtags;
import com.lanvitor.android.router.core.Callable;
import com.lanvitor.android.router.core.ParseInterceptor;
import com.lanvitor.android.router.core.QueryString;
import com.lanvitor.android.router.core.RouteIntent;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.library.routeplugin.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class BTLhelper {

    private static final String MODULE_ACTIVITY = "Activity";

    private static BTLhelper instance = new BTLhelper();

    /**
     * Formats the moment of each log call in the default time zone and locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private BTLhelper() {
    }

    public static BTLhelper getInstance() {
        return instance;
    }

    public void init() {
        Router.addParseInterceptor(new ParseInterceptor() {
            @Override
            public Callable<?> intercept(Chain chain) {
                String protocol = null;
                try {
                    protocol = rebuildProtocol(chain.routeIntents());
                    log(BTLlevel.INFO, "Router", protocol);
                } catch (Exception e) {
                    // Any failure of rebuildProtocol, including a method-name or parameter
                    // conflict, becomes an Error line instead of reaching the router.
                    log(BTLlevel.ERROR, "Router", "解析routeIntents异常 " + chain.routeIntents().toString());
                }

                // Routing goes on with the unchanged intents whether or not rebuilding threw, so
                // logging never blocks a route.
                return chain.proceed(chain.routeIntents());
            }
        });
    }

    /**
     * Matched as prefixes: a route with method "log" and first module "BTLog" rebuilds to
     * "log/BTLog...", so its own log line is dropped.
     */
    private static String[] FILTER_MSG = {"log/BTLog", "open/SCCLog", "handleModulesData"};

    private boolean skipMsg(String msg) {
        if (TextUtils.isEmpty(msg))
            return true;
        for (String filter : FILTER_MSG) {
            if (msg.startsWith(filter))
                return true;
        }
        return false;
    }

    public void onActivityCreated(final Activity activity) {
        activityLifeCycleLog("onActivityCreated", activity);
    }

    public void onActivityStarted(Activity activity) {
        activityLifeCycleLog("onActivityStarted", activity);
    }

    public void onActivityResumed(final Activity activity) {
        activityLifeCycleLog("onActivityResumed", activity);
    }

    public void onActivityPaused(Activity activity) {
        activityLifeCycleLog("onActivityPaused", activity);
    }

    public void onActivityStopped(Activity activity) {
        activityLifeCycleLog("onActivityStopped", activity);
    }

    public void onActivitySaveInstanceState(Activity activity) {
        activityLifeCycleLog("onActivitySaveInstanceState", activity);
    }

    public void onActivityDestroyed(Activity activity) {
        activityLifeCycleLog("onActivityDestroyed", activity);
    }

    /**
     * 记录Activity的生命周期
     *
     * @param eventName 回调方法
     * @param activity
     */
    public void activityLifeCycleLog(String eventName, Activity activity) {
        if (activity == null) {
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        // log wraps the tag in brackets, so resuming an activity named MainActivity writes
        // "[Info][time][PAGE][MainActivity][onActivityResumed]".
        log(BTLlevel.INFO, "PAGE][" + activityName, eventName);
    }

    public void log(BTLlevel level, String tag, String log) {
        log(level.toString(), tag, log);
    }

    /**
     * The level string is written as given, with no check against BTLlevel.
     */
    public void log(String level, String tag, String log) {
        if (skipMsg(log)) {
            return;
        }
        Bugtags.log("[" + level + "]" + "[" + sdf.format(new Date(System.currentTimeMillis())) + "]" + "[" + tag + "][" + log + "]");
    }

    public static enum BTLlevel {
        INFO("Info"),
        WARN("Warn"),
        ERROR("Error");
        private String tag;

        BTLlevel(String msg) {
            this.tag = msg;
        }

        @Override
        public String toString() {
            return tag;
        }
    }

    /**
     * 解析协议
     *
     * @return
     */
    private String rebuildProtocol(RouteIntent... routeIntents) throws Exception {
        // An empty array fails here with an index error, which the interceptor in init catches and
        // logs.
        final String methodName = routeIntents[0].getMethodName();

        // 拼接module
        StringBuilder callPathBuilder = new StringBuilder(533);
        callPathBuilder.append(methodName);
        // 拼接参数
        Map<String, String> paramMap = new LinkedHashMap<>();
        Map<String, String> params;
        for (RouteIntent intent : routeIntents) {
            // All intents must share the first one's method name, since the output has room for
            // only one.
            if (!methodName.equals(intent.getMethodName())) {
                throw new IllegalArgumentException("can't encode to string with multiple method names");
            }
            // Modules are joined in order after the method: method "open" with modules "a" and "b"
            // gives "open/a/b".
            callPathBuilder.append('/');
            callPathBuilder.append(intent.getModuleName());

            if (!intent.hasParams()) {
                continue;
            }
            if (intent.isRawParams()) {
                params = QueryString.parse(intent.getRawParams(), true);
            } else {
                params = intent.getParams();
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A key repeated across intents is accepted only when its values are equal, and it
                // keeps its first position in the insertion-ordered map.
                if (paramMap.containsKey(entry.getKey())) {
                    if (!Utils.equals(paramMap.get(entry.getKey()), entry.getValue()))
                        throw new IllegalArgumentException("conflict param: " + entry.getKey());
                } else {
                    paramMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // The "?" is appended even when no intent had parameters.
        return callPathBuilder.toString() + "?" + QueryString.toFormString(paramMap, null);
    }

    /**
     * @param level   info error warn
     * @param TAG
     * @param message
     * @param isDebug
     */
    public static void sendLog(String level, String TAG, String message, Boolean isDebug) {
        // In debug the level string passes through unchanged; otherwise only the exact strings
        // "Warn" and "Error" keep their level, and anything else, including lower-case "warn" or
        // null, is logged as Info.
        if (isDebug != null && isDebug) {
            BTLhelper.getInstance().log(level, TAG, message);
        } else {
            if (BTLlevel.WARN.toString().equals(level)) {
                BTLhelper.getInstance().log(BTLlevel.WARN, TAG, message);
            } else if (BTLlevel.ERROR.toString().equals(level)) {
                BTLhelper.getInstance().log(BTLlevel.ERROR, TAG, message);
            } else {
                BTLhelper.getInstance().log(BTLlevel.INFO, TAG, message);
            }
        }
    }
}
