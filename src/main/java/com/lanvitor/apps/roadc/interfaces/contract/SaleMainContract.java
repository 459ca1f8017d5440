/*
 * Declares a no-input load of top-sales parameters. The model reports through a listener, and the
 * view gets a result of type M, an empty state, or a failure message. Its role names match those
 * of SaleRankingContract, but they are separate nested types.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface SaleMainContract {

    /**
     * @Description: SaleRankingModel 层
     */
    interface ISaleRankingModel {
        void getTopSalesParams(DefaultModelListener listener);
    }


    /**
     * @Description: SaleRankingPresenter 层
     */
    interface ISaleRankingPresenter {
        /**
         * @Description: 获取TopSales Params
         */
        void getTopSalesParams();
    }


    /**
     * @Description: SaleRankingView 层
     */
    interface ISaleRankingView<M> extends IBaseView {
        void setSuccessDataView(M topSalesBean);
        void setEmptyView();
        void showNetWorkFailedStatus(String message);
    }
}
