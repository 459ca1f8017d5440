/*
 * Presenter for a shop's head and give-car photos. The view is captured from the weak reference at
 * construction, and each request goes through HeadGiveCarPhotoImpl. The listener routes success
 * data, failure messages and errors back to that same view.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.onlineStore.bean.HeadGiveCarResultBean;

import java.lang.ref.WeakReference;

public class HeadAndGiveCarPhotoPresenterImpl extends BasePresenter<HeadGiveCarPhotoContract.IHeadAndGiveCarPhotoView> implements HeadGiveCarPhotoContract.IGiveCarPhotoPresenter {
    private HeadGiveCarPhotoContract.IHeadAndGiveCarPhotoView mView;
    private HeadGiveCarPhotoContract.IGiveCarPhotoModel mModel;

    public HeadAndGiveCarPhotoPresenterImpl(WeakReference<HeadGiveCarPhotoContract.IHeadAndGiveCarPhotoView> weakReference) {
        super(weakReference);
        // Captured once; a null result here makes every later getShopHeadGiveCarImgs call a no-op,
        // because this class assigns the field nowhere else.
        mView = (HeadGiveCarPhotoContract.IHeadAndGiveCarPhotoView) getView();
        mModel = new HeadGiveCarPhotoImpl();
    }

    @Override
    public void getShopHeadGiveCarImgs(String brokerBuid, String type, int page) {
        if (mView != null) {
            mModel.getShopHeadGiveCarImgs(brokerBuid, type, page, new DefaultModelListener<HeadGiveCarPhotoContract.IHeadAndGiveCarPhotoView, BaseResponse<HeadGiveCarResultBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<HeadGiveCarResultBean> model) {
                    // Only a null response triggers the empty view; a response with null data
                    // still goes to getShopHeadImgsSuccess.
                    if (null != model) {
                        mView.getShopHeadImgsSuccess(model.getData());
                    } else {
                        mView.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String error) {
                    // The base showError runs before the view's failed-network state is set.
                    super.showError(error);
                    mView.showNetWorkFailedStatus(error);
                }
            });
        }
    }
}
