/*
 * Drives the search screen with two separate requests, each taking a parameter map: base info for
 * a model (getModelBaseInfo) and search content (getSearchContent). Both share the view kept in
 * the constructor and the model created there, and each returns early if either is null. Base-info
 * results go to setSuccessDataView and content results go to getSearchSuccess. A failure in either
 * request shows a rounded toast with the message and then the error view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.search.SearchBean;
import com.lanvitor.apps.roadc.bean.search.SearchPsBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchContract;
import com.lanvitor.apps.roadc.interfaces.model.SearchModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SearchPresenterImpl extends BasePresenter<SearchContract.ISearchView> implements SearchContract.ISearchPresenter {

    /**
     * The view type carries one payload type per request: SearchBean for base info and
     * SearchPsBean for search content.
     */
    private SearchContract.ISearchView<SearchBean, SearchPsBean> iSearchView;
    private SearchContract.ISearchModel iSearchModel;

    public SearchPresenterImpl(WeakReference<SearchContract.ISearchView> iSearchView) {
        super(iSearchView);
        this.iSearchView = getView();
        iSearchModel = new SearchModelImpl();
    }

    @Override
    public void getModelBaseInfo(Map<String, String> params) {
        // Both the view and the model must be present; otherwise the call is dropped with no
        // feedback.
        if (iSearchView == null || iSearchModel == null)
            return;
        iSearchModel.getModelBaseInfo(params, new DefaultModelListener<SearchContract.ISearchView, BaseResponse<SearchBean>>(iSearchView) {
            @Override
            public void onSuccess(BaseResponse<SearchBean> result) {
                // The view is checked again inside the callback before the data is handed over.
                if (iSearchView != null) {
                    iSearchView.setSuccessDataView(result.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                // The toast is shown even when no view is set; the error view is shown only if one
                // is.
                BaseToast.showRoundRectToast(msg);
                if (iSearchView != null) {
                    iSearchView.setErrorView();
                }
            }
        });
    }

    @Override
    public void getSearchContent(Map<String, String> params) {
        if (iSearchView == null || iSearchModel == null)
            return;
        iSearchModel.getSearchContent(params, new DefaultModelListener<SearchContract.ISearchView, BaseResponse<SearchPsBean>>(iSearchView) {
            @Override
            public void onSuccess(BaseResponse<SearchPsBean> result) {
                if (iSearchView != null) {
                    // Content results use getSearchSuccess rather than setSuccessDataView, so the
                    // view receives the two responses through different methods.
                    iSearchView.getSearchSuccess(result.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                BaseToast.showRoundRectToast(msg);
                if (iSearchView != null) {
                    iSearchView.setErrorView();
                }
            }
        });
    }
}
