/*
 * Fetches series data for a brand id and a type supplied by the view, then shows the result or a
 * network failure status. The constructor stores the view and creates the model. handleGetPseries
 * reads pbid and type from the view first, then calls the model with a listener bound to the same
 * view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.GetPseriesBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectSeriesCarActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.SelectSeriesCarActivityModelImpl;

import java.lang.ref.WeakReference;

public class SelectSeriesCarActivityPresenterImpl extends BasePresenter<SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView> implements SelectSeriesCarActivityContainer.ISelectSeriesCarActivityPresenter {

    private SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView<GetPseriesBean> iSelectSeriesCarActivityView;
    private SelectSeriesCarActivityContainer.ISelectSeriesCarActivityModel iSelectSeriesCarActivityModel;


    public SelectSeriesCarActivityPresenterImpl(WeakReference<SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView> reference) {
        super(reference);

        iSelectSeriesCarActivityView = getView();
        iSelectSeriesCarActivityModel = new SelectSeriesCarActivityModelImpl();
    }

    @Override
    public void handleGetPseries() {

        if(iSelectSeriesCarActivityView != null) {
            // pbid and type are read on every call, before the model check, so the request
            // reflects the view's current selection.
            String pbid = iSelectSeriesCarActivityView.getPbid();
            String type = iSelectSeriesCarActivityView.getType();

            // When the model is missing, the values read above are discarded and no request is
            // made.
            if(iSelectSeriesCarActivityModel != null) {
                iSelectSeriesCarActivityModel.getPseries(pbid, type, new DefaultModelListener<SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView,BaseResponse<GetPseriesBean>>(iSelectSeriesCarActivityView) {
                    @Override
                    public void onSuccess(BaseResponse<GetPseriesBean> result) {
                        if(iSelectSeriesCarActivityView != null) {
                            // The response's data is handed over unchanged, so the view receives
                            // it even when it is null.
                            iSelectSeriesCarActivityView.getPseriesSuc(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if(iSelectSeriesCarActivityView != null) {
                            // The message from the model goes straight to the view's failure
                            // status.
                            iSelectSeriesCarActivityView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }

    }
}
