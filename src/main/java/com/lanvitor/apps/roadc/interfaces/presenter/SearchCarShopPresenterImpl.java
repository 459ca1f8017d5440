/*
 * Runs a car-shop search by keyword and search type through its model and maps each callback
 * outcome onto the search-result view. The constructor keeps the view from the base presenter and
 * builds the model. getSearchResult does nothing if no view was kept. The listener overrides four
 * outcomes: success shows the data, or the empty view for a null response; onFailure and showError
 * show the error view; onAnOtherFailure shows the empty view instead.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.search.SearchCarShop;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchCarShopContract;
import com.lanvitor.apps.roadc.interfaces.model.SearchCarShopModelImpl;

import java.lang.ref.WeakReference;

public class SearchCarShopPresenterImpl extends BasePresenter<SearchCarShopContract.ISearchResultView> implements SearchCarShopContract.ISearchResultPresenter {

    private SearchCarShopContract.ISearchResultView<SearchCarShop> view;
    private SearchCarShopContract.ISearchResultModel model;

    public SearchCarShopPresenterImpl(WeakReference<SearchCarShopContract.ISearchResultView> view) {
        super(view);
        this.view = getView();
        model = new SearchCarShopModelImpl();
    }

    @Override
    public void getSearchResult(String keyword, String searchType) {
        // Without a view no request is sent, so none of the callbacks below can run for this call.
        if (view != null) {
            model.getSearchResult(keyword, searchType, new DefaultModelListener<SearchCarShopContract.ISearchResultView, BaseResponse<SearchCarShop>>(view) {
                @Override
                public void onSuccess(BaseResponse<SearchCarShop> result) {
                    if (result != null) {
                        SearchCarShop data = result.getData();
                        SearchCarShopPresenterImpl.this.view.setSuccessDataView(data);
                    } else {
                        SearchCarShopPresenterImpl.this.view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    SearchCarShopPresenterImpl.this.view.setErrorView();
                }

                @Override
                public void showError(String msg) {
                    // The inherited error handling runs first and the page then switches to its
                    // error view, so both happen.
                    super.showError(msg);
                    SearchCarShopPresenterImpl.this.view.setErrorView();
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    // This failure kind is shown as empty rather than as an error, unlike
                    // onFailure and showError.
                    SearchCarShopPresenterImpl.this.view.setEmptyView();
                }
            });
        }
    }
}
