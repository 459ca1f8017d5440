/*
 * Presenter for the shop dynamic list. It caches the view from its weak reference once, at
 * construction, and hands each request to a DynamicModelImpl. The listener's callbacks are mapped
 * onto the view's data, error and empty-state methods.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.onlineStore.bean.DynamicBeanResult;

import java.lang.ref.WeakReference;

public class DynamicPresenterImpl extends BasePresenter<DynamicContract.IShopDynamicView> implements DynamicContract.IShopDynamicPresenter {
    private DynamicContract.IShopDynamicView view;
    private DynamicContract.IShopDynamicModel model;

    public DynamicPresenterImpl(WeakReference<DynamicContract.IShopDynamicView> weakReference) {
        super(weakReference);
        // Read once here; if the reference is already empty, the field stays null and
        // getShopDynamicList does nothing.
        view = getView();
        model = new DynamicModelImpl();
    }

    @Override
    public void getShopDynamicList(int page, String brokerBuid) {
        if (view != null) {
            model.getShopDynamicList(page, brokerBuid, new DefaultModelListener<DynamicContract.IShopDynamicView, BaseResponse<DynamicBeanResult>>(view) {
                @Override
                public void onSuccess(BaseResponse<DynamicBeanResult> model) {
                    // A null response shows the empty view; a non-null response passes getData()
                    // through even when that data is null.
                    if (null != model) {
                        DynamicBeanResult dynamicBeanResult = model.getData();
                        view.getShopDynamicListSuc(dynamicBeanResult);
                    } else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String error) {
                    // Runs the base listener's handling first, then also marks the view as failed
                    // with the same text.
                    super.showError(error);
                    view.showNetWorkFailedStatus(error);
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    view.setEmptyView();
                }
            });
        }
    }
}
