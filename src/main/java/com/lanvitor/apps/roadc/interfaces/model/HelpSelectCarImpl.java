/*
 * Backs a car-selection helper with two requests. One fetches search items for a type as an array
 * of HelpSelectCarBean. The other fetches a SearchNumBean for a caller-built filter map. Both
 * subscribe with false as the ResponseSubscriber flag, but their error handling differs.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.select.HelpSelectCarBean;
import com.lanvitor.apps.roadc.bean.select.SearchNumBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HelpSelectCarContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpSelectCarImpl implements HelpSelectCarContract.IHelpSelectCarModel {
    @Override
    public void getSearchItem(String md, DefaultModelListener callBack) {
        Map<String, String> mParams = new HashMap<>();
        // md is sent under the key type as is, with no null-to-text conversion.
        mParams.put("type", md);
        NetWorkUtils.getInstance()
                .requestApi()
                .getSearchItem(mParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callBack.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HelpSelectCarBean[]>, DefaultModelListener>(callBack, false) {

                    // Returns true, so every error of the item request is intercepted.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });
    }

    @Override
    public void getSearchNum(Map<String, String> mParams, DefaultModelListener callBack) {
        NetWorkUtils.getInstance()
                .requestApi()
                .getSearchNum(mParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callBack.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SearchNumBean>, DefaultModelListener>(callBack, false) {

                    // This is the only override in these models that returns false, so errors of
                    // the count request are not intercepted and are left to ResponseSubscriber's
                    // own error display.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return false;  //悬浮提示
                    }
                });
    }
}
