/*
 * Declares a new-car list load and a history load. The model's list request takes a page number,
 * while the presenter's handleNewCarData takes none. The view supplies getViewType and receives
 * the list as type M, the history as a BaoJiaHistoryBean, or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.baojia.BaoJiaHistoryBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface NewCarFragmentContainer {

    /**
     * @Description: NewCarFragmentModel 层
     */
    interface INewCarFragmentModel {
        void getNewCarData(int page, DefaultModelListener listener);

        void getPseriesHistory(DefaultModelListener defaultModelListener);
    }


    /**
     * @Description: NewCarFragmentPresenter 层
     */
    interface INewCarFragmentPresenter {
        void handleNewCarData();

        void getHistory();
    }


    /**
     * @Description: NewCarFragmentView 层
     */
    interface INewCarFragmentView<M> extends IBaseView {
        void getNewCarDataSuccessfully(M newCarBean);

        void showNetWorkFailedStatus(String message);

        int getViewType();

        void setHistorySuccessData(BaoJiaHistoryBean detailBean);
    }
}
