/*
 * Contract for fetching basic startup data, made up of a presenter trigger, a model that reports
 * to a listener, and a view callback that receives the typed result.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface SplashActivityContainer {

    interface ISplashActivityModel {
        /**
         * Overloaded with the next method: one form reports to an MVCResponseSubscriber and the
         * other to a DefaultModelListener, so every implementation has to provide both.
         */
        void otherGetBasicData(MVCResponseSubscriber listener);
        void otherGetBasicData(DefaultModelListener listener);
    }

    interface ISplashActivityView<M> extends IBaseView {
        void otherGetBasicDataSuc(M mBean);
    }

    interface ISplashActivityPresenter {
        void handleOtherGetBasicData();
    }

}
