/*
 * Loads the month parameters for the new-car publish screen and passes them to the activity view.
 * The constructor captures the view once and creates the model. handlePriceReduceNewPublisParams
 * takes no input. It asks the model and reports either the payload or a network failure status to
 * that view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.NewCarPublishMonthBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NewCarPublishActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.NewCarPublishActivityModelImpl;

import java.lang.ref.WeakReference;

public class NewCarPublishActivityPresenterImpl extends BasePresenter<NewCarPublishActivityContainer.INewCarPublishActivityView> implements NewCarPublishActivityContainer.INewCarPublishActivityPresenter {

    /**
     * Set from getView() once in the constructor. It is the only view this presenter reports to.
     */
    private NewCarPublishActivityContainer.INewCarPublishActivityView<NewCarPublishMonthBean> iNewcarPublishView;

    private NewCarPublishActivityContainer.INewCarPublishActivityModel iNewCarPublishModel;

    public NewCarPublishActivityPresenterImpl(WeakReference<NewCarPublishActivityContainer.INewCarPublishActivityView> weakReference) {
        super(weakReference);
        iNewcarPublishView = getView();
        iNewCarPublishModel = new NewCarPublishActivityModelImpl();
    }

    @Override
    public void handlePriceReduceNewPublisParams() {
        if (null == iNewcarPublishView){
            return;
        }
        // The model is created in the constructor, so this guard only matters if that assignment
        // is ever changed.
        if (null == iNewCarPublishModel){
            return;
        }
        iNewCarPublishModel.priceReduceNewPublisParams(new DefaultModelListener<NewCarPublishActivityContainer.INewCarPublishActivityView, BaseResponse<NewCarPublishMonthBean>>(iNewcarPublishView) {
            @Override
            public void onSuccess(BaseResponse<NewCarPublishMonthBean> baseData) {
                // A null response is dropped, but a null payload inside a non-null response is
                // still passed to priceReduceNewPublisParamsSuc.
                if (null == iNewcarPublishView ||  null == baseData){
                    return;
                }
                iNewcarPublishView.priceReduceNewPublisParamsSuc(baseData.getData());
            }

            @Override
            public void onFailure(String s) {
                // The failure message goes to the view as a network failure status. Nothing is
                // logged.
                if (null == iNewcarPublishView){
                    return;
                }
                iNewcarPublishView.showNetWorkFailedStatus(s);
            }
        });
    }

}
