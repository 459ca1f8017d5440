/*
 * Declares the roles for loading getSalesStar data from a parameter map. The view has a success
 * callback of type M, an empty-state callback and a failure callback keyed by a tag string.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 车辆详情主页Contract
 */

public interface CarBaoJiaMarketContract {
    interface ICarBaoJiaMarketPresenter {
        void getSalesStar(Map<String, String> params);
    }

    interface ICarBaoJiaMarketModel {
        void getSalesStar(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface ICarBaoJiaMarketView<M> extends IBaseView {
        void setSuccessDataView(M data);

        void setEmptyView();

        void showNetWorkFailedStatus(String uniqueTag);
    }
}
