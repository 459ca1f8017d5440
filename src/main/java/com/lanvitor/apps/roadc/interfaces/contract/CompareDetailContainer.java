/*
 * Sets up the roles for loading model configurations to compare. The presenter's
 * handleOfferCarModelConfigsModels takes no arguments. The view exposes getIds, the only source
 * within this contract of the ids string that the model call needs.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface CompareDetailContainer {

    interface ICompareDetailView<M> extends IBaseView {

        String getIds();

        void offerCarModelConfigsModelsSuccessfully(M model);

        void showNetWorkFailedStatus(String msg);

    }

    interface ICompareDetailModel {

        void offerCarModelConfigsModels(String ids, DefaultModelListener listener);

    }

    interface ICompareDetailPresenter {

        void handleOfferCarModelConfigsModels();

    }
}
