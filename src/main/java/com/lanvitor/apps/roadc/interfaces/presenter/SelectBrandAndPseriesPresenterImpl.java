/*
 * Feeds a brand-and-series picker with two model requests: the list of offer-car brands, and the
 * series for one brand. Both use the view and model kept in the constructor and return early if
 * the view is null. The brand request takes no input. The series request reads the brand id from
 * the view through getPbid, so the view must report a brand before handleOfferCarPseries is
 * called. Each success goes to its own view method, and failures in both requests are ignored.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.OfferCarBrandBean;
import com.lanvitor.apps.roadc.bean.OfferCarPseriesBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectBrandAndPseriesContainer;
import com.lanvitor.apps.roadc.interfaces.model.SelectBrandAndPseriesModelImpl;

import java.lang.ref.WeakReference;

public class SelectBrandAndPseriesPresenterImpl extends BasePresenter<SelectBrandAndPseriesContainer.ISelectBrandAndPseriesView> implements SelectBrandAndPseriesContainer.ISelectBrandAndPseriesPresenter {

    /**
     * The view is typed with both payloads: brands first, series second.
     */
    private SelectBrandAndPseriesContainer.ISelectBrandAndPseriesView<OfferCarBrandBean, OfferCarPseriesBean> selectBrandAndPseriesView;
    private SelectBrandAndPseriesContainer.ISelectBrandAndPseriesModel selectBrandAndPseriesModel;

    public SelectBrandAndPseriesPresenterImpl(WeakReference<SelectBrandAndPseriesContainer.ISelectBrandAndPseriesView> iSelectBrandAndPseriesView) {
        super(iSelectBrandAndPseriesView);
        this.selectBrandAndPseriesView = getView();
        selectBrandAndPseriesModel = new SelectBrandAndPseriesModelImpl();
    }


    @Override
    public void handleOfferCarBrand() {
        if (selectBrandAndPseriesView == null) {
            return;
        }
        // Unlike the view, the model is not null-checked here; it is created in the constructor.
        selectBrandAndPseriesModel.offerCarBrand(new DefaultModelListener<SelectBrandAndPseriesContainer.ISelectBrandAndPseriesView, BaseResponse<OfferCarBrandBean>>(selectBrandAndPseriesView) {
            @Override
            public void onSuccess(BaseResponse<OfferCarBrandBean> result) {
                if (selectBrandAndPseriesView != null) {
                    selectBrandAndPseriesView.offerCarBrandSuccessfully(result.getData());
                }
            }

            // With an empty failure handler, the view stays as it was when brands fail to load.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void handleOfferCarPseries() {
        if (selectBrandAndPseriesView == null) {
            return;
        }
        // The brand id is read at call time, so each call loads series for the brand the view
        // reports at that moment.
        String pbid = selectBrandAndPseriesView.getPbid();
        selectBrandAndPseriesModel.offerCarPseries(pbid, new DefaultModelListener<SelectBrandAndPseriesContainer.ISelectBrandAndPseriesView, BaseResponse<OfferCarPseriesBean>>(selectBrandAndPseriesView) {
            @Override
            public void onSuccess(BaseResponse<OfferCarPseriesBean> result) {
                if (selectBrandAndPseriesView != null) {
                    selectBrandAndPseriesView.offerCarPseriesSuccessfully(result.getData());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
