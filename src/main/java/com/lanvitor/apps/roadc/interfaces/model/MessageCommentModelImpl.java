/*
 * Sends the myCommentsReplies request with the caller's map as its parameters. The
 * BaseResponse<MessageCommentBean> goes to the listener on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.MessageCommentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MessageCommentContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageCommentModelImpl implements MessageCommentContract.IMessageCommentModel {

    @Override
    public void myCommentsReplies(Map<String, String> map, final DefaultModelListener listener) {
        // The map is used as given, with no keys added here, so paging and filters are the
        // caller's job. The listener must be non-null because its transformer is fetched while the
        // chain is built.
        NetWorkUtils.getInstance()
                .requestApi()
                .myCommentsReplies(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MessageCommentBean>, DefaultModelListener>(listener, true) {


                    // Returns true for every error.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
