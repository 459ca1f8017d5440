/*
 * Requests one page of shop head or give-car photos, sending broker id, page and type as string
 * parameters. The call runs on an IO thread, and the response reaches the listener on the Android
 * main thread.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeadGiveCarPhotoImpl implements HeadGiveCarPhotoContract.IGiveCarPhotoModel {
    @Override
    public void getShopHeadGiveCarImgs(String brokerBuid, String type, int page, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("brokerBuid", brokerBuid + "");
        map.put("page", String.valueOf(page) + "");
        // Unlike the other two entries, type is stored as given, so a null type becomes a null map
        // value and not the text "null".
        map.put("type", type);
        NetWorkUtils.getInstance().requestApi().getShopHeadCarImgs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }
}
