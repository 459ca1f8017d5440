/*
 * Loads the category list from the model and passes it to the view. The constructor takes the view
 * and creates a new model. handleGetCategoryList is the only request; its listener forwards the
 * list from a successful response and does nothing on failure.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.SelectChapterBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectChapterActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.SelectChapterActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.List;

public class SelectChapterActivityPresenterImpl extends BasePresenter<SelectChapterActivityContainer.ISelectChapterActivityView> implements SelectChapterActivityContainer.ISelectChapterActivityPresenter {



    private SelectChapterActivityContainer.ISelectChapterActivityModel iSelectChapterActivityModel;
    private SelectChapterActivityContainer.ISelectChapterActivityView<SelectChapterBean> iSelectChapterActivityView;

    public SelectChapterActivityPresenterImpl(WeakReference<SelectChapterActivityContainer.ISelectChapterActivityView> reference) {
        super(reference);

        iSelectChapterActivityView = getView();
        iSelectChapterActivityModel = new SelectChapterActivityModelImpl();
    }

    @Override
    public void handleGetCategoryList() {
        // Both the view and the model must be non-null for a request to start; otherwise the call
        // returns without effect.
        if(iSelectChapterActivityView != null) {
            if(iSelectChapterActivityModel != null) {
                iSelectChapterActivityModel.getCategoryList(new DefaultModelListener<SelectChapterActivityContainer.ISelectChapterActivityView, BaseResponse<List<SelectChapterBean>>>(iSelectChapterActivityView) {
                    @Override
                    public void onSuccess(BaseResponse<List<SelectChapterBean>> result) {
                        if(iSelectChapterActivityView != null) {
                            // The list from the response is forwarded as it is, including when it
                            // is null or empty, so the view decides how to show that.
                            iSelectChapterActivityView.getCategoryListSuc(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

}
