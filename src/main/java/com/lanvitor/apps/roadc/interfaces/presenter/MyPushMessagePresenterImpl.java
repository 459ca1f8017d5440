/*
 * Serves a messages screen with two separate requests that share one captured view and one model.
 * getMyPushMessage loads the message list, and getMyPushNotify loads the authorization and
 * notification data. Both forward the caller's map unchanged and resolve the same way: a non-null
 * response hands its data to a view setter, a null response switches the view to its empty state,
 * and a failure shows the network-failed status. The two results reach different setters, while
 * the empty and failure states are shared.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.MyPushMessageBean;
import com.lanvitor.apps.roadc.bean.MyPushNotifyBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MyPushMessageContract;
import com.lanvitor.apps.roadc.interfaces.model.MyPushMessageModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 我的消息界面Presenter层的实现
 */

public class MyPushMessagePresenterImpl extends BasePresenter<MyPushMessageContract.IMyPushMessageView> implements MyPushMessageContract.IMyPushMessagePresenter {
    /**
     * Typed with both payload beans so that one view receives both the message list and the
     * notification data.
     */
    private MyPushMessageContract.IMyPushMessageView<MyPushMessageBean,MyPushNotifyBean> view;
    private MyPushMessageContract.IMyPushMessageModel model;

    public MyPushMessagePresenterImpl(WeakReference<MyPushMessageContract.IMyPushMessageView> rootView) {
        super(rootView);
        view = getView();

        model = new MyPushMessageModelImpl();
    }

    /**
     * 获取消息列表获取消息列表
     * @param map
     */
    @Override
    public void getMyPushMessage(Map<String, String> map){
        // Without a captured view, neither the request nor the log happens.
        if (view != null) {
            model.getMyPushMessage(map, new DefaultModelListener<MyPushMessageContract.IMyPushMessageView, BaseResponse<MyPushMessageBean>>(view){
                @Override
                public void onSuccess(BaseResponse<MyPushMessageBean> innerBean) {
                    if(null!=innerBean){
                        MyPushMessageBean data = innerBean.getData();
                        view.setSuccessDataView(data);
                    }else{
                        // A null response shows the empty view explicitly rather than leaving the
                        // screen as it was.
                        view.setEmptyView();
                    }
                    // The log runs after either branch, so it marks that a response arrived, not
                    // that it held data.
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");
                }

                @Override
                public void onFailure(String errMsg) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--"+errMsg);
                    view.showNetWorkFailedStatus(errMsg);
                }


            });
        }
    }

    /**
     * 获取授权跟消息通知
     * @param map
     */
    @Override
    public void getMyPushNotify(Map<String, String> map){
        // Uses the same guard and model as the message list request. The two calls do not depend
        // on each other's order.
        if (view != null) {
            model.getMyPushNotify(map, new DefaultModelListener<MyPushMessageContract.IMyPushMessageView, BaseResponse<MyPushNotifyBean>>(view){
                @Override
                public void onSuccess(BaseResponse<MyPushNotifyBean> innerBean) {
                    if(null!=innerBean){
                        MyPushNotifyBean data = innerBean.getData();
                        // The notification data goes to the second setter, while
                        // setSuccessDataView is used for the message list.
                        view.setSuccessDataView2(data);
                    }else{
                        // Shares the empty state with the message list, so this call alone does
                        // not tell the view which request came back empty.
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");
                }

                @Override
                public void onFailure(String errMsg) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--"+errMsg);
                    // Failures from either request end in the same network-failed status, with the
                    // model's message.
                    view.showNetWorkFailedStatus(errMsg);
                }


            });
        }
    }
}
