/*
 * Sends the home page, follow, block and unblock requests through the API from NetWorkUtils. Each
 * method runs its request on the IO scheduler, delivers on the Android main thread, applies the
 * listener's transformer, and subscribes a ResponseSubscriber that wraps the listener with the
 * flag true. The first two methods build their string map here, and the last two send the map the
 * caller supplies unchanged.
 */
package com.lanvitor.apps.roadc.business.homepage.mvp.impl

import com.lanvitor.apps.roadc.bean.AttentionAttShopBean
import com.lanvitor.apps.roadc.bean.BaseResponse
import com.lanvitor.apps.roadc.business.homepage.mvp.contract.HomePageFragmentContract
import com.lanvitor.apps.roadc.business.mine.bean.MineBean
import com.lanvitor.apps.roadc.common.DefaultModelListener
import com.lanvitor.apps.roadc.network.NetWorkUtils
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HomePageFragmentModelImpl : HomePageFragmentContract.IModel {

    /*获取首页 数据*/
    override fun getHomePageData(
        uid: String?,
        page: Int,
        pageSize: Int,
        type: Int,
        authorId: String?,
        defaultModelListener: DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<MineBean>>
    ) {
        // A null uid or authorId is sent as an empty string, and numbers are sent as decimal text.
        // For example, uid null, page 2, pageSize 10, type 1 and authorId "a" give {uid="",
        // page="2", pageSize="10", type="1", authorId="a"}.
        val map = hashMapOf(
            "uid" to (uid ?: ""),
            "page" to page.toString(),
            "pageSize" to pageSize.toString(),
            "type" to type.toString(),
            "authorId" to (authorId ?: "")
        )
        // subscribeOn moves the network call off the main thread, and observeOn returns emissions
        // to the main thread so listener callbacks can update views. compose runs after observeOn,
        // so the listener's transformer sees main-thread emissions.
        NetWorkUtils.getInstance().requestApi().homePage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(defaultModelListener.getRxTransformer())
            .subscribe(
                object :
                    ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<MineBean>>>(
                        defaultModelListener, true
                    ) {
                    // Returns true for every throwable regardless of its type, and each of the
                    // four requests in this class overrides it the same way.
                    override fun onInterceptShowError(e: Throwable): Boolean {
                        return true
                    }
                })
    }

    //关注
    override fun attentionChange(
        smid: String?,
        type: Int,
        defaultModelListener: DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<AttentionAttShopBean>>
    ) {
        // A null smid is sent as "", and type is sent as text, so the default 0 becomes "0".
        val map = hashMapOf(
            "smid" to (smid ?: ""),
            "type" to type.toString()
        )
        NetWorkUtils.getInstance().requestApi().attentionChange(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(defaultModelListener.getRxTransformer())
            .subscribe(object :
                ResponseSubscriber<BaseResponse<AttentionAttShopBean>, DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<AttentionAttShopBean>>>(
                    defaultModelListener, true
                ) {
                override fun onInterceptShowError(e: Throwable): Boolean {
                    return true
                }
            })
    }

    //解除拉黑用户
    override fun userShieldDel(
        params: Map<String, String>,
        defaultModelListener: DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<Any>>
    ) {
        // The map is sent as received; the presenter fills it with the keys targetid and type.
        NetWorkUtils.getInstance().requestApi().userShieldDel(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(defaultModelListener.getRxTransformer())
            .subscribe(object :
                ResponseSubscriber<BaseResponse<Any>, DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<Any>>>(
                    defaultModelListener, true
                ) {
                override fun onInterceptShowError(e: Throwable): Boolean {
                    return true
                }
            })
    }

    //拉黑用户
    override fun userShieldAdd(
        params: Map<String, String>,
        defaultModelListener: DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<Any>>
    ) {
        // Same chain as userShieldDel, differing only in which API method produces the observable.
        NetWorkUtils.getInstance().requestApi().userShieldAdd(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(defaultModelListener.getRxTransformer())
            .subscribe(object :
                ResponseSubscriber<BaseResponse<Any>, DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<Any>>>(
                    defaultModelListener, true
                ) {
                override fun onInterceptShowError(e: Throwable): Boolean {
                    return true
                }
            })
    }

}
