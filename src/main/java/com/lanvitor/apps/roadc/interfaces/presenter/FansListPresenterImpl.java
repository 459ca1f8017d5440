/*
 * Loads a fans list and follows a seller, using FansListSetImpl for the list and FollowSellerImpl
 * for the follow request. Both methods pass the caller's parameter map through unchanged. List
 * results go to setSuccessDataView, or to setEmptyView when the response is null, and list
 * failures are logged and sent to showNetWorkFailedStatus. Follow results reach
 * attentionAttSellerComplete only when both the response and its data are present; a failed follow
 * is only logged.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.FansListBean;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.FansListContract;
import com.lanvitor.apps.roadc.interfaces.contract.FollowSellerContract;
import com.lanvitor.apps.roadc.interfaces.model.FansListSetImpl;
import com.lanvitor.apps.roadc.interfaces.model.FollowSellerImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FansListPresenterImpl extends BasePresenter<FansListContract.IFansListView> implements FansListContract.IFansListPresenter {
    /**
     * Assigned once from getView() in the constructor. Both methods test this value before making
     * a request.
     */
    private FansListContract.IFansListView<FansListBean> mView;
    private FansListContract.IFansListModel mModel;
    /**
     * A second model, used only for the follow request and created in the constructor alongside
     * mModel.
     */
    private FollowSellerContract.IFollowSellerModel followSellerModel;

    public FansListPresenterImpl(WeakReference<FansListContract.IFansListView> iFansListViewIReference) {
        super(iFansListViewIReference);
        mView = getView();
        mModel = new FansListSetImpl();
        followSellerModel = new FollowSellerImpl();
    }

    @Override
    public void getFansList(Map<String, String> mParamsMap) {
        if (mView != null) {
            // The listener's payload type here is IndexBigVBean, and that object is what reaches
            // setSuccessDataView.
            mModel.getFansList(mParamsMap, new DefaultModelListener<FansListContract.IFansListView, BaseResponse<IndexBigVBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<IndexBigVBean> data) {

                    if (data != null) {
                        IndexBigVBean total = data.getData();
                        mView.setSuccessDataView(total);
                    } else {
                        mView.setEmptyView();
                    }
                    LogUtils.d("-----getFansList-成功--");
                }


                @Override
                public void onFailure(String error_msg) {
                    LogUtils.d("-----getFansList-onFailure--" + error_msg);
                    mView.showNetWorkFailedStatus(error_msg);
                }
            });
        }
    }

    @Override
    public void attentionAttSellerNew(Map<String, String> mParamsMap) {
        if (mView != null) {
            // The listener is built with a fresh getView() result rather than the cached mView,
            // while its callbacks still call mView.
            followSellerModel.attentionAttSellerNew(mParamsMap, new DefaultModelListener<FansListContract.IFansListView, BaseResponse<FocusBean>>(getView()) {
                @Override
                public void onSuccess(BaseResponse<FocusBean> data) {
                    // Requires both the wrapper and its FocusBean, so a follow response without
                    // data produces no view callback.
                    if (data != null && data.getData() != null) {
                        mView.attentionAttSellerComplete(data.getData());
                    }
                }

                @Override
                public void onFailure(String error_msg) {
                    // The failure is only written to the debug log, and the view is not told.
                    LogUtils.d("-----getAttPserisList-onFailure--" + error_msg);

                }
            });
        }
    }
}
