/*
 * Contract for loading live tabs. Unlike the getter-based contracts, the presenter receives the
 * request map as an argument and hands it to the model with a listener. The view gets an M1 result
 * or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface LiveTabActivityContainer {

    interface ILiveTabActivityModel {

        void liveTabParams(Map<String,String> param ,DefaultModelListener listener);

    }

    interface ILiveTabActivityView<M1> extends IBaseView {

        void liveTabParamsSuc(M1 liveTabsBean);

        void showNetWorkFailedStatus(String message);

    }

    interface ILiveTabActivityPresenter {

        void handleLiveTabParams(Map<String,String> param);
    }
}
