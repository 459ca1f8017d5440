/*
 * Declares a top-sales request by parameter map. The presenter takes the map, and the model takes
 * the same map type plus a listener. The view gets a result of type M, an empty state, or a
 * failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface SaleRankingContract {

    /**
     * @Description: SaleRankingModel 层
     */
    interface ISaleRankingModel {

        void getTopSales(Map<String, String> params, DefaultModelListener listener);
    }


    /**
     * @Description: SaleRankingPresenter 层
     */
    interface ISaleRankingPresenter {
        void getTopSales(Map<String, String> params);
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
