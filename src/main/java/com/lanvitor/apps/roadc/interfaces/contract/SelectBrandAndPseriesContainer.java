/*
 * Declares two loads: a brand list, and a second list keyed by pbid. Both presenter calls take no
 * arguments, so the view's getPbid is the contract's only source for the pbid that the model's
 * offerCarPseries needs. Results return as type M for the brands and type T for the second list.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface SelectBrandAndPseriesContainer {

    /**
     * @Description: SelectBrandAndPseriesModel 层
     */
    interface ISelectBrandAndPseriesModel {
        void offerCarBrand(DefaultModelListener listener);

        void offerCarPseries(String pbid,DefaultModelListener listener);

    }


    /**
     * @Description: SelectBrandAndPseriesPresenter 层
     */
    interface ISelectBrandAndPseriesPresenter {
        void handleOfferCarBrand();

        void handleOfferCarPseries();
    }


    /**
     * @Description: SelectBrandAndPseriesView 层
     */
    interface ISelectBrandAndPseriesView<M,T> extends IBaseView {
        void offerCarBrandSuccessfully(M selectCarBrandSortBean);
        String getPbid();
        void offerCarPseriesSuccessfully(T selectCarPseriesSortBean);
    }
}
