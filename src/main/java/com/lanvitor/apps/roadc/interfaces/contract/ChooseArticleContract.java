/*
 * Declares the roles for loading an article list from a parameter map. The view's success callback
 * takes a concrete MarketArticleBean, and separate callbacks cover the empty and failed cases.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.ranking.MarketArticleBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseArticleContract {
    interface IChooseArticlePresenter {

        void getArticleList(Map<String, String> params);
    }

    interface IChooseArticleModel {

        void getArticleList(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface IChooseArticleView<M> extends IBaseView {

        void setSuccessDataView(MarketArticleBean data);

        void setEmptyView();

        void showNetWorkFailedStatus(String uniqueTag);

    }
}
