/*
 * Defines the three roles for loading the mine index data: the view receives the parsed MineBean
 * or a failure message, the presenter starts the load, and the model fetches it and reports
 * through a listener.
 */
package com.lanvitor.apps.roadc.business.mine.mvp.contract

import com.lanvitor.apps.roadc.bean.BaseResponse
import com.lanvitor.apps.roadc.business.mine.bean.MineBean
import com.lanvitor.apps.roadc.common.DefaultModelListener
import com.lanvitor.apps.roadc.common.interfaces.IBaseView

interface MyNewFragmentContract {

    interface IView:IBaseView{
        fun getMyIndexDataSuc(bean: MineBean?)
        fun showNetWorkFailedStatus(failMsg:String?)
    }

    interface IPresenter{
        fun getMyIndexData()
    }

    interface IModel{
        fun getMyIndexData(defaultModelListener: DefaultModelListener<IView, BaseResponse<MineBean>>)
    }
}
