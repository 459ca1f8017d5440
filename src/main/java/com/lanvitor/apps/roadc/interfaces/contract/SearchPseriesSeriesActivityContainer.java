/*
 * Declares a search whose presenter call takes no arguments. The view's getSearchPseriesParams is
 * the contract's only source for the map that the model's searchPseries needs. The result returns
 * to the view as type M.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface SearchPseriesSeriesActivityContainer {

    /**
     * @Description: SearchPseriesSeriesActivityModel 层
     */
    interface ISearchPseriesSeriesActivityModel {
        void searchPseries(Map<String,String> params, DefaultModelListener listener);
    }


    /**
     * @Description: SearchPseriesSeriesActivityPresenter 层
     */
    interface ISearchPseriesSeriesActivityPresenter {
        void handleSearchPseries();
    }


    /**
     * @Description: SearchPseriesSeriesActivityView 层
     */
    interface ISearchPseriesSeriesActivityView<M> extends IBaseView {
        void searchPseriesSuc(M searchPseriesBean);
        Map<String,String> getSearchPseriesParams();
    }
}
