/*
 * Loads and changes topic data. There are four calls: a topic list, a topic's detail, following a
 * topic and unfollowing it. Each one passes the caller's map unchanged to its endpoint, runs the
 * request on the io scheduler, delivers on the Android main thread, and reports through the given
 * DefaultModelListener. No state is kept between calls, so they can be made in any order.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.talk.TalkBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.TalkContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TalkModelImpl implements TalkContract.ITalkModel {

    @Override
    public void getTalkList(Map<String, String> params, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().getTopicList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<TalkBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TalkBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void topicDetail(Map<String, String> params, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().topicDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<TalkBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TalkBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void attentionTopic(Map<String, String> params, DefaultModelListener listener) {
        // The follow and unfollow replies are typed as BaseResponse<TalkBean>, the same type as
        // the list and detail replies.
        NetWorkUtils.getInstance().requestApi().attentionTopic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<TalkBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TalkBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void cancelAttentionTopic(Map<String, String> params, DefaultModelListener listener) {
        // Mirrors attentionTopic except for the endpoint. The caller picks the direction by
        // choosing the method, not by a flag in the map.
        NetWorkUtils.getInstance().requestApi().cancelAttentionTopic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<TalkBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TalkBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
