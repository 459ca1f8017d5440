/*
 * Groups the presenter, model and view interfaces for one all-live-list request. The model call
 * takes the presenter's parameter map plus a DefaultModelListener for the outcome.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

//所有直播
public interface AllLiveingContainer {
    interface IAllLiveingPresenter {

        void handleAllLiveing(Map<String, String> params);
    }

    interface IAllLiveingModel {

        void allLiveing(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface IAllLiveingView<M> extends IBaseView {
        void allLiveingSuc(M bean);

        void showNetWorkFailedStatus(String uniqueTag);

    }
}
