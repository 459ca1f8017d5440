package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

/**
 * Contract for the live management screen. The presenter call takes no arguments, and the model
 * takes only a listener. The view receives an M1 result or a failure message.
 */
public interface ManageLiveActivityContainer {

    interface IManageLiveActivityModel {

        void manageLiveParams(DefaultModelListener listener);

    }

    interface IManageLiveActivityView<M1> extends IBaseView {

        void manageLiveParamsSuc(M1 liveUserRqcBean);

        void showNetWorkFailedStatus(String message);

    }

    interface IManageLiveActivityPresenter {

        void handleManageLiveParams();
    }
}
