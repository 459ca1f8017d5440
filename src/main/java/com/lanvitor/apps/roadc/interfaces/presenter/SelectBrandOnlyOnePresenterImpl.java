/*
 * Loads the offer-car brand list for a single-brand picker and passes it to the view. The
 * constructor keeps the view and creates the model. handleOfferCarBrand returns early without a
 * view; otherwise it requests brands with no parameters. Success goes to offerCarBrandSuccessfully
 * after a second view check, and failures are ignored.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.OfferCarBrandBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectBrandOnlyOneContainer;
import com.lanvitor.apps.roadc.interfaces.model.SelectBrandOnlyOneModelImpl;

import java.lang.ref.WeakReference;

public class SelectBrandOnlyOnePresenterImpl extends BasePresenter<SelectBrandOnlyOneContainer.ISelectBrandOnlyOneView> implements SelectBrandOnlyOneContainer.ISelectBrandOnlyOnePresenter {

    /**
     * Holds the view taken at construction; the callback reads this field rather than looking the
     * view up again.
     */
    private SelectBrandOnlyOneContainer.ISelectBrandOnlyOneView<OfferCarBrandBean> selectBrandOnlyOneView;
    private SelectBrandOnlyOneContainer.ISelectBrandOnlyOneModel selectBrandOnlyOneModel;

    public SelectBrandOnlyOnePresenterImpl(WeakReference<SelectBrandOnlyOneContainer.ISelectBrandOnlyOneView> selectBrandOnlyOneView) {
        super(selectBrandOnlyOneView);
        this.selectBrandOnlyOneView = getView();
        selectBrandOnlyOneModel = new SelectBrandOnlyOneModelImpl();
    }

    @Override
    public void handleOfferCarBrand() {
        if (selectBrandOnlyOneView == null) {
            return;
        }
        selectBrandOnlyOneModel.offerCarBrand(new DefaultModelListener<SelectBrandOnlyOneContainer.ISelectBrandOnlyOneView, BaseResponse<OfferCarBrandBean>>(selectBrandOnlyOneView) {
            @Override
            public void onSuccess(BaseResponse<OfferCarBrandBean> result) {
                if (selectBrandOnlyOneView != null) {
                    selectBrandOnlyOneView.offerCarBrandSuccessfully(result.getData());
                }
            }

            // Nothing is done on failure, so the view keeps whatever it showed before.
            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
