/*
 * Loads the data for the manage-live screen and passes it to its view. The constructor takes the
 * view from the weak reference and creates the model. handleManageLiveParams checks both, asks the
 * model with no arguments, and forwards the response data on success or the message to the
 * network-failure state on failure.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ManageLiveBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ManageLiveActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.ManageLiveModelImpl;

import java.lang.ref.WeakReference;

public class ManageLiveActivityPresenterImpl extends BasePresenter<ManageLiveActivityContainer.IManageLiveActivityView> implements ManageLiveActivityContainer.IManageLiveActivityPresenter {

    private ManageLiveActivityContainer.IManageLiveActivityView<ManageLiveBean> iManageLiveView;
    private ManageLiveActivityContainer.IManageLiveActivityModel iManageLiveModel;

    public ManageLiveActivityPresenterImpl(WeakReference<ManageLiveActivityContainer.IManageLiveActivityView> baseViewWeakReference) {
        super(baseViewWeakReference);
        iManageLiveView = getView();
        iManageLiveModel = new ManageLiveModelImpl();
    }

    @Override
    public void handleManageLiveParams() {
        // If the view was absent at construction, the call does nothing and no request is made.
        if (null != iManageLiveView && null != iManageLiveModel) {
            iManageLiveModel.manageLiveParams(new DefaultModelListener<ManageLiveActivityContainer.IManageLiveActivityView, BaseResponse<ManageLiveBean>>(iManageLiveView) {
                @Override
                public void onSuccess(BaseResponse<ManageLiveBean> response) {
                    // A null response produces no view callback at all, so any loading state the
                    // view shows stays as it was.
                    if (null != iManageLiveView && response != null) {
                        iManageLiveView.manageLiveParamsSuc(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (null != iManageLiveView) {
                        // Only the message reaches the view; the presenter neither retries nor
                        // keeps the failure.
                        iManageLiveView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }
}
