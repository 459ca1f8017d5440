/*
 * Loads region data (a city list and a county list) and posts a chosen province, city and county.
 * Each request goes through the same pipeline: it is built from the API singleton, run on the io
 * scheduler, observed on the Android main thread, passed through the listener's Rx transformer,
 * and subscribed with a ResponseSubscriber bound to that listener. The class has no fields, so its
 * methods can be called in any order, and the listener alone receives every outcome.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.area.AddressLocationBean;
import com.lanvitor.apps.roadc.bean.area.AllAddressBean;
import com.lanvitor.apps.roadc.bean.area.AreaTwoBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AreaContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArealImpl implements AreaContract.IAreaModel {
    @Override
    public void getModelBaseInfo(Map<String, String> folderMap, final DefaultModelListener listener) {
        // Sends folderMap unchanged to getCityList and types the response as
        // BaseResponse<AllAddressBean>.
        NetWorkUtils.getInstance().requestApi()
                .getCityList(folderMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<AllAddressBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AllAddressBean>, DefaultModelListener>(listener, false) {

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }

                });
    }

    /**
     * Builds the request body itself instead of taking a map: the three ids go under pro_id,
     * city_id and cty_id, and is_force is always "1". For example, postAddress("11", "1101",
     * "110101", l) sends {pro_id=11, city_id=1101, cty_id=110101, is_force=1} to SetPccManual.
     */
    @Override
    public void postAddress(String provinceId, String cityId, String countyId,final DefaultModelListener listener) {
        // A new HashMap on each call means separate calls never share parameters; a null id is
        // stored as-is because HashMap accepts null values.
        Map<String,String> map =new HashMap<>();
        map.put("pro_id",provinceId);
        map.put("city_id",cityId);
        map.put("cty_id",countyId);
        map.put("is_force","1");
        NetWorkUtils.getInstance().requestApi()
                .SetPccManual(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<AddressLocationBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AddressLocationBean>, DefaultModelListener>(listener, false) {

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }

                });
    }

    @Override
    public void postAddress(String provinceId,String cityId,final DefaultModelListener listener) {
    }


    /**
     * Sends folderMap to GetCounty and delivers a BaseResponse<AreaTwoBean> to the listener.
     */
    @Override
    public void getTwoData(Map<String, String> folderMap, final DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .GetCounty(folderMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<AreaTwoBean>>getRxTransformer())
               .subscribe(new ResponseSubscriber<BaseResponse<AreaTwoBean>, DefaultModelListener>(listener, false) {

                    // Returns true for every error, like the other two requests in this class, and
                    // the subscriber here is also constructed with false.
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }

                });
    }
}
