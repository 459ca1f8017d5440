/*
 * Sets up the roles for a condition-based model list. The presenter call takes no arguments, while
 * the model call needs a psid, a price string and a DefaultModelListener. The view exposes getPsid
 * and getYear as inputs.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface CompareSelectMidContainer {

    /**
     * The inner names match those nested in CompareSelectContainer, so references must qualify
     * them through the outer interface.
     */
    interface ICompareSelectView<M> extends IBaseView {

        String getPsid();

        String getYear();

        void offerConditionCarModelsSuccessfully(M model);

        void showNetWorkFailedStatus(String msg);

    }

    interface ICompareSelectModel {

        void pricePseriesCommonPseriesModelList(String psid, String price, DefaultModelListener listener);

    }

    interface ICompareSelectPresenter {

        void handleOfferConditionCarModels();

    }
}
