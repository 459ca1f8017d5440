/*
 * Pages through the user's ticket list and checks one coupon, calling one endpoint per method with
 * a new parameter map. Both methods schedule work on io, deliver on the Android main thread, apply
 * the listener's transformer, and subscribe with a ResponseSubscriber whose second argument is
 * false. Each intercept returns true for any error. No fields are shared, so the calls are
 * independent.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CouponCheckBean;
import com.lanvitor.apps.roadc.bean.ticket.TicketListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.TicketListContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketListModelImpl implements TicketListContract.ITicketListModel {
    @Override
    public void getTicketList(int page, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        // The page number is the only parameter, sent as decimal text, so page 2 becomes "2".
        params.put("page", String.valueOf(page));
        NetWorkUtils.getInstance().requestApi().getTicketList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<TicketListBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TicketListBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void checkCoupon(String coupons_id, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        // The coupon id is sent as the only key. The reply is typed as
        // BaseResponse<CouponCheckBean>.
        params.put("coupons_id", coupons_id);
        NetWorkUtils.getInstance().requestApi().checkCoupon(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<CouponCheckBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CouponCheckBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
