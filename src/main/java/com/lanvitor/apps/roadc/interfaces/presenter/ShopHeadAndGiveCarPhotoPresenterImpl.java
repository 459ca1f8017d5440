/*
 * Loads paged images for a shop as two separate lists, head images and give-car images, and shows
 * each on the view through its own success callback. Both requests share the model and view fixed
 * in the constructor and handle outcomes the same way. A non-null response goes to the matching
 * success method and a null response goes to the empty view. onFailure and showError both lead to
 * the network failure status.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.picture.GiveCarImgsBean;
import com.lanvitor.apps.roadc.bean.picture.ShopHeadImgsBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.GiveCarPhotoContract;
import com.lanvitor.apps.roadc.interfaces.model.GiveCarPhotoImpl;

import java.lang.ref.WeakReference;

public class ShopHeadAndGiveCarPhotoPresenterImpl extends BasePresenter<GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView>
        implements GiveCarPhotoContract.IGiveCarPhotoPresenter {

    /**
     * Typed with both result beans so one view can receive both image lists.
     */
    private GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView<ShopHeadImgsBean, GiveCarImgsBean> mView;
    private GiveCarPhotoContract.IGiveCarPhotoModel mModel;

    public ShopHeadAndGiveCarPhotoPresenterImpl(WeakReference<GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView> reference) {
        super(reference);
        mView = getView();
        mModel = new GiveCarPhotoImpl();
    }

    @Override
    public void getShopHeadImgs(String shopId, int page) {
        // Without a view, no request starts; shopId and page are passed to the model unchanged.
        if (mView != null) {
            mModel.getShopHeadImgs(shopId, page, new DefaultModelListener<GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView,BaseResponse<ShopHeadImgsBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<ShopHeadImgsBean> result) {
                    // Only the response itself is checked, so its data may still be null when it
                    // reaches getShopHeadImgsSuccess.
                    if (result != null) {
                        ShopHeadImgsBean data = result.getData();
                        mView.getShopHeadImgsSuccess(data);
                    } else {
                        mView.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String msg) {
                    // The listener's own showError runs before the view shows the failure status.
                    super.showError(msg);
                    mView.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

    @Override
    public void getGiveCarImgs(String shopId, int page) {
        // Same flow as getShopHeadImgs, but for give-car images, with the results going to
        // getGiveCarImgsSuccess.
        if (mView != null) {
            mModel.getGiveCarImgs(shopId, page, new DefaultModelListener<GiveCarPhotoContract.IShopHeadAndGiveCarPhotoView,BaseResponse<GiveCarImgsBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<GiveCarImgsBean> result) {
                    if (result != null) {
                        GiveCarImgsBean data = result.getData();
                        mView.getGiveCarImgsSuccess(data);
                    } else {
                        // Both requests share one view, so a null response here shows the same
                        // empty view as a null head-image response.
                        mView.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String msg) {
                    super.showError(msg);
                    mView.showNetWorkFailedStatus(msg);
                }
            });
        }

    }

    @Override
    public void getModelBaseInfo(String model, String pc, int year, String attr) {

    }
}
