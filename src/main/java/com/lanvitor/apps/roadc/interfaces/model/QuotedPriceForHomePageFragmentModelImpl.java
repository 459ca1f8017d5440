/*
 * Builds string maps for two endpoints. dealerShowCarList takes paging, sort, a minimum and
 * maximum price and a keyword among other values. leadAdd sends a mobile number with uid and smid.
 * Both use the shared API with IO subscription, main-thread delivery and the callback's
 * transformer.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.QuotedPriceForHomePageBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.QuotedPriceForHomePageFragmentContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuotedPriceForHomePageFragmentModelImpl implements QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentModel {
    @Override
    public void dealerShowCarList(String uid, String smid, int page, int pageSize, String pbid, String psid, String sort, int minPrice, int maxPrice, String keyword, DefaultModelListener callback) {
        // Every value is concatenated with "" so each becomes a string, and a null argument
        // becomes the text "null"; for example, a null keyword is sent as "null". The price keys
        // are min_price and max_price, not the camel-case parameter names.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        map.put("smid", smid + "");
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        map.put("pbid", pbid + "");
        map.put("psid", psid + "");
        map.put("sort", sort + "");
        map.put("min_price", minPrice + "");
        map.put("max_price", maxPrice + "");
        map.put("keyword", keyword + "");

        NetWorkUtils.getInstance().requestApi()
                .dealerShowCarList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<QuotedPriceForHomePageBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void leadAdd(String uid, String smid, String mobile, DefaultModelListener callback) {
        // leadAdd always adds http_refer set to car_offer, whatever the caller passes.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        map.put("smid", smid + "");
        map.put("mobile", mobile + "");
        map.put("http_refer", "car_offer");

        // The response is the raw BaseResponse with no bean type, and errors go through the same
        // always-true hook.
        NetWorkUtils.getInstance().requestApi()
                .leadAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
