/*
 * Declares a search by query text and city id. It uses the same nested names as
 * SearchCarShopContract, but as separate types. The model adds a listener, and the view gets a
 * result of type M, an empty state, or an error state.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface SearchOverviewContract {

    /**
     * @Description: SearchOverviewModel 层
     */
    interface ISearchResultModel {
        void getSearchResult(String searchResult, String cityId,DefaultModelListener listener);

    }


    /**
     * @Description: SearchOverviewPresenter 层
     */
    interface ISearchResultPresenter {

        /**
         * @Description: 获取SearchResult
         */
        void getSearchResult(String searchResult, String cityId);
    }


    /**
     * @Description: SearchOverviewView 层
     */
    interface ISearchResultView<M> extends IBaseView {
        void setSuccessDataView(M searchResultBean);
        void setEmptyView();
        void setErrorView();
    }
}
