/*
 * Contract for a paged index feed. getIndexNewData(page) on the presenter pairs with the model
 * method of the same name, which also takes a listener. The view gets an IndexIndexNewBean, an
 * empty state or a failure with no message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface IndexNewContract {

    interface IIndexNewModel {

        void getIndexNewData(int page, DefaultModelListener listener);

    }

    interface IIndexNewView<M> extends IBaseView {

        void setSuccessDataView(IndexIndexNewBean data);

        void setEmptyView();

        void showNetWorkFailedStatus();

    }


    interface IIndexNewPresenter {

        void getIndexNewData(int page);

    }

}
