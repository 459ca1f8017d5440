/*
 * Runs three independent requests for a car photo screen through one GiveCarPhotoImpl model: model
 * base info, shop head images and give-car images. Each request has its own success callback on
 * the view, and a null response always goes to the shared setEmptyView. Unlike the list
 * presenters, failures go to setErrorView rather than a network-failed status. Each listener also
 * overrides showError, so both error routes leave the screen in the same error state. The view is
 * cached once from the base presenter in the constructor and used by all three requests.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.picture.GiveCarImgsBean;
import com.lanvitor.apps.roadc.bean.picture.GiveCarPhotoBean;
import com.lanvitor.apps.roadc.bean.picture.ShopHeadImgsBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.GiveCarPhotoContract;
import com.lanvitor.apps.roadc.interfaces.model.GiveCarPhotoImpl;

import java.lang.ref.WeakReference;

public class GiveCarPhotoPresenterImpl extends BasePresenter<GiveCarPhotoContract.IGiveCarPhotoView> implements GiveCarPhotoContract.IGiveCarPhotoPresenter {
    /**
     * The three type arguments are the payloads for info, shop head images and give-car images, in
     * that order, which fixes the type each success callback receives.
     */
    private GiveCarPhotoContract.IGiveCarPhotoView<GiveCarPhotoBean, ShopHeadImgsBean, GiveCarImgsBean> mView;
    private GiveCarPhotoContract.IGiveCarPhotoModel mModel;

    public GiveCarPhotoPresenterImpl(WeakReference<GiveCarPhotoContract.IGiveCarPhotoView> ref) {
        super(ref);
        mView = getView();
        mModel = new GiveCarPhotoImpl();
    }

    @Override
    public void getModelBaseInfo(String sn, String platUserId, int carId, String infoSource) {
        // Returns early without a view, since every callback in this class calls mView unguarded.
        if (mView == null) {
            return;
        }
        // sn, platUserId, carId and infoSource are forwarded unchanged and in the same order; this
        // method does no checking of its own.
        mModel.getModelBaseInfo(sn, platUserId, carId, infoSource,
                new DefaultModelListener<GiveCarPhotoContract.IGiveCarPhotoView, BaseResponse<GiveCarPhotoBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<GiveCarPhotoBean> response) {
                        if (response != null) {
                            GiveCarPhotoBean data = response.getData();
                            mView.setSuccessDataView(data);
                        } else {
                            mView.setEmptyView();
                        }
                        LogUtils.d("-----getModelBaseInfo-成功--");
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.d("-----getModelBaseInfo-onFailure--" + message);
                        // A failure only switches to the error view; the message is logged but
                        // never shown to the user.
                        mView.setErrorView();
                    }

                    @Override
                    public void showError(String error) {
                        // Runs the base listener's own error handling first, then forces the error
                        // view, so this path ends in the same view state as onFailure.
                        super.showError(error);
                        LogUtils.d("-----getModelBaseInfo-showError--" + error);
                        mView.setErrorView();
                    }
                });
    }

    @Override
    public void getShopHeadImgs(String platUserId, int pageNo) {
        if (mView == null) {
            return;
        }
        mModel.getShopHeadImgs(platUserId, pageNo,
                new DefaultModelListener<GiveCarPhotoContract.IGiveCarPhotoView, BaseResponse<ShopHeadImgsBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<ShopHeadImgsBean> response) {
                        if (response != null) {
                            ShopHeadImgsBean data = response.getData();
                            mView.getShopHeadImgsSuccess(data);
                        } else {
                            // An empty reply here calls the same setEmptyView as the other two
                            // requests, so the view cannot tell from the call alone which request
                            // came back empty.
                            mView.setEmptyView();
                        }
                        LogUtils.d("-----getModelBaseInfo-成功--");
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.d("-----getModelBaseInfo-onFailure--" + message);
                        mView.setErrorView();
                    }

                    @Override
                    public void showError(String error) {
                        // Keeps the base listener's handling and then shows the error view,
                        // matching onFailure for this request.
                        super.showError(error);
                        LogUtils.d("-----getModelBaseInfo-showError--" + error);
                        mView.setErrorView();
                    }
                });
    }

    @Override
    public void getGiveCarImgs(String platUserId, int pageNo) {
        if (mView == null) {
            return;
        }
        // Same flow as getShopHeadImgs, but the data goes to getGiveCarImgsSuccess instead.
        mModel.getGiveCarImgs(platUserId, pageNo,
                new DefaultModelListener<GiveCarPhotoContract.IGiveCarPhotoView, BaseResponse<GiveCarImgsBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<GiveCarImgsBean> response) {
                        if (response != null) {
                            GiveCarImgsBean data = response.getData();
                            mView.getGiveCarImgsSuccess(data);
                        } else {
                            mView.setEmptyView();
                        }
                        LogUtils.d("-----getModelBaseInfo-成功--");
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.d("-----getModelBaseInfo-onFailure--" + message);
                        mView.setErrorView();
                    }

                    @Override
                    public void showError(String error) {
                        // As in the other two listeners, the base handling runs before the error
                        // view is set.
                        super.showError(error);
                        LogUtils.d("-----getModelBaseInfo-showError--" + error);
                        mView.setErrorView();
                    }
                });
    }
}
