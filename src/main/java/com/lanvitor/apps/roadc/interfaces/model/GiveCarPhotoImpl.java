/*
 * Loads car photo pages through three requests. One is a base-info request whose endpoint and id
 * key depend on viewType. The other two are dealer photo requests that differ only in their type
 * value and endpoint. Each method fills a raw string map, runs the call on the IO scheduler,
 * observes on the main thread, applies the listener's transformer and subscribes a raw
 * ResponseSubscriber with false.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.GiveCarPhotoContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GiveCarPhotoImpl implements GiveCarPhotoContract.IGiveCarPhotoModel {
    @Override
    public void getModelBaseInfo(String page, String pageSize, int viewType, String id, DefaultModelListener iUserCase) {
        //基础信息
        Map map = new HashMap();
        // page and pageSize are already strings, so prefixing "" only turns a null into the text
        // "null".
        map.put("page", "" + page);
        map.put("pageSize", "" + pageSize);
        // viewType 1 sends the id as smid to the sales-home endpoint, and 0 sends it as uid to the
        // dealer endpoint. Any other value sends no request and never calls the listener. The id
        // is put as is, so a null id is stored as a null value.
        if (viewType == 1) {
            map.put("smid", id);
            NetWorkUtils.getInstance()
                    .requestApi()
                    .salesHomeDeliveryCarImage(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(iUserCase.getRxTransformer())
                    .subscribe(new ResponseSubscriber(iUserCase, false));

        } else if (viewType == 0) {
            map.put("uid", id);
            NetWorkUtils.getInstance()
                    .requestApi()
                    .dealerDeliveryCarImage(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(iUserCase.getRxTransformer())
                    .subscribe(new ResponseSubscriber(iUserCase, false));
        }
    }

    @Override
    public void getShopHeadImgs(String uid, int page, DefaultModelListener iUserCase) {
//获取车商前置照
        Map map = new HashMap();
        map.put("uid", "" + uid);
        map.put("page", String.valueOf(page));
        // The fixed type "1" marks this request; getGiveCarImgs sends "2" with the same uid and
        // page keys.
        map.put("type", "1");
        NetWorkUtils.getInstance()
                .requestApi()
                .getShopHeadImgs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber(iUserCase, false));
    }

    @Override
    public void getGiveCarImgs(String uid, int page, DefaultModelListener iUserCase) {
        //获取车商交车照
        Map map = new HashMap();
        map.put("uid", "" + uid);
        map.put("page", String.valueOf(page));
        // Same map as getShopHeadImgs except type "2", sent to a different endpoint.
        map.put("type", "2");
        NetWorkUtils.getInstance()
                .requestApi()
                .getGiveCarImgs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber(iUserCase, false));
    }
}
