/*
 * Presenter that loads the configuration comparison for a set of car models. Unlike the other
 * presenters, its request method takes no arguments. It pulls the ids string from the view through
 * getIds() when called and sends it to CompareDetailModelImpl. On success it gives the
 * OfferCarModelConfigsBean to offerCarModelConfigsModelsSuccessfully, and on failure it calls
 * showNetWorkFailedStatus with the message.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.OfferCarModelConfigsBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CompareDetailContainer;
import com.lanvitor.apps.roadc.interfaces.model.CompareDetailModelImpl;

import java.lang.ref.WeakReference;

public class CompareDetailPresenterImpl extends BasePresenter<CompareDetailContainer.ICompareDetailView>
        implements CompareDetailContainer.ICompareDetailPresenter {
    /**
     * View read from getView() once in the constructor. It supplies the ids and receives the
     * result, so when it is null nothing is requested.
     */
    private CompareDetailContainer.ICompareDetailView<OfferCarModelConfigsBean> compareDetailView;
    private CompareDetailContainer.ICompareDetailModel compareDetailModel;

    public CompareDetailPresenterImpl(WeakReference<CompareDetailContainer.ICompareDetailView> viewWeakReference) {
        super(viewWeakReference);
        compareDetailView = getView();
        compareDetailModel = new CompareDetailModelImpl();
    }

    @Override
    public void handleOfferCarModelConfigsModels() {
        if (compareDetailView != null) {
            // The ids are read when the method is called, so the view must have its selection
            // ready first. The string goes to the model unchanged.
            String ids = compareDetailView.getIds();
            compareDetailModel.offerCarModelConfigsModels(ids, new DefaultModelListener<CompareDetailContainer.ICompareDetailView, BaseResponse<OfferCarModelConfigsBean>>(compareDetailView) {
                @Override
                public void onSuccess(BaseResponse<OfferCarModelConfigsBean> result) {
                    // The view field is checked again before delivery, and the response's data is
                    // forwarded as is.
                    if (CompareDetailPresenterImpl.this.compareDetailView != null) CompareDetailPresenterImpl.this.compareDetailView.offerCarModelConfigsModelsSuccessfully(result.getData());
                }

                @Override
                public void onFailure(String msg) {
                    if (CompareDetailPresenterImpl.this.compareDetailView != null) CompareDetailPresenterImpl.this.compareDetailView.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}
