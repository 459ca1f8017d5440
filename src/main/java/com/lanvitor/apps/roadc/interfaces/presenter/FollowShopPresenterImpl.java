/*
 * Loads the followed shop list by passing request parameters to a FollowShopImpl model and
 * delivering the asynchronous reply to the view. The view is taken from the base presenter once,
 * in the constructor, and held in mView for the request and its callbacks. A non-null response
 * sends its FollowShopBean to setSuccessDataView, a null response shows the empty state, and a
 * failure is logged before showNetWorkFailedStatus is called.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.follow.FollowShopBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.FollowShopContract;
import com.lanvitor.apps.roadc.interfaces.model.FollowShopImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FollowShopPresenterImpl extends BasePresenter<FollowShopContract.IFollowShopView> implements FollowShopContract.IFollowShopPresenter {
    /**
     * Never reassigned after the constructor, so the null check in getAttShopList reflects only
     * the view available at construction.
     */
    private FollowShopContract.IFollowShopView<FollowShopBean> mView;
    private FollowShopContract.IFollowShopModel mModel;

    public FollowShopPresenterImpl(WeakReference<FollowShopContract.IFollowShopView> ref) {
        super(ref);
        mView = getView();
        mModel = new FollowShopImpl();
    }

    @Override
    public void getAttShopList(Map<String, String> params) {
        // Returns early without a view, because the callbacks below call mView directly.
        if (mView == null) {
            return;
        }
        mModel.getAttShopList(
                params,
                new DefaultModelListener<FollowShopContract.IFollowShopView, BaseResponse<FollowShopBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<FollowShopBean> response) {
                        // A null payload inside a non-null response is still passed to
                        // setSuccessDataView; only a null response means empty.
                        if (response != null) {
                            FollowShopBean data = response.getData();
                            mView.setSuccessDataView(data);
                        } else {
                            mView.setEmptyView();
                        }
                        LogUtils.d("-----getAttShopList-成功--");
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.d("-----getAttShopList-onFailure--" + message);
                        mView.showNetWorkFailedStatus(message);
                    }
                });
    }
}
