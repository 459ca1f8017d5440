/*
 * Declares one no-input request for the parameters of a new-car publish screen. The model reports
 * through a listener, and the view gets a result of its type M1 or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface NewCarPublishActivityContainer {

    /**
     * @Description: NewCarPublishActivityModel 层
     */
    interface INewCarPublishActivityModel {
        void priceReduceNewPublisParams(DefaultModelListener listener);
    }


    /**
     * @Description: NewCarPublishActivityPresenter 层
     */
    interface INewCarPublishActivityPresenter {
        void handlePriceReduceNewPublisParams();
    }


    /**
     * @Description: NewCarPublishActivityView 层
     */
    interface INewCarPublishActivityView<M1> extends IBaseView {
        void priceReduceNewPublisParamsSuc(M1 newCarPublishParamsBean);
        void showNetWorkFailedStatus(String message);
    }
}
