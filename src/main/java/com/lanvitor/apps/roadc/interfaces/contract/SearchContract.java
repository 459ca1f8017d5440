/*
 * Declares two map-based requests, search content and model base info. Each has a presenter method
 * and a model method that adds a listener. The view takes two result types, M for
 * setSuccessDataView and M2 for getSearchSuccess, and the two requests share one empty state and
 * one error state.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface SearchContract {

    /**
     * @Description: SearchModel 层
     */
    interface ISearchModel {
        void getSearchContent(Map<String,String> params, DefaultModelListener listener);
        void getModelBaseInfo(Map<String,String> params, DefaultModelListener defaultModelListener);
    }


    /**
     * @Description: SearchPresenter 层
     */
    interface ISearchPresenter {
        void getSearchContent(Map<String,String> params);
        void getModelBaseInfo(Map<String,String> params);
    }

    /**
     * @Description: SearchView 层
     */
    interface ISearchView<M,M2> extends IBaseView {
        void setSuccessDataView(M searchBean);
        void getSearchSuccess(M2 articleListBean);
        void setEmptyView();
        void setErrorView();
    }
}
