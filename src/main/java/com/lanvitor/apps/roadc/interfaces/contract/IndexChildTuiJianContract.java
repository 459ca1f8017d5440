/*
 * Contract for the recommended index feed. The presenter takes only a page number, and the model
 * adds a DefaultModelListener. The view receives an IndexIndexBean, an empty state, or a failure
 * with no message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.index.IndexIndexBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface IndexChildTuiJianContract {

    interface IIndexChildTuiJianModel {

        void getIndexChildTuiJianData(int page, DefaultModelListener listener);

    }

    interface IIndexChildTuiJianView<M> extends IBaseView {

        void setSuccessDataView(IndexIndexBean data);

        void setEmptyView();

        void showNetWorkFailedStatus();

    }


    interface IIndexChildTuiJianPresenter {

        void getIndexChildTuiJianData(int page);

    }

}
