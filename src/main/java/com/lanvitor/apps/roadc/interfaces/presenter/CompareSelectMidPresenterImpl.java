/*
 * Loads the car models for one series and year and hands them to the compare-select screen. The
 * constructor caches the view from getView() and creates its own model.
 * handleOfferConditionCarModels reads psid and year from that view and passes them to the model
 * along with a listener. The listener then sends either the response payload or the error message
 * back to the same view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CommonPseriesModelListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CompareSelectMidContainer;
import com.lanvitor.apps.roadc.interfaces.model.CompareSelectMidModelImpl;

import java.lang.ref.WeakReference;

public class CompareSelectMidPresenterImpl extends BasePresenter<CompareSelectMidContainer.ICompareSelectView> implements CompareSelectMidContainer.ICompareSelectPresenter {

    /**
     * The type argument fixes the payload of offerConditionCarModelsSuccessfully to
     * CommonPseriesModelListBean. The field is assigned once in the constructor and never
     * reassigned, so every null check below tests that one cached value.
     */
    private CompareSelectMidContainer.ICompareSelectView<CommonPseriesModelListBean> compareSelectView;

    private CompareSelectMidContainer.ICompareSelectModel compareSelectModel;

    public CompareSelectMidPresenterImpl(WeakReference<CompareSelectMidContainer.ICompareSelectView> iCompareSelectViewIReference) {
        super(iCompareSelectViewIReference);
        compareSelectView = getView();
        compareSelectModel = new CompareSelectMidModelImpl();
    }

    @Override
    public void handleOfferConditionCarModels() {
        if (compareSelectView != null) {
            String psid = compareSelectView.getPsid();
            String year = compareSelectView.getYear();
            // The model takes year before psid, which is the reverse of the order in which they
            // are read above.
            compareSelectModel.pricePseriesCommonPseriesModelList(year, psid, new DefaultModelListener<CompareSelectMidContainer.ICompareSelectView, BaseResponse<CommonPseriesModelListBean>>(compareSelectView) {
                @Override
                public void onSuccess(BaseResponse<CommonPseriesModelListBean> data) {
                    if (compareSelectView != null) {
                        compareSelectView.offerConditionCarModelsSuccessfully(data.getData());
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
