/*
 * Fetches one page of a shop's dynamic list through the API's getShopDynamicList call, building
 * the page, uid and smid parameters from its arguments and handing the response, typed as
 * BaseResponse<ShopDynamicBean>, to a ResponseSubscriber around the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShopDynamicBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ShopDynamicContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDynamicModelImpl implements ShopDynamicContract.IShopDynamicModel {
    @Override
    public void getShopDynamicList(int mPage,String uid ,String smid, DefaultModelListener listener) {
        Map mMap = new HashMap();
        // String.valueOf turns the int page into decimal text, so page 1 is sent as "1".
        mMap.put("page", String.valueOf(mPage));
        // Concatenating with an empty string turns a null uid or smid into the text "null" rather
        // than leaving the value null.
        mMap.put("uid", uid + "");
        mMap.put("smid", smid + "");
        NetWorkUtils.getInstance().requestApi().getShopDynamicList(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShopDynamicBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
