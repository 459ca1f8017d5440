/*
 * Issues the online store home page requests. Each method turns its arguments into a string
 * parameter map and calls one NetWorkUtils API endpoint. It subscribes on an RxJava IO thread,
 * observes on the Android main thread and applies the listener's transformer. A ResponseSubscriber
 * bound to that listener then receives the results. The first three methods use a typed anonymous
 * subscriber whose onInterceptShowError returns true; the last three use a raw ResponseSubscriber
 * with its default behaviour.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.HomePageForShopBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;
import com.lanvitor.apps.roadc.onlineStore.bean.StoreHomeBean;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePageModelImpl implements HomePageContainer.IHomePageForShopFragmentModel {

    @Override
    public void dealerIndexPage(String uid, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        // Appending "" converts null into the string "null", so the server receives that text and
        // not a missing parameter; most values in this class follow the same pattern.
        map.put("uid", uid + "");
        // listener is dereferenced for its transformer before subscription, so a null listener
        // throws NullPointerException here and not at callback time.
        NetWorkUtils.getInstance().requestApi().dealerIndexPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HomePageForShopBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void leadAdd(String buid, String httpRefer, String mobile, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("buid", buid + "");
        map.put("mobile", mobile + "");
        // This method always sends about_id as "0"; no caller input changes it.
        map.put("about_id", "0");
        // http_refer is stored as passed, with no null-to-text conversion, unlike buid and mobile.
        map.put("http_refer", httpRefer);
        NetWorkUtils.getInstance().requestApi().soClue(map)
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
    public void dealerShowIndex(String brokerBuid, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("brokerBuid", brokerBuid + "");
        // Calls getOnlineStoreInfo, keyed only by brokerBuid, and types the response as
        // StoreHomeBean, the same data type the presenter uses for dealerIndexPage results.
        NetWorkUtils.getInstance().requestApi().getOnlineStoreInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<StoreHomeBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void dealerList(String uid, int page, int pageSize, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        map.put("page", page + "");
        // page and pageSize become decimal text; for example, page 2 and pageSize 10 give "2" and
        // "10".
        map.put("pageSize", pageSize + "");
        NetWorkUtils.getInstance().requestApi().dealerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void attentionAttShop(String buid, String uid, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("buid", buid + "");
        // type is fixed at "2" here; uid is stored without conversion, so a null uid stays null.
        map.put("type", "2");
        map.put("uid", uid);
        NetWorkUtils.getInstance().requestApi().attentionAttShop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void attentionAttSeller(String smid, int type, int is_att, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("smid", smid + "");
        map.put("type", type + "");
        map.put("is_att", is_att + "");
        // Sends to attentionAttSeller1; is_att and type go out as decimal text, so is_att 1
        // becomes "1".
        NetWorkUtils.getInstance().requestApi().attentionAttSeller1(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}
