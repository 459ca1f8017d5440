package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

/**
 * Contract for a paged market article list. The presenter gets the page number and passes it to
 * the model along with a listener. The view receives the typed result or a failure message.
 */
public interface MarketArticleListContainer {

    interface IMarketArticleListModel {

        void getMarketArticle(int page, DefaultModelListener listener);

    }

    interface IMarketArticleListView<M> extends IBaseView {

        void getMarketArticleSuccessfully(M marketArticleListBean);

        void showNetWorkFailedStatus(String message);

    }

    interface IMarketArticleListPresenter {

        void handleGetMarketArticle(int page);
    }
}
