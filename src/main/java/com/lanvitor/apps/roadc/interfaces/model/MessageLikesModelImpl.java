/*
 * Sends the myCommentLikeList request with the caller's parameter map unchanged. The
 * BaseResponse<MessageLikesBean> is delivered to the listener on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.MessageLikesBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MessageLikesContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageLikesModelImpl implements MessageLikesContract.IMessageLikesModel{

    /**
     * The request is subscribed on the IO scheduler, and the method returns before any result. The
     * listener must be non-null since its transformer is fetched while the chain is built.
     */
    @Override
    public void myCommentLikeList(Map<String, String> map, final DefaultModelListener listener) {
        //获取点赞消息列表
        NetWorkUtils.getInstance()
                .requestApi()
                .myCommentLikeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MessageLikesBean>, DefaultModelListener>(listener, true) {


                    // Returns true for every Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
