/*
 * Loads a salesperson's home page, pages through that person's list, and sends a follow action,
 * with each result going to a DefaultModelListener. Each method puts string parameters in a map,
 * calls the endpoint from NetWorkUtils.getInstance().requestApi(), and subscribes a
 * ResponseSubscriber built from the listener. The request runs on the I/O scheduler and results
 * are observed on the Android main thread. The class holds no state, so the calls are independent.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.HomePageForPersonalBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HomePageForPersonalFragmentContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePageForPersonalFragmentModelImpl implements HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentModel {


    @Override
    public void salesHomeIndexPage(String smid, DefaultModelListener listener) {
        Map<String, String> maps = new HashMap<>();
        // smid is stored without conversion, so a null smid stays a null map value.
        maps.put("smid", smid);
        NetWorkUtils.getInstance().requestApi().salesHomeIndexPage(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HomePageForPersonalBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        // Returns true for every throwable, unlike the false returned by the
                        // series model.
                        return true;
                    }
                });
    }

    @Override
    public void salesHomeList(String smid, int p, int pageSize, DefaultModelListener listener) {
        // The ints become decimal strings by concatenation: p = 2 and pageSize = 20 are sent as
        // "2" and "20"; no range check is made, so 0 or negative values go out as given.
        Map maps = new HashMap<>();
        maps.put("smid", smid);
        maps.put("page", p + "");
        maps.put("pageSize", pageSize + "");
        NetWorkUtils.getInstance().requestApi().salesHomeList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true));
    }

    @Override
    public void attentionAttSeller(String smid, int type, int isAtt, DefaultModelListener listener) {
        // Sends to the attentionAttSeller1 endpoint; isAtt goes under the key "is_att" and type
        // under "type", both as decimal strings.
        Map maps = new HashMap<>();
        maps.put("smid", smid);
        maps.put("type", type + "");
        maps.put("is_att", isAtt + "");
        NetWorkUtils.getInstance().requestApi().attentionAttSeller1(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true));
    }


}
