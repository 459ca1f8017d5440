/*
 * Sets up the roles for loading coupon details and claiming a coupon, each keyed by pserId,
 * couponId and shopId. The view gets the info as M, a claim success signal, an empty state or a
 * failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

/**
 * 领取优惠
 */
public interface DiscountCouponContract {

    interface IDiscountCouponView<M> extends IBaseView {

        //领取优惠券
        void getCouponSuc();

        void getCouponInfoSuc(M model);

        //显示空页面
        void setEmptyView();

        void showNetWorkFailedStatus(String msg);
    }

    interface IDiscountCouponModel {

        //加载数据
        void getCouponInfo(String pserId, String couponId, String shopId, DefaultModelListener listener);

        //领取优惠券
        void getCoupon(String pserId, String couponId, String shopId, String couponName, DefaultModelListener listener);

    }

    /**
     * Its getCoupon takes couponName before shopId, the reverse of the model's order, so
     * forwarding must match arguments by name.
     */
    interface IDiscountCouponPresenter {
        //加载数据
        void getCouponInfo(String pserId, String couponId, String shopId);

        //领取优惠券
        void getCoupon(String pserId, String couponId, String couponName, String shopId);
    }
}
