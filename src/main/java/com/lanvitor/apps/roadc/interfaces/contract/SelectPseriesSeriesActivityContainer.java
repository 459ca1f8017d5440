/*
 * Contract for loading series data keyed by a parameter map, in which the view supplies that map
 * and receives a single bean of type M on success.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface SelectPseriesSeriesActivityContainer {

    interface ISelectPseriesSeriesActivityModel {
        void getPseries(Map<String,String> map, DefaultModelListener listener);
    }

    interface ISelectPseriesSeriesActivityView<M> extends IBaseView {
        void getPseriesSuc(M bean);
        /**
         * handlePseries takes no arguments, so within this contract this getter is the only source
         * of the Map<String,String> that the model's getPseries needs.
         */
        Map<String, String> getPseriesParams();
    }

    interface ISelectPseriesSeriesActivityPresenter {
        void handlePseries();
    }

}
