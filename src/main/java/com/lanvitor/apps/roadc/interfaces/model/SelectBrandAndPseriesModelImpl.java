/*
 * Serves a brand-then-series selection: offerCarBrand requests the brand list with an empty
 * parameter map, and offerCarPseries requests the series for one brand by its pbid. Both run on
 * the IO scheduler, observe on the Android main thread and report through a ResponseSubscriber
 * around the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectBrandAndPseriesContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectBrandAndPseriesModelImpl implements SelectBrandAndPseriesContainer.ISelectBrandAndPseriesModel {
    @Override
    public void offerCarBrand(DefaultModelListener listener) {
        // The brand request takes no parameters, so an empty map is sent.
        HashMap<String, String> map = new HashMap<String, String>();
        NetWorkUtils.getInstance().requestApi().offerCarBrand(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void offerCarPseries(String pbid, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        // pbid is the only parameter and is sent as given, null included.
        map.put("pbid", pbid);
        NetWorkUtils.getInstance().requestApi().offerCarPseries(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}
