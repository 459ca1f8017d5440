/*
 * Declares the home page's MVP contract, in which the view asks the presenter to load the page,
 * follow, block or unblock. The presenter then calls the model with a DefaultModelListener typed
 * on IView and a BaseResponse of the expected payload. The model uses that listener to send the
 * result back, and the presenter passes it on to the matching IView callback.
 */
package com.lanvitor.apps.roadc.business.homepage.mvp.contract

import com.lanvitor.apps.roadc.bean.AttentionAttShopBean
import com.lanvitor.apps.roadc.bean.BaseResponse
import com.lanvitor.apps.roadc.business.mine.bean.MineBean
import com.lanvitor.apps.roadc.common.DefaultModelListener
import com.lanvitor.apps.roadc.common.interfaces.IBaseView

/**
 * Default values declared on these interface methods belong to the interface, so callers using
 * these types get them and implementations cannot restate them. Because authorId comes after
 * defaulted parameters, a caller that skips page or type must pass authorId by name.
 */
interface HomePageFragmentContract {

    //view层
    interface IView : IBaseView {

        //请求数据
        fun getHomePageDataSuc(bean: MineBean?)

        //关注成功
        fun attentionChangeSuc(bean: AttentionAttShopBean?, smid: String?)

        //请求网络失败
        fun showNetWorkFailedStatus(failMsg: String?)

        //拉黑用户成功
        fun userShieldAddSuccess()

        //解除拉黑用户成功
        fun userShieldDelSuccess()
    }

    //presenter层,主要逻辑处理层
    interface IPresenter {

        //请求数据
        fun getHomePageData(uid: String?, page: Int = 0, type: Int = 1, authorId: String?)

        //关注操作
        fun attentionChange(smid: String?, type: Int = 0)

        //拉黑用户
        fun userShieldAdd(id: String?, type: Int)

        //解除拉黑
        fun userShieldDel(id: String?, type: Int)
    }

    //model层,主要进行数据请求
    interface IModel {

        //请求数据
        fun getHomePageData(
            uid: String?,
            page: Int = 0,
            pageSize: Int = 10,
            type: Int = 1,
            authorId: String?,
            defaultModelListener: DefaultModelListener<IView, BaseResponse<MineBean>>
        )

        //关注操作
        fun attentionChange(
            smid: String?,
            type: Int = 0,
            defaultModelListener: DefaultModelListener<IView, BaseResponse<AttentionAttShopBean>>
        )

        //解除拉黑
        fun userShieldDel(
            params: Map<String, String>,
            defaultModelListener: DefaultModelListener<IView, BaseResponse<Any>>
        )

        //拉黑用户
        fun userShieldAdd(
            params: Map<String, String>,
            defaultModelListener: DefaultModelListener<IView, BaseResponse<Any>>
        )
    }
}
