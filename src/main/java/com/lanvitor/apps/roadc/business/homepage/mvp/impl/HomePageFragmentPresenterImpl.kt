/*
 * Turns the view's actions into model calls, giving each call an anonymous DefaultModelListener
 * built on the stored view. On success, the presenter unwraps BaseResponse.data where the view
 * needs it and calls the matching IView method. Home page and follow failures reach the view
 * through showNetWorkFailedStatus, while block and unblock failures are only logged.
 */
package com.lanvitor.apps.roadc.business.homepage.mvp.impl

import com.blankj.utilcode.util.LogUtils
import com.lanvitor.apps.roadc.base.BasePresenter
import com.lanvitor.apps.roadc.bean.AttentionAttShopBean
import com.lanvitor.apps.roadc.bean.BaseResponse
import com.lanvitor.apps.roadc.business.homepage.mvp.contract.HomePageFragmentContract
import com.lanvitor.apps.roadc.business.mine.bean.MineBean
import com.lanvitor.apps.roadc.common.DefaultModelListener

import java.lang.ref.WeakReference

class HomePageFragmentPresenterImpl(from: WeakReference<HomePageFragmentContract.IView>) : BasePresenter<HomePageFragmentContract.IView>(from), HomePageFragmentContract.IPresenter {

    /**
     * getView() is read once here, at construction, and every listener and callback uses this
     * stored value. It may be null, which is why each call goes through mView?.
     */
    private var mView = getView()
    /**
     * Each presenter creates its own model instance.
     */
    private val mModel: HomePageFragmentContract.IModel = HomePageFragmentModelImpl()

    //获取首页数据
    override fun getHomePageData(uid: String?, page: Int, type: Int, authorId: String?) {
        // The presenter always passes a pageSize of 10 here, so the model interface's pageSize
        // default is not used on this path.
        mModel.getHomePageData(
            uid,
            page,
            10,
            type,
            authorId,
            object : DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<MineBean>>(mView) {
                override fun onSuccess(model: BaseResponse<MineBean>?) {
                    // If the response or its data is null, the view receives null.
                    mView?.getHomePageDataSuc(model?.data)
                }

                override fun onFailure(failMsg: String?) {
                    mView?.showNetWorkFailedStatus(failMsg)
                }
            })
    }

    //关注操作
    override fun attentionChange(smid: String?, type: Int) {
        mModel.attentionChange(
            smid,
            type,
            object : DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<AttentionAttShopBean>>(mView) {
                override fun onSuccess(model: BaseResponse<AttentionAttShopBean>?) {
                    // smid is passed back with the result so the view can tell which follow target
                    // changed.
                    mView?.attentionChangeSuc(model?.data, smid)
                }

                override fun onFailure(failMsg: String?) {
                    mView?.showNetWorkFailedStatus(failMsg)
                }
            })
    }

    //拉黑用户
    override fun userShieldAdd(id: String?, type: Int) {
        // The presenter builds this map itself, unlike the other two requests, and sends a null id
        // as "".
        val map = hashMapOf(
            "targetid" to (id ?: ""),
            "type" to type.toString()
        )
        mModel.userShieldAdd(
            map,
            object : DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<Any>>(mView) {
                override fun onSuccess(model: BaseResponse<Any>?) {
                    mView?.userShieldAddSuccess()
                }

                override fun onFailure(failMsg: String?) {
                    // A failure is only logged, so the view gets no callback. The same holds for
                    // unblocking.
                    LogUtils.e(failMsg)
                }
            })

    }

    //解除拉黑用户
    override fun userShieldDel(id: String?, type: Int) {
        val map = hashMapOf(
            "targetid" to (id ?: ""),
            "type" to type.toString()
        )
        mModel.userShieldDel(
            map,
            object : DefaultModelListener<HomePageFragmentContract.IView, BaseResponse<Any>>(mView) {
                override fun onSuccess(model: BaseResponse<Any>?) {
                    mView?.userShieldDelSuccess()
                }

                override fun onFailure(failMsg: String?) {
                    LogUtils.e(failMsg)
                }
            })

    }

}
