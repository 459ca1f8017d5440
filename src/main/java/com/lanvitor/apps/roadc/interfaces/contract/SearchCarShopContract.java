/*
 * Declares a search by query text and city id. The presenter and the model take the same two
 * strings, and the model adds a listener. The view shows a result of type M, an empty state, or an
 * error state that carries no message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface SearchCarShopContract {


    /**
     * @Description: SearchResultModel 层
     */
    interface ISearchResultModel {
        void getSearchResult(String searchResult, String cityId, DefaultModelListener listener);
    }


    /**
     * @Description: SearchResultPresenter 层
     */
    interface ISearchResultPresenter {
        void getSearchResult(String searchResult, String cityId);
    }


    /**
     * @Description: SearchResultView 层
     */
    interface ISearchResultView<M> extends IBaseView {
        void setSuccessDataView(M searchResultBean);
        void setEmptyView();
        void setErrorView();
    }
}
