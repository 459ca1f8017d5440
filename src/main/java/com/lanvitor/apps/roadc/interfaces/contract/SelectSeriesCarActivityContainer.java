/*
 * Contract for fetching series data by two string keys that the view supplies through getters,
 * with a success callback and a network-failure callback.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface SelectSeriesCarActivityContainer {

    interface ISelectSeriesCarActivityModel {
        void getPseries(String pbid,String type, DefaultModelListener listener);
    }

    interface ISelectSeriesCarActivityView<M> extends IBaseView {
        void getPseriesSuc(M mBean);

        /**
         * getPbid and getType mirror the two String arguments of the model's getPseries, which
         * handleGetPseries cannot pass itself because it takes no parameters.
         */
        String getPbid();

        String getType();

        void showNetWorkFailedStatus(String hideViewFlag);
    }

    interface ISelectSeriesCarActivityPresenter {
        void handleGetPseries();
    }

}
