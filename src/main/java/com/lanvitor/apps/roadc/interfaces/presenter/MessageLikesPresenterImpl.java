/*
 * Loads the list of likes on the user's comments. myCommentLikeList forwards the caller's
 * parameter map unchanged to the model. On success the unwrapped bean goes to the view's success
 * hook, and on failure the message goes to its network-failed status. The view and model are both
 * set only in the constructor.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.MessageLikesBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MessageLikesContract;
import com.lanvitor.apps.roadc.interfaces.model.MessageLikesModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 我的点赞界面Presenter层的实现
 */

public class MessageLikesPresenterImpl extends BasePresenter<MessageLikesContract.IMessageLikesView> implements MessageLikesContract.IMessageLikesPresenter {
    private MessageLikesContract.IMessageLikesView<MessageLikesBean> view;
    private MessageLikesContract.IMessageLikesModel model;

    public MessageLikesPresenterImpl(WeakReference<MessageLikesContract.IMessageLikesView> rootView) {
        super(rootView);
        // Captured once here, so the request guard and both callbacks all use the same view
        // reference.
        view = getView();

        model = new MessageLikesModelImpl();
    }

    /**
     *获取我的点赞
     * @param map
     */
    @Override
    public void myCommentLikeList(Map<String, String> map){
        // A null view means the request is not sent at all.
        if (view != null) {
            model.myCommentLikeList(map, new DefaultModelListener<MessageLikesContract.IMessageLikesView, BaseResponse<MessageLikesBean>>(view){
                @Override
                public void onSuccess(BaseResponse<MessageLikesBean> innerBean) {
                    // When the response is null, the view is not called, and the success message
                    // is still logged below.
                    if(null!=innerBean){
                        MessageLikesBean data = innerBean.getData();
                        view.setSuccessDataView(data);
                    }
                    LogUtils.d("-----getAttMyContentList2-成功--");
                }

                @Override
                public void onFailure(String errMsg) {
                    // The error text is logged first and then shown through the view's
                    // network-failed status.
                    LogUtils.d("-----getAttMyContentList2-onFailure--"+errMsg);
                    view.showNetWorkFailedStatus(errMsg);
                }


            });
        }
    }
}
