/*
 * Presenter for topic screens: it builds string-valued parameter maps, calls the model, and turns
 * each result into a view call. In every success callback a non-null response goes to a success
 * method and a null response shows the empty view, while every failure callback is empty. The view
 * is passed to the base class directly, and each callback fetches it through getView().
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.talk.TalkBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.TalkContract;
import com.lanvitor.apps.roadc.interfaces.model.TalkModelImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 精彩话题
 */

public class TalkPresenterImpl extends BasePresenter<TalkContract.ITalkView> implements TalkContract.ITalkPresenter {

    private TalkContract.ITalkModel talkModel ;

    public TalkPresenterImpl(TalkContract.ITalkView iTalkView) {
        super(iTalkView);
        // The model is created here; all four requests go through it.
        talkModel = new TalkModelImpl();
    }

    @Override
    public void getTalkList(int page) {
        Map params = new HashMap<>();
        // The page number is turned into a string by concatenation, so page 2 is sent as "2".
        params.put("page", "" + page);

        talkModel.getTalkList(params, new DefaultModelListener<TalkContract.ITalkView, BaseResponse<TalkBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<TalkBean> data) {
                if (data != null) {
                    TalkBean bean = data.getData();
                    TalkPresenterImpl.this.getView().setSuccessDataView(bean);
                } else {
                    // A null response shows the empty view instead of passing null data.
                    TalkPresenterImpl.this.getView().setEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void topicDetail(int page, int topicId) {

        Map params = new HashMap<>();
        params.put("page", "" + page);
        // The topic detail request sends both the page and the topic id as strings, for example 1
        // and 15 become "1" and "15".
        params.put("topicId", "" + topicId);

        talkModel.topicDetail(params, new DefaultModelListener<TalkContract.ITalkView, BaseResponse<TalkBean>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<TalkBean> data) {
                if (data != null) {
                    TalkBean bean = data.getData();
                    TalkPresenterImpl.this.getView().setSuccessDataView(bean);
                } else {
                    TalkPresenterImpl.this.getView().setEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void attentionTopic(int topicId) {

        Map params = new HashMap<>();
        params.put("topicId", "" + topicId);

        talkModel.attentionTopic(params, new DefaultModelListener<TalkContract.ITalkView, BaseResponse<TalkBean>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<TalkBean> data) {
                if (data != null) {
                    // Only whether a response came back matters here; its TalkBean payload is not
                    // read.
                    TalkPresenterImpl.this.getView().attentionTopicSuccess();
                } else {
                    TalkPresenterImpl.this.getView().setEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });

    }

    @Override
    public void cancelAttentionTopic(int topicId) {
        Map params = new HashMap<>();
        params.put("topicId", "" + topicId);

        talkModel.cancelAttentionTopic(params, new DefaultModelListener<TalkContract.ITalkView, BaseResponse<TalkBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<TalkBean> data) {
                if (data != null) {
                    // Cancel uses the same null check as follow, and on success calls
                    // cancleAttentionTopicSuccess.
                    TalkPresenterImpl.this.getView().cancleAttentionTopicSuccess();
                } else {
                    TalkPresenterImpl.this.getView().setEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }


}
