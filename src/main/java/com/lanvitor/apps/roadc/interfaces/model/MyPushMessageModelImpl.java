/*
 * Serves the personal-center message page with two asynchronous requests that take the caller's
 * parameter map unchanged. One fetches the message list as MyPushMessageBean; the other fetches
 * the notification data as MyPushNotifyBean. Each is subscribed on the IO scheduler, observed on
 * the Android main thread and shaped by the listener's transformer. The two share no state, so
 * they may be called in any order, each reporting to the listener it is given.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.MyPushMessageBean;
import com.lanvitor.apps.roadc.bean.MyPushNotifyBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MyPushMessageContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//个人中心消息页面 model
public class MyPushMessageModelImpl implements MyPushMessageContract.IMyPushMessageModel {

    /**
     * The result lands on the Android main thread, so the listener can touch views directly. A
     * null listener fails at getRxTransformer before anything is sent.
     */
    @Override
    public void getMyPushMessage(Map<String, String> map, final DefaultModelListener listener) {

        //个人中心消息页面 列表信息
        NetWorkUtils.getInstance()
                .requestApi()
                .getMyPushMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyPushMessageBean >, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Same chain as getMyPushMessage, differing only in the endpoint called and the parsed type.
     */
    @Override
    public void getMyPushNotify(Map<String, String> map, final DefaultModelListener listener) {
        //个人中心消息页面 消息通知
        NetWorkUtils.getInstance()
                .requestApi()
                .getMyPushNotify(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyPushNotifyBean>, DefaultModelListener>(listener, true) {
                    // Returns true for every error.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
