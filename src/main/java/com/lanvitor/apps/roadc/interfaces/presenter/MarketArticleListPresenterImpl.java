/*
 * Fetches one page of market articles for a list screen. The constructor captures the view from
 * the base presenter and creates its own model. handleGetMarketArticle then passes the page number
 * to that model with a listener that sends either the response data or the error message to the
 * captured view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ranking.MarketArticleBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MarketArticleListContainer;
import com.lanvitor.apps.roadc.interfaces.model.MarketArticleListModelImpl;

import java.lang.ref.WeakReference;

/**
 * 市场战报列表Presenter层的实现
 */

public class MarketArticleListPresenterImpl extends BasePresenter<MarketArticleListContainer.IMarketArticleListView> implements MarketArticleListContainer.IMarketArticleListPresenter {
    /**
     * Typed with MarketArticleBean so the success callback receives that bean. It is set only in
     * the constructor.
     */
    private MarketArticleListContainer.IMarketArticleListView<MarketArticleBean> marketArticleListView;
    private MarketArticleListContainer.IMarketArticleListModel marketArticleListModel;

    public MarketArticleListPresenterImpl(WeakReference<MarketArticleListContainer.IMarketArticleListView> rootView) {
        super(rootView);
        // The view is read once here, and every later use goes through this field. If it is null
        // at construction, handleGetMarketArticle never reaches the model.
        marketArticleListView = getView();
        marketArticleListModel = new MarketArticleListModelImpl();
    }

    /**
     * 获取市场战报列表
     */
    @Override
    public void handleGetMarketArticle(final int pageNum) {
        if (marketArticleListView != null) {
            marketArticleListModel.getMarketArticle(pageNum, new DefaultModelListener<MarketArticleListContainer.IMarketArticleListView, BaseResponse<MarketArticleBean>>(marketArticleListView){
                @Override
                public void onSuccess(BaseResponse<MarketArticleBean> basicResponse) {
                    if (marketArticleListView != null) {
                        // Only the payload from getData reaches the view, not the response
                        // wrapper.
                        marketArticleListView.getMarketArticleSuccessfully(basicResponse.getData());
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    if (marketArticleListView != null) {
                        // Any failure from the model becomes the generic network-failed status,
                        // carrying the model's message.
                        marketArticleListView.showNetWorkFailedStatus(errMsg);
                    }
                }

            });
        }
    }

}
