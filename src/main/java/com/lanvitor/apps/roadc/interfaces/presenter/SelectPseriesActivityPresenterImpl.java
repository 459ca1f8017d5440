/*
 * Requests the brand list from the model and forwards it to the view on success. The view and
 * model are set once in the constructor. handleGetAllPbrand starts the request, and its listener
 * does nothing when the request fails.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.SelectPseresBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectPseriesActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.SelectPseriesActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.List;

public class SelectPseriesActivityPresenterImpl extends BasePresenter<SelectPseriesActivityContainer.ISelectPseriesActivityView> implements SelectPseriesActivityContainer.ISelectPseriesActivityPresenter {



    private SelectPseriesActivityContainer.ISelectPseriesActivityView<SelectPseresBean> iSelectPseriesActivityView;
    private SelectPseriesActivityContainer.ISelectPseriesActivityModel iSelectPseriesActivityModel;

    public SelectPseriesActivityPresenterImpl(WeakReference<SelectPseriesActivityContainer.ISelectPseriesActivityView> reference) {
        super(reference);

        iSelectPseriesActivityView = getView();
        iSelectPseriesActivityModel = new SelectPseriesActivityModelImpl();
    }

    @Override
    public void handleGetAllPbrand() {

        // When there is no view, no request is made.
        if(iSelectPseriesActivityView != null) {

            iSelectPseriesActivityModel.getAllPbrand(new DefaultModelListener<SelectPseriesActivityContainer.ISelectPseriesActivityView,BaseResponse<List<SelectPseresBean>>>(iSelectPseriesActivityView) {
                @Override
                public void onSuccess(BaseResponse<List<SelectPseresBean>> result) {
                    if(iSelectPseriesActivityView != null) {
                        // The list from the response goes to getAllPbrandSuc unfiltered, so the
                        // view must handle a null or empty list.
                        iSelectPseriesActivityView.getAllPbrandSuc(result.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }

    }
}
