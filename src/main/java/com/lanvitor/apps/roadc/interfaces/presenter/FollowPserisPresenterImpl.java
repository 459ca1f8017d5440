/*
 * Loads the followed Pseris list by passing request parameters to a FollowPserisImpl model and
 * reporting the asynchronous reply to the view. The view comes from the base presenter once, in
 * the constructor, and is cached in mView for all later requests and callbacks. A non-null
 * response sends its FollowPserisBean to setSuccessDataView, a null response triggers
 * setEmptyView, and a failure message is logged and then shown through showNetWorkFailedStatus.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.follow.FollowPserisBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.FollowPserisContract;
import com.lanvitor.apps.roadc.interfaces.model.FollowPserisImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FollowPserisPresenterImpl extends BasePresenter<FollowPserisContract.IFollowPserisView> implements FollowPserisContract.IFollowPserisPresenter {
    /**
     * Set once in the constructor; later calls never re-read the view from the base presenter.
     */
    private FollowPserisContract.IFollowPserisView<FollowPserisBean> mView;
    private FollowPserisContract.IFollowPserisModel mModel;

    public FollowPserisPresenterImpl(WeakReference<FollowPserisContract.IFollowPserisView> ref) {
        super(ref);
        mView = getView();
        mModel = new FollowPserisImpl();
    }

    @Override
    public void getAttPserisList(Map<String, String> params) {
        // No request is made without a view, since the callbacks dereference mView
        // unconditionally.
        if (mView == null) {
            return;
        }
        mModel.getAttPserisList(
                params,
                new DefaultModelListener<FollowPserisContract.IFollowPserisView, BaseResponse<FollowPserisBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<FollowPserisBean> response) {
                        // The empty state depends on the whole response being null; a null payload
                        // inside a response is still delivered as success data.
                        if (response != null) {
                            FollowPserisBean data = response.getData();
                            mView.setSuccessDataView(data);
                        } else {
                            mView.setEmptyView();
                        }
                        LogUtils.d("-----getAttPserisList-成功--");
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.d("-----getAttPserisList-onFailure--" + message);
                        mView.showNetWorkFailedStatus(message);
                    }
                });

    }
}
