/*
 * Declares saving an address given as a string map. The model role declares no methods. The view
 * gets a string map on success or a message on error.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface PoiSearchContract {

    /**
     * @Description: PoiSearchModel 层
     */
    interface Model {

    }


    /**
     * @Description: PoiSearchPresenter 层
     */
    interface Presenter {
        void saveAddress(Map<String, String> params);
    }


    /**
     * @Description: PoiSearchView 层
     */
    interface View extends IBaseView {
        void showPoiSuccess(Map<String,String> poiDataBean);
        void showPoiError(String message);
    }
}
