/*
 * Holds the static setup for event tracking and sends each event either straight to EventAgent
 * once its log client exists, or into an in-memory queue that EventAgent posts and empties after
 * its credentials arrive. init must run first with an Application, because a queued event calls
 * init again with the saved application and interceptors.
 */
package com.lanvitor.apps.roadc.event;

import android.app.Application;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class YiLuEventTracker {
    static Application sApplication;
    static List<Interceptor> sInterceptors;
    private static EventAgent sAgent;
    static String sAccessKeyId;
    static String sAccessKeySecret;

    /**
     * Each entry is one event's field map with its name under "eventName"; inQueue adds entries
     * and EventAgent's init success handler removes them.
     */
    static LinkedList<Map<String, String>> containerQueue = new LinkedList<>();


    /**
     * 提供用户实现用户自定义的属性拦截
     */
    public interface Interceptor {
        /**
         * The default returns null, which EventAgent skips, so an implementation only overrides
         * this to add fields to every event.
         */
        default Map<String, String> onEvent() {
            return null;
        }
    }


    /**
     * 初始化
     *
     * @param application 应用上下文
     * @param interceptor 自定义拦截器
     */
    public synchronized static void init(Application application, Interceptor... interceptor) {
        if (application == null) return;
        // Each call replaces the earlier interceptors with the new varargs, kept as a fixed-size
        // list.
        sInterceptors = Arrays.asList(interceptor);
        sApplication = application;
        sAgent = EventAgent.getInstance(application);
    }

    public static void onEvent(String eventName) {
        onEvent(eventName, null);
    }


    public static void onEvent(String eventName, Map<String, String> args) {
        //直接上传日志
        if (sAgent != null && sAgent.getClient() != null) {
            sAgent.onEvent(eventName, args);
            return;
        }

        //没有初始化时先初始化并缓存到队列，等初始化完成之后会把队列中的日志上传
        init(sApplication, sInterceptors == null ? null : sInterceptors.toArray(new Interceptor[0]));
        inQueue(eventName, args);
    }


    static void inQueue(String eventName, Map<String, String> args) {
        // The caller's own map is what gets stored, with "eventName" added to it.
        if (args == null) args = new LinkedHashMap<>();
        args.put("eventName", eventName);
        containerQueue.add(args);
    }

    static void popQueue() {
        if (!containerQueue.isEmpty()) {
            containerQueue.removeFirst();
        }
    }
}
