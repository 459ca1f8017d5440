/*
 * Loads a coupon's details and claims a coupon for a buyer, reporting each result to the coupon
 * view. Both methods first check that the cached view and the model exist, then call the model
 * with the given ids. On success they pass the payload to the view, or for a claim just a signal,
 * and fall back to setEmptyView when the response object is null. Both onFailure and showError end
 * in showNetWorkFailedStatus.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CouponInfoBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.DiscountCouponContract;
import com.lanvitor.apps.roadc.interfaces.model.DiscountCouponModelImpl;

import java.lang.ref.WeakReference;

public class DiscountCouponPresenterImpl extends BasePresenter<DiscountCouponContract.IDiscountCouponView> implements DiscountCouponContract.IDiscountCouponPresenter {
    /**
     * Assigned once in the constructor from getView(). The listeners below call it without
     * checking it for null again.
     */
    private DiscountCouponContract.IDiscountCouponView<CouponInfoBean> mView;
    private DiscountCouponContract.IDiscountCouponModel mModel;

    public DiscountCouponPresenterImpl(WeakReference<DiscountCouponContract.IDiscountCouponView> iDiscountCouponViewIReference) {
        super(iDiscountCouponViewIReference);
        mView = getView();
        mModel = new DiscountCouponModelImpl();
    }

    @Override
    public void getCouponInfo(String couponju, String sellerld, String couponSetUserReceiveId) {
        if (mView != null && mModel != null) {
            mModel.getCouponInfo(couponju, sellerld, couponSetUserReceiveId, new DefaultModelListener<DiscountCouponContract.IDiscountCouponView, BaseResponse<CouponInfoBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<CouponInfoBean> data) {
                    // Only the wrapper is checked. A non-null response whose data is null still
                    // reaches getCouponInfoSuc, with null as its argument.
                    if (data != null) {
                        mView.getCouponInfoSuc(data.getData());
                    } else {
                        mView.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String error_msg) {
                    mView.showNetWorkFailedStatus(error_msg);
                }

                @Override
                public void showError(String error) {
                    // Keeps the base error handling and then also shows the network-failed state
                    // with the same message.
                    super.showError(error);
                    mView.showNetWorkFailedStatus(error);
                }
            });
        }
    }

    @Override
    public void getCoupon(String buyerUserId, String couponju, String sellerld, String couponSetUserReceiveId) {
        if (mView != null && mModel != null) {
            // The raw BaseResponse type is used and no payload is read. A non-null response is
            // reported by getCouponSuc, which takes no arguments.
            mModel.getCoupon(buyerUserId, couponju, sellerld, couponSetUserReceiveId, new DefaultModelListener<DiscountCouponContract.IDiscountCouponView, BaseResponse>(mView) {
                @Override
                public void onSuccess(BaseResponse data) {
                    if (data != null) {
                        mView.getCouponSuc();
                    } else {
                        mView.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String error_msg) {
                    mView.showNetWorkFailedStatus(error_msg);
                }

                @Override
                public void showError(String error) {
                    super.showError(error);
                    mView.showNetWorkFailedStatus(error);
                }
            });
        }
    }
}
