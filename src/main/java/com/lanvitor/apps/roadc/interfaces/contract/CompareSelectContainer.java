/*
 * Sets up the roles for the compare selection list. Neither the presenter's
 * handlePricePseriesCompareModelsList nor the model's pricePseriesCompareModelsList takes request
 * data. The view exposes getPsid as the one input this contract provides.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface CompareSelectContainer {

    interface ICompareSelectView<M> extends IBaseView {

        String getPsid();

        void pricePseriesCompareModelsListSuccessfully(M model);

        void showNetWorkFailedStatus(String msg);

    }

    interface ICompareSelectModel {

        void pricePseriesCompareModelsList(DefaultModelListener listener);

    }

    interface ICompareSelectPresenter {

        void handlePricePseriesCompareModelsList();

    }
}
