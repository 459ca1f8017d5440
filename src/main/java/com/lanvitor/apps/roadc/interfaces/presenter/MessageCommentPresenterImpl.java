/*
 * Loads the replies to the user's comments. myCommentsReplies hands the caller's parameter map
 * unchanged to the model. The listener either unwraps the response data into the view's success
 * hook or passes the error text to its network-failed status. The view is captured from the base
 * presenter and the model is created, both only in the constructor.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.MessageCommentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MessageCommentContract;
import com.lanvitor.apps.roadc.interfaces.model.MessageCommentModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 我的评论界面Presenter层的实现
 */

public class MessageCommentPresenterImpl extends BasePresenter<MessageCommentContract.IMessageCommentView> implements MessageCommentContract.IMessageCommentPresenter {
    private MessageCommentContract.IMessageCommentView<MessageCommentBean> view;
    private MessageCommentContract.IMessageCommentModel model;

    public MessageCommentPresenterImpl(WeakReference<MessageCommentContract.IMessageCommentView> rootView) {
        super(rootView);
        // Read once from the base presenter. Both callbacks below use this field rather than
        // asking the base class again.
        view = getView();

        model = new MessageCommentModelImpl();
    }

    /**
     * 用户评论回复列表
     * @param map
     */
    @Override
    public void myCommentsReplies(Map<String, String> map){
        // With no captured view, the map is never sent to the model and nothing is logged.
        if (view != null) {
            model.myCommentsReplies(map, new DefaultModelListener<MessageCommentContract.IMessageCommentView, BaseResponse<MessageCommentBean>>(view){
                @Override
                public void onSuccess(BaseResponse<MessageCommentBean> innerBean) {
                    // A null response skips the view update entirely, so the view gets neither
                    // data nor an empty state. The success log line is written either way.
                    if(null!=innerBean){
                        MessageCommentBean data = innerBean.getData();
                        view.setSuccessDataView(data);
                    }
                    LogUtils.d("-----getAttMyContentList2-成功--");
                }

                @Override
                public void onFailure(String errMsg) {
                    // The error is logged with its message before the view is told.
                    LogUtils.d("-----getAttMyContentList2-onFailure--"+errMsg);
                    view.showNetWorkFailedStatus(errMsg);
                }


            });
        }
    }
}
