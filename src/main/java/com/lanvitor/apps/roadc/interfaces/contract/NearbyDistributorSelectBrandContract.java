/*
 * Declares a brand list load with no request values. The model method takes only a listener for
 * its result. The view, generic in the result type M, gets either that result or a failure
 * message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface NearbyDistributorSelectBrandContract {

    /**
     * @Description: NearbyDistributorSelectBrandModel 层
     */
    interface INearbyDistributorSelectPrandModel {
        void getBrandData(DefaultModelListener listener);
    }


    /**
     * @Description: NearbyDistributorSelectBrandPresenter 层
     */
    interface INearbyDistributorSelectPrandPresenter {
        void getBrandData();
    }


    /**
     * @Description: NearbyDistributorSelectBrandView 层
     */
    interface INearbyDistributorSelectPrandView<M> extends IBaseView {
        void setSuccessDataView(M nearbyDistributorSelectBrandBean);
        void showNetWorkFailedStatus(String message);
    }
}
