/*
 * Process-wide singleton that starts JPush and holds the app's push callbacks: a list of receiver
 * actions and a single open-activity action. Other classes in the package, such as
 * OpenClickActivity, read them back through package-private static getters. Registration can go
 * through the chaining instance methods or through the static shortcuts that forward to them.
 */
package com.lanvitor.fengche.sdk.scjpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 极光推送的初始化以及回调注册<br>
 */
public class SCJPush {

    private static final int MIN_CAPACITY = 3;
    private final static SCJPush INSTANCE = new SCJPush();
    /**
     * Registration skips duplicates, judged by equals, so each action is kept once, in the order
     * it was first added.
     */
    private final List<SCJPushReceiverAction> ACTIONS = new ArrayList<>(MIN_CAPACITY);
    /**
     * One-slot array: registering again replaces the previous open action, and until one is set
     * the getter returns null.
     */
    private final SCOpenActivityAction[] ACTIVITY_ACTIONS = new SCOpenActivityAction[1];

    public static SCJPush INSTANCE() {
        return INSTANCE;
    }

    private SCJPush() {
    }

    /**
     * 初始化默认
     *
     * @param context 上下文
     */
    public SCJPush init(Context context) {
        JPushInterface.init(context);
        return this;
    }

    /**
     * 初始化系列
     *
     * @param context   上下文
     * @param jPushParam 提供的参数支持
     */
    public SCJPush init(Context context, SCJPushParam jPushParam) {
        boolean isDebug = jPushParam.isDev();
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(context);
        JPushInterface.setLatestNotificationNumber(context, jPushParam.getLatestNotifyNum());
        return this;
    }

    public SCJPush registerSCReceiverAction(SCJPushReceiverAction jPushReceiverAction) {
        if (!ACTIONS.contains(jPushReceiverAction)) {
            ACTIONS.add(jPushReceiverAction);
        }
        return this;
    }

    public SCJPush registerSCOpenActivityAction(SCOpenActivityAction jpOpenActivityAction) {
        INSTANCE().ACTIVITY_ACTIONS[0] = jpOpenActivityAction;
        return this;
    }

    public static void registerReceiverAction(final SCJPushReceiverAction jPushReceiverAction) {
        INSTANCE().registerSCReceiverAction(jPushReceiverAction);
    }

    public static void registerOpenActivityAction(SCOpenActivityAction jpOpenActivityAction) {
        INSTANCE().registerSCOpenActivityAction(jpOpenActivityAction);
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter the registered set.
     */
    static List<SCJPushReceiverAction> getReceiverActions() {
        return INSTANCE().ACTIONS;
    }

    static SCOpenActivityAction getOpenActivityAction() {
        return INSTANCE().ACTIVITY_ACTIONS[0];
    }

}
