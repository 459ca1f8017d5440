/*
 * Contract for loading the full pbrand list: the presenter trigger has no parameters, the model
 * reports through a DefaultModelListener, and the view receives a List of beans of type M.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.List;

public interface SelectPseriesActivityContainer {

    interface ISelectPseriesActivityModel {
        void getAllPbrand(DefaultModelListener listener);
    }

    interface ISelectPseriesActivityView<M> extends IBaseView {
        void getAllPbrandSuc(List<M> mBeans);
    }

    interface ISelectPseriesActivityPresenter {
        void handleGetAllPbrand();
    }

}
