/*
 * Declares a three-part contract for offering car brands: a model call that reports to a listener,
 * a presenter trigger with no parameters, and a view callback that receives the typed result.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface SelectBrandOnlyOneContainer {

    interface ISelectBrandOnlyOneModel {
        void offerCarBrand(DefaultModelListener listener);
    }

    interface ISelectBrandOnlyOneView<M> extends IBaseView {
        void offerCarBrandSuccessfully(M mBean);
    }

    interface ISelectBrandOnlyOnePresenter {
        void handleOfferCarBrand();
    }

}
