/*
 * Builds parameter maps for three quote requests (the dealer car list, a lead submission and the
 * filter options) and hands each one to the shared API client. Every call follows the same chain:
 * request on the IO scheduler, deliver on the Android main thread, apply the listener's own
 * transformer, then subscribe with a ResponseSubscriber bound to that listener. Results reach the
 * caller only through the DefaultModelListener passed in, so the model keeps no state of its own.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;
import com.lanvitor.apps.roadc.onlineStore.bean.QuoteChooseResultBean;
import com.lanvitor.apps.roadc.onlineStore.bean.QuoteResultBean;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuotedPriceModelImpl implements QuotedPriceContainer.IQuotedPriceModel {

    @Override
    public void dealerShowCarList(String uid, int page, int pageSize, String pbid, String psid, String sort
            , int price, String keyword, final DefaultModelListener listener) {

        HashMap<String, String> params = new HashMap<>();
        // Appending "" turns a null uid, pbid, psid, sort or keyword into the literal text "null",
        // so every value in this map is non-null. The int fields go through String.valueOf
        // instead.
        params.put("brokerBuid", uid + "");
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pbrand", pbid + "");
        params.put("psid", psid + "");
        params.put("sort", sort + "");
        params.put("price", String.valueOf(price));
        params.put("keyword", keyword + "");

        NetWorkUtils.getInstance().requestApi().dealerQuteCarList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<QuoteResultBean>, DefaultModelListener>(listener, true) {
                    // Returns true for every throwable, whatever ResponseSubscriber then does with
                    // that answer. The same override is repeated in all three requests.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void leadAdd(String uid, String referer, String mobile, final DefaultModelListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("buid", uid + "");
        params.put("mobile", mobile + "");
        // Unlike the other values, referer is stored as given, so a null referer becomes a null
        // map value rather than the text "null". about_id is fixed at "0".
        params.put("http_refer", referer);
        params.put("about_id", "0");

        NetWorkUtils.getInstance().requestApi().soClue(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void quoteChooseList(String uid, final DefaultModelListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("brokerBuid", uid + "");
        NetWorkUtils.getInstance().requestApi().quteCarScreeningList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<QuoteChooseResultBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
