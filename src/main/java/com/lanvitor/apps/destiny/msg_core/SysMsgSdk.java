/*
 * Acts as the entry point of the message SDK. One lazily created shared instance passes
 * registration and unread-count queries to MsgVM and unregistration to MsgRXVM, then returns their
 * Disposable or Observable to the caller. A separate static listener is set through init and held
 * at class level rather than per instance, so it can be installed before or after getInstance. It
 * is read back through getMsgSDKListener, which returns null until init has run.
 */
package com.lanvitor.apps.destiny.msg_core;

import android.content.Context;

import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.apps.destiny.msg_core.data.vo.PushUserVO;
import com.lanvitor.apps.destiny.msg_core.vm.MsgRXVM;
import com.lanvitor.apps.destiny.msg_core.vm.MsgVM;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class SysMsgSdk {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile SysMsgSdk INSTANCE = null;

    private MsgVM mMsgVM;

    private SysMsgSdk() {
        mMsgVM = new MsgVM();
    }

    /**
     * Checks once without the lock for the fast path and again inside it, so two threads racing on
     * first use still create only one instance.
     */
    public static SysMsgSdk getInstance() {
        if (INSTANCE == null) {
            synchronized (SysMsgSdk.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SysMsgSdk();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Static and independent of INSTANCE, so a later init call replaces the listener seen by every
     * caller of getMsgSDKListener.
     */
    private static MsgSDKListener mMsgSDKListener;
    /**
     * Field initializers run before the constructor body, so both view models exist by the time
     * getInstance returns.
     */
    private MsgRXVM mMsgRXVM = new MsgRXVM();

    public static void init(MsgSDKListener listener) {
        mMsgSDKListener = listener;
    }

    public interface MsgSDKListener {
        /**
         * 输出日志
         *
         * @param activity 当前的上下文
         */
        void onLog(Context activity, String str);

        /**
         * 处理消息跳转链接
         *
         * @param activity 当前的上下文
         * @param url      消息跳转链接。跳转链接处理模块为占位作用，将未处理的链接抛出进行处理
         */
        void onHandleProtocol(Context activity, String url);

        /**
         * 跳转应用商店
         *
         * @param activity 当前上下文
         */
        void onJumpToUpgrade(Context activity);

        /**
         * 获取regid
         *
         * @return regid
         */
        String regId();
    }

    /**
     * 系统消息服务注册
     *
     * @param userId 用户ID
     * @param callBack 回调
     * @return Disposable
     */
    public Disposable register(String userId, String appName,
            DataCallback<PushUserVO> callBack) {
        return mMsgVM.register(userId, appName, callBack);
    }

    /**
     * 系统消息服务注销
     *
     * @param userId 用户ID
     * @param callBack 回调
     * @return Disposable
     */
    public Disposable unregister(String userId, String appName,
            DataCallback<Object> callBack) {
        return mMsgRXVM.unregister(userId, appName, callBack);
    }

    public Observable unregisterAsObservable(String userId, String appName) {
        return mMsgRXVM.unregisterAsObservable(userId, appName);
    }

    /**
     * 系统消息未读数
     */
    public Disposable getUnreadCount(DataCallback<Integer> callBack) {
        return mMsgVM.getUnreadNum(callBack);
    }

    public static MsgSDKListener getMsgSDKListener() {
        return mMsgSDKListener;
    }
}
