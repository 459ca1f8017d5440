/*
 * Forwards request parameters for the model list to a FollowModelImpl model and routes the
 * asynchronous reply back to the view. The view is read once from the base presenter in the
 * constructor and cached in mView, so every later request and callback uses that same reference. A
 * non-null response hands its FollowModelBean payload to setSuccessDataView, a null response shows
 * the empty state, and a failure shows the network-failed status with the model's message.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.follow.FollowModelBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.FollowModelContract;
import com.lanvitor.apps.roadc.interfaces.model.FollowModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FollowModelPresenterImpl extends BasePresenter<FollowModelContract.IFollowModelView> implements FollowModelContract.IFollowModelPresenter {
    /**
     * Assigned only in the constructor and never refreshed, so the null guard below tests whatever
     * getView returned at construction time.
     */
    private FollowModelContract.IFollowModelView<FollowModelBean> mView;
    private FollowModelContract.IFollowModelModel mModel;

    public FollowModelPresenterImpl(WeakReference<FollowModelContract.IFollowModelView> ref) {
        super(ref);
        mView = getView();
        mModel = new FollowModelImpl();
    }

    @Override
    public void getAttModelList(Map<String, String> params) {
        // Skips the request when no view was obtained, because both callbacks call mView directly
        // with no check of their own.
        if (mView == null) {
            return;
        }
        mModel.getAttModelList(
                params,
                new DefaultModelListener<FollowModelContract.IFollowModelView, BaseResponse<FollowModelBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<FollowModelBean> response) {
                        // Only a null response counts as empty; a response whose data is null
                        // still goes to setSuccessDataView as it is.
                        if (response != null) {
                            FollowModelBean data = response.getData();
                            mView.setSuccessDataView(data);
                        } else {
                            mView.setEmptyView();
                        }
                        LogUtils.d("-----getAttModelList-成功--");
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.d("-----getAttModelList-onFailure--" + message);
                        mView.showNetWorkFailedStatus(message);
                    }
                });

    }
}
