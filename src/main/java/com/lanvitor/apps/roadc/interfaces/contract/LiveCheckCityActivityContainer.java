package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * Contract for loading city data. The presenter handler takes no arguments, and the view supplies
 * the request map through getLiveCheckCityParams. The model sends that map with a listener, and
 * the typed M result comes back through getLiveCheckCityDataSuc.
 */
public interface LiveCheckCityActivityContainer {

    interface ILiveCheckCityActivityModel {

        void getLiveCheckCityData(Map<String,String> params,DefaultModelListener defaultModelListener);

    }

    interface ILiveCheckCityActivityView<M> extends IBaseView {

        Map<String,String> getLiveCheckCityParams();

        void getLiveCheckCityDataSuc(M liveCityResultBean);
    }

    interface ILiveCheckCityActivityPresenter {

        void handleGetLiveCheckCityData();
    }
}
