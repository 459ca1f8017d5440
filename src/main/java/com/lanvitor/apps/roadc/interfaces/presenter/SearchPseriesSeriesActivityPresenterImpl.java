/*
 * Searches series listings with parameters that the view itself supplies and hands the result back
 * to that view. The constructor keeps the view and creates the model. handleSearchPseries first
 * pulls the parameters from the view and then asks the model to search, so the view must be able
 * to supply its parameters whenever the call is made. Only success is acted on: the data goes to
 * searchPseriesSuc, while onFailure does nothing.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.SelectPseriesListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchPseriesSeriesActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.SearchPseriesSeriesActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SearchPseriesSeriesActivityPresenterImpl extends BasePresenter<SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityView> implements SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityPresenter {

    private SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityView<SelectPseriesListBean> iSearchPseriesSeriesActivityView;
    private SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityModel iSearchPseriesSeriesActivityModel;

    public SearchPseriesSeriesActivityPresenterImpl(WeakReference<SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityView> iSearchPseriesSeriesActivityView) {
        super(iSearchPseriesSeriesActivityView);
        this.iSearchPseriesSeriesActivityView = getView();
        iSearchPseriesSeriesActivityModel = new SearchPseriesSeriesActivityModelImpl();
    }

    @Override
    public void handleSearchPseries() {
        // Returns before asking for parameters, since the parameters come from the view.
        if (iSearchPseriesSeriesActivityView == null) {
            return;
        }
        // Parameters are read before the model check, so the view is asked for them even when no
        // request follows.
        Map<String, String> searchPseriesParams = iSearchPseriesSeriesActivityView.getSearchPseriesParams();
        if (iSearchPseriesSeriesActivityModel == null) {
            return;
        }
        iSearchPseriesSeriesActivityModel.searchPseries(searchPseriesParams, new DefaultModelListener<SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityView, BaseResponse<SelectPseriesListBean>>(iSearchPseriesSeriesActivityView) {
            @Override
            public void onSuccess(BaseResponse<SelectPseriesListBean> result) {
                if (iSearchPseriesSeriesActivityView != null) {
                    iSearchPseriesSeriesActivityView.searchPseriesSuc(result.getData());
                }
            }

            // Failures are ignored, so this callback never puts the view into an error state.
            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
