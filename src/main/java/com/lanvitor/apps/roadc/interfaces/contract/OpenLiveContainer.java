/*
 * Declares two map-based requests, one to open live and one to submit. Each has a presenter
 * method, a model method that adds a listener, and its own success callback on the view, typed M
 * or M2. Both share one failure callback.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface OpenLiveContainer {

    /**
     * @Description: OpenLiveModel 层
     */
    interface IOpenLiveModel {

        void openLive(Map<String, String> params, DefaultModelListener defaultModelListener);

        void sumit(Map<String, String> params, DefaultModelListener defaultModelListener);
    }


    /**
     * @Description: OpenLivePresenter 层
     */
    interface IOpenLivePresenter {

        void handleOpenLive(Map<String, String> params);

        void handleOpenSumitLive(Map<String, String> params);
    }


    /**
     * @Description: OpenLiveView 层
     */
    interface IOpenLiveView<M, M2> extends IBaseView {

        void openLiveSuc(M openLiveBean);

        void sumitLiveSuc(M2 openLiveBean2);

        void showNetWorkFailedStatus(String message);
    }
}
