/*
 * Groups the model, view and presenter interfaces for loading brand data; the model reports
 * through a DefaultModelListener callback, and the view has both a typed success hook and a
 * network-failure hook.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface SelectBrandContract {

    interface ISelectBrandModel {
        void getBrandData(DefaultModelListener listener);
    }

    interface ISelectBrandView<M> extends IBaseView {
        void showNetWorkFailedStatus(String hideViewFlag);
        void setSuccessDataView(M mBean);
    }

    interface ISelectBrandPresenter {
        void getBrandData();
    }

}
