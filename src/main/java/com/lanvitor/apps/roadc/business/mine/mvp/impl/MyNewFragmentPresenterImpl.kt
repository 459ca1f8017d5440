/*
 * Connects the fragment view to MyNewFragmentModelImpl: getMyIndexData asks the model to load, and
 * the anonymous listener forwards either the success data or the failure message back to the view.
 */
package com.lanvitor.apps.roadc.business.mine.mvp.impl

import com.lanvitor.apps.roadc.base.BasePresenter
import com.lanvitor.apps.roadc.bean.BaseResponse
import com.lanvitor.apps.roadc.business.mine.bean.MineBean
import com.lanvitor.apps.roadc.business.mine.mvp.contract.MyNewFragmentContract
import com.lanvitor.apps.roadc.common.DefaultModelListener
import java.lang.ref.WeakReference

/**
 * 描述：到叉页面Presenter层接口实现
 */
class MyNewFragmentPresenterImpl(from: WeakReference<MyNewFragmentContract.IView>): BasePresenter<MyNewFragmentContract.IView>(from),MyNewFragmentContract.IPresenter{

    /**
     * Cached once from getView() at construction; every later callback uses this value rather than
     * reading getView() again.
     */
    private var iMyFragmentView: MyNewFragmentContract.IView? = null
    private var iMyFragmentModel: MyNewFragmentContract.IModel

    init {
        iMyFragmentView = getView()
        iMyFragmentModel = MyNewFragmentModelImpl()
    }

    override fun getMyIndexData() {
        iMyFragmentModel.getMyIndexData(object :DefaultModelListener<MyNewFragmentContract.IView, BaseResponse<MineBean>>(iMyFragmentView){
            override fun onSuccess(model: BaseResponse<MineBean>?) {
            // Passes null to the view when the response itself is null.
            iMyFragmentView?.getMyIndexDataSuc(model?.data)
            }

            override fun onFailure(failMsg: String?) {
            iMyFragmentView?.showNetWorkFailedStatus(failMsg)
            }

        })
    }

}
