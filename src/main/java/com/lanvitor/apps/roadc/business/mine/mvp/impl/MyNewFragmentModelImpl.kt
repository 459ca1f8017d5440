/*
 * Fetches the mine index data from the API and hands the response to the presenter's listener
 * through a ResponseSubscriber.
 */
package com.lanvitor.apps.roadc.business.mine.mvp.impl

import com.lanvitor.apps.roadc.bean.BaseResponse
import com.lanvitor.apps.roadc.business.mine.bean.MineBean
import com.lanvitor.apps.roadc.business.mine.mvp.contract.MyNewFragmentContract
import com.lanvitor.apps.roadc.common.DefaultModelListener
import com.lanvitor.apps.roadc.network.NetWorkUtils
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 描述：我的页面model层接口实现
 */
class MyNewFragmentModelImpl:MyNewFragmentContract.IModel {
    override fun getMyIndexData(defaultModelListener: DefaultModelListener<MyNewFragmentContract.IView, BaseResponse<MineBean>>) {
        // The request runs on the IO scheduler and results are observed on the main thread; the
        // listener's transformer is composed after observeOn, so it wraps the stream that has
        // already been switched.
        NetWorkUtils.getInstance().requestApi().myNewIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(object :ResponseSubscriber<BaseResponse<MineBean>,DefaultModelListener<MyNewFragmentContract.IView, BaseResponse<MineBean>>>(defaultModelListener,true){
                    // Returns true for every Throwable, whatever its type.
                    override fun onInterceptShowError(e: Throwable): Boolean {
                        return true
                    }
                })
    }
}
