/*
 * Declares an area list load that needs no input. The presenter and model methods take no request
 * values, and the model takes only a listener. The view receives a result of its chosen type M or
 * a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface NearbyDistributorSelectAreaContract {

    /**
     * @Description: NearbyDistributorSelectAreaModel 层
     */
    interface INearbyDistributorSelectAreaModel {
        void getAreaData(DefaultModelListener listener);
    }


    /**
     * @Description: NearbyDistributorSelectAreaPresenter 层
     */
    interface INearbyDistributorSelectAreaPresenter {
        void getAreaData();
    }


    /**
     * @Description: NearbyDistributorSelectAreaView 层
     */
    interface INearbyDistributorSelectAreaView<M> extends IBaseView {
        void setSuccessDataView(M selectCityBean);
        void showNetWorkFailedStatus(String message);
    }
}
