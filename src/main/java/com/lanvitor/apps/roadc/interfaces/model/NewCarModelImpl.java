/*
 * Model code for a new-car screen that turns a request into a call on the shared API object from
 * NetWorkUtils and hands the response to a DefaultModelListener. getNewCarData picks one of three
 * endpoints from an integer type, and getPseriesHistory fetches a history list with no parameters.
 * Every request is subscribed on the RxJava IO scheduler and observed on the Android main thread.
 * It then passes through the listener's own transformer before a ResponseSubscriber takes it. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaoJiaImportBean;
import com.lanvitor.apps.roadc.bean.BaoJiaNewCarBean;
import com.lanvitor.apps.roadc.bean.BaoJiaNewEnergyBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.baojia.BaoJiaHistoryBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NewCarFragmentContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCarModelImpl implements NewCarFragmentContainer.INewCarFragmentModel {

    @Override
    public void getNewCarData(int type, DefaultModelListener listener) {
        // Only 0, 1 and 2 start a request, and each sends a single "type" parameter equal to the
        // case number as a string. For example, type 1 gives {"type":"1"} to getImportCarData. Any
        // other value falls to default and returns with no request, so the listener is never
        // called.
        switch (type) {
            case 0:
                HashMap<String, String> map = new HashMap<>();
                map.put("type","0");
                // subscribeOn moves the request onto the IO scheduler and observeOn brings
                // emissions back to the main thread. The listener's transformer is applied after
                // that, so its operators see main-thread emissions. listener must not be null,
                // because getRxTransformer is called on it directly.
                NetWorkUtils.getInstance().requestApi()
                        .getNewCarData(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(listener.getRxTransformer())
                        .subscribe(new ResponseSubscriber<BaseResponse<BaoJiaNewCarBean>, DefaultModelListener>(listener, true, new ResponseStatus[0]) {
                            // Returns true for every Throwable, whatever its kind, and the same
                            // holds for the other overrides in this class; ResponseSubscriber
                            // decides what that answer changes.
                            @Override
                            public boolean onInterceptShowError(Throwable e) {
                                return true;
                            }
                        });
                break;
            case 1:
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("type","1");
                NetWorkUtils.getInstance().requestApi()
                        .getImportCarData(map1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(listener.getRxTransformer())
                        .subscribe(new ResponseSubscriber<BaseResponse<BaoJiaImportBean>, DefaultModelListener>(listener, true, new ResponseStatus[0]) {
                            @Override
                            public boolean onInterceptShowError(Throwable e) {
                                return true;
                            }
                        });
                break;
            case 2:
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("type","2");
                NetWorkUtils.getInstance().requestApi()
                        .getNewEnergyCarData(map2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(listener.getRxTransformer())
                        .subscribe(new ResponseSubscriber<BaseResponse<BaoJiaNewEnergyBean>, DefaultModelListener>(listener, true, new ResponseStatus[0]) {
                            @Override
                            public boolean onInterceptShowError(Throwable e) {
                                return true;
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void getPseriesHistory(DefaultModelListener listener) {
        // The history request sends an empty parameter map. Unlike the three calls above, it
        // passes false rather than true as the subscriber's second argument.
        HashMap<String, String> map = new HashMap<>();
        NetWorkUtils.getInstance().requestApi()
                .getPseriesHistory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<BaoJiaHistoryBean>, DefaultModelListener>(listener, false, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
