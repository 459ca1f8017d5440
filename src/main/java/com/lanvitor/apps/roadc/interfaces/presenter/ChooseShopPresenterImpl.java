/*
 * Presenter that loads store data for a ChooseShopBean view. getGetStores passes its parameter map
 * to ChooseShopModelImpl and routes the result to setSuccessDataView, setEmptyView or
 * showNetWorkFailedStatus. The view is read from getView() once in the constructor, so if it was
 * null at that point, requests never reach the model.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseShopBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseShopContract;
import com.lanvitor.apps.roadc.interfaces.model.ChooseShopModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 *
 * 选车助手
 */
public class ChooseShopPresenterImpl extends BasePresenter<ChooseShopContract.IChooseShopView>
                                                implements ChooseShopContract.IChooseShopPresenter {
    private ChooseShopContract.IChooseShopView<ChooseShopBean> view;
    private ChooseShopContract.IChooseShopModel model;

    public ChooseShopPresenterImpl(WeakReference<ChooseShopContract.IChooseShopView> viewWeakReference) {
        super(viewWeakReference);
        view = getView();
        model = new ChooseShopModelImpl();
    }

    @Override
    public void getGetStores(Map<String, String> map) {

        if(view != null) {
            // map must be non-null, since its size is logged before the call.
            LogUtils.d("-----getGetStores-start--" + map.size());
            model.getGetStores(map,new DefaultModelListener<ChooseShopContract.IChooseShopView, BaseResponse<ChooseShopBean>>(view) {
                    @Override
                    public void onSuccess(BaseResponse<ChooseShopBean> result) {
                        // Only a null response object counts as empty. A response whose data is
                        // null still goes to setSuccessDataView, so the view has to handle a null
                        // bean.
                        if (result != null) {
                            ChooseShopBean data = result.getData();
                            ChooseShopPresenterImpl.this.view.setSuccessDataView(data);
                        } else {
                            ChooseShopPresenterImpl.this.view.setEmptyView();
                        }
                        LogUtils.d("-----getGetStores-成功--");
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The failure message is passed to the view first and logged afterwards.
                        ChooseShopPresenterImpl.this.view.showNetWorkFailedStatus(msg);
                        LogUtils.d("-----getGetStores-onFailure--" + msg);
                    }
                });
            }
    }


}
