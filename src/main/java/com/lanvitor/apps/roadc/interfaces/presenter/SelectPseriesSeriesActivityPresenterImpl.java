/*
 * Asks the view for query parameters, sends them to the model to fetch series data, and returns
 * the result bean to the view. The view reference is read in the constructor, so the view that
 * supplies the parameters is the same one that receives the result. Failures are not reported back
 * to it.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.SelectPseriesBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectPseriesSeriesActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.SelectPseriesSeriesActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SelectPseriesSeriesActivityPresenterImpl extends BasePresenter<SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView> implements SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityPresenter {



    private SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView<SelectPseriesBean> iSelectPseriesSeriesActivityView;
    private SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityModel iSelectPseriesSeriesActivityModel;

    public SelectPseriesSeriesActivityPresenterImpl(WeakReference<SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView> reference) {
        super(reference);

        iSelectPseriesSeriesActivityView = getView();
        iSelectPseriesSeriesActivityModel = new SelectPseriesSeriesActivityModelImpl();
    }

    @Override
    public void handlePseries() {
        if(iSelectPseriesSeriesActivityView != null) {
            // The parameters are taken from the view at call time, so the request includes any
            // selection the view made before handlePseries was called.
            Map<String, String> params = iSelectPseriesSeriesActivityView.getPseriesParams();
            iSelectPseriesSeriesActivityModel.getPseries(params, new DefaultModelListener<SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView,BaseResponse<SelectPseriesBean>>(iSelectPseriesSeriesActivityView) {
                @Override
                public void onSuccess(BaseResponse<SelectPseriesBean> result) {
                    if(iSelectPseriesSeriesActivityView != null) {
                        // The data is passed through to getPseriesSuc without a null check of its
                        // own.
                        iSelectPseriesSeriesActivityView.getPseriesSuc(result.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {

                }

            });
        }
    }

}
