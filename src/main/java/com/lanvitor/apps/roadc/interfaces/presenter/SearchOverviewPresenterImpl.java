/*
 * Runs an overview search for a keyword and search type and forwards the outcome to the
 * search-result view. The constructor keeps the view from the base presenter and builds the model.
 * getSearchResult returns without a request if that view is null. Success shows the response data,
 * or the empty view when the response is null; onFailure and showError both show the error view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.search.SearchOverviewBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchOverviewContract;
import com.lanvitor.apps.roadc.interfaces.model.SearchOverviewModelImpl;

import java.lang.ref.WeakReference;

public class SearchOverviewPresenterImpl extends BasePresenter<SearchOverviewContract.ISearchResultView> implements SearchOverviewContract.ISearchResultPresenter {

    private SearchOverviewContract.ISearchResultView<SearchOverviewBean> view;
    private SearchOverviewContract.ISearchResultModel model;

    public SearchOverviewPresenterImpl(WeakReference<SearchOverviewContract.ISearchResultView> view) {
        super(view);
        this.view = getView();
        model = new SearchOverviewModelImpl();
    }

    @Override
    public void getSearchResult(String keyword, String searchType) {
        // Checks the view kept at construction; the callbacks then call it directly without
        // checking again.
        if (view != null) {
            model.getSearchResult(keyword, searchType, new DefaultModelListener<SearchOverviewContract.ISearchResultView, BaseResponse<SearchOverviewBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<SearchOverviewBean> result) {
                    // A null response goes to the empty view; otherwise its data is shown as it
                    // is.
                    if (result != null) {
                        SearchOverviewBean data = result.getData();
                        SearchOverviewPresenterImpl.this.view.setSuccessDataView(data);
                    } else {
                        SearchOverviewPresenterImpl.this.view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    SearchOverviewPresenterImpl.this.view.setErrorView();
                }

                @Override
                public void showError(String msg) {
                    // The inherited showError runs before the error view is shown.
                    // onAnOtherFailure is not overridden here, so that outcome gets
                    // DefaultModelListener's own handling.
                    super.showError(msg);
                    SearchOverviewPresenterImpl.this.view.setErrorView();
                }
            });
        }
    }
}
