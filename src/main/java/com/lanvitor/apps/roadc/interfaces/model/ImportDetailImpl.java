/*
 * Loads the base details and the prices for an item, with both results going to the caller's
 * DefaultModelListener. The caller supplies the full parameter map, and each method passes it
 * unchanged to its endpoint, runs the request on the I/O scheduler, and observes the result on the
 * Android main thread. There is no state, so the two calls can be issued in either order.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseResultBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ImportDetailContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImportDetailImpl implements ImportDetailContract.IImportDetailModel {


    @Override
    public void getPserBaseInfo(Map<String, String> maps, DefaultModelListener listener) {
        // No keys are added here, so the caller must put every parameter the endpoint needs in the
        // map; the result is typed as ChooseResultBean.
        NetWorkUtils.getInstance().requestApi().getPserBaseInfo(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseResultBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        // Returns true for every throwable.
                        return true;
                    }
                });
    }

    @Override
    public void getGetPrices(Map<String, String> maps, DefaultModelListener listener) {
        // The ResponseSubscriber is built with false as its second argument, while every other
        // subscriber shown passes true; the result is typed as ChooseQuotationBean.
        NetWorkUtils.getInstance().requestApi().getGetPrices(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseQuotationBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }
}
