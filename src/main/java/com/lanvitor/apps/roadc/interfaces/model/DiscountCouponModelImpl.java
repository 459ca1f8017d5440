/*
 * Wraps two coupon requests: one reads shared coupon info and one claims a coupon. Each builds a
 * string map from its arguments and runs the request on the IO scheduler. Results reach the given
 * listener on the main thread after the listener's transformer.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.DiscountCouponContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscountCouponModelImpl implements DiscountCouponContract.IDiscountCouponModel{
    @Override
    public void getCouponInfo(String shopCode, String conId, String sellerId, DefaultModelListener iUserCase) {
//优惠券通用信息接口
        Map map = new HashMap();
        // Concatenating with "" turns a null argument into the text "null" instead of dropping the
        // key. String.valueOf on the String conId does the same, so all three keys are always
        // present.
        map.put("shopCode",shopCode+"");
        map.put("conId",String.valueOf(conId));
        map.put("sellerId",sellerId+"");
        // A raw ResponseSubscriber is built with false as its flag, and its error handling is not
        // overridden here.
        NetWorkUtils.getInstance()
                .requestApi()
                .getCouponInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber(iUserCase,false));

    }

    /**
     * Sends the same three keys as getCouponInfo plus mobile; a null mobile is likewise sent as
     * "null".
     */
    @Override
    public void getCoupon(String shopCode, String conId, String sellerId,String mobile, DefaultModelListener iUserCase) {
//优惠券领取
        Map map = new HashMap();
        map.put("shopCode",shopCode+"");
        map.put("conId",String.valueOf(conId));
        map.put("sellerId",sellerId+"");
        map.put("mobile",mobile+"");
        NetWorkUtils.getInstance()
                .requestApi()
                .getCoupon(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber(iUserCase,false));
    }
}
