/*
 * Requests for a shop's pages: its index and show pages, a paged dealer list, lead submission, and
 * following the shop or a seller. Each method collects string parameters in a raw map, calls the
 * endpoint from NetWorkUtils.getInstance().requestApi(), and subscribes a ResponseSubscriber that
 * reports to the caller's DefaultModelListener. The request runs on the I/O scheduler, results are
 * observed on the Android main thread, and the listener's transformer is applied last. No fields
 * are kept, so each call stands alone.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.HomePageForShopBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HomePageForShopFragmentContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePageForShopFragmentModelImpl implements HomePageForShopFragmentContainer.IHomePageForShopFragmentModel {


    @Override
    public void dealerIndexPage(String uid, DefaultModelListener listener) {
        Map maps = new HashMap<>();
        // Appending "" changes nothing for a real string, but a null uid becomes the text "null";
        // every parameter in this class is built this way.
        maps.put("uid", uid + "");
        NetWorkUtils.getInstance().requestApi().dealerIndexPage(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HomePageForShopBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        // Returns true for every throwable; the index, lead and show requests all
                        // override the hook the same way.
                        return true;
                    }
                });
    }

    @Override
    public void leadAdd(String uid, String smid, String mobile, DefaultModelListener listener) {
        // mobile is sent exactly as given, with no format check; a null becomes "null" through the
        // concatenation.
        Map maps = new HashMap<>();
        maps.put("uid", uid + "");
        maps.put("smid", smid + "");
        maps.put("mobile", mobile + "");
        // http_refer is fixed to "shop_page", so every lead from this method carries the same
        // source value.
        maps.put("http_refer", "shop_page");
        NetWorkUtils.getInstance().requestApi().leadAdd(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void dealerShowIndex(String uid, String smid, DefaultModelListener listener) {
        // Uses the same HomePageForShopBean response type as dealerIndexPage, but sends smid as
        // well as uid to the dealerShowIndex endpoint.
        Map maps = new HashMap<>();
        maps.put("uid", uid + "");
        maps.put("smid", smid + "");
        NetWorkUtils.getInstance().requestApi().dealerShowIndex(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HomePageForShopBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void dealerList(String uid, int p, int pageSize, DefaultModelListener listener) {
        // Page parameters become strings by concatenation, e.g. p = 1 and pageSize = 10 give "1"
        // and "10"; the response is the untyped BaseResponse.
        Map maps = new HashMap<>();
        maps.put("uid", uid + "");
        maps.put("page", p + "");
        maps.put("pageSize", pageSize + "");
        NetWorkUtils.getInstance().requestApi().dealerList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true));
    }

    @Override
    public void attentionAttShop(String uid, DefaultModelListener listener) {
        // Only uid is sent; the map carries no follow/unfollow flag, unlike attentionAttSeller
        // below.
        Map maps = new HashMap<>();
        maps.put("uid", uid + "");
        NetWorkUtils.getInstance().requestApi().attentionAttShop(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true));
    }

    @Override
    public void attentionAttSeller(String smid, int type, int isAtt, DefaultModelListener listener) {
        // Same request as the personal model's attentionAttSeller, except that smid + "" turns a
        // null smid into "null" instead of a null value.
        Map maps = new HashMap<>();
        maps.put("smid", smid + "");
        maps.put("type", type + "");
        maps.put("is_att", isAtt + "");
        NetWorkUtils.getInstance().requestApi().attentionAttSeller1(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true));
    }


}
