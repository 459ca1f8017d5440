/*
 * Backs the area model with three network calls: the full city list, a city search, and posting a
 * chosen area code through SetChoose. Each call runs on the io scheduler and is observed on the
 * Android main thread. Each is passed through the listener's transformer and ends in a
 * ResponseSubscriber built with false. postAddress is overloaded, and only the single-string form
 * sends a request.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.area.AddressLocationBean;
import com.lanvitor.apps.roadc.bean.area.CityAllBean;
import com.lanvitor.apps.roadc.bean.area.SearchCityBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CityAreaContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityArealImpl implements CityAreaContract.IAreaModel {
    /**
     * The param argument is ignored. getCityAll always receives Collections.emptyMap(), so
     * whatever the caller passes has no effect on the request.
     */
    @Override
    public void getModelBaseInfo(Map<String, String> param, DefaultModelListener listener){
        NetWorkUtils.getInstance().requestApi()
                .getCityAll(Collections.emptyMap())
                       .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CityAllBean>, DefaultModelListener>(listener,false){

                    // Returns true for any error.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Passes the caller's map unchanged to searchCity and expects a SearchCityBean payload.
     */
    @Override
    public void searchNetCity(Map<String, String> map, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .searchCity(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SearchCityBean>, DefaultModelListener>(listener,false){

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }


    /**
     * Builds a fresh one-entry map on each call, keyed "adcode", and sends it through SetChoose. A
     * null adCode is accepted, because HashMap allows null values, so it is forwarded as a null
     * entry.
     */
    @Override
    public void postAddress(String adCode, DefaultModelListener listener) {
        Map<String,String> map = new HashMap<>();
        map.put("adcode",adCode);
        NetWorkUtils.getInstance().requestApi()
                .SetChoose(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AddressLocationBean>, DefaultModelListener>(listener,false){

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void postAddress(String province, String city, String countryName, DefaultModelListener listener) {

    }

}
