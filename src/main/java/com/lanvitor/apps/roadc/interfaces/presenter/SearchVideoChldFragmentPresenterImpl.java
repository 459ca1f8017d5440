/*
 * Loads a page of recommended short videos for one category and updates the video child view. The
 * constructor keeps the view and creates the model. handleIndexRecommend reads the page number and
 * category code from the view and then calls the model, so the page requested is whatever
 * getPage() returns at call time. Success passes the data to indexRecommendSuccessfully; onFailure
 * and showError show the error view, and onAnOtherFailure shows the empty view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchVideoChildFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.model.SearchVideoChildFragmentModelImpl;

import java.lang.ref.WeakReference;

public class SearchVideoChldFragmentPresenterImpl extends BasePresenter<SearchVideoChildFragmentContainer.IVideoChildFragmentView>
        implements SearchVideoChildFragmentContainer.IVideoChildFragmentPresenter {

    private SearchVideoChildFragmentContainer.IVideoChildFragmentView<ShortVideoDetailBean> videoChildFragmentView;
    private SearchVideoChildFragmentContainer.IVideoChildFragmentModel videoChildFragmentModel;

    public SearchVideoChldFragmentPresenterImpl(WeakReference<SearchVideoChildFragmentContainer.IVideoChildFragmentView> iVideoChildFragmentView) {
        super(iVideoChildFragmentView);
        videoChildFragmentView = getView();
        videoChildFragmentModel = new SearchVideoChildFragmentModelImpl();
    }

    @Override
    public void handleIndexRecommend() {
        if (videoChildFragmentView == null) {
            return;
        }
        // Page and category are read at call time and passed by value, so later changes in the
        // view do not alter a request already sent.
        int page = videoChildFragmentView.getPage();
        String cateCode = videoChildFragmentView.getCateCode();
        if (videoChildFragmentModel == null) {
            return;
        }
        videoChildFragmentModel.indexRecommend(page, cateCode, new DefaultModelListener<SearchVideoChildFragmentContainer.IVideoChildFragmentView, BaseResponse<ShortVideoDetailBean>>(videoChildFragmentView) {
            @Override
            public void onSuccess(BaseResponse<ShortVideoDetailBean> result) {
                if (videoChildFragmentView != null) {
                    videoChildFragmentView.indexRecommendSuccessfully(result.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Error and empty states come only from these failure callbacks; onSuccess sets
                // neither.
                videoChildFragmentView.setErrorView();
            }

            @Override
            public void onAnOtherFailure(String msg) {
                videoChildFragmentView.setEmptyView();
            }
            @Override
            public void showError(String msg) {
                // Base handling runs first, then the error view is shown.
                super.showError(msg);
                videoChildFragmentView.setErrorView();
            }

        });
    }
}
