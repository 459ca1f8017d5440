/*
 * Loads a news list for a series view through ChooseMessageModelImpl and returns the
 * ChooseMessageBean result to that view. The constructor captures the view once and creates the
 * model. getPserNewsList forwards the caller's map unchanged. Its callback shows the data on
 * success, the empty state for a null response, and a network-failure status carrying the message
 * on failure.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseMessageBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseMessageContract;
import com.lanvitor.apps.roadc.interfaces.model.ChooseMessageModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChooseMessagePresenterImpl extends BasePresenter<ChooseMessageContract.IChooseMessageView>
        implements ChooseMessageContract.IChooseMessagePresenter {

    /**
     * Fixed at construction; every request checks it before calling the model.
     */
    private ChooseMessageContract.IChooseMessageView<ChooseMessageBean> view;

    private ChooseMessageContract.IChooseMessageModel model;


    public ChooseMessagePresenterImpl(WeakReference<ChooseMessageContract.IChooseMessageView> viewRef) {
        super(viewRef);
        //作为 View 层的引用
        view = (ChooseMessageContract.IChooseMessageView<ChooseMessageBean>) getView();
        model = new ChooseMessageModelImpl();
    }

    @Override
    public void getPserNewsList(Map<String, String> params) {
        // No view means no model call, so no callback can run.
        if (view != null) {
            // A null params map throws here, before the model call.
            LogUtils.d("-----getPserNewsSmallVideo-start--" + params.size());
            model.getPserNewsList(params, new DefaultModelListener<ChooseMessageContract.IChooseMessageView, BaseResponse<ChooseMessageBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseMessageBean> result) {
                    // Only a null response selects the empty view; null data inside a response
                    // still counts as success.
                    if (result != null) {
                        ChooseMessageBean data = result.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPserNewsSmallVideo-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    // Logged first, then shown to the view as a network-failure status.
                    LogUtils.d("-----getPserNewsSmallVideo-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}
