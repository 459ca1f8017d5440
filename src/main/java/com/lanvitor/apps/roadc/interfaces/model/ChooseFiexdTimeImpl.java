/*
 * Requests fixed publish-time data through getFixedDate using the caller's parameter map and
 * passes the BaseResponse<FixedPublishTimeBean> result to the given DefaultModelListener. The call
 * is subscribed on the RxJava IO scheduler and observed on the Android main thread. It passes
 * through the listener's transformer before a ResponseSubscriber created with false subscribes.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.FixedPublishTimeBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.FiexdTimeActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseFiexdTimeImpl  implements FiexdTimeActivityContainer.IFiexdTimeActivityModel {
    @Override
    public void fiexdTimeParams(Map<String,String> parmas, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi().getFixedDate(parmas)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(defaultModelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<FixedPublishTimeBean>, DefaultModelListener>(defaultModelListener, false) {
                    // Returns true for every throwable, although the constructor flag above is
                    // false.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });

    }
}
