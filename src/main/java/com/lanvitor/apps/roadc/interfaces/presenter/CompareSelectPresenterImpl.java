/*
 * Fetches the list of models available for comparison and delivers it to the compare-select
 * screen. The constructor caches the view and builds a CompareSelectModelImpl.
 * handlePricePseriesCompareModelsList calls the model with a listener. On success the payload goes
 * to pricePseriesCompareModelsListSuccessfully, and on failure the error text goes to
 * showNetWorkFailedStatus.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CompareModelsListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CompareSelectContainer;
import com.lanvitor.apps.roadc.interfaces.model.CompareSelectModelImpl;

import java.lang.ref.WeakReference;

public class CompareSelectPresenterImpl extends BasePresenter<CompareSelectContainer.ICompareSelectView> implements CompareSelectContainer.ICompareSelectPresenter {

    private CompareSelectContainer.ICompareSelectView<CompareModelsListBean> compareSelectView;

    private CompareSelectContainer.ICompareSelectModel compareSelectModel;

    public CompareSelectPresenterImpl(WeakReference<CompareSelectContainer.ICompareSelectView> iCompareSelectViewIReference) {
        super(iCompareSelectViewIReference);
        compareSelectView = getView();
        compareSelectModel = new CompareSelectModelImpl();
    }

    @Override
    public void handlePricePseriesCompareModelsList() {
        if (compareSelectView != null) {
            compareSelectView.getPsid();
            compareSelectModel.pricePseriesCompareModelsList(new DefaultModelListener<CompareSelectContainer.ICompareSelectView, BaseResponse<CompareModelsListBean>>(compareSelectView) {
                @Override
                public void onSuccess(BaseResponse<CompareModelsListBean> data) {
                    // The listener reads the outer field, so the cached view is checked again when
                    // the response arrives.
                    if (compareSelectView != null) {
                        compareSelectView.pricePseriesCompareModelsListSuccessfully(data.getData());
                    }
                }

                @Override
                public void onFailure(String error_msg) {
                    if (compareSelectView != null) {
                        compareSelectView.showNetWorkFailedStatus(error_msg);
                    }
                }
            });

        }
    }
}
